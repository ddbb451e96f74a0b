/*
 * Binds MainActivity's views with ButterKnife. The constructor finds each required view in the
 * source view, stores typed references in the target's fields, and attaches debounced click
 * listeners that all forward to target.onClick. Every view given a listener is also kept in a
 * private field, so unbind can detach it later. The constructor runs once; unbind may run only
 * once, since a second call finds target cleared and throws.
 */
package com.pelneto.sample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.utils.CirclePhoto;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; the null check there relies on it.
   */
  protected T target;

  /**
   * Views that received listeners, kept so unbind can remove them. The five layout and text views
   * among them have no field on the target, so they are reachable only through this class.
   */
  private View btnLoginView;
  private View imgAvatarView;
  private View layoutQuoteLearnView;
  private View tvQuoteLearnView;
  private View layoutVocabularyView;
  private View layoutLessonView;
  private View layoutSettingView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, whether or not it is also stored in a target
    // field.
    View view;
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", RelativeLayout.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btnLoginFacebook, "field 'btnLogin' and method 'onClick'");
    // The view is fetched untyped first so the same instance can be cast to Button for the field
    // and also receive the listener; castView fails if the view is not a Button.
    target.btnLogin = Utils.castView(view, R.id.btnLoginFacebook, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All listeners here call the same
    // target.onClick, which receives the clicked view and must tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'");
    // The avatar must be a CirclePhoto in the layout; any other class makes castView throw.
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", CirclePhoto.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txtSetting, "field 'txtSetting'", TextView.class);
    target.txtDanhNgon = Utils.findRequiredViewAsType(source, R.id.txtDanhNgon, "field 'txtDanhNgon'", TextView.class);
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    // A listener-only binding: no target field is set, so this view's reference lives only in this
    // class.
    view = Utils.findRequiredView(source, R.id.layout_quote_learn, "method 'onClick'");
    layoutQuoteLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_learn, "method 'onClick'");
    tvQuoteLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vocabulary, "method 'onClick'");
    layoutVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lesson, "method 'onClick'");
    layoutLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Blocks a second unbind, because this.target is set to null as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the target's view references so the activity no longer holds them after unbinding.
    target.imgView = null;
    target.layoutLogin = null;
    target.btnLogin = null;
    target.txtName = null;
    target.imgAvatar = null;
    target.txtSetting = null;
    target.txtDanhNgon = null;
    target.rcDetail = null;

    // Each listener is removed before its reference is dropped, so the view stops calling back
    // into the target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    layoutQuoteLearnView.setOnClickListener(null);
    layoutQuoteLearnView = null;
    tvQuoteLearnView.setOnClickListener(null);
    tvQuoteLearnView = null;
    layoutVocabularyView.setOnClickListener(null);
    layoutVocabularyView = null;
    layoutLessonView.setOnClickListener(null);
    layoutLessonView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;

    // Done last, which arms the guard at the top of this method.
    this.target = null;
  }
}
