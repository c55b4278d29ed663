// Stands in for the maker's scanner module: journeyapps' CaptureManager plus continuous decoding with a result
// listener and a vertical offset of the scan frame.
package com.brilevel.barcodescanner;

import android.app.Activity;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

public class CaptureManager extends com.journeyapps.barcodescanner.CaptureManager {
    public interface DecodeContinuousResultListener {
        void continuousResult(String data);
    }

    private final DecoratedBarcodeView barcodeView;
    private DecodeContinuousResultListener decodeContinuousResultListener;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.barcodeView = barcodeView;
    }

    /** Keeps scanning; every decoded text goes to the DecodeContinuousResultListener (on the main thread). */
    public void decodeContinuous() {
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (decodeContinuousResultListener != null && result.getText() != null) {
                    decodeContinuousResultListener.continuousResult(result.getText());
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    public void setDecodeContinousResultListener(DecodeContinuousResultListener listener) {
        this.decodeContinuousResultListener = listener;
    }

    /** px from the vertical centre: negative moves the scan frame up. */
    public void setRectOffsetCenterVertical(int px) {
        barcodeView.setRectOffsetCenterVertical(px);
    }
}
