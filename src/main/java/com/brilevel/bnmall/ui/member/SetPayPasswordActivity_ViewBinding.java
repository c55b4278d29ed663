/*
 * Connects SetPayPasswordActivity's annotated fields and handlers to views under a root view, and
 * reverses that in unbind. The constructor looks up pay_edit, submit and tv_label. It attaches a
 * TextWatcher that forwards each change to change(), and a debouncing click listener that forwards
 * to next(). The two listener views are kept in fields so unbind can detach them. After one unbind
 * the target is null, so a second unbind throws.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;
import com.brilevel.bnmall.widget.PayEditText;

public class SetPayPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private SetPayPasswordActivity target;

    /**
     * Kept together with the watcher so unbind can remove that same watcher from this view.
     */
    private View payEditView;
    private TextWatcher payEditTextWatcher;
    private View submitView;

    @UiThread
    public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
        // Uses the window's decor view as root, so the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // ButterKnife's findRequiredView fails with this description if pay_edit is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.pay_edit, "field 'mPayPassword' and method 'change'");
        target.mPayPassword = Utils.castView(view, R.id.pay_edit, "field 'mPayPassword'", PayEditText.class);
        payEditView = view;
        // Only onTextChanged forwards, so change() receives the full new text after every edit.
        // The other two callbacks do nothing.
        payEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.change(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(payEditTextWatcher);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'next'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // ButterKnife's debouncing listener ignores repeated clicks that arrive while one is being
        // handled, which limits how often next() can launch the next screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        // A null target shows the bindings are already cleared, so a repeated unbind fails here
        // instead of touching null views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPayPassword = null;
        target.submit = null;
        target.title = null;

        ((TextView) payEditView).removeTextChangedListener(payEditTextWatcher);
        payEditTextWatcher = null;
        payEditView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
