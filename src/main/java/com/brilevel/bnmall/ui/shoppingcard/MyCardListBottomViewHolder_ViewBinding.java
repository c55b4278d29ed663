/*
 * Fills the footer holder's view fields from its inflated layout and sends clicks on the whole
 * footer to its no-argument onClick. It also loads the progress color and three strings from
 * resources. It implements Unbinder directly and has no base binding to call. unbind nulls the
 * five view fields, removes the click listener and throws on a second call; the color and string
 * fields keep their values.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class MyCardListBottomViewHolder_ViewBinding implements Unbinder {
  private MyCardListBottomViewHolder target;

  private View myCardBottomView;

  @UiThread
  public MyCardListBottomViewHolder_ViewBinding(final MyCardListBottomViewHolder target, View source) {
    this.target = target;

    View view;
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.my_card_bottom_load_layout, "field 'loadLayout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.my_card_bottom_text, "field 'textView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_card_bottom_progress, "field 'progressBar'", ProgressBar.class);
    // emptyView is found without a type check because the field is a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.my_card_bottom_empty, "field 'emptyView'");
    target.invalidCardLayout = Utils.findRequiredViewAsType(source, R.id.my_card_bottom_invalid_card_layout, "field 'invalidCardLayout'", LinearLayout.class);
    // This id is bound only to a method, so no holder field keeps the view. myCardBottomView is
    // stored only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.my_card_bottom, "method 'onClick'");
    myCardBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor reads the color resource on both old and new API levels.
    target.progressColor = ContextCompat.getColor(context, R.color.progress);
    target.str_load_more = res.getString(R.string.load_more);
    target.str_loading_more = res.getString(R.string.loading_more);
    target.str_no_more = res.getString(R.string.no_more);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardListBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.textView = null;
    target.progressBar = null;
    target.emptyView = null;
    target.invalidCardLayout = null;

    myCardBottomView.setOnClickListener(null);
    myCardBottomView = null;
  }
}
