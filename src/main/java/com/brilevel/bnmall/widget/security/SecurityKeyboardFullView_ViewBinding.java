/*
 * ButterKnife binding for SecurityKeyboardFullView. The constructor looks up the keypad containers
 * and buttons in the source view, stores them in the target's fields, and attaches click listeners
 * that forward to the target's handlers. Each clicked view is also kept in a private field so
 * unbind can remove its listener later. Both submit buttons lead to onConfirmClick and both delete
 * buttons to onDeleteClicked. unbind clears everything and may run only once.
 */
package com.brilevel.bnmall.widget.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class SecurityKeyboardFullView_ViewBinding implements Unbinder {
  private SecurityKeyboardFullView target;

  private View view2131230823;

  private View view2131230805;

  private View view2131230849;

  private View view2131230807;

  private View view2131230844;

  private View view2131230846;

  private View view2131230845;

  @UiThread
  public SecurityKeyboardFullView_ViewBinding(SecurityKeyboardFullView target) {
    // Uses the target itself as the root for lookups, as a view that binds its own children.
    this(target, target);
  }

  @UiThread
  public SecurityKeyboardFullView_ViewBinding(final SecurityKeyboardFullView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has the
    // wrong type, so the inflated layout must hold every bound id.
    target.keypad_letter = Utils.findRequiredViewAsType(source, R.id.keypad_letter, "field 'keypad_letter'", LinearLayout.class);
    target.keypad_number = Utils.findRequiredViewAsType(source, R.id.keypad_number, "field 'keypad_number'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_letter_change, "field 'btn_letter_change' and method 'onLetterChangeClick'");
    target.btn_letter_change = Utils.castView(view, R.id.btn_letter_change, "field 'btn_letter_change'", Button.class);
    view2131230805 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLetterChangeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_number_change, "field 'btn_number_change' and method 'onNumberChangeClick'");
    target.btn_number_change = Utils.castView(view, R.id.btn_number_change, "field 'btn_number_change'", Button.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberChangeClick(p0);
      }
    });
    // Both submit buttons forward to the same handler, which passes the press to the close
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onConfirmClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_number_submit, "field 'btn_number_submit' and method 'onConfirmClick'");
    target.btn_number_submit = Utils.castView(view, R.id.btn_number_submit, "field 'btn_number_submit'", Button.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    // The delete keys get no field on the target; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_letter_delete, "method 'onDeleteClicked'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_number_delete, "method 'onDeleteClicked'");
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // The clicked view is passed on because onShiftClick casts it to Button to change its
    // background.
    view = Utils.findRequiredView(source, R.id.btn_letter_shift, "method 'onShiftClick'");
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShiftClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is set to null here before the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecurityKeyboardFullView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keypad_letter = null;
    target.keypad_number = null;
    target.btn_letter_change = null;
    target.btn_number_change = null;
    target.btn_submit = null;
    target.btn_number_submit = null;

    // Listeners are removed so the views stop holding references to the target after unbinding.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
  }
}
