/*
 * Connects a CartButton to its views. The constructor looks up the number, buy, plus and minus
 * views under source and stores the number field in target.numberEdt. It forwards focus changes,
 * after-text changes and clicks to the matching CartButton methods. Each view and the text watcher
 * are kept in fields so unbind can detach them. unbind may run once; a second call throws because
 * target has been cleared.
 */
package com.brilevel.bnmall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class CartButton_ViewBinding implements Unbinder {
  private CartButton target;

  private View view2131231173;
  private TextWatcher view2131231173TextWatcher;
  private View view2131230851;
  private View view2131231211;
  private View view2131231150;

  @UiThread
  public CartButton_ViewBinding(CartButton target) {
    // Uses the CartButton itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CartButton_ViewBinding(final CartButton target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, naming the field and methods from
    // this description in the message.
    view = Utils.findRequiredView(source, R.id.number, "field 'numberEdt', method 'onNumberFocus', and method 'afterTextChanged'");
    target.numberEdt = Utils.castView(view, R.id.number, "field 'numberEdt'", EditText.class);
    view2131231173 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNumberFocus(p1);
      }
    });
    // Only the after-change callback forwards; the other two are empty.
    view2131231173TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131231173TextWatcher);
    view = Utils.findRequiredView(source, R.id.buy, "method 'onBuy'");
    view2131230851 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "method 'onPlus'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'onMinus'");
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.numberEdt = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released CartButton.
    view2131231173.setOnFocusChangeListener(null);
    ((TextView) view2131231173).removeTextChangedListener(view2131231173TextWatcher);
    view2131231173TextWatcher = null;
    view2131231173 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
  }
}
