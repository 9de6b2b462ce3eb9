/*
 * Connects six views in an AddActivity layout to the activity, using ButterKnife helpers. The
 * constructor looks up ids radio1 to radio6 under source and gives each a click listener that
 * forwards the clicked view, cast to CheckBox, to activity.changeRadios. It then stores the same
 * six views as a list in activity.radios. unbind undoes all of this, and it may run only once per
 * binding.
 */
package com.lornevan.diary.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevan.diary.R;

/**
 * Holds the activity and the six clicked views between construction and unbind, so that unbind can
 * detach exactly the listeners the constructor attached.
 */
public class AddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AddActivity activity;

  /**
   * Kept only so that unbind can clear this view's click listener; radio2 to radio6 serve the same
   * purpose.
   */
  public View radio1;

  public View radio2;

  public View radio3;

  public View radio4;

  public View radio5;

  public View radio6;

  /**
   * Each required lookup throws if source has no view with that id, so a layout missing any of the
   * six ids fails here rather than on the first click.
   */
  public AddActivity_ViewBinding(AddActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.radio1, "method 'changeRadios'");
    radio1 = view;
    // DebouncingOnClickListener passes a click to doClick only if no other debounced click is
    // already being handled, so a rapid double tap reaches changeRadios once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam throws if the clicked view is not a CheckBox, and its message names
        // changeRadios as the target method.
        activity.changeRadios(Utils.castParam(clickedView, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "method 'changeRadios'");
    radio2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.changeRadios(Utils.castParam(clickedView, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "method 'changeRadios'");
    radio3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.changeRadios(Utils.castParam(clickedView, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "method 'changeRadios'");
    radio4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.changeRadios(Utils.castParam(clickedView, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio5, "method 'changeRadios'");
    radio5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.changeRadios(Utils.castParam(clickedView, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio6, "method 'changeRadios'");
    radio6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.changeRadios(Utils.castParam(clickedView, "doClick", 0, "changeRadios", 0, CheckBox.class));
      }
    });
    // The same six ids are looked up a second time as CheckBox, so radios lists them in order
    // radio1 to radio6 and index 0 is radio1.
    activity.radios = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radios'", CheckBox.class), 
      Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radios'", CheckBox.class), 
      Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radios'", CheckBox.class), 
      Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radios'", CheckBox.class), 
      Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radios'", CheckBox.class), 
      Utils.findRequiredViewAsType(source, R.id.radio6, "field 'radios'", CheckBox.class)
    );
  }

  @Override
  public void unbind() {
    AddActivity target = this.activity;
    // A second unbind finds activity already null and throws instead of dereferencing the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // The list is cleared before the listeners, so the activity drops its references to the views
    // even though the binding keeps its own until the next lines.
    target.radios = null;

    radio1.setOnClickListener(null);
    radio1 = null;
    radio2.setOnClickListener(null);
    radio2 = null;
    radio3.setOnClickListener(null);
    radio3 = null;
    radio4.setOnClickListener(null);
    radio4 = null;
    radio5.setOnClickListener(null);
    radio5 = null;
    radio6.setOnClickListener(null);
    radio6 = null;
  }
}
