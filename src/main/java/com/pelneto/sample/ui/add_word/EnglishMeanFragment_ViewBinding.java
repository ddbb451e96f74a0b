/*
 * Binds EnglishMeanFragment's webContainerView to the view with id webView in its layout; the
 * class holds its target only until unbind, so a second unbind throws.
 */
package com.pelneto.sample.ui.add_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.webview.LxWebContainerView;

public class EnglishMeanFragment_ViewBinding<T extends EnglishMeanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EnglishMeanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view has that id or if the view found is not an LxWebContainerView.
    target.webContainerView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webContainerView'", LxWebContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webContainerView = null;

    this.target = null;
  }
}
