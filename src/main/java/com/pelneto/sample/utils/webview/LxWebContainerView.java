/*
 * The container builds its own WebView to fill it and attaches one WebViewClient and one
 * WebChromeClient, which forward each event to the registered objects in the order they were
 * added. Interceptors decide link loads, and WebViewStateListener instances hear of start,
 * progress, finish and errors. Neither kind can be removed once added, and loadUrl passes straight
 * to the inner WebView.
 */
package com.pelneto.sample.utils.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A view holding a WebView. Before a link loads, each loading interceptor may take it instead; each
 * state listener is told how loading goes.
 */
public class LxWebContainerView extends FrameLayout {
    /** Returns true where it takes the link, which the web view then does not load. */
    public interface LoadingInterceptor {
        boolean intercept(String url);
    }

    private final WebView webView;
    private final List<LoadingInterceptor> interceptors = new ArrayList<>();
    private final List<WebViewStateListener> listeners = new ArrayList<>();

    public LxWebContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created in code as the container's only child, so getChildAt(0) returns it.
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The first interceptor to return true ends the loop and later ones are not asked;
                // with none, or with all returning false, the WebView loads the link itself.
                for (LoadingInterceptor interceptor : interceptors) {
                    if (interceptor.intercept(url)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                for (WebViewStateListener listener : listeners) {
                    listener.onStartLoading(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                for (WebViewStateListener listener : listeners) {
                    listener.onFinishLoaded(url);
                }
            }

            // The int-code overload is the one forwarded here; listeners get the raw code,
            // description and URL.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                for (WebViewStateListener listener : listeners) {
                    listener.onError(errorCode, description, failingUrl);
                }
            }
        });
        // Progress reaches only a WebChromeClient, hence the second client; newProgress runs from
        // 0 to 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                for (WebViewStateListener listener : listeners) {
                    listener.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    public void addLoadingInterceptor(LoadingInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addOnWebViewStateListener(WebViewStateListener listener) {
        listeners.add(listener);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
