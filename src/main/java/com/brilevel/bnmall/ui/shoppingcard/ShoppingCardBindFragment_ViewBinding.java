/*
 * Connects ShoppingCardBindFragment to its layout for ButterKnife, using the fragment's root view
 * as the source for every lookup. Both input fields get a TextWatcher that calls onInputChanged on
 * each text change, and the bind button gets a debouncing listener that forwards to onClick.
 * unbind clears the fragment's fields and removes both watchers and the click listener, then lets
 * the base class release its bindings.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.ClearableEditText;
import com.brilevel.bnmall.widget.NumDivideEditText;

public class ShoppingCardBindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShoppingCardBindFragment target;

  private View numEditView;
  /**
   * Each watcher is kept so unbind can pass the same instance to removeTextChangedListener; a new
   * watcher would not match.
   */
  private TextWatcher numEditTextWatcher;
  private View pwdEditView;
  private TextWatcher pwdEditTextWatcher;
  private View bindBtnView;

  @UiThread
  public ShoppingCardBindFragment_ViewBinding(final ShoppingCardBindFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shopping_card_bind_num_edit, "field 'numEdit' and method 'onInputChanged'");
    // castView checks that the view is a NumDivideEditText, and fails with the description string
    // if it is not.
    target.numEdit = Utils.castView(view, R.id.shopping_card_bind_num_edit, "field 'numEdit'", NumDivideEditText.class);
    numEditView = view;
    numEditTextWatcher = new TextWatcher() {
      // Only this callback does work, so the button state is re-evaluated on every insertion and
      // deletion; the other two callbacks are empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(numEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.shopping_card_bind_pwd_edit, "field 'pwdEdit' and method 'onInputChanged'");
    target.pwdEdit = Utils.castView(view, R.id.shopping_card_bind_pwd_edit, "field 'pwdEdit'", ClearableEditText.class);
    pwdEditView = view;
    pwdEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.shopping_card_bind_btn, "field 'bindBtn' and method 'onClick'");
    target.bindBtn = Utils.castView(view, R.id.shopping_card_bind_btn, "field 'bindBtn'", Button.class);
    bindBtnView = view;
    // Debouncing drops a repeat tap made before the first is handled, so one quick double tap
    // sends a single bind request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.protocolText = Utils.findRequiredViewAsType(source, R.id.shopping_card_bind_text_protocol, "field 'protocolText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCardBindFragment target = this.target;
    // Calling unbind twice fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numEdit = null;
    target.pwdEdit = null;
    target.bindBtn = null;
    target.protocolText = null;

    ((TextView) numEditView).removeTextChangedListener(numEditTextWatcher);
    // Removal needs both the view and the watcher, so each is cleared only after its listener has
    // been detached.
    numEditTextWatcher = null;
    numEditView = null;
    ((TextView) pwdEditView).removeTextChangedListener(pwdEditTextWatcher);
    pwdEditTextWatcher = null;
    pwdEditView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;

    super.unbind();
  }
}
