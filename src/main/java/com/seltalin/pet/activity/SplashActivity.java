/*
 * Launch screen. If consent is already stored it goes straight to the login screen; otherwise it
 * shows the privacy dialog and stores consent only in the dialog's confirm callback. Until that
 * callback runs, the dialog appears again on every launch.
 */
package com.seltalin.pet.activity;

import android.os.Bundle;

import com.seltalin.pet.R;
import com.seltalin.pet.core.BaseActivity;
import com.seltalin.pet.utils.SPUtils;
import com.seltalin.pet.utils.Utils;

/**
 * 启动页：首次启动须同意用户协议与隐私政策，之后进入登录页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Preference key under which the consent flag is saved.
     */
    private static final String KEY_AGREE = "agreeprivacy";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SPUtils.getPrefBoolean(this, KEY_AGREE, false)) {
            goLogin();
        } else {
            Utils.showPrivacyDialog(this, (dialog, which) -> {
                dialog.dismiss();
                SPUtils.setPrefBoolean(this, KEY_AGREE, true);
                goLogin();
            });
        }
    }

    private void goLogin() {
        startActivity(LoginActivity.class);
        // Finished so that Back from the login screen does not come back here.
        finish();
    }
}
