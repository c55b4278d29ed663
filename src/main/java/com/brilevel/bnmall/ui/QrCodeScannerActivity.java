/*
 * Full-screen barcode scanning screen. A DecoratedBarcodeView shows the scanner, and a
 * CaptureManager, set up from the launching intent and any saved state, runs decoding. The
 * CaptureManager receives the resume, pause, destroy, save-state and permission callbacks. The
 * intent's title extra sets the header text, with a default when empty, and its content extra sets
 * the scanner's status text. A flash button, shown only when the device reports a camera flash,
 * toggles the torch, and the TorchListener callbacks swap its icon to match.
 */
package com.brilevel.bnmall.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilevel.barcodescanner.CaptureManager;
import com.brilevel.barcodescanner.DecoratedBarcodeView;
import com.brilevel.bnmall.R;

public class QrCodeScannerActivity extends Activity implements DecoratedBarcodeView.TorchListener, View.OnClickListener {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * Starts false, so the first tap turns the torch on and sets it to true, and the next tap
     * turns it off again.
     */
    boolean isOff;
    private TextView label;
    private TextView switchFlash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; after that the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.qr_code_scanner_act);
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        label = (TextView) findViewById(R.id.title_label);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "扫描二维码";
        }
        label.setText(title);
        String content = getIntent().getStringExtra("content");
        // content is null when the extra is absent and is passed on unchanged.
        barcodeScannerView.setStatusText(content);
        switchFlash = (TextView) findViewById(R.id.switchFlash);
        View back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Torch changes come back through onTorchOn and onTorchOff, which set the flash button
        // icon.
        barcodeScannerView.setTorchListener(this);

        if (hasFlash()) {
            switchFlash.setVisibility(View.VISIBLE);
        } else {
            switchFlash.setVisibility(View.GONE);
        }
        switchFlash.setOnClickListener(this);

        // capture is created only after the views and listeners exist. The lifecycle methods below
        // call it without a null check, so it must be set here.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

    }

    public void switchFlash(View view) {
        if (isOff) {
            barcodeScannerView.setTorchOff();
        } else {
            barcodeScannerView.setTorchOn();
        }
        isOff = !isOff;
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; default handling runs only if the scanner does not
        // consume it.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    @Override
    public void onTorchOn() {
        // The highlighted icon shows while the torch is on; onTorchOff restores the plain one.
        Drawable drawable = ActivityCompat.getDrawable(this, R.drawable.scan_icon_light_pre);
        switchFlash.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void onTorchOff() {
        Drawable drawable = ActivityCompat.getDrawable(this, R.drawable.scan_icon_light);
        switchFlash.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onClick(View view) {
        // The flash button is the only view given this listener, so every click toggles the torch.
        switchFlash(view);
    }
}
