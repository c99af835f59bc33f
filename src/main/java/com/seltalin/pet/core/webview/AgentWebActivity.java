/*
 * Shows a full-screen WebView and loads the URL from the KEY_URL extra. The static goWeb only
 * delegates to Utils.goWeb.
 */
package com.seltalin.pet.core.webview;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.seltalin.pet.utils.Utils;

/**
 * Shows the web page whose URL comes in the Intent extra KEY_URL (see Utils.goWeb).
 */
public class AgentWebActivity extends AppCompatActivity {
    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    public static void goWeb(Context context, String url) {
        Utils.goWeb(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
