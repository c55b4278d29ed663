/*
 * Shows a paged list of shopping cards with pull-to-refresh and load-more, and offers two card
 * actions: binding a card and giving one to a friend. initUI wires the RecyclerView, the adapter's
 * row callbacks and the scroll and refresh listeners, then creates MyShoppingCardPresenter and
 * asks for the first page. The presenter answers through the View callbacks. onGetCardList fills
 * the adapter and changeRecycleState sets the footer row. onBindCardResult and onGetCardInfo show
 * result dialogs or toasts. mPresenter is assigned inside initUI, so the listeners reach it only
 * when they fire after that point.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.shoppingcard.ShoppingCardInfo;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.member.SetPayPasswordActivity;
import com.brilevel.bnmall.ui.shoppingcard.adapter.MyShoppingCardAdapter;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import com.brilevel.bnmall.widget.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;

public class MyShoppingCardFragment extends BaseFragment<MyShoppingCardContract.Presenter> implements MyShoppingCardContract.View, View.OnClickListener {
    public final static String OPERATION_TYPE_MY_CARD = "operation_type_my_card";
    @BindView(R.id.my_shopping_card_recyclerview)
    RecyclerView recyclerView;
    private MyShoppingCardAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the last visible row. It is refreshed on every scroll callback and read
     * when scrolling stops, to decide whether to load the next page.
     */
    private int lastVisibleItem;
    int ydy;

    @Override
    public void initUI() {
        super.initUI();
        // Sets the host's title to the my-cards string with no operation type. onToForeground
        // repeats this together with the invoice text below.
        listener.replace(null, mContext.getString(R.string.my_shopping_card));
        // Only a BaseTitleActivity host gets the right-hand invoice text in the main colour; any
        // other host is left as it is.
        if (getActivity() instanceof BaseTitleActivity) {
            BaseTitleActivity mBaseActivity = (BaseTitleActivity) getActivity();
            mBaseActivity.setTvRightTextColor(getResources().getString(R.string.invoice), getResources().getColor(R.color.main));
        }
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; rows arrive through onGetCardList once the presenter answers.
        adapter = new MyShoppingCardAdapter(new ArrayList<ShoppingCardInfo>(), mContext, this);
        // The adapter reports row buttons by position, so each handler looks up the card with
        // getItem before acting on it.
        adapter.setOnItemClickListener(new MyShoppingCardAdapter.OnItemClickListener() {
            @Override
            public void onClickBindBtn(int position) {
                ShoppingCardInfo shoppingCardInfo = adapter.getItem(position);
                bindCard(shoppingCardInfo);
            }

            @Override
            public void onClickPresentBtn(int position) {
                ShoppingCardInfo shoppingCardInfo = adapter.getItem(position);
                presentToFriend(shoppingCardInfo);
            }

            @Override
            public void onClickFooter() {
                // The footer click switches the host to the invalid-card view by passing that
                // operation type and its title.
                listener.replace("operation_type_invalid_card", mContext.getString(R.string.invalid_shopping_card));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //加载更多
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

        //刷新
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 and replaces the list; the spinner is
                // cleared in onGetCardList.
                mPresenter.updatePage();
            }
        });

        // This is created after the listeners above, which is fine because they read mPresenter
        // only when they fire.
        mPresenter = new MyShoppingCardPresenter(this);
        mPresenter.updatePage();
        // Shows the spinner for the first load. onGetCardList turns it off on both success and
        // error, since the presenter calls it in both cases.
        mSwipeRefresh.setRefreshing(true);
    }

    /**
     * With a trade password bound, asks for it (PayDialog) and then fetches the card details. The
     * presenter copies the number and password to the clipboard and then calls onGetCardInfo.
     * Without one, offers to open the pay-password screen.
     */
    private void presentToFriend(ShoppingCardInfo shoppingCardInfo) {
        UserLoginInfo userLoginInfo = UserLoginInfo.getInstance();
        if (userLoginInfo.isTradePwdBind()) {
            PayDialog payDialog = new PayDialog(mContext);
            payDialog.show();
            payDialog.setOnPayListener(new PayDialog.OnPayListener() {
                @Override
                public void validPwdSuccess() {
                    // Only the card number is sent. The number and password to share come back
                    // from the presenter's card-info request.
                    mPresenter.getCardInfo(shoppingCardInfo.getCardNo());
                }

                @Override
                public void validPwdError() {
                }
            });
        } else {
            NormalDialog mNormalDialog = new NormalDialog(mContext);
            mNormalDialog.show();
            mNormalDialog.setContent(R.string.present_to_friend_set_pay_pwd)
                    .setCancelText(R.string.cancel)
                    .setConfirmText(R.string.go_to_set)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses the dialog before moving to the pay-password screen, so it
                            // is not left open behind that screen.
                            if (mNormalDialog.isShowing()) {
                                mNormalDialog.dismiss();
                            }
                            Intent intent_setPayPwd = new Intent(mContext, SetPayPasswordActivity.class);
                            mContext.startActivity(intent_setPayPwd);
                        }
                    }).setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNormalDialog.isShowing()) {
                        mNormalDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation before binding. Only the confirm button calls the presenter, whose
     * answer comes back in onBindCardResult.
     */
    private void bindCard(final ShoppingCardInfo cardInfo) {
        NormalDialog mNormalDialog = new NormalDialog(mContext);
        mNormalDialog.show();
        mNormalDialog.setContent(R.string.bind_card_notice)
                .setConfirmText(R.string.confirm)
                .setCancelText(R.string.cancel)
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mNormalDialog.isShowing()) {
                            mNormalDialog.dismiss();
                        }
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mNormalDialog.isShowing()) {
                            mNormalDialog.dismiss();
                        }
                        mPresenter.bindCard(cardInfo);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_shopping_card;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onGetCardList(boolean isAll, List<ShoppingCardInfo> cardInfoList) {
        // Stops the spinner from either a pull-to-refresh or the first load, whichever page this
        // is.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        // isAll is true when the call comes from updatePage and false when it comes from
        // getNextPage. On a failed request the presenter passes a null list here.
        adapter.addItems(isAll, cardInfoList);
    }

    @Override
    public void changeRecycleState(MyShoppingCardContract.FooterState state) {
        recyclerView.stopScroll();
        // The presenter reports no_more when the last page has arrived, and the footer then shows
        // the invalid_card state instead. For example, a 2-page list ends on page 2 in
        // invalid_card rather than no_more.
        if (state == MyShoppingCardContract.FooterState.no_more) {
            state = MyShoppingCardContract.FooterState.invalid_card;
        }
        adapter.changeFooterState(state);
    }

    @Override
    public void onBindCardResult(boolean success, ShoppingCardInfo cardInfo, String message) {
        if (success) {
            // cardInfo is the same object the adapter returned from getItem and passed through
            // bindCard and the presenter. Setting its status and notifying the adapter therefore
            // redraws that row as bound without a reload.
            cardInfo.setStatus(CardStatus.HAS_BINDED.getFlag());
            adapter.notifyDataSetChanged();
            // Both buttons of the success dialog only dismiss it.
            NormalDialog mNormalDialog = new NormalDialog(mContext);
            mNormalDialog.show();
            mNormalDialog.setContent(R.string.bind_shopping_card_success)
                    .setConfirmText(R.string.bind_card_go_shopping)
                    .setCancelText(R.string.close)
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mNormalDialog.isShowing()) {
                                mNormalDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mNormalDialog.isShowing()) {
                                mNormalDialog.dismiss();
                            }
                        }
                    });
        } else {
            ToastUtil.showShortToast("绑定购物卡失败：" + message);
        }

    }

    @Override
    public void onGetCardInfo(boolean success, ShoppingCardInfo cardInfo, String message) {
        // Success means the presenter has already copied the card number and password to the
        // clipboard; this dialog only confirms it.
        if (success) {
            NormalDialog mCopySuccessDialog = new NormalDialog(mContext);

            mCopySuccessDialog.show();
            mCopySuccessDialog.setContent(R.string.copy_card_no_pwd_success)
                    .setConfirmText(R.string.confirm)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCopySuccessDialog.isShowing()) {
                                mCopySuccessDialog.dismiss();
                            }
                        }
                    });
        } else {
            // Failure reaches this method only from the presenter's empty-card-number checks. A
            // failed card-info request is reported by the presenter's own toast.
            ToastUtil.showShortToast("赠送购物卡失败：" + message);
        }
    }

    @Override
    public void onToForeground() {
        super.onToForeground();
        // Reapplies the same title and invoice text as initUI each time the fragment returns to
        // the foreground.
        listener.replace(null, mContext.getString(R.string.my_shopping_card));
        if (getActivity() instanceof BaseTitleActivity) {
            BaseTitleActivity mBaseActivity = (BaseTitleActivity) getActivity();
            mBaseActivity.setTvRightTextColor(getResources().getString(R.string.invoice), getResources().getColor(R.color.main));
        }
    }

}
