/*
 * Combines the task-message, lifecycle and exception-view contracts with Fragment and Activity
 * calls for context and starting activities, so presenters can drive either kind of screen.
 */
package com.brilevel.bnmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.brilevel.bnmall.network.rx.ILifecycleItem;
import com.brilevel.bnmall.network.rx.TaskMessageView;
import com.brilevel.bnmall.widget.IExceptionView;

public interface BaseView extends TaskMessageView, ILifecycleItem, IExceptionView {
    FragmentActivity getActivity();
    Context getContext();

    void startActivity(Intent intent);

    void startActivityForResult(Intent i, int requestCode);
}
