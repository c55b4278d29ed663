/*
 * Runs the shelf screen, which has three parts: a vertical menu of first-level goods classes, a
 * group of second-level classes with sort controls, and an embedded goods list fragment that the
 * selections feed. ShelfPresenter loads the classes when it starts, on pull-to-refresh and on a
 * store-switch broadcast. showFirstClassList fills the menu, and selecting a row passes the class
 * to the goods list and to the presenter, whose sub-classes come back through showSecondClassList.
 * A first class that is asked for before it is in the list waits in mNeedShowFirstClassNo until a
 * load contains it. Sort and second-class changes end with the goods list reloading.
 */
package com.brilevel.bnmall.ui.shelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.goods.RspGoodsClass;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.MainActivity;
import com.brilevel.bnmall.ui.search.SearchActivity;
import com.brilevel.bnmall.ui.shelf.goodslist.ShelfGoodsListFragment;
import com.brilevel.bnmall.ui.shelf.utils.GroupItemsLayout;
import com.brilevel.bnmall.ui.shelf.utils.ShelfSortBy;
import com.brilevel.bnmall.utils.anim.OnParabolaAnimation;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShelfFragment extends BaseFragment<ShelfPresenter> implements
		ShelfView, ShelfGoodsListFragment.Listener {

	@BindView(R.id.loadingSwiperefresh)
	SwipeRefreshLayout mSwipeRefresh;
	@BindView(R.id.menu)
	RecyclerView shelfMenu;
	@BindView(R.id.sort)
	View sortTitle;
	@BindView(R.id.sortRG)
	View sortRG;
	@BindView(R.id.sortTV)
	TextView sortTV;
	@BindView(R.id.sort_divide_line)
	View sort_divide_line;
	@BindView(R.id.sort_price)
	RadioButton sortPrice;
	@BindView(R.id.group)
	GroupItemsLayout group;
	@BindView(R.id.et_search_edit)
	EditText mSearchEdit ;
	@BindView(R.id.error_notice)
	View errorView;

	private ShelfMenuAdapter mShelfMenuAdapter = new ShelfMenuAdapter();

	private String mNeedShowFirstClassNo;   // first class to select once the list is available
	private OnParabolaAnimation mCallBack;
	/**
	 * Sales is the starting order. onClickSort replaces it and hands it to the goods list.
	 */
	private ShelfSortBy sortBy = ShelfSortBy.Sales;
	ShelfGoodsListFragment goodsListFragment;
	LinearLayoutManager lm;

	/**
	 * Acts only when the group's height changes. For example, going from 120 to 180 posts
	 * resetGoodsListHeader(180) through mHandler, so the list header follows the group's height
	 * outside this layout callback.
	 */
	private View.OnLayoutChangeListener mOnGroupLayoutChanged = new View.OnLayoutChangeListener() {
		@Override
		public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, final int oldTop, int oldRight, final int oldBottom) {
			final int h = bottom - top;
			if (h != oldBottom - oldTop) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						goodsListFragment.resetGoodsListHeader(h);
					}
				});
			}
		}
	};
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must exist before setCurrentFirstClass below, which calls
		// mPresenter.isStarted.
		mPresenter=new ShelfPresenter(this);

		// This receiver is unregistered in onDestroy, so it lives for the fragment's
		// create-to-destroy span.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brilevel.bnmall.action.select_switch_store_success");
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);

		// On a fresh instance the adapter has no items yet, so trySetSelectedFirstClass misses and
		// the class number normally stays pending until showFirstClassList.
		if(getArguments()!=null){
			setCurrentFirstClass(getArguments().getString("shelf_goods_class"));
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// mCallBack stays null when the host does not implement OnParabolaAnimation.
		if (context instanceof OnParabolaAnimation) {
			mCallBack = (OnParabolaAnimation) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=super.onCreateView(inflater,container,savedInstanceState);

		initSearchBar();
		lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		shelfMenu.setLayoutManager(lm);
		shelfMenu.setAdapter(mShelfMenuAdapter);
		shelfMenu.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.gray_line).sizeResId(R.dimen.shelf_divide_line_width).build());
		// With the pivot at the top, the scaleY used while collapsing shrinks the group toward its
		// top edge.
		group.setPivotY(0);
		group.setListener(groupItemsChangedListener);
		group.addOnLayoutChangeListener(mOnGroupLayoutChanged);
		mSwipeRefresh.setColorSchemeResources(R.color.progress);
		mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPresenter.loadData(true);
			}
		});
		// This is the child fragment declared in the layout at R.id.goodsList. The menu, group and
		// sort callbacks all call into it.
		goodsListFragment= (ShelfGoodsListFragment) getChildFragmentManager().findFragmentById(R.id.goodsList);
		return view;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@OnClick(R.id.go_shopping)
	void onCLickGoShopping() {
		MainActivity.switchTab(getActivity(),0);
	}


	private void initSearchBar() {
		// The search box only acts as a tap target, with no cursor, focus or keyboard input. A
		// click opens SearchActivity through onClickSearchView.
		mSearchEdit.setCursorVisible(false);
		mSearchEdit.setFocusable(false);
		mSearchEdit.setInputType(InputType.TYPE_NULL);
	}

	/**
	 * Choosing a second class refreshes the sort summary, passes the class to the goods list and
	 * reloads it.
	 */
	private GroupItemsLayout.GroupItemsChangedListener groupItemsChangedListener = new GroupItemsLayout.GroupItemsChangedListener() {
		@Override
		public void itemChanged(RspGoodsClass.ShelfCLassItem item) {
			sortTV.setText(sortText());
			goodsListFragment.setSecondClass(item);
			goodsListFragment.reloadData();
		}
	};

	@Override
	public int getContentViewId() {
		return R.layout.fragment_shelf;
	}

	@Override
	public String getStatusBarStyle() {
		return "STYLE_STATUS_BAR_WHITE";
	}

	@Override
	public void showLoadingProgressBar(boolean loading, @Nullable Object tag) {
		mSwipeRefresh.setRefreshing(loading);
	}

	@Override
	public void setCurrentFirstClass(String firstClassNo) {
		mNeedShowFirstClassNo=firstClassNo;
		// When the class is not in the current menu and the presenter is already running, a full
		// reload starts and its showFirstClassList retries the match. Before start, the number
		// waits for the load that start itself triggers.
		if(!trySetSelectedFirstClass() &&  mPresenter.isStarted()){ // not in the current list, so reload it
			mPresenter.loadData(true);
		}
	}

	@Override
	public void showNoStore(boolean no) {
		errorView.setVisibility(no ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showFirstClassList(List<RspGoodsClass.ShelfCLassItem> items) {
		if (items == null) {
			items = new ArrayList<>();
		}
		// A null list becomes empty, so the adapter and the size checks below need no null case.
		mShelfMenuAdapter.items = items;
		mShelfMenuAdapter.notifyDataSetChanged();

		// A pending class is matched first. If no valid row is selected afterwards, row 0 is
		// chosen: for example, selectedIndex -1 on the first load, or 5 when the new list has 3
		// items.
		trySetSelectedFirstClass();
		goodsListFragment.reloadData();
		if(!items.isEmpty() && (mShelfMenuAdapter.selectedIndex<0 || mShelfMenuAdapter.selectedIndex>=items.size())){
			mShelfMenuAdapter.setSelected(0);
		}
	}

	/**
	 * Scans from the last item down, so with duplicate class numbers the last match wins. A match
	 * clears the pending number and returns true. An empty menu or no match returns false and
	 * keeps the number pending.
	 */
	private boolean trySetSelectedFirstClass(){
		if(mNeedShowFirstClassNo==null) return false;
		if(mShelfMenuAdapter.items!=null && mShelfMenuAdapter.items.size()>0){
			for (int i = mShelfMenuAdapter.items.size()-1; i >=0; i--) {
				if(Objects.equals(mShelfMenuAdapter.items.get(i).classNo,mNeedShowFirstClassNo)){
					mShelfMenuAdapter.setSelected(i);
					mNeedShowFirstClassNo=null;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void showSecondClassList(List<RspGoodsClass.ShelfCLassItem> items) {
		if (items == null) {
			items = new ArrayList<>();
		}
		// A new item with only className set is put in front of the server's sub-classes. The
		// group therefore always has at least one entry, and index 0, selected below, is that
		// entry.
		List<RspGoodsClass.ShelfCLassItem> newItems = new ArrayList<>();
		RspGoodsClass.ShelfCLassItem all = new RspGoodsClass.ShelfCLassItem();
		all.className = "全部";
		newItems.add(all);
		newItems.addAll(items);
		group.setItems(newItems);
		group.setSelectedIndex(0);
	}

	// expand: sort options shown, animating: collapsing by scale, packed: only the sort summary shown
	@Override
	public void setSortState(int state, float scale) {
		switch (state) {
			case ShelfConstants.SORT_STATE_EXPAND:
				sortRG.setVisibility(View.VISIBLE);
				group.setVisibility(View.VISIBLE);
				sortTV.setVisibility(View.INVISIBLE);
				// The options and the group are disabled in every state, and sortTV is enabled
				// only when packed.
				sortRG.setEnabled(false);
				group.setEnabled(false);
				sortTV.setEnabled(false);
				group.setY(sort_divide_line.getBottom());
				group.setScaleY(1);
				group.setAlpha(1);
				sortRG.setAlpha(1);
				break;
			case ShelfConstants.SORT_STATE_ANIMATING:
				sortRG.setVisibility(View.VISIBLE);
				group.setVisibility(View.VISIBLE);
				sortTV.setVisibility(View.VISIBLE);
				sortRG.setEnabled(false);
				group.setEnabled(false);
				sortTV.setEnabled(false);
				// Worked example with sortTitle 40 px, group 200 px and scale 0.5: the group sits
				// 20 px above the divider's bottom, scaleY = (40-200)/200*0.5+1 = 0.6, group alpha
				// 0.5, sortRG alpha 0.15, sortTV alpha 0.7. At scale 1, scaleY is 40/200 = 0.2,
				// which squeezes the group to the title's height.
				float h = sortTitle.getHeight() * scale;
				float y = sort_divide_line.getBottom() - h;
				group.setY((int)y);
				// Skipped until the group has a measured height, since the scale divides by it.
				if (group.getHeight() > 0) {
					group.setScaleY((float) (sortTitle.getHeight() - group.getHeight()) / group.getHeight() * scale + 1f);
				}
				group.setAlpha(1 - scale);
				sortRG.setAlpha(0.3f * (1 - scale));
				sortTV.setAlpha(0.4f + 0.6f * scale);
				break;
			case ShelfConstants.SORT_STATE_PACKED:
				sortRG.setVisibility(View.INVISIBLE);
				group.setVisibility(View.INVISIBLE);
				sortTV.setVisibility(View.VISIBLE);
				sortRG.setEnabled(false);
				group.setEnabled(false);
				sortTV.setEnabled(true);
				break;
		}
	}

	/**
	 * Builds "<sort label> - <class name>", preferring the selected second class, then the current
	 * first class, and falling back to the sort label alone.
	 */
	private CharSequence sortText() {
		String itemName;
		RspGoodsClass.ShelfCLassItem item = group.getSelectedItem();
		if (item != null) {
			itemName = sortBy.getText() + " - " + item.className;
		} else {
			item = mShelfMenuAdapter.currentFirstClass();
			if (item != null) {
				itemName = sortBy.getText() + " - " + item.className;
			} else {
				itemName = sortBy.getText();
			}
		}
		return itemName;
	}

	@OnClick(R.id.sortTV)
	void onClickSortResult() {
		// onExpand does the same thing, and the binding calls both on one tap.
		setSortState(ShelfConstants.SORT_STATE_EXPAND, 0f);
	}

	@OnClick(R.id.et_search_edit)
	void onClickSearchView() {
		startActivity(new Intent(getActivity(), SearchActivity.class));
	}

	@OnClick(R.id.sortTV)
	void onExpand() {
		setSortState(ShelfConstants.SORT_STATE_EXPAND, 0f);
	}

	@OnClick({R.id.sort_price, R.id.sort_sales})
	void onClickSort(View view) {
		int resDrawable = 0;
		switch (view.getId()) {
			case R.id.sort_sales:
				sortBy = ShelfSortBy.Sales;
				resDrawable = R.drawable.search_icon_sort_def;
				break;
			case R.id.sort_price:
				// Price toggles. Ascending becomes descending, and from sales or descending it
				// becomes ascending, each with its own arrow icon.
				if (sortBy == ShelfSortBy.Price_ACE) {
					sortBy = ShelfSortBy.Price_DESC;
					resDrawable = R.drawable.search_icon_sort_down;
				} else {
					sortBy = ShelfSortBy.Price_ACE;
					resDrawable = R.drawable.search_icon_sort_up;
				}
				break;
		}
		sortTV.setText(sortText());
		// The icon always goes on sortPrice, so choosing sales puts the default sort icon back on
		// the price button.
		sortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), resDrawable), null);
		goodsListFragment.setSortBy(sortBy);
		goodsListFragment.reloadData();
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A store switch reloads the class list for the newly selected store.
			if (TextUtils.equals("com.brilevel.bnmall.action.select_switch_store_success", intent.getAction())) {
				mPresenter.loadData(true);
			}
		}
	};



	/**
	 * items is null until the first list arrives, and selectedIndex is -1 until a row is chosen.
	 */
	private class ShelfMenuAdapter extends RecyclerView.Adapter<ShelfMenuHolder> {
		List<RspGoodsClass.ShelfCLassItem> items;
		int selectedIndex = -1;

		/**
		 * Returns null while the list is null or empty, otherwise the row at selectedIndex.
		 */
		private RspGoodsClass.ShelfCLassItem currentFirstClass() {
			if (items == null || items.size() == 0) return null;
			return items.get(selectedIndex);
		}

		@Override
		public ShelfMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View itemView = inflater.inflate(R.layout.shelf_menu_item, parent, false);
			return new ShelfMenuHolder(itemView);
		}

		@Override
		public void onBindViewHolder(ShelfMenuHolder holder, int position) {
			RspGoodsClass.ShelfCLassItem item = items.get(position);
			holder.textView.setText(item.className);
			// Only the row at selectedIndex is drawn as selected, so both the old and the new row
			// must be rebound when it moves.
			holder.textView.setSelected(position == selectedIndex);
			holder.item = item;
		}

		@Override
		public int getItemCount() {
			return items != null ? items.size() : 0;
		}

		void setSelected(RspGoodsClass.ShelfCLassItem item) {
			if (items == null) return;
			setSelected(items.indexOf(item));

		}

		/**
		 * Redraws the previous and the new row, and gives the item to the goods list and to the
		 * presenter, which answers with the second-class list. It then scrolls so the row is in
		 * view, scrolling again when it is not fully visible.
		 */
		void setSelected(int index) {
			RspGoodsClass.ShelfCLassItem item = items.get(index);
			int lastSelected = selectedIndex;
			selectedIndex = index;
			goodsListFragment.setFirstClass(item);
			mPresenter.setFirstClass(item);
			notifyItemChanged(lastSelected);
			notifyItemChanged(selectedIndex);
			shelfMenu.scrollToPosition(index);
			if (index < lm.findFirstCompletelyVisibleItemPosition()
					|| index > lm.findLastCompletelyVisibleItemPosition() ) {
				lm.scrollToPosition(index);
			}
		}
	}

	class ShelfMenuHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.text)
		TextView textView;

		RspGoodsClass.ShelfCLassItem item;

		ShelfMenuHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.text)
		void onClickItem() {
			// NO_POSITION appears while adapter updates are pending, and such clicks are ignored.
			int position = getAdapterPosition();
			if (position != RecyclerView.NO_POSITION) {
				mShelfMenuAdapter.setSelected(position);
			}
		}
	}
}
