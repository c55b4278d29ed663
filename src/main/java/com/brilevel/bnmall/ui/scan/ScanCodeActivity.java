/*
 * Entry screen for scan shopping in a store: it shows the store name from the "storeName" extra, a
 * one-time tip dialog, a button to the cart screen and a button that starts the barcode scanner. A
 * scan with content opens ScanCodePurchaseActivity with the store name and the scanned "code"; the
 * cart button opens the same screen without a code.
 */
package com.brilevel.bnmall.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseActivity;
import com.brilevel.bnmall.ui.QrCodeScannerActivity;
import com.brilevel.bnmall.utils.UserInfoStore;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.dialog.ScanTipDialog;
import com.brilevel.zxing.integration.android.IntentIntegrator;
import com.brilevel.zxing.integration.android.IntentResult;

/**
 * 扫描条形码界面
 */

public class ScanCodeActivity extends BaseActivity {
    @BindView(R.id.tv_clear_cart)
    TextView mGoCart;
    @BindView(R.id.tv_storeName)
    TextView mStoreName;
    private ScanTipDialog dialog;
    private String titleText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_goods_code);
        // Without a launching intent the screen closes at once and the store name is never read.
        if (getIntent() == null) {
            finish();
            return;
        }
        titleText = getIntent().getStringExtra("storeName");
    }


    @Override
    public void initUI() {
        super.initUI();
        mGoCart.setText(R.string.shoppingcar);//进入购物车
        mStoreName.setText(titleText);
        // The tip dialog appears only while the stored flag is false; it is set true right after
        // the first showing, so later visits skip it.
        if (!UserInfoStore.getShowDialog(getApplicationContext())) {
            showDialog();
            UserInfoStore.setShowDialog(getApplicationContext(), true);
        }
    }

    private void showDialog() {
        dialog = new ScanTipDialog(this);
        dialog.show();
    }

    @OnClick(R.id.tv_clear_cart)
    public void click(View view) {
        // Rapid repeated taps, as judged by Utils.isFastClick, are ignored here and on back; the
        // scan button has no such check.
        if (Utils.isFastClick()) return;
        startActivity(new Intent(ScanCodeActivity.this, ScanCodePurchaseActivity.class).putExtra
                ("storeName", titleText));

    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        if (Utils.isFastClick()) return;
        super.onBackPressed();
    }


    @OnClick(R.id.scan_goods)
    public void buyGoods(View view) {

        // Scanner title and prompt come from string resources; the request code is the one
        // onActivityResult matches.
        startActivityForResult(new Intent(ScanCodeActivity.this, QrCodeScannerActivity.class)
                        .putExtra("title", getString(R.string.scan_goods_barcode))//扫描商品条码
                        .putExtra("content", getString(R.string.barcode_content)),//请扫描商品条形码,
                IntentIntegrator.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IntentIntegrator.REQUEST_CODE:
                IntentResult intentResult = IntentIntegrator.parseActivityResult(resultCode, data);
                String contents = intentResult.getContents();
                // Only a non-empty scan opens the purchase screen; an empty result does nothing.
                if (!TextUtils.isEmpty(contents)) {//有扫到就跳转
                    // With CLEAR_TOP, an existing ScanCodePurchaseActivity in the task has
                    // everything above it closed and is started again with the new code.
                    startActivity(new Intent(ScanCodeActivity.this, ScanCodePurchaseActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("storeName", titleText)
                            .putExtra("code", contents));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public String getStatusBarStyle() {
        // Status-bar style key returned to the base class.
        return "STYLE_STATUS_BAR_BLUE";
    }
}
