// Stand-in for ImagePicker (com.ypx.imagepicker): picks image files from the Pictures folder in a
// dialog, crops them to the asked ratio (centred) into the cache folder, and previews images in a
// dialog where they can be deleted.
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder();
    }

    /** Shows the images of the Pictures folder with check boxes; hands back the ticked ones, cropped. */
    public static void pick(Activity activity, Set<MimeType> types, CropConfig config, OnImagePickCompleteListener listener) {
        Set<MimeType> accepted = types == null ? EnumSet.allOf(MimeType.class) : types;
        List<File> files = new ArrayList<>();
        // Only files lying directly in the public Pictures folder are listed, with no subfolders,
        // whereas ImagePicker itself gathers images from the device's MediaStore.
        File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (all != null) {
            for (File f : all) {
                if (f.isFile() && accepted.stream().anyMatch(t -> t.matches(f.getName()))) {
                    files.add(f);
                }
            }
        }
        Collections.sort(files);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("选择图片");
        if (files.isEmpty()) {
            builder.setMessage("图片文件夹里没有图片").setPositiveButton("确定", null).show();
            return;
        }
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        boolean[] checked = new boolean[names.length];
        builder.setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    ArrayList<ImageItem> items = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            ImageItem item = new ImageItem();
                            item.setPath(files.get(i).getPath());
                            item.setCropUrl(cropFile(activity, item.path, config));
                            items.add(item);
                        }
                    }
                    if (!items.isEmpty()) {
                        listener.onImagePickComplete(items);
                    }
                }).show();
    }

    public static void crop(Activity activity, IPickerPresenter presenter, CropConfig config, String path,
                            OnImagePickCompleteListener2 listener) {
        // No crop screen opens: the centred cut is made at once, whereas ImagePicker's crop lets
        // the user place the crop frame first.
        String out = path == null ? null : cropFile(activity, path, config);
        if (out == null) {
            listener.onPickFailed(new PickerError("图片裁剪失败"));
            return;
        }
        ImageItem item = new ImageItem();
        item.setPath(path);
        item.setCropUrl(out);
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        listener.onImagePickComplete(items);
    }

    /** Shows the images from position on; on closing hands back the ones not deleted. */
    public static void preview(Activity activity, IPickerPresenter presenter, ArrayList<String> paths, int position,
                               OnImagePickCompleteListener listener) {
        ArrayList<String> left = new ArrayList<>(paths);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int height = (int) (240 * activity.getResources().getDisplayMetrics().density);
        for (String p : paths) {
            ImageView image = new ImageView(activity);
            Glide.with(activity).load(p).into(image);
            Button delete = new Button(activity);
            delete.setText("删除");
            delete.setOnClickListener(v -> {
                left.remove(p);
                list.removeView(image);
                list.removeView(delete);
            });
            list.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            list.addView(delete);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        scroll.post(() -> {
            if (position > 0 && 2 * position < list.getChildCount()) {
                scroll.scrollTo(0, list.getChildAt(2 * position).getTop());
            }
        });
        new AlertDialog.Builder(activity).setTitle("预览").setView(scroll).setPositiveButton("完成", null)
                .setOnDismissListener(d -> {
                    ArrayList<ImageItem> items = new ArrayList<>();
                    for (String p : left) {
                        ImageItem item = new ImageItem();
                        item.setPath(p);
                        items.add(item);
                    }
                    listener.onImagePickComplete(items);
                }).show();
    }

    /** Cuts the largest centred rect of the config's ratio (the whole image if none) into a new JPEG; null on failure. */
    private static String cropFile(Context context, String path, CropConfig config) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            return null;
        }
        int w = src.getWidth(), h = src.getHeight(), rx = config.getCropRatioX(), ry = config.getCropRatioY();
        if (rx > 0 && ry > 0) {
            if (w * ry > h * rx) {
                w = Math.max(1, h * rx / ry);
            } else {
                h = Math.max(1, w * ry / rx);
            }
        }
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        try {
            File f = File.createTempFile("crop_", ".jpg", context.getCacheDir());
            try (OutputStream os = new FileOutputStream(f)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return f.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
