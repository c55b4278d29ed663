// Stands in for the maker's scanner module: hands on to journeyapps' IntentIntegrator (starts the scanner activity,
// reads its answer).
package com.brilevel.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

public class IntentIntegrator {
    /** 0x0000c0de, the request code the scanner answers under. */
    public static final int REQUEST_CODE = com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE;

    private final com.google.zxing.integration.android.IntentIntegrator delegate;

    public IntentIntegrator(Activity activity) {
        delegate = new com.google.zxing.integration.android.IntentIntegrator(activity);
    }

    public IntentIntegrator setCaptureActivity(Class<?> captureActivity) {
        delegate.setCaptureActivity(captureActivity);
        return this;
    }

    public void initiateScan() {
        delegate.initiateScan();
    }

    public static IntentResult parseActivityResult(int resultCode, Intent intent) {
        return new IntentResult(
                com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(resultCode, intent)
                        .getContents());
    }
}
