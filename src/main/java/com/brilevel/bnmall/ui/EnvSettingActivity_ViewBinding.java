/*
 * Binds EnvSettingActivity's current-environment label and sends taps on the three environment
 * buttons to its onClick. unbind nulls the label and detaches the three listeners, then lets the
 * parent binding clean up.
 */
package com.brilevel.bnmall.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class EnvSettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private EnvSettingActivity target;

    /**
     * The buttons are not activity fields, so these references are the only way unbind can reach
     * them to remove their listeners.
     */
    private View view2131230925;
    private View view2131231366;
    private View view2131231367;

    @UiThread
    public EnvSettingActivity_ViewBinding(EnvSettingActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnvSettingActivity_ViewBinding(final EnvSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.currentEnv = Utils.findRequiredViewAsType(source, R.id.currentEnv, "field 'currentEnv'", TextView.class);
        // Fails if the id is absent. The description names only the method because no field is
        // bound to this view.
        view = Utils.findRequiredView(source, R.id.developmentEnv, "method 'onClick'");
        view2131230925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.testFVTEnv, "method 'onClick'");
        view2131231366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.testUATEnv, "method 'onClick'");
        view2131231367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnvSettingActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled so the activity no longer points at a view that may outlive the binding.
        target.currentEnv = null;

        view2131230925.setOnClickListener(null);
        view2131230925 = null;
        view2131231366.setOnClickListener(null);
        view2131231366 = null;
        view2131231367.setOnClickListener(null);
        view2131231367 = null;

        super.unbind();
    }
}
