/*
 * Feeds a list of MenuItem entries to a list view. Each row is inflated, shows its item's text and
 * passes the item's own click listener to that text, and every row except the last shows a divider
 * below it.
 */
package com.brilevel.bnmall.widget.bottommenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevel.bnmall.R;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

    protected List<MenuItem> menuItems;
    protected LayoutInflater listContainer;
    protected Context context;

    public MenuItemAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows at all.
        return menuItems == null ? 0 : menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        if (menuItems == null) {
            return null;
        }
        // Positions that are negative, or equal to or beyond the size, return null instead of
        // throwing.
        if (position >= menuItems.size() || position < 0) {
            return null;
        }
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when no recycled row is given. A recycled row keeps the text,
            // divider state and listener of its previous item, which is why all three are set
            // again on every call.
            convertView = listContainer.inflate(R.layout.menu_item, null);
        }
        MenuItem item = menuItems.get(position);
        TextView mTvMenuText = (TextView) convertView.findViewById(R.id.menu_item);
        mTvMenuText.setText(item.getText());

        View vMenuDivider = convertView.findViewById(R.id.divider_view);
        // With three items, positions 0 and 1 show the divider and position 2 hides it.
        if (position == menuItems.size() - 1) {
            vMenuDivider.setVisibility(View.GONE);
        } else {
            vMenuDivider.setVisibility(View.VISIBLE);
        }

        mTvMenuText.setOnClickListener(item.getMenuItemOnClickListener());

        return convertView;
    }

}
