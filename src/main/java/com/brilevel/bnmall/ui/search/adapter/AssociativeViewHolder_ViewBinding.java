/*
 * Binds and releases the suggestion holder's text view: the constructor looks up the required
 * TextView in the row's view and assigns it to the holder's field, and unbind clears that field.
 */
package com.brilevel.bnmall.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class AssociativeViewHolder_ViewBinding implements Unbinder {
    private AssociativeViewHolder target;

    @UiThread
    public AssociativeViewHolder_ViewBinding(AssociativeViewHolder target, View source) {
        this.target = target;

        target.mSearchNameTv = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'mSearchNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociativeViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding object can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchNameTv = null;
    }
}
