/*
 * Shows the shelf-scan layout; its button calls the host listener's replace with "scan_code" and
 * an empty string when a listener is set.
 */
package com.brilevel.bnmall.ui.scan;

import android.view.View;

import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;

public class ScanShelfFragment extends BaseFragment {


    @OnClick(R.id.tv_go_scan)
    public void goScan(View view) {
        // Without a listener, the click does nothing.
        if (listener != null)
            listener.replace("scan_code", "");
    }

    public static ScanShelfFragment newInstance() {
        return new ScanShelfFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_scan_shelf;
    }
}
