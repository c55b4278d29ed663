/*
 * Shows a paged list of goods for the selected shelf category in a RecyclerView: a transparent
 * spacer header whose height the parent sets, one row per goods item, and a footer that shows
 * loading, more, no more or empty. The presenter loads pages and calls back showGoodsList,
 * showEmpty and showLoadingProgressBar; the fragment keeps the footer state in mBottomRefreshing
 * and rebinds the last row. One scroll listener asks for the next page when the footer comes into
 * view; the other turns scroll offset over header height into a sort bar state for the parent
 * fragment. Tapping add sends a local broadcast with the item's first SKU number and, when the
 * host implements OnParabolaAnimation, starts its animation.
 */
package com.brilevel.bnmall.ui.shelf.goodslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.goods.RspGoodsClass;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.shelf.ShelfConstants;
import com.brilevel.bnmall.ui.shelf.utils.ListBottomViewHolder;
import com.brilevel.bnmall.ui.shelf.utils.OnLoadMoreListener;
import com.brilevel.bnmall.ui.shelf.utils.ShelfListItem;
import com.brilevel.bnmall.ui.shelf.utils.ShelfSortBy;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.utils.anim.OnParabolaAnimation;
import com.brilevel.bnmall.widget.GoodsImageCornerView;
import com.brilevel.bnmall.widget.PriceTextView;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.Objects;

public class ShelfGoodsListFragment extends BaseFragment<ShelfGoodsListPresenter> implements ShelfGoodsListView {
    /**
     * Adapter position 0 is always the spacer header, in both the normal and the empty layout.
     */
    private static final int ITEM_POSITION_HEADER = 0;
    @BindView(R.id.list) RecyclerView list;

    private LinearLayoutManager mLlm;
    private ShelfListAdapter mShelfListAdapter = new ShelfListAdapter();
    /**
     * Header height in pixels, set by resetGoodsListHeader; while it is zero no sort state is
     * reported.
     */
    private float oriHeaderHeight;
    /**
     * Stays null unless the host context implements OnParabolaAnimation, in which case onAdd skips
     * the animation.
     */
    private OnParabolaAnimation mCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ShelfGoodsListPresenter(this);
        // A parent fragment that is not a Listener makes onCreate throw; a null parent leaves
        // mListener null.
        onAttachToParentFragment(getParentFragment());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // list must already be bound when super returns, since it is configured right below.
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);

        mLlm = new LinearLayoutManager(getContext());
        list.setLayoutManager(mLlm);
        list.setAdapter(mShelfListAdapter);
        // mOnShelfListScroll drives paging and listScrollListener drives the sort bar; both see
        // every scroll event.
        list.addOnScrollListener(mOnShelfListScroll);
        list.addOnScrollListener(listScrollListener);
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .marginResId(R.dimen.shelf_divide_margin_left, R.dimen.shelf_divide_margin_right)
                .colorResId(R.color.divider_ededed)
                .colorProvider((int position, RecyclerView parent) -> {
                    // The divider under the spacer header is transparent so only goods rows appear
                    // separated.
                    if (position == ITEM_POSITION_HEADER) return transColor;
                    else return dividerColor;
                })
                .sizeResId(R.dimen.shelf_divide_line_width)
                .build());

        return viewRoot;
    }
        @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnParabolaAnimation){
            mCallBack = (OnParabolaAnimation)context;
        }
    }


    @Override
    public void showLoadingProgressBar(boolean loading, Object tag) {
        // Only list-load progress changes the footer; other tags are ignored here.
        if (Objects.equals(tag, R.id.shelf_refresh_type_list)) showGoodsListLoading(loading);
    }

    private void showGoodsListLoading(boolean visible) {
        // When loading ends, the footer waits for more while the presenter reports more pages, and
        // shows no more once everything is loaded.
        showShelfListLoading(visible ? ListBottomViewHolder.STATE_LOADING : mPresenter.hasMore()
                ? ListBottomViewHolder.STATE_PREPARE : ListBottomViewHolder.STATE_NO_MORE);
    }

    /**
     * Both colors are filled in by ShelfGoodsListFragment_ViewBinding from resources at bind time.
     */
    @BindColor(R.color.divider_ededed) int dividerColor;
    @BindColor(R.color.transparent) int transColor;

    public void setSortBy(ShelfSortBy sortBy) {
        mPresenter.setSortBy(sortBy);
    }

    public void resetGoodsListHeader(int height) {
        oriHeaderHeight = height;
        // Rebinding position 0 applies the new height to the spacer, and the same value bounds the
        // scroll progress.
        mShelfListAdapter.notifyItemChanged(ITEM_POSITION_HEADER);
    }

    public void setFirstClass(RspGoodsClass.ShelfCLassItem item) {
        mPresenter.setFirstClass(item);
    }

    public void setSecondClass(RspGoodsClass.ShelfCLassItem item) {
        mPresenter.setSecondClass(item);
    }

    public void reloadData() {
        // A forced load restarts at page 1 and clears the current list first.
        mPresenter.loadData(true);
    }


    private Listener mListener;

    public interface Listener {
        void setSortState(int state, float f);
    }

    private void onAttachToParentFragment(Fragment fragment) {
        try {
            // Casting null succeeds, so only a non-null parent of another type reaches the catch.
            mListener = (Listener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement ShelfGoodsListFragment.Listener");
        }
    }

    private RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int computeVerticalScrollOffset = list.computeVerticalScrollOffset();
            // Returning here avoids dividing by a zero header height below.
            if (oriHeaderHeight == 0) return;
            // The offset is clamped to the header height, so progress runs from 0 to 1. Example:
            // header 300, offset 150 gives 0.5; offset 450 gives 300 / 300 = 1.
            float progress = (computeVerticalScrollOffset > oriHeaderHeight ? oriHeaderHeight : computeVerticalScrollOffset) / oriHeaderHeight;
            if (mListener != null) {
                // Offsets below 10 pixels report expanded, offsets up to the header height report
                // animating with progress, and anything further reports packed. Example with
                // header 300: offset 5 expands, 150 animates at 0.5, 320 packs.
                if (computeVerticalScrollOffset < 10) {
                    mListener.setSortState(ShelfConstants.SORT_STATE_EXPAND, 0);
                } else if (computeVerticalScrollOffset < oriHeaderHeight) {
                    mListener.setSortState(ShelfConstants.SORT_STATE_ANIMATING, progress);
                } else {
                    mListener.setSortState(ShelfConstants.SORT_STATE_PACKED, 0);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    /**
     * Rows are the header at position 0, the footer at the last position and goods in between; in
     * the empty state only header and footer exist.
     */
    private class ShelfListAdapter extends RecyclerView.Adapter<ShelfListHolder> {
        List<ShelfListItem> items;
        private boolean showEmptyView;

        @Override
        public ShelfListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types are resource ids, with 0 for ordinary goods rows.
            if (viewType == R.id.shelf_list_type_first_item) {
                View viewParent = new Space(getContext());
                // The spacer starts at zero height; onBindViewHolder sets the real height from
                // oriHeaderHeight.
                viewParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new ShelfListHeaderHolder(viewParent);
            } else if (viewType == R.id.shelf_list_type_bottom_item) {
                ListBottomViewHolder holder = new ListBottomViewHolder(parent);
                // The footer's own load-more trigger also requests the next page.
                holder.setOnLoadMore(mOnLoadMore);
                return new BottomRefreshViewHolder(holder);
            } else {
                View viewParent = LayoutInflater.from(parent.getContext()).inflate(R.layout.shelf_list_item, parent, false);
                return new ShelfListItemHolder(viewParent);
            }
        }

        @Override
        public void onBindViewHolder(ShelfListHolder holder, int position) {
            if (holder instanceof ShelfListItemHolder) {
                ShelfListItem item = getItem(position);
                ShelfListItemHolder holder1 = (ShelfListItemHolder) holder;
                // Picasso replaces any earlier request on the same target, so a recycled row gets
                // this item's image.
                Picasso.with(mContext)
                        .load(item.listImgUrl)
                        .placeholder(R.drawable.loading_gary)
                        .into(holder1.image.getGoodsImageView());
                ShelfListItem.ActivityItem activity = item.activity;
                //非会员价
                if (activity != null && !TextUtils.isEmpty(item.noMemberPrice) && !TextUtils.equals(item.noMemberPrice, item.salesPrice)) {
                    holder1.oriPrice.setVisibility(View.VISIBLE);
                    holder1.oriPrice.setPaintFlags(holder1.oriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder1.oriPrice.setPriceText(item.noMemberPrice);
                } else {
                    holder1.oriPrice.setVisibility(View.INVISIBLE);
                }

                if (activity != null && !TextUtils.isEmpty(activity.cornerImgurl)) {
                    Picasso.with(mContext)
                            .load(activity.cornerImgurl)
                            .into(holder1.image.getCornerImageView());
                } else {
                    // Cancelling the pending request and clearing the drawable stops a recycled
                    // row from showing a previous item's corner image.
                    Picasso.with(mContext).cancelRequest(holder1.image.getCornerImageView());
                    holder1.image.setCornerImageViewDrawable(null);
                }
                // Stock is checked first, so a sold-out label wins over the dispatch type labels.
                if (item.stock <= 0) {
                    holder1.image.setDescription(R.string.shelf_goods_sale_out, R.color.goods_description_bg_black);
                } else if (TextUtils.equals("1", item.dispatchType)) {// 1-次日达
                    holder1.image.setDescription(R.string.next_day_reach, R.color.goods_description_bg_orange);
                } else if (TextUtils.equals("2", item.dispatchType)) {// 2-预售
                    holder1.image.setDescription(R.string.shelf_goods_presale, R.color.goods_description_bg_orange);
                } else {
                    holder1.image.setDescription(null, 0);
                }
                // Adding to cart is allowed only with stock and for dispatch types other than "2".
                holder1.add.setEnabled(item.stock > 0 && !TextUtils.equals(item.dispatchType, "2"));
                holder1.name.setText(item.spuName);
                holder1.price.setPriceText(item.salesPrice);
            } else if (holder instanceof ShelfListHeaderHolder) {
                View viewParent = ((ShelfListHeaderHolder) holder).itemView;
                ViewGroup.LayoutParams layoutParams = viewParent.getLayoutParams();
                // The float height is truncated to whole pixels.
                layoutParams.height = (int) oriHeaderHeight;
                viewParent.setLayoutParams(layoutParams);
            } else if (holder instanceof BottomRefreshViewHolder) {
                ListBottomViewHolder bottomHolder = ((BottomRefreshViewHolder) holder).bottomHolder;
                // The empty state overrides whatever state mBottomRefreshing holds.
                if (showEmptyView) {
                    bottomHolder.setState(ListBottomViewHolder.STATE_EMPTY);
                } else {
                    bottomHolder.setState(mBottomRefreshing);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 3 items: count is 5, position 0 is the header, 4 is the footer, 1 to 3
            // are goods rows of type 0.
            if (position == ITEM_POSITION_HEADER) return R.id.shelf_list_type_first_item;
            else if (position == getItemCount() - 1) return R.id.shelf_list_type_bottom_item;
            return 0;
        }

        //getItem获取RecyclerView相对于实际数据列表的位置是 -1的
        ShelfListItem getItem(int position) {
            // Header, footer and the empty layout have no item and return null. Otherwise the data
            // index is one less than the position, so position 3 reads items.get(2).
            if (showEmptyView) return null;
            if (position == 0) return null;
            if (position == getItemCount() - 1) return null;
            // When items is null the count is 2, so only positions 0 and 1 exist and both return
            // above.
            return items.get(position - 1);
        }

        @Override
        public int getItemCount() {
            if (showEmptyView) return 2;
            // Header and footer are always counted, so a null or empty items list still gives 2
            // rows.
            return 2 + (items != null ? items.size() : 0);
        }

        void onCLickItem(int position) {
            // NO_POSITION means the holder is not bound to a current adapter position, so the
            // click is dropped.
            if (position == RecyclerView.NO_POSITION) return;
            ShelfListItem item = getItem(position);
            UrlParseUtil.openUrl(mContext, item.detailUrl);
        }

        void onAddToShoppingCart(int position) {
            if (position == RecyclerView.NO_POSITION) return;
            ShelfListItem item = getItem(position);
            // The broadcast is sent only when the item has at least one SKU, and only the first
            // SKU's number is attached.
            Intent intent = new Intent("com.brilevel.bnmall.action.add_goods_to_cart");
            List<ShelfListItem.SkuStoreAttr> skuStoreAttrList = item.skuStoreAttrList;
            if (skuStoreAttrList == null || skuStoreAttrList.size() == 0) return;
            intent.putExtra("EXTRA_ADD_CART_GOODS_SKU_NO", skuStoreAttrList.get(0).skuNo);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    private RecyclerView.OnScrollListener mOnShelfListScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The next page is requested only while the footer waits for more, the list is
            // scrolling down and the footer is visible. Loading and no more block repeat requests.
            if (mBottomRefreshing == ListBottomViewHolder.STATE_PREPARE && dy > 0 && mLlm.findLastVisibleItemPosition() == mShelfListAdapter.getItemCount() - 1) {
                loadMoreShelfGoods();
            }
        }
    };
    /**
     * Footer state, one of ListBottomViewHolder's STATE_ values.
     */
    private int mBottomRefreshing = ListBottomViewHolder.STATE_PREPARE;
    /**
     * Handed to each footer so it can request the next page itself.
     */
    private OnLoadMoreListener mOnLoadMore = this::loadMoreShelfGoods;

    class ShelfListHolder extends RecyclerView.ViewHolder {
        ShelfListHolder(View viewParent) {
            super(viewParent);
        }
    }

    /**
     * Wraps a ListBottomViewHolder helper; its view becomes the row and the helper is kept to set
     * the footer state.
     */
    class BottomRefreshViewHolder extends ShelfListHolder {
        ListBottomViewHolder bottomHolder;

        BottomRefreshViewHolder(ListBottomViewHolder itemView) {
            super(itemView.getView());
            this.bottomHolder = itemView;
        }
    }

    private class ShelfListHeaderHolder extends ShelfListHolder {
        ShelfListHeaderHolder(View viewParent) {
            super(viewParent);
        }
    }

    class ShelfListItemHolder extends ShelfListHolder {
        @BindView(R.id.image) GoodsImageCornerView image;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.price) PriceTextView price;
        @BindView(R.id.oriPrice) PriceTextView oriPrice;
        @BindView(R.id.add) ImageButton add;

        ShelfListItemHolder(View viewParent) {
            super(viewParent);
            // Views and click handlers are wired through
            // ShelfGoodsListFragment$ShelfListItemHolder_ViewBinding.
            ButterKnife.bind(ShelfListItemHolder.this, viewParent);
        }

        @OnClick(R.id.item) void onClickItem() {
            // The position is read at click time, so a row that moved after binding still opens
            // the right item.
            mShelfListAdapter.onCLickItem(getAdapterPosition());
        }

        @OnClick(R.id.add) void onAdd(View view) {
            // The animation starts before the add request, and is skipped when the host does not
            // provide one.
            if(mCallBack!=null){
                mCallBack.onParabolaAnimation(view);
            }
            mShelfListAdapter.onAddToShoppingCart(getAdapterPosition());
        }
    }

    private void showShelfListLoading(int state) {
        // Scrolling is stopped, the new state is stored, and only the footer row is rebound to
        // show it.
        list.stopScroll();
        mBottomRefreshing = state;
        mShelfListAdapter.notifyItemChanged(mShelfListAdapter.getItemCount() - 1);
    }

    @Override
    public void showGoodsList(List<ShelfListItem> goodsList) {
        // The list reference is kept as given. A null or empty list sets the footer to no more.
        mShelfListAdapter.items = goodsList;
        mShelfListAdapter.notifyDataSetChanged();
        if (goodsList == null || goodsList.size() == 0) {
            showShelfListLoading(ListBottomViewHolder.STATE_NO_MORE);
        }
    }

    @Override
    public void showEmpty(boolean show) {
        // In the empty state the count drops to 2 and the footer shows empty.
        mShelfListAdapter.showEmptyView = show;
        mShelfListAdapter.notifyDataSetChanged();
    }

    void reloadShelfGoods() {
        // Same forced reload as reloadData, reachable within the package.
        mPresenter.loadData(true);
    }

    void loadMoreShelfGoods() {
        mPresenter.loadData(false);
    }

    @Override
    public int getContentViewId() {
        // The inflated layout must contain the list view that ShelfGoodsListFragment_ViewBinding
        // looks up.
        return R.layout.fragment_shelf_goods_list;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }
}
