/*
 * Full-screen dimmed tip dialog that closes on Back, on an outside tap, or on its submit button.
 * The constructor holds the context only through a weak reference, which onCreate reads to resolve
 * the window's background colour.
 */
package com.brilevel.bnmall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.brilevel.bnmall.R;

import java.lang.ref.WeakReference;

/**
 * 功能描述：扫码提示对话框
 */
public class ScanTipDialog extends Dialog {

    WeakReference<Context> weakReference = null;

    /**
     * Creates a new instance of <code>ScanTipDialog</code>.
     */
    public ScanTipDialog(@NonNull Context context) {
        super(context, R.style.CommentStyle);
        if (weakReference == null) {
            weakReference = new WeakReference<>(context);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_tip);

        // The trans50_black background and the MATCH_PARENT size make the dialog a dimmed overlay
        // across the whole window.
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(weakReference.get(), R.color.trans50_black)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing guard means repeated taps do not call dismiss on a dialog that is
                // already closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

}
