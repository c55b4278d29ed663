/*
 * Shows a list of card invoice rows with a refresh indicator and paged loading, filled with a
 * fixed batch of rows after a two-second delay. initUI wires the RecyclerView, adapter, empty view
 * and load-more footer, then starts a background thread that waits and adds the first batch. Each
 * adapter change is posted through mainHandler to the main thread. The same handler runs its posts
 * in order, so a batch's rows are added before the footer state queued after them.
 * loadMoreAttempts counts finished load-more rounds and picks the footer outcome.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.shoppingcard.adapter.CardInvoiceAdapter;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.CommonBottomView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardInvoiceFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener{


    /***开票类型标识 卡片开票*/
    public static final String OPERATION_TYPE_CARD_INVOICE = "OPERATION_TYPE_CARD_INVOICE";

    @BindView(R.id.card_invoice_recyclerview)
    RecyclerView recyclerView;


    private CardInvoiceAdapter cardInvoiceAdapter;
    /**
     * Bound to the main looper so background threads can hand adapter and view updates to the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Never reset in this class, so one fragment instance goes through the fail, complete, end
     * sequence only once.
     */
    int loadMoreAttempts;//加载次数

    @Override
    protected void initUI() {
        super.initUI();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        cardInvoiceAdapter = new CardInvoiceAdapter(R.layout.item_card_invoice_list,new ArrayList<CardInvoiceAdapter.CardInvoiceInfo>());
        recyclerView.setAdapter(cardInvoiceAdapter);
        cardInvoiceAdapter.setOnItemChildClickListener(this);
        // The empty view is attached to the RecyclerView's parent, which this cast requires to be
        // a ViewGroup.
        cardInvoiceAdapter.setEmptyView(R.layout.item_commond_empty_layout,(ViewGroup) recyclerView.getParent());

        cardInvoiceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The two-second wait runs off the main thread so it does not block the UI. The
                // finally block runs whether the sleep finished or was interrupted, so a footer
                // state is posted on every round.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            addItems();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {

                            // Example: the first round gives attempts 1 and loadMoreFail. Rounds 2
                            // to 4 call loadMoreComplete. Round 5 and later call loadMoreEnd.
                            loadMoreAttempts++;
                            // Copied into a final local so the posted Runnable sees this round's
                            // count, not one changed by a later round.
                            final int attempts = loadMoreAttempts;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (attempts == 1){
                                        cardInvoiceAdapter.loadMoreFail();
                                    }else if (attempts<5){
                                        cardInvoiceAdapter.loadMoreComplete();
                                    }else {
                                        cardInvoiceAdapter.loadMoreEnd();
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        },recyclerView);

        cardInvoiceAdapter.setEnableLoadMore(true);

        // Uses CommonBottomView as the footer the adapter shows for its load-more states.
        cardInvoiceAdapter.setLoadMoreView(new CommonBottomView());//加载更多视图

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

        // Turned on for the first load. The finally block below posts
        // showLoadingWithCustomeSwipe(false) after the first batch has been queued.
        mSwipeRefresh.setRefreshing(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    addItems();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingWithCustomeSwipe(false);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Can be called from a background thread. The list is built and added inside the posted
     * Runnable, so it runs on the main thread after anything posted earlier.
     */
    private void addItems(){
        // addData must run on the UI thread, so it is posted there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cardInvoiceAdapter.addData(getList());
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_card_invoice;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's button reacts; other child clicks reported here are ignored. The toast
        // shows the zero-based adapter position.
        if (view.getId() == R.id.card_invoice_list_button){
            ToastUtil.showLongToast("点击了按钮：" + position);
        }
    }

    /**
     * Adds 14 entries that all reference the same CardInvoiceInfo object, so a change to that
     * object shows in every row of the batch.
     */
    private List<CardInvoiceAdapter.CardInvoiceInfo> getList(){

        List<CardInvoiceAdapter.CardInvoiceInfo> lists = new ArrayList<CardInvoiceAdapter.CardInvoiceInfo>();
        CardInvoiceAdapter.CardInvoiceInfo cardInvoiceInfo = new CardInvoiceAdapter.CardInvoiceInfo("12345678","￥500","未开票");
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);
        lists.add(cardInvoiceInfo);



        return lists;
    }
}
