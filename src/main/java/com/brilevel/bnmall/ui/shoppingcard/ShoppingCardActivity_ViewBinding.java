/*
 * Connects ShoppingCardActivity to its layout for ButterKnife: each annotated field is looked up
 * by id in the source view and assigned. The five clickable rows and the button each get a
 * debouncing listener that forwards to the activity's single onClick, which switches on the view
 * id. unbind reverses this: it clears the activity's fields, detaches the listeners and then calls
 * the base class unbind. Every lookup requires its view to exist, so the binding must be created
 * after the activity's content view is set.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;

public class ShoppingCardActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ShoppingCardActivity target;

  /**
   * A reference to each clicked view is kept apart from the activity's fields, so unbind can still
   * detach the listeners after it has nulled those fields.
   */
  private View setPwdNoticeLayoutView;

  private View bindingLayoutView;

  private View shoppingCardLayoutView;

  private View recordLayoutView;

  private View buyBtnView;

  @UiThread
  public ShoppingCardActivity_ViewBinding(ShoppingCardActivity target) {
    // Without an explicit root, the ids are searched for in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCardActivity_ViewBinding(final ShoppingCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.shopping_card_layout_set_pay_pwd, "field 'setPwdNoticeLayout' and method 'onClick'");
    // castView also checks that the found view is a LinearLayout, and fails with the same kind of
    // message otherwise.
    target.setPwdNoticeLayout = Utils.castView(view, R.id.shopping_card_layout_set_pay_pwd, "field 'setPwdNoticeLayout'", LinearLayout.class);
    setPwdNoticeLayoutView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.shopping_card_text_balance, "field 'balanceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_card_binding_layout, "field 'bindingLayout' and method 'onClick'");
    target.bindingLayout = Utils.castView(view, R.id.shopping_card_binding_layout, "field 'bindingLayout'", LinearLayout.class);
    bindingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_card_my_shopping_card_layout, "field 'shoppingCardLayout' and method 'onClick'");
    target.shoppingCardLayout = Utils.castView(view, R.id.shopping_card_my_shopping_card_layout, "field 'shoppingCardLayout'", LinearLayout.class);
    shoppingCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_card_purchase_history_layout, "field 'recordLayout' and method 'onClick'");
    target.recordLayout = Utils.castView(view, R.id.shopping_card_purchase_history_layout, "field 'recordLayout'", LinearLayout.class);
    recordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.shopping_card_image, "field 'cardImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_card_buy_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shopping_card_buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.shopping_card_buy_btn, "field 'buyBtn'", Button.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCardActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPwdNoticeLayout = null;
    target.balanceText = null;
    target.bindingLayout = null;
    target.shoppingCardLayout = null;
    target.recordLayout = null;
    target.cardImage = null;
    target.recyclerView = null;
    target.buyBtn = null;

    setPwdNoticeLayoutView.setOnClickListener(null);
    setPwdNoticeLayoutView = null;
    bindingLayoutView.setOnClickListener(null);
    bindingLayoutView = null;
    shoppingCardLayoutView.setOnClickListener(null);
    shoppingCardLayoutView = null;
    recordLayoutView.setOnClickListener(null);
    recordLayoutView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;

    // Base class bindings are released last, after this class's own.
    super.unbind();
  }
}
