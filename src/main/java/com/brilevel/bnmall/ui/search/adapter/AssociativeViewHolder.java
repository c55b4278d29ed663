/*
 * Shows one search suggestion string in a recycler row: the constructor inflates the history-item
 * layout, and setData passes the string to the base holder, stores it, and writes it into the
 * bound text view.
 */
package com.brilevel.bnmall.ui.search.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

public class AssociativeViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.tv_search_name)
    TextView mSearchNameTv;

    private String mCurrentItem;

    public AssociativeViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.search_history_item);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        mCurrentItem = data;
        mSearchNameTv.setText(data);
    }
}
