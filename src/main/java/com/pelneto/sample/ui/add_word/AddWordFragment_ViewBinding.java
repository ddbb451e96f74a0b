/*
 * Binds the views of the add-word fragment's layout into fields of a target fragment, and routes
 * clicks on seven of them to the target's single onClick(View) method. The constructor looks up
 * each view by id in the given source view, and fails with the quoted field or method description
 * if one is missing or of the wrong type. It keeps each click-bound view in a field of its own.
 * unbind() must be called once after that to null the target's view fields, detach the listeners
 * and drop the target; a second call throws.
 */
package com.pelneto.sample.ui.add_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class AddWordFragment_ViewBinding<T extends AddWordFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these holds a view that got a click listener, so unbind can remove it; views only read
   * as fields are not kept here.
   */
  private View spellClick;

  private View imageClick;

  private View txtGroupNameClick;

  private View generateClick;

  private View favouriteClick;

  private View cancelClick;

  private View imgSpellClick;

  @UiThread
  public AddWordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.etNewWord = Utils.findRequiredViewAsType(source, R.id.et_new_word, "field 'etNewWord'", EditText.class);
    // Views that are both a field and a click source are found once as a plain View and then cast,
    // so one instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.et_spell, "field 'etSpell' and method 'onClick'");
    target.etSpell = Utils.castView(view, R.id.et_spell, "field 'etSpell'", EditText.class);
    spellClick = view;
    // All listeners forward to the same target.onClick, so the fragment has to tell clicks apart
    // by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etMean = Utils.findRequiredViewAsType(source, R.id.et_mean, "field 'etMean'", EditText.class);
    target.etExample = Utils.findRequiredViewAsType(source, R.id.et_example, "field 'etExample'", EditText.class);
    target.etMeanExample = Utils.findRequiredViewAsType(source, R.id.et_mean_example, "field 'etMeanExample'", EditText.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'spCategory'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_name, "field 'txtGroupName' and method 'onClick'");
    target.txtGroupName = Utils.castView(view, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    txtGroupNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
    target.spGroupName = Utils.findRequiredViewAsType(source, R.id.sp_group_name, "field 'spGroupName'", Spinner.class);
    target.cbLearnWord = Utils.findRequiredViewAsType(source, R.id.cb_learn_word, "field 'cbLearnWord'", CheckBox.class);
    target.etYourMean = Utils.findRequiredViewAsType(source, R.id.et_your_mean, "field 'etYourMean'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_generate, "field 'imgGenerate' and method 'onClick'");
    target.imgGenerate = Utils.castView(view, R.id.img_generate, "field 'imgGenerate'", ImageView.class);
    generateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // Favourite, cancel and the spell image are bound for clicks only; the fragment gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.layout_favourite, "method 'onClick'");
    favouriteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onClick'");
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_spell, "method 'onClick'");
    imgSpellClick = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's references lets the views be freed even if the fragment outlives its
    // view.
    target.imgView = null;
    target.etNewWord = null;
    target.etSpell = null;
    target.etMean = null;
    target.etExample = null;
    target.etMeanExample = null;
    target.spCategory = null;
    target.imageView = null;
    target.txtGroupName = null;
    target.txtUpdate = null;
    target.spGroupName = null;
    target.cbLearnWord = null;
    target.etYourMean = null;
    target.imgGenerate = null;
    target.nestedScrollView = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    spellClick.setOnClickListener(null);
    spellClick = null;
    imageClick.setOnClickListener(null);
    imageClick = null;
    txtGroupNameClick.setOnClickListener(null);
    txtGroupNameClick = null;
    generateClick.setOnClickListener(null);
    generateClick = null;
    favouriteClick.setOnClickListener(null);
    favouriteClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    imgSpellClick.setOnClickListener(null);
    imgSpellClick = null;

    // Cleared last, so a second unbind hits the IllegalStateException above rather than
    // dereferencing the already-null click fields.
    this.target = null;
  }
}
