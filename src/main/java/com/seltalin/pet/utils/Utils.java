/*
 * Gathers stateless static helpers used across the app: a privacy consent dialog flow, a colour
 * brightness test, filename splitting, server URL building, null-tolerant string, date and number
 * conversions, file deletion, a network check and an order status label lookup. The consent flow
 * starts in showPrivacyDialog, which fills its body from getPrivacyContent. That text embeds two
 * spans from getPrivacyLink, and tapping one opens a page through goWeb. Declining leads through
 * two confirm dialogs that either call showPrivacyDialog again, building a fresh dialog, or exit
 * the app. Every URL builder prefixes ConstServlet.baseUrl(), and GetWWWUrl also reads
 * PetApp.qj_telnum at call time.
 */
package com.seltalin.pet.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.webview.AgentWebActivity;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 这是一个工具类
 */
@SuppressWarnings({"unused", "SameParameterValue", "WeakerAccess"})
public final class Utils {
    // The private constructor throws, so even reflective instantiation fails; the class is used
    // only through its static methods.
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 显示隐私协议弹窗
     *
     * @return Dialog
     */
    public static Dialog showPrivacyDialog(Context context, final MaterialDialog.SingleButtonCallback submitListener) {
        // autoDismiss(false) keeps the dialog open after a button press, so each button handler
        // below decides for itself whether to dismiss. cancelable(false) stops back presses and
        // outside taps from closing it before the user chooses.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.lab_agree)
                .onPositive((dialog1, which) -> {
                    // When a callback is given, closing the dialog is left to it; with no
                    // callback, agreeing just dismisses.
                    if (submitListener != null) {
                        submitListener.onClick(dialog1, which);
                    } else {
                        dialog1.dismiss();
                    }

                })
                .negativeText(R.string.lab_disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog materialDialog, @NonNull DialogAction which) {
                        // Declining closes this dialog first, then asks the user to reconsider.
                        materialDialog.dismiss();
                        DialogLoader.getInstance().showConfirmDialog(
                                context,
                                ResUtils.getString(R.string.title_reminder),
                                String.format(ResUtils.getString(R.string.content_privacy_explain_again), ResUtils.getString(R.string.app_name)),


                                ResUtils.getString(R.string.lab_look_again),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Re-showing calls this method again, which builds and
                                        // shows a new dialog with the same callback rather than
                                        // reopening the old one.
                                        showPrivacyDialog(context, submitListener);
                                    }
                                },
                                ResUtils.getString(R.string.lab_still_disagree),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // A second refusal gets one last confirm, whose choices
                                        // are to read the terms again or leave the app.
                                        DialogLoader.getInstance().showConfirmDialog(context,
                                                ResUtils.getString(R.string.content_think_about_it_again),
                                                ResUtils.getString(R.string.lab_look_again),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        showPrivacyDialog(context,submitListener);
                                                    }
                                                },
                                                ResUtils.getString(R.string.lab_exit_app),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Exiting is the only way out of this flow without
                                                        // agreeing.
                                                        XUtil.exitApp();
                                                    }
                                                });
                                    }
                                });
                    }
                }).build();
        // The movement method is set on the content view after the spannable text; without it the
        // ClickableSpans render but ignore taps.
        dialog.setContent(getPrivacyContent(context));
        dialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
        return dialog;
    }

    // Builds the consent text in order: a greeting naming the app, an explanation, the licence and
    // privacy link spans joined by text, then a closing hint to tap the links.
    private static SpannableStringBuilder getPrivacyContent(Context context) {
        return new SpannableStringBuilder()
                .append("    欢迎来到")
                .append(ResUtils.getString(R.string.app_name))
                .append("!\n")
                .append("    我们深知个人信息对你的重要性，也感谢你对我们的信任。\n")
                .append("    为了更好地保护你的权益，同时遵守相关监管的要求，我们将通过")
                .append(getPrivacyLink(context, "http://www.petapp.example/pet/xuke.html", ResUtils.getString(R.string.lab_xuke)))
                .append("和\n")
                .append(getPrivacyLink(context, "http://www.petapp.example/pet/yinsi.html", ResUtils.getString(R.string.lab_yinsi)))
                .append("向你说明我们会如何收集、存储、保护、使用及对外提供你的信息，并说明你享有的权利。\n")
                .append("    更多详情，敬请点击对应链接查阅全文。");
    }

    private static SpannableString getPrivacyLink(final Context context, final String privacyUrl, String label) {
        // The label resource is used as a format string with the app name as its argument, so a
        // label containing a placeholder shows the app's name there.
        String content = String.format(label, ResUtils.getString(R.string.app_name));
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //打开网页 加载隐私协议
                goWeb(context, privacyUrl);
            }
        };
        // The span covers the whole label, from 0 to its length, so a tap anywhere on the label
        // text opens the page.
        spannableString.setSpan(clickableSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // Opens the URL in AgentWebActivity, passing it as a string extra under this fixed key.
    public static void goWeb(final Context context, final String url) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", url);
        context.startActivity(intent);
    }

    /**
     * 是否是深色
     *
     * @param color 颜色
     * @return 是否
     */
    public static boolean isColorDark(@ColorInt int color) {
        // Darkness is one minus a weighted brightness on a 0 to 1 scale, with green weighted most
        // and blue least; alpha is ignored. Pure red gives 1 − 0.299 = 0.701 and counts as dark,
        // while white gives 0. A grey of 128 on every channel gives about 0.498 (dark), and a grey
        // of 160 gives about 0.373 (light).
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.382;
    }

    public static String getPicFilePath(String filename) {
        // Keeps everything up to and including the last slash, so "a/b/c.jpg" gives "a/b/"; a name
        // with no slash gives an empty string.
        int lastIndex = filename.lastIndexOf("/");
        String filePath = "";
        if (lastIndex != -1) {
            filePath = filename.substring(0, lastIndex + 1);
        }
        return filePath;
    }

    public static String getPicFileExt(String filename) {
        // Takes the text after the last dot anywhere in the string, so "c.jpg" gives "jpg" and
        // "c." gives an empty string; no dot at all also gives an empty string. A null filename
        // throws in both filename helpers.
        int lastDotIndex = filename.lastIndexOf(".");
        String fileExt = "";
        if (lastDotIndex != -1) {
            fileExt = filename.substring(lastDotIndex + 1, filename.length());
        }
        return fileExt;
    }

    public static Uri GetWWWUrl(String filename) {

        // The per-user folder segment is read from PetApp.qj_telnum at call time, so the same
        // filename maps to a different URL when that value changes. For example, "x.jpg" yields
        // base + "ftp_pet_baby/" + qj_telnum + "/x.jpg".
        return Uri.parse(ConstServlet.baseUrl() + "ftp_pet_baby/" +  PetApp.qj_telnum+"/"  + filename);

    }
    public static String GetWWWUrl2(String filename) {

        // Uses the same folder as GetWWWUrl but without the per-user segment, and returns a String
        // rather than a Uri.
        return ConstServlet.baseUrl() + "ftp_pet_baby/"  + filename;

    }

    public static String GetWWWUrlGsPic(String filename) {

        // Points into the ftp_pet_pic folder instead of ftp_pet_baby.
        return ConstServlet.baseUrl() + "ftp_pet_pic/"  + filename;

    }



    public static String GetWWWUrl3(String filePathName, String filename) {

        // The caller supplies the subfolder, joined with a single slash; no slashes are stripped,
        // so a trailing slash in filePathName produces a double slash.
        return ConstServlet.baseUrl() + "ftp_pet_baby/" + filePathName +"/" + filename;
    }



    public static Integer StrToInt(String str) {
        // Null maps to -1, so a caller cannot tell a null input from the string "-1". Any other
        // non-numeric text makes Integer.valueOf throw NumberFormatException.
        if (str == null) {
            return -1;
        }
        return Integer.valueOf(str);
    }
    public static String IntToStr(int n) {

        return String.valueOf(n);
    }

    public static String DateToStr(Date dt, String dateFormatStr) {
        // A null date is formatted as the current time, whereas DateToStrNull below returns an
        // empty string instead. An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        if (dt == null) dt = new Date();
        // A new formatter is built on every call, so no SimpleDateFormat instance, a class that is
        // not thread-safe, is shared between calls.
        SimpleDateFormat df = new SimpleDateFormat(dateFormatStr);
        return df.format(dt);
    }
    public static String DateToStrNull(Date dt, String dateFormatStr) {
        if (dt == null) return "";
        SimpleDateFormat df = new SimpleDateFormat(dateFormatStr);
        return df.format(dt);
    }

    public static String Str(String str) {
        // Null becomes an empty string, and any other value loses leading and trailing whitespace,
        // so "  a " gives "a".
        if (str == null) return "";
        return str.trim();
    }

    public static String FormatFloat(float f, String formatstr) {
        // The pattern decides the digits shown, and rounding follows DecimalFormat's default
        // half-even mode; for example, 3.14159f with "0.00" gives "3.14".
        DecimalFormat df = new DecimalFormat(formatstr);
        return df.format(f);
    }


    public static void deleteFile(String path) {
        File file = new File(path);
        // Only an existing regular file is removed; a missing path or a directory is left as it
        // is.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();   //如果该目录下是文件的话就直接删除
            }
        }
    }

    // 网络是否可用
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            // A null context or no active network yields false; otherwise the result is whether
            // the active network reports itself available.
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 订单状态码转为显示文本，未知状态返回"未知"
     */
    public static String getOrderStatus(int status) {
        // The default label "未知" stays for any code outside -1 to 9; for example, 4 maps to "待评价"
        // and 10 falls through to "未知".
        String orderStatus = "未知";
        switch (status) {
            case -1:
                orderStatus = "已过期";
                break;
            case 0:
                orderStatus = "待付定金";
                break;
            case 1:
                orderStatus = "待取货";
                break;
            case 2:
                orderStatus = "待送达";
                break;
            case 3:
                orderStatus = "待确认收货";
                break;
            case 4:
                orderStatus = "待评价";
                break;
            case 5:
                orderStatus = "货主已评价";
                break;
            case 6:
                orderStatus = "双方已评价";
                break;
            case 7:
                orderStatus = "已申请退款";
                break;
            case 8:
                orderStatus = "已同意退款";
                break;
            case 9:
                orderStatus = "已拒绝退款";
                break;
        }

        return orderStatus;
    }
}
