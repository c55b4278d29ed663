/*
 * Builds a dialog that shows the given entries in a list above a separate cancel button, with its
 * window pinned to the bottom edge at full width. setMenuItems has to run before the view is
 * created, because onCreateView passes the list to the adapter at that moment. onStart then
 * reshapes the dialog window once it exists.
 */
package com.brilevel.bnmall.widget.bottommenu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu sliding up from the bottom of the screen: the entries (rows of MenuItemAdapter) and a
 * cancel button below them. Its views are built in code.
 */
public class BottomMenuFragment extends DialogFragment {

    /**
     * Starts as an empty list, so a fragment shown without setMenuItems hands the adapter an empty
     * list rather than null.
     */
    private List<MenuItem> menuItems = new ArrayList<>();

    public BottomMenuFragment() {
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        // Keeps the caller's list reference itself, and onCreateView reads it later.
        this.menuItems = menuItems;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, so only the built view shows. A theme of
        // 0 keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The 8 dp gap (16 px at density 2.0) lets the grey root background show as a band between
        // the list and the cancel button.
        int gap = dp(8);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        ListView listView = new ListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(null);
        listView.setAdapter(new MenuItemAdapter(getActivity(), menuItems));
        // WRAP_CONTENT lets the list take only the height of its rows instead of filling the
        // dialog.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(getActivity());
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(0xFF333333);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Using dismissAllowingStateLoss means a tap that arrives after the host has saved
                // its state does not throw.
                dismissAllowingStateLoss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = gap;
        root.addView(cancel, cancelParams);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then the window is
        // left as it is.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent background replaces the default dialog frame, so the root's own colours
        // reach the window edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Zero padding on the decor view lets the content span the full screen width, matching the
        // MATCH_PARENT width set above.
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Converts dp to pixels for this display and truncates to int, so 8 dp at density 1.5 gives
     * 12. It needs the fragment to be attached for getResources.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
