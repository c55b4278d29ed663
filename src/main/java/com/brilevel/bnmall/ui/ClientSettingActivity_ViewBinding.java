/*
 * Connects ClientSettingActivity's fields to views in its layout and routes clicks on the commit
 * button, the two option rows and the two check boxes to the activity's onClick. The constructor
 * looks up each view by id, casts it to the field's type and attaches a listener. unbind reverses
 * this: it nulls the activity's fields and removes every listener, then lets the parent binding
 * clean up its own views.
 */
package com.brilevel.bnmall.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.widget.ClearableEditText;

public class ClientSettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Cleared in unbind, which is how a second unbind call is detected.
     */
    private ClientSettingActivity target;

    /**
     * Each clickable view is kept here only so unbind can detach its listener. The four text
     * fields get no listener and so need no such field.
     */
    private View view2131230889;
    private View view2131230885;
    private View view2131230884;
    private View view2131230888;
    private View view2131230881;

    @UiThread
    public ClientSettingActivity_ViewBinding(ClientSettingActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so this form
        // must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClientSettingActivity_ViewBinding(final ClientSettingActivity target, View source) {
        // The parent binding sets up its views first, while unbind undoes this class's bindings
        // before calling super, in reverse order.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field and method in its message. castView likewise fails if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.client_setting_commit_btn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = Utils.castView(view, R.id.client_setting_commit_btn, "field 'commitBtn'", TextView.class);
        view2131230881 = view;
        // DebouncingOnClickListener ignores clicks that follow quickly after one it has passed on,
        // so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Text fields are only bound and get no click handling.
        target.dowloadUrEdit = Utils.findRequiredViewAsType(source, R.id.client_setting_url_edit, "field 'dowloadUrEdit'", ClearableEditText.class);
        target.versionEdit = Utils.findRequiredViewAsType(source, R.id.client_setting_version_edit, "field 'versionEdit'", ClearableEditText.class);
        target.md5Edit = Utils.findRequiredViewAsType(source, R.id.client_setting_md5_edit, "field 'md5Edit'", ClearableEditText.class);
        target.descEdit = Utils.findRequiredViewAsType(source, R.id.client_setting_desc_edit, "field 'descEdit'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.client_setting_no_layout, "field 'noLayout' and method 'onClick'");
        target.noLayout = Utils.castView(view, R.id.client_setting_no_layout, "field 'noLayout'", LinearLayout.class);
        view2131230885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.client_setting_no_chk, "field 'noCheck' and method 'onClick'");
        target.noCheck = Utils.castView(view, R.id.client_setting_no_chk, "field 'noCheck'", CheckBox.class);
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.client_setting_yes_layout, "field 'yesLayout' and method 'onClick'");
        target.yesLayout = Utils.castView(view, R.id.client_setting_yes_layout, "field 'yesLayout'", LinearLayout.class);
        view2131230889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.client_setting_yes_chk, "field 'yesCheck' and method 'onClick'");
        target.yesCheck = Utils.castView(view, R.id.client_setting_yes_chk, "field 'yesCheck'", CheckBox.class);
        view2131230888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClientSettingActivity target = this.target;
        // Calling unbind twice is an error, since target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commitBtn = null;
        target.dowloadUrEdit = null;
        target.versionEdit = null;
        target.md5Edit = null;
        target.descEdit = null;
        target.noLayout = null;
        target.noCheck = null;
        target.yesLayout = null;
        target.yesCheck = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
        view2131230885.setOnClickListener(null);
        view2131230885 = null;
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
        view2131230889.setOnClickListener(null);
        view2131230889 = null;
        view2131230888.setOnClickListener(null);
        view2131230888 = null;

        // Runs last, so the parent clears its bindings after this class has cleared its own.
        super.unbind();
    }
}
