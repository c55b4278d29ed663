/*
 * Lets the user scan a store code. goScan opens QrCodeScannerActivity through IntentIntegrator,
 * and onActivityResult reads the scanned text. When that text is an http or https URL, its
 * storeNo, storeType and storageNo query parameters go to the presenter's scanStore. The presenter
 * answers through showResult, which either reports a failure or opens ScanCodePurchaseActivity for
 * the named store.
 */
package com.brilevel.bnmall.ui.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.cart.BaseScanContract;
import com.brilevel.bnmall.presenter.cart.BaseScanPresenter;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.QrCodeScannerActivity;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.zxing.integration.android.IntentIntegrator;

public class ScanShelfActivity extends BaseTitleActivity<BaseScanPresenter> implements BaseScanContract.View {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scan_shelf);
        setTvTitleText(R.string.scan_code);
        mPresenter = new BaseScanPresenter(this);
    }

    @OnClick(R.id.tv_go_scan)
    public void goScan(View view) {
        new IntentIntegrator(ScanShelfActivity.this)
                .setCaptureActivity(QrCodeScannerActivity.class)
                .initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with any other request code go to the base class.
        if (requestCode != 49374) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        String contents = IntentIntegrator.parseActivityResult(resultCode, intent).getContents();
        // Null contents, or text that is not an http or https URL, are ignored with no message; a
        // missing query parameter is passed on as null.
        if (contents != null && URLUtil.isNetworkUrl(contents)) {
            Uri uri = Uri.parse(contents);
            String storeNo = uri.getQueryParameter("storeNo");
            String storeType = uri.getQueryParameter("storeType");
            mPresenter.scanStore(storeNo, storeType, uri.getQueryParameter("storageNo"));
        }
    }

    @Override
    public void showResult(String name) {


        // The literal name "failed" signals that the store lookup failed; any other value,
        // including null, opens the cart with that value as STORE_NAME.
        if (TextUtils.equals(name, "failed"))
            ToastUtil.showShortToast("获取店铺信息失败");
        else
            startActivity(new Intent(this, ScanCodePurchaseActivity.class).putExtra(ScanCodePurchaseActivity.STORE_NAME, name));
    }
}
