/*
 * Receives what LxWebContainerView forwards from its WebView: page start with favicon, progress
 * from 0 to 100, page finish and load errors.
 */
package com.pelneto.sample.utils.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewStateListener {
    void onStartLoading(String url, Bitmap favicon);

    void onProgressChanged(WebView view, int newProgress);

    void onFinishLoaded(String url);

    void onError(int errorCode, String description, String failingUrl);
}
