/*
 * Shows a text box and a submit button. On click it rejects empty input, asks for confirmation,
 * and then sends the text together with the user id, phone number and ip held in PetApp to the
 * SETYIJIAN endpoint through NetUtils.request. When the request callback runs, a tip dialog
 * appears, and its button closes the hosting activity.
 */
package com.seltalin.pet.fragment2;

import android.view.View;

import butterknife.BindView;

import com.seltalin.pet.PetApp;
import com.seltalin.pet.R;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.core.BaseFragment;
import com.seltalin.pet.utils.NetUtils;
import com.seltalin.pet.utils.Utils;
import com.seltalin.pet.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.HashMap;
import java.util.Map;


@Page(name = "意见反馈")
public class YiJianFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.yijian_frm_btn_yijian)
    SuperButton btnTiJiao;
    @BindView(R.id.yijian_frm_edt_yijian)
    MultiLineEditText edtYiJian;

    @Override
    protected void initViews() {

        // btnTiJiao must already be bound at this point (YiJianFragment_ViewBinding assigns it),
        // or this call fails on null.
        btnTiJiao.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.yijian_frm_btn_yijian:
                // Empty text stops here with a toast, before any dialog is shown.
                if(edtYiJian.isEmpty()) {
                    XToastUtils.toast("内容不允许为空");
                    return;
                }
                // Only the submit button has a listener, which dismisses the dialog and then
                // saves. Cancel passes null and does nothing extra.
                DialogLoader.getInstance().showConfirmDialog(getActivity(), "提示：", "提交后无法修改。确认要提交吗？", "提交", (dialog, which) -> {
                    dialog.dismiss();
                    SaveYiJian();
                }, "取消", null);
                break;
        }
    }

    /**
     * The text is read when the confirm button is pressed, not at the first click, so edits made
     * while the dialog is open are included.
     */
    private void SaveYiJian() {
        Map<String, String> map = new HashMap<>();
        // The int user id is converted to a string because the request map holds only strings.
        map.put("userid", Utils.IntToStr(PetApp.qj_userid));
        map.put("username", PetApp.qj_telnum);
        map.put("yijian", edtYiJian.getContentText());
        map.put("ip", PetApp.qj_ip);
        map.put("sign","");

        NetUtils.request(getActivity(), ConstServlet.SETYIJIAN, map, result -> {
            // The tip dialog's button finishes the whole activity, not just this fragment.
            DialogLoader.getInstance().showTipDialog(getActivity(), R.drawable.video_icon, "提示：", "感谢您对我们的支持！", "确定", (dialog, which) -> {
                getActivity().finish();
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yijian;
    }
}
