/*
 * Builds a row of selectable group labels, one child view per item, and reports which item the
 * user picks. setItems replaces all children and the backing list, giving each child an id equal
 * to its list index. The shared click handler and setSelectedIndex both use that index to move the
 * selected state from the old child to the new one, then pass the matching item to the listener.
 * Child id, list index and currentSelectedIndex must stay in step, because getSelectedItem reads
 * the list by that index.
 */
package com.brilevel.bnmall.ui.shelf.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.goods.RspGoodsClass;
import com.brilevel.bnmall.widget.TypeLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupItemsLayout extends TypeLayout {
    /**
     * -1 means nothing is selected; any other value is both a child index and a list index.
     */
    private int currentSelectedIndex = -1;
    public GroupItemsChangedListener listener;
    private List<RspGoodsClass.ShelfCLassItem> items;

    private View.OnClickListener mOnItemClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When nothing is selected the index is -1, for which getChildAt returns null, so no
            // earlier view is cleared.
            View selectedView = currentSelectedIndex < getChildCount() ? getChildAt(currentSelectedIndex) : null;
            if (v == selectedView) {
                return;
            }
            if (null != selectedView) {
                selectedView.setSelected(false);
            }
            v.setSelected(true);
            // Works because setItems gave each child an id equal to its position.
            currentSelectedIndex = v.getId();
            if (listener != null) {
                listener.itemChanged(getSelectedItem());
            }
        }
    };

    public GroupItemsLayout(Context context) {
        super(context);
        init(context);
    }

    public GroupItemsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupItemsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    public void setListener(GroupItemsChangedListener listener) {
        this.listener = listener;
    }

    /**
     * index must be a valid child position, since getChildAt(index) is dereferenced; unlike a tap,
     * this notifies the listener even when index is already selected.
     */
    public void setSelectedIndex(int index) {
        if (currentSelectedIndex >= 0) {
            getChildAt(currentSelectedIndex).setSelected(false);
        }
        currentSelectedIndex = index;
        getChildAt(index).setSelected(true);
        if (listener != null) {
            listener.itemChanged(getSelectedItem());
        }
    }

    public RspGoodsClass.ShelfCLassItem getSelectedItem() {
        if (items != null && currentSelectedIndex >= 0 && currentSelectedIndex < items.size()) {
            return items.get(currentSelectedIndex);
        }
        return null;
    }

    public void setItems(List<RspGoodsClass.ShelfCLassItem> list) {
        // Selection is reset before the children are rebuilt, so getSelectedItem returns null
        // until a tap or setSelectedIndex.
        currentSelectedIndex = -1;
        if (list == null) {
            // A null list is treated as empty: all children are removed and none are added.
            list = new ArrayList<>();
        }
        items = list;
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            String text = list.get(i).className;
            View v = View.inflate(getContext(), R.layout.shelf_group_item, null);
            TextView tv = (TextView) v.findViewById(R.id.text);
            tv.setText(text);
            v.setId(i);
            addView(v);
            if (i == currentSelectedIndex) {
                v.setSelected(true);
            }
            v.setOnClickListener(mOnItemClicked);
        }
        RspGoodsClass.ShelfCLassItem item = getSelectedItem();
        if (listener != null && item != null) {
            listener.itemChanged(getSelectedItem());
        }
    }

    public interface GroupItemsChangedListener {
        void itemChanged(RspGoodsClass.ShelfCLassItem item);
    }

}
