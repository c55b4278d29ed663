/*
 * Lists invalid shopping cards with pull-to-refresh and paging driven by a
 * MyShoppingCardPresenter. initUI wires the list and its listeners, creates the presenter and asks
 * it for the first page. The presenter answers through onGetCardList with rows and through
 * changeRecycleState with the footer state. Stopping a scroll with the last item visible asks for
 * the next page, and a pull asks for a fresh first page.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.shoppingcard.ShoppingCardInfo;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.shoppingcard.adapter.MyShoppingCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvalidShoppingCardFragment extends BaseFragment<MyShoppingCardContract.Presenter> implements
        MyShoppingCardContract.View,View.OnClickListener{


    /***操作类型标识 无效卡*/
    public static final String OPERATION_TYPE_INVALID_CARD = "operation_type_invalid_card";

    @BindView(R.id.invalid_shopping_card_recyclerview)
    RecyclerView recyclerView;

    private MyShoppingCardAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Updated on every scroll so the idle check has the last visible adapter position.
     */
    private int lastVisibleItem;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_invalid_shopping_card;
    }

    @Override
    public void initUI() {
        super.initUI();
        // The right-hand title text is set only when the host is a BaseTitleActivity; in any other
        // host this step is skipped.
        if (getActivity() instanceof BaseTitleActivity){
            ((BaseTitleActivity) getActivity())
                    .setTvRightTextColor(getResources().getString(R.string.invoice), getResources().getColor(R.color.main));
        }
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyShoppingCardAdapter(new ArrayList<>(),mContext,this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滑动且最后一个item可见时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getItemCount() - 1) {
                    mPresenter.getNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.updatePage();
            }
        });

        // Created after the listeners are registered. This works because the listeners read
        // mPresenter only when they fire, which is after this line.
        mPresenter = new MyShoppingCardPresenter(this);
        mPresenter.updatePage();//加载数据

        // The indicator stays on until onGetCardList turns it off when the first page arrives.
        mSwipeRefresh.setRefreshing(true);
        
    }

    @Override
    public void onToForeground() {
        super.onToForeground();
        // Sets this screen's title and right-hand text again each time it returns to the
        // foreground, repeating the step from initUI.
        listener.replace(null,getString(R.string.invalid_shopping_card));
        if (getActivity() instanceof BaseTitleActivity){
            ((BaseTitleActivity) getActivity())
                    .setTvRightTextColor(getResources().getString(R.string.invoice), getResources().getColor(R.color.main));
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBindCardResult(boolean success, ShoppingCardInfo info, String message) {

    }

    @Override
    public void onGetCardInfo(boolean success, ShoppingCardInfo info, String message) {

    }

    @Override
    public void onGetCardList(boolean refresh, List<ShoppingCardInfo> list) {
        // Turns off the indicator for both refresh and next-page results. The refresh flag is
        // passed to the adapter unchanged.
        if (mSwipeRefresh.isRefreshing()){
            mSwipeRefresh.setRefreshing(false);
        }
        adapter.addItems(refresh, list);
    }

    @Override
    public void changeRecycleState(MyShoppingCardContract.FooterState state) {
        // Any scroll in progress is halted before the footer changes.
        recyclerView.stopScroll();
        adapter.changeFooterState(state);
    }
}
