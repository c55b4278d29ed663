// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): up to three unlinked option wheels (NumberPickers);
// OK hands back the three chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one platform NumberPicker per option list, hides a column whose list is null or empty, and
 * keeps the chosen indexes for the next show(). Items are labelled with String.valueOf, so an
 * item's IPickerViewData getPickerViewText(), which the library's wheels use, is not consulted
 * here.
 */
public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final OnOptionsSelectListener listener;
    private final List<List<T>> columns = new ArrayList<>();
    private final int[] selected = new int[3];

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        columns.clear();
        columns.add(options1Items);
        columns.add(options2Items);
        columns.add(options3Items);
    }

    @Override
    protected View createContentView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columns.size(); i++) {
            NumberPicker wheel = new NumberPicker(context);
            List<T> items = columns.get(i);
            if (items != null && !items.isEmpty()) {
                String[] texts = new String[items.size()];
                for (int j = 0; j < texts.length; j++) {
                    texts[j] = String.valueOf(items.get(j));
                }
                wheel.setMinValue(0);
                wheel.setMaxValue(texts.length - 1);
                wheel.setDisplayedValues(texts);
                wheel.setValue(Math.min(selected[i], texts.length - 1));
                wheel.setWrapSelectorWheel(false);
            } else {
                wheel.setVisibility(View.GONE);
            }
            layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return layout;
    }

    @Override
    protected void returnData(View contentView) {
        LinearLayout layout = (LinearLayout) contentView;
        for (int i = 0; i < layout.getChildCount(); i++) {
            NumberPicker wheel = (NumberPicker) layout.getChildAt(i);
            selected[i] = wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
        }
        if (listener != null) {
            listener.onOptionsSelect(selected[0], selected[1], selected[2], contentView);
        }
    }
}
