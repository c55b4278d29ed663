/*
 * Connects a ListBottomViewHolder to its inflated layout: it finds the text, progress and empty
 * views by id, routes clicks on the listBottom view to target.onClick, and loads the progress
 * color and two strings. The constructor must run before the holder touches those fields. unbind
 * drops the view references and the click listener and may be called only once.
 */
package com.brilevel.bnmall.ui.shelf.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class ListBottomViewHolder_ViewBinding implements Unbinder {
  private ListBottomViewHolder target;

  private View listBottomView;

  @UiThread
  public ListBottomViewHolder_ViewBinding(final ListBottomViewHolder target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout, naming the field in the
    // message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.listBottom, "method 'onClick'");
    listBottomView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.progressColor = ContextCompat.getColor(context, R.color.progress);

    target.str_load_more = res.getString(R.string.load_more);
    target.str_loading_more = res.getString(R.string.loading_more);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListBottomViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.progressBar = null;
    target.emptyView = null;

    listBottomView.setOnClickListener(null);
    listBottomView = null;
  }
}
