/*
 * Shows a vertical list of stores supplied by StorePresenter. onViewCreated creates the presenter
 * and starts the query, then builds the adapter and layout manager. showResult appends each
 * result's list to the adapter. When the base class provides mSwipeRefresh, pulling to refresh
 * calls loadData(true) on the presenter.
 */
package com.brilevel.bnmall.ui.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.member.StoreContract;
import com.brilevel.bnmall.model.mainscreen.ResponseQueryStoreAndSwitch;
import com.brilevel.bnmall.presenter.member.StorePresenter;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.StoreSelectItemViewHolder;

public class StoreListFragment extends BaseFragment<StorePresenter> implements StoreContract.View {
    @BindView(R.id.rv_store_list)
    RecyclerView store_list;
    /**
     * Holds StoreBean rows shown through StoreSelectItemViewHolder; showResult adds to it.
     */
    private CommonRecyclerAdapter<ResponseQueryStoreAndSwitch.StoreBean,StoreSelectItemViewHolder> adapter;

    public static StoreListFragment newInstance() {
        return new StoreListFragment();
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_store_list;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created each time the view is created, and the list query starts
        // immediately.
        mPresenter = new StorePresenter(this);
        mPresenter.queryStoreList();
        adapter = new CommonRecyclerAdapter<>(mContext, StoreSelectItemViewHolder.class,false);
        store_list.setLayoutManager(new LinearLayoutManager(mContext));
        store_list.setAdapter(adapter);
        // mSwipeRefresh comes from BaseFragment and may be null, in which case pull-to-refresh is
        // not wired.
        if(mSwipeRefresh!=null) {
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.loadData(true);
                }
            });
        }
    }
    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }
    @Override
    public void showResult(ResponseQueryStoreAndSwitch result) {
        // Rows from each result are appended through appendData with 0 as the second argument, not
        // replaced.
        adapter.appendData(result.getList(),0);
    }
}
