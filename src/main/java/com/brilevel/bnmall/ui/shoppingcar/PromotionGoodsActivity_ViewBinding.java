/*
 * Looks up the activity's views by id, stores them in its fields, and routes clicks on both
 * confirm buttons to the activity's single onClick; unbind reverses every step. The one-argument
 * constructor searches from the window's decor view, so the activity's content must already be
 * set, and unbind may run only once per binding.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;

public class PromotionGoodsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Non-null while bound; unbind nulls it, which is how a second unbind call is detected.
     */
    private PromotionGoodsActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these exact views.
     */
    private View confirmView;
    private View confirm2View;

    @UiThread
    public PromotionGoodsActivity_ViewBinding(PromotionGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionGoodsActivity_ViewBinding(final PromotionGoodsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Throws if the id is absent from the source tree; the quoted text names the field and the
        // method in that error message.
        View confirm = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
        target.mConfirm = Utils.castView(confirm, R.id.confirm, "field 'mConfirm'", TextView.class);
        confirmView = confirm;
        // Both listeners call the same onClick, so the activity must tell the two buttons apart by
        // the view it receives.
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View confirm2 = Utils.findRequiredView(source, R.id.confirm2, "field 'mConfirm2' and method 'onClick'");
        target.mConfirm2 = Utils.castView(confirm2, R.id.confirm2, "field 'mConfirm2'", TextView.class);
        confirm2View = confirm2;
        confirm2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mAmountContainer = Utils.findRequiredView(source, R.id.amount_container, "field 'mAmountContainer'");
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
        target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    }

    @Override
    public void unbind() {
        PromotionGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mConfirm = null;
        target.mConfirm2 = null;
        target.mAmountContainer = null;
        target.mAmount = null;
        target.mSpace = null;
        target.mRoot = null;

        // Clearing the listeners drops the anonymous classes that still hold a reference to the
        // activity.
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.confirm2View.setOnClickListener(null);
        this.confirm2View = null;

        // Called last so the base binding clears its own views after this one has cleared its
        // fields.
        super.unbind();
    }
}
