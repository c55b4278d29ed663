/*
 * Shows suggested words for the text being typed, fetching them off the main thread. doSearch
 * starts a new QueryThread for each keyword and records it as the latest. The thread waits for
 * onViewCreated to signal that the adapter and presenter exist. Then, under a lock, it asks the
 * presenter for suggestions only if no newer thread has replaced it. The presenter answers through
 * showSuggests, and tapping a word hands it to the host SearchActivity to run the full search.
 */
package com.brilevel.bnmall.ui.search;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.search.SearchSuggestContract;
import com.brilevel.bnmall.presenter.search.SearchPresenter;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.ui.search.adapter.AssociativeViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AssociativeWordsFragment extends SearchFragment implements
        SearchSuggestContract.View,
        BaseViewHolder.OnItemClickListener<String> {

    /**
     * Monitor that onViewCreated notifies, so a QueryThread started before the view exists can
     * stop waiting early.
     */
    private final Object mLock = new Object();
    /**
     * Serializes loadData calls across query threads so their lookups never overlap.
     */
    private final Object mQueryLock = new Object();
    /**
     * doSearch assigns this on the calling thread and query threads read it; volatile so each
     * thread sees the newest assignment. Example: typing "a" then "ab" quickly; if the second call
     * comes before the "a" thread reaches its check, that thread skips its lookup.
     */
    private volatile QueryThread mLatestQuery;
    /**
     * Becomes true once onViewCreated has built the adapter and presenter; volatile so query
     * threads can read it without holding mLock.
     */
    private volatile boolean fragmentViewCreated;
    private List<String> mSuggestList = new ArrayList<>();
    private CommonRecyclerAdapter<String, AssociativeViewHolder> mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * One background lookup for a single keyword; a fresh instance is started for each doSearch
     * call.
     */
    class QueryThread extends Thread {

        private String keyword;

        public QueryThread(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // Attaches a Looper to this worker thread; the loop is never started, so the thread
            // still ends when run returns.
            Looper.prepare();
            //视图尚未创建时，最多等待1秒再加载数据
            if (!fragmentViewCreated) {
                synchronized (mLock) {
                    try {
                        // Returns on the notify from onViewCreated or on timeout; either way the
                        // code below still runs.
                        mLock.wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Lookups run one at a time, and only the most recent keyword is loaded.
            synchronized (mQueryLock) {
                // Compares identity with the field, so a thread that a later doSearch call has
                // replaced drops its keyword.
                if (this == mLatestQuery) {
                    loadData(keyword);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts with no data; items arrive later through showSuggests.
        mAdapter = getAdapter();
        mAdapter.setShowFooter(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.divider_line))
                .sizeResId(R.dimen.divider_width).build());
        // The presenter is created after the adapter is attached, so a query thread released by
        // the notify below finds both ready.
        mPresenter = new SearchPresenter(this);
        // The flag is set before the notify, so a thread that checks it afterwards does not wait
        // at all.
        fragmentViewCreated = true;
        synchronized (mLock) {
            mLock.notify();
        }
    }
    public CommonRecyclerAdapter getAdapter(){
        return new CommonRecyclerAdapter<>(getContext(), null, AssociativeViewHolder.class);
    }
    public void loadData(String keyword) {
        mPresenter.searchSuggestWords(keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * SearchActivity calls this on every non-empty text change; the lookup runs on a new thread
     * rather than the caller's, and only the newest thread may load.
     */
    @Override
    public void doSearch(String keyword) {
        QueryThread queryThread = new QueryThread(keyword);
        mLatestQuery = queryThread;
        queryThread.start();
    }

    //显示联想词汇
    @Override
    public void showSuggests(List<String> suggests) {
        // Keeps a copy of the results in the fragment's own list before handing them to the
        // adapter.
        mSuggestList.clear();
        mSuggestList.addAll(suggests);
        mAdapter.setTotalSize(suggests.size());
        mAdapter.appendData(suggests, 0);
    }

    /**
     * A tapped suggestion goes to SearchActivity.doSearch, which saves it to history, opens the
     * result screen and closes the search screen.
     */
    @Override
    public void onItemClick(String word) {
        ((SearchActivity) mBaseActivity).doSearch(word);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_associative_words;
    }
}
