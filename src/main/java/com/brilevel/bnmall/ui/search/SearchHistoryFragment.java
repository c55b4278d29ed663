/*
 * Lists past search keywords and lets the user clear them or tap one to search again. On view
 * creation it wires the list to an adapter and a presenter, then asks the presenter for the stored
 * history. The presenter replies through showSearchHistories, and after a clear through
 * clearHistorySuccess; both refill the adapter from mSearchHistoryList. Typed text is ignored
 * here, so the list changes only through these callbacks.
 */
package com.brilevel.bnmall.ui.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.search.SearchHistoryContract;
import com.brilevel.bnmall.presenter.search.SearchPresenter;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.ui.search.adapter.AssociativeViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends SearchFragment implements
        SearchHistoryContract.View,
        BaseViewHolder.OnItemClickListener<String> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_clear_history)
    TextView mClearHistoryBtn;
    private List<String> mSearchHistoryList = new ArrayList<>();
    private CommonRecyclerAdapter<String, AssociativeViewHolder> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup below uses mRecyclerView, so it must follow this super call that builds the
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mPresenter = new SearchPresenter(this);
        mAdapter = getAdapter();
        mAdapter.setShowFooter(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.divider_line))
                .sizeResId(R.dimen.divider_width).build());
        // The history request is sent last, once the adapter it fills is attached.
        mPresenter.getSearchHistory();
        return view;
    }
    @OnClick(R.id.bt_clear_history)
    void clearHistory() {
        mPresenter.clearSearchHistory();
    }
    /**
     * The adapter starts without data and reuses the suggestion row holder for history entries.
     */
    public CommonRecyclerAdapter getAdapter(){
        return new CommonRecyclerAdapter<>(getContext(), null, AssociativeViewHolder.class);
    }
    @Override
    public void showSearchHistories(List<String> histories) {
        mSearchHistoryList.clear();
        mSearchHistoryList.addAll(histories);
        // The adapter is given the fragment's own list, which both callbacks clear and refill in
        // place.
        mAdapter.setItems(mSearchHistoryList);
    }

    @Override
    public void clearHistorySuccess() {
        // After a successful clear the list is emptied locally, without asking the presenter
        // again.
        mSearchHistoryList.clear();
        mAdapter.setItems(mSearchHistoryList);
    }
    @Override
    public void onItemClick(String word) {
        ((SearchActivity) mBaseActivity).doSearch(word);
    }

    /**
     * Does nothing: history does not depend on typed text, and SearchActivity only routes empty
     * text to this fragment.
     */
    @Override
    public void doSearch(String keyword) {
    }
    @Override
    public int getContentViewId() {
        return R.layout.search_history_fragment;
    }
}
