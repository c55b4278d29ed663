// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): the picker shown as a dialog with OK/Cancel.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class BasePickerView {
    protected final Context context;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The wheels, made fresh for each show(). */
    protected abstract View createContentView();

    /** Called on OK with the view made by createContentView(). */
    protected abstract void returnData(View contentView);

    public void show() {
        final View contentView = createContentView();
        new AlertDialog.Builder(context)
                .setView(contentView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnData(contentView);
                    }
                })
                .show();
    }
}
