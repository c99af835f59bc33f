/*
 * Base for the app's activities. onCreate sets the content from getLayoutId() and then binds
 * annotated views, so a subclass can use its bound fields only after super.onCreate returns.
 * openNewPage starts an XPage host activity that shows the given fragment with no arguments.
 */
package com.seltalin.pet.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.base.XPageActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: content from getLayoutId(), views bound by ButterKnife.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Dialog dialog;

    protected abstract int getLayoutId();

    protected boolean isSupportSlideBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openNewPage(Class<? extends Fragment> page) {
        startActivity(XPageActivity.intent(this, page, null));
    }
}
