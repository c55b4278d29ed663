/*
 * Default footer that inflates R.layout.footer and writes a fixed prompt into its TextView: "load
 * more" while more data exists, "no more" at the end.
 */
package com.brilevel.bnmall.recyclerview.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brilevel.bnmall.R;

/**
 * @ClassName: DefaultFooterViewHolder
 * @Description: recyclerview上拉加载显示的footer, 默认为 加载更多数据或没有更多数据了
 */
public class DefaultFooterViewHolder extends BaseFooterViewHolder {
    /**
     * ButterKnife binds this field in the base constructor, before either hook can run.
     */
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    public DefaultFooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.footer);

    }

    @Override
    protected void loadMoreData() {
        tvNoData.setText("加载更多");
    }

    @Override
    protected void noMoreData() {
        tvNoData.setText("没有更多了");
    }
}
