/*
 * Shows a paged list of goods that match a search word taken from the launching intent, and lets
 * the user sort the list by sales or by price. The word is read once at creation and page 0 is
 * requested from the presenter. Results come back through showGoods, which puts the list into the
 * adapter and stores the returned page number. The adapter's load-more callback reuses that page
 * number, the current word and the current sort type. Each sort tap resets the page to 0 and
 * searches again, and tapping the read-only search box reopens the search screen.
 */
package com.brilevel.bnmall.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.search.SearchContract;
import com.brilevel.bnmall.contract.search.SearchResultContract;
import com.brilevel.bnmall.model.search.SearchGoodsInfo;
import com.brilevel.bnmall.presenter.search.SearchPresenter;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.ui.BaseActivity;
import com.brilevel.bnmall.ui.MainActivity;
import com.brilevel.bnmall.ui.search.adapter.SearchResultAdapter2;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.widget.CartPointView;
import com.brilevel.bnmall.widget.CommonExceptLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class SearchResultActivity extends BaseActivity<SearchContract.Presenter>
        implements SearchResultContract.View,
        BaseViewHolder.OnItemClickListener<SearchGoodsInfo>,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.et_search_edit)
    EditText mSearchEdit;
    @BindView(R.id.iv_shopping_cart)
    CartPointView mShoppingCart;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sort_by_sales)
    TextView mSalesTabView;
    @BindView(R.id.tv_sort_by_price)
    TextView mPriceTabText;
    @BindView(R.id.ll_sort_by_price)
    View mPriceTabView;
    @BindView(R.id.iv_price_sort_icon)
    ImageView mPriceSortIcon;

    private SearchResultAdapter2 mAdapter;

    private List<SearchGoodsInfo> mSearchGoodsList;
    private String mSearchWord;
    /**
     * Page index sent with the next search; reSearch sets it to 0 and showGoods overwrites it with
     * the page number the presenter reports.
     */
    private int mCurrentPage;
    /**
     * sortSales sets 0; sortByPrice moves 0 to 1 and then flips the sign on each tap, so price
     * sorting never goes back to 0 on its own.
     */
    private int mCurrentSortType = 0; // 0-默认排序, 1/-1-按价格排序(每次点击切换方向)

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_layout);
        // The presenter must exist, and initSearchBar must have set mSearchWord, before reSearch
        // runs a few lines below.
        mPresenter = new SearchPresenter(this);

        initSearchBar();

        reSearch();

        // Later result lists reach the adapter through setNewData in showGoods, not through this
        // constructor argument.
        mAdapter = new SearchResultAdapter2(R.layout.shelf_list_item, mSearchGoodsList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.divider_line))
                .sizeResId(R.dimen.divider_width)
                .build());

        // The wrapper swaps between empty and content states; its refresh button restarts from
        // page 0 with the current sort type.
        mExceptLayout = CommonExceptLayout.on(mRecyclerView);
        mExceptLayout.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSearch();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the page number last stored by showGoods, so the next request follows the
                // page the presenter reported.
                mPresenter.search(mSearchWord, mCurrentSortType, mCurrentPage);
            }
        }, mRecyclerView);
    }

    private void initSearchBar() {
        mSearchWord = getIntent().getStringExtra("search_word");
        mSearchEdit.setText(mSearchWord);
        // TYPE_NULL stops the keyboard from editing the word here; a tap is handled in onClick,
        // which opens the search screen instead.
        mSearchEdit.setInputType(InputType.TYPE_NULL);
    }

    @OnClick({R.id.et_search_edit,R.id.imgBack,
            R.id.tv_sort_by_sales, R.id.ll_sort_by_price,R.id.radio_cart})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search_edit:{
                // The current word is passed back so the search screen starts from it, and this
                // screen finishes rather than staying behind it.
                Intent intent = new Intent(this,SearchActivity.class);
                intent.putExtra("search_word", mSearchWord);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.imgBack:{
                finish();
                break;
            }
            case R.id.tv_sort_by_sales: {
                mSalesTabView.setTextColor(ContextCompat.getColor(this, R.color.search_selected));
                mPriceTabText.setTextColor(ContextCompat.getColor(this, R.color.search_unselected));
                sortSales();
            }
            break;
            case R.id.ll_sort_by_price: {
                mSalesTabView.setTextColor(ContextCompat.getColor(this, R.color.search_unselected));
                mPriceTabText.setTextColor(ContextCompat.getColor(this, R.color.search_selected));
                sortByPrice();
            }
            break;
            case R.id.radio_cart:{
                MainActivity.switchTab(this, 2);
                break;
            }
            default: {

            }
            break;
        }
    }

    /**
     * Example: the first tap from default gives 1 and the down icon, the next gives -1 and the up
     * icon, and the one after that gives 1 again. The search is restarted before the icon changes.
     */
    private void sortByPrice() {
        if (mCurrentSortType == 0) {
            mCurrentSortType = 1;
        } else {
            mCurrentSortType *= -1;
        }

        reSearch();

        if (mCurrentSortType == -1) {
            mPriceSortIcon.setImageResource(R.drawable.search_icon_sort_up);
        } else if (mCurrentSortType == 1) {
            mPriceSortIcon.setImageResource(R.drawable.search_icon_sort_down);
        } else {
            mPriceSortIcon.setImageResource(R.drawable.search_icon_sort_def);
        }
    }

    /**
     * Switches back to sort type 0, searches from page 0 and restores the neutral price icon.
     */
    private void sortSales() {
        mCurrentSortType = 0;
        reSearch();

        if (mCurrentSortType == 0) {
            mPriceSortIcon.setImageResource(R.drawable.search_icon_sort_def);
        }
    }

    @Override
    public void onItemClick(SearchGoodsInfo goods) {
        UrlParseUtil.openUrl(SearchResultActivity.this, goods.detailUrl);
    }

    @Override
    public void showGoods(List<SearchGoodsInfo> goodsInfoList, int totalPage, int pageNumber) {
        // goodsInfoList must be non-null; an empty list shows the empty view with its message in
        // place of the list.
        if (goodsInfoList.isEmpty()) {
            mExceptLayout.showEmptyView(R.drawable.empty_img_empty, "没有找到相关商品");
        } else {
            mExceptLayout.showContentView();
        }

        mSearchGoodsList = goodsInfoList;
        mAdapter.setNewData(mSearchGoodsList);

        // Example: pageNumber 1 of totalPage 3 calls loadMoreComplete, so loading more stays
        // available; pageNumber 3 of 3 calls loadMoreEnd, so no further pages are requested.
        mCurrentPage = pageNumber;
        if(mCurrentPage < totalPage){
            mAdapter.loadMoreComplete();
        }else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadFailed() {
        // Puts the adapter's load-more footer into its failed state.
        mAdapter.loadMoreFail();
    }

    private void reSearch() {
        // Every fresh search starts at page 0 with the current word and sort type.
        mCurrentPage = 0;
        mPresenter.search(mSearchWord, mCurrentSortType, mCurrentPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns the stored object, which is cast back to SearchGoodsInfo before its
        // detail URL is opened.
        SearchGoodsInfo goods = (SearchGoodsInfo) adapter.getItem(position);
        UrlParseUtil.openUrl(SearchResultActivity.this, goods.detailUrl);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchGoodsInfo goods = (SearchGoodsInfo) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.add: {
                // The add button sends a local broadcast carrying the first SKU number; goods with
                // a null or empty SKU list return without sending anything.
                Intent addCartIntent = new Intent("com.brilevel.bnmall.action.add_goods_to_cart");
                List<SearchGoodsInfo.SkuStoreAttr> list = goods.skuStoreAttrList;
                if (list == null || list.isEmpty()) {
                    return;
                }
                addCartIntent.putExtra("EXTRA_ADD_CART_GOODS_SKU_NO", list.get(0).skuNo);
                LocalBroadcastManager.getInstance(SearchResultActivity.this)
                        .sendBroadcast(addCartIntent);
            }
            break;
        }
    }

    @Override
    public String getStatusBarStyle() {
        // Style key that the base activity reads to colour the status bar.
        return "STYLE_STATUS_BAR_WHITE";
    }
}
