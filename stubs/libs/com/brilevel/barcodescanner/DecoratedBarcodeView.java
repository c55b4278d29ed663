// Stands in for the maker's scanner module: journeyapps' DecoratedBarcodeView (usable from XML, TorchListener
// inherited) whose camera preview can move the scan frame up or down from the centre.
package com.brilevel.barcodescanner;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.journeyapps.barcodescanner.BarcodeView;

public class DecoratedBarcodeView extends com.journeyapps.barcodescanner.DecoratedBarcodeView {
    public DecoratedBarcodeView(Context context) {
        super(withOffsetPreview(context));
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(withOffsetPreview(context), attrs);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(withOffsetPreview(context), attrs, defStyleAttr);
    }

    /** px > 0 moves the frame down, px < 0 up; takes effect when the preview is (re)sized. */
    void setRectOffsetCenterVertical(int px) {
        BarcodeView preview = getBarcodeView();
        if (preview instanceof OffsetBarcodeView) {
            ((OffsetBarcodeView) preview).offsetY = px;
            preview.requestLayout();
        }
    }

    /**
     * The super constructor inflates journeyapps' scanner layout; this context makes that inflation create the
     * layout's BarcodeView as an OffsetBarcodeView.
     */
    private static Context withOffsetPreview(Context base) {
        return new ContextWrapper(base) {
            private LayoutInflater inflater;

            @Override
            public Object getSystemService(String name) {
                if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                    return super.getSystemService(name);
                }
                if (inflater == null) {
                    inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                    inflater.setFactory2(new LayoutInflater.Factory2() {
                        @Override
                        public View onCreateView(View parent, String tag, Context context, AttributeSet attrs) {
                            return onCreateView(tag, context, attrs);
                        }

                        @Override
                        public View onCreateView(String tag, Context context, AttributeSet attrs) {
                            if (BarcodeView.class.getName().equals(tag)) {
                                return new OffsetBarcodeView(context, attrs);
                            }
                            return null;
                        }
                    });
                }
                return inflater;
            }
        };
    }

    /** A BarcodeView whose framing rect (drawn and decoded) is moved vertically by offsetY, kept on screen. */
    static class OffsetBarcodeView extends BarcodeView {
        int offsetY;

        OffsetBarcodeView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected Rect calculateFramingRect(Rect container, Rect surface) {
            Rect rect = super.calculateFramingRect(container, surface);
            Rect bounds = new Rect(container);
            bounds.intersect(surface);
            int dy = offsetY;
            if (rect.top + dy < bounds.top) {
                dy = bounds.top - rect.top;
            } else if (rect.bottom + dy > bounds.bottom) {
                dy = bounds.bottom - rect.bottom;
            }
            rect.offset(0, dy);
            return rect;
        }
    }
}
