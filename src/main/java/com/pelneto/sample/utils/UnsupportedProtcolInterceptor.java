package com.pelneto.sample.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pelneto.sample.utils.webview.LxWebContainerView;

/** Takes each link whose protocol a web view can't open (not http or https) and hands it to another app. */
public class UnsupportedProtcolInterceptor implements LxWebContainerView.LoadingInterceptor {
    private final Activity activity;

    public UnsupportedProtcolInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean intercept(String url) {
        Uri uri = Uri.parse(url);
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.e("UnsupportedProtocol", "no app opens " + url);
        }
        return true;
    }
}
