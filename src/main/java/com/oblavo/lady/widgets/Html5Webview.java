/*
 * A WebView that enables JavaScript and DOM storage and sets a plain WebViewClient, so links
 * clicked in a page load inside this view rather than being handed to another app.
 */
package com.oblavo.lady.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开H5页面的WebView，页面内的链接在本View中打开
 */
public class Html5Webview extends WebView {

    public Html5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
