/*
 * Loads pages of shopping cards from the network, binds a card, and fetches a card's number and
 * password to copy them to the clipboard for giving to a friend. Paging state is kept in
 * currentPage and totalNum. updatePage resets to page 1, getNextPage advances one page, and each
 * list response overwrites totalNum with the server's page count. Results go back through the
 * View's onGetCardList, changeRecycleState, onBindCardResult and onGetCardInfo.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.shoppingcard.ReqBindCardModel;
import com.brilevel.bnmall.model.shoppingcard.ReqGetCardInfo;
import com.brilevel.bnmall.model.shoppingcard.ReqGetMyCardList;
import com.brilevel.bnmall.model.shoppingcard.RespGetMyCardList;
import com.brilevel.bnmall.model.shoppingcard.ShoppingCardInfo;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.ToastUtil;

public class MyShoppingCardPresenter extends BasePresenterImpl<MyShoppingCardContract.View> implements MyShoppingCardContract.Presenter {
    /**
     * The page last requested. It is 0 until updatePage sets it to 1, and it is advanced before
     * the request answers.
     */
    private int currentPage = 0;
    /**
     * Page size sent with every list request.
     */
    private final int pageNum = 10;
    /**
     * Page count taken from the last response; the value 5 holds only until the first page
     * arrives.
     */
    private int totalNum = 5;

    public MyShoppingCardPresenter(@NonNull MyShoppingCardContract.View mView) {
        super(mView);
    }

    @Override
    public void loadData(boolean isAll) {
        // Only delegates to the base implementation; paging goes through updatePage and
        // getNextPage.
        super.loadData(isAll);

    }

    @Override
    public void updatePage() {
        currentPage = 1;
        getCardList(true, currentPage);
    }

    @Override
    public void getNextPage() {
        // Stops at the last known page. For example, with totalNum 3 and currentPage 3 no request
        // is made.
        if (currentPage == totalNum) {
            return;
        }
        currentPage++;
        getCardList(false, currentPage);
        // The loading footer is set after the request is issued, and the response later replaces
        // it with load_more or no_more.
        mView.changeRecycleState(MyShoppingCardContract.FooterState.loading);
    }

    /**
     * 获取购物卡列表
     *
     * @param isAll       true代表全量刷新，false代表分页加载
     * @param currentPage 当前需要加载的页数
     */
    private void getCardList(final boolean isAll, final int currentPage) {
        // Asks for pageNum cards of the requested page in the three statuses HAS_BINDED, NO_BIND
        // and BINDED_BY_FRIEND.
        ReqGetMyCardList reqGetCardListModel = new ReqGetMyCardList(currentPage, pageNum, CardStatus.HAS_BINDED, CardStatus.NO_BIND, CardStatus.BINDED_BY_FRIEND);
        Network.api().getMyCardList(new XRequest<>(reqGetCardListModel))
                .compose(new ApiTransformer<RespGetMyCardList>(mView))
                .subscribe(new RespObserver<RespGetMyCardList>(mView) {
                    @Override
                    public void onResponse(RespGetMyCardList response) {
                        totalNum = response.getTotalPage();
                        ToastUtil.showShortToast("拉取我的购物卡列表成功");
                        mView.onGetCardList(isAll, response.getList());
                        // no_more is reported only on the exact last page. With totalPage 2, page
                        // 2 gives no_more and page 1 gives load_more.
                        if (totalNum == currentPage) {
                            mView.changeRecycleState(MyShoppingCardContract.FooterState.no_more);
                        } else {
                            mView.changeRecycleState(MyShoppingCardContract.FooterState.load_more);
                        }
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        super.onError(throwable);
                        ToastUtil.showShortToast(throwable.getMessage());
                        // A failed page is asked for again by the next load-more, which the
                        // footer offers again.
                        if (!isAll) {
                            // The parameter currentPage hides the field here, so the rollback
                            // writes the field through MyShoppingCardPresenter.this.
                            MyShoppingCardPresenter.this.currentPage = currentPage - 1;
                            mView.changeRecycleState(MyShoppingCardContract.FooterState.load_more);
                        }
                        // Ends the refresh spinner; the rows already shown stay.
                        mView.onGetCardList(isAll, null);
                    }
                }.showLoadingIndicator(false));
    }

    @Override
    public void bindCard(final ShoppingCardInfo cardInfo) {
        // A missing card or card number is reported through onGetCardInfo, and no request is sent.
        if (cardInfo == null || TextUtils.isEmpty(cardInfo.getCardNo())) {
            mView.onGetCardInfo(false, null, "卡号不能为空");
            return;
        }
        // Sends the card number with an empty second field.
        ReqBindCardModel reqBindCardModel = new ReqBindCardModel(cardInfo.getCardNo(), "");
        Network.api().bindShoppingCard(new XRequest<>(reqBindCardModel))
                .compose(new ApiTransformer<RespBaseModel>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel response) {
                        ToastUtil.showShortToast(mView.getActivity().getResources().getString(R.string.bind_shopping_card_success));
                        // Hands back the same cardInfo so the fragment can mark that row as bound.
                        mView.onBindCardResult(true, cardInfo, "绑定成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                        mView.onBindCardResult(false, cardInfo, e.getMessage());
                    }
                });
    }



    @Override
    public void getCardInfo(final String cardNo) {
        // An empty number is reported to onGetCardInfo as a failure, and no request is made.
        if (TextUtils.isEmpty(cardNo)) {
            mView.onGetCardInfo(false, null, "卡号不能为空");
            return;
        }
        ReqGetCardInfo reqGetCardInfoModel = new ReqGetCardInfo(cardNo);
        Network.api().getShoppingCardInfo(new XRequest<>(reqGetCardInfoModel))
                .compose(new ApiTransformer<ShoppingCardInfo>(mView))
                .subscribe(new RespObserver<ShoppingCardInfo>(mView) {

                    @Override
                    public void onResponse(ShoppingCardInfo response) {
                        // Copies before notifying the view, so the success dialog appears with the
                        // clipboard already filled.
                        copyToClip(response.getCardNo(), response.getCardPwd());
                        mView.onGetCardInfo(true, response, "成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown; onGetCardInfo is not called.
                        super.onError(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * 写入粘贴板
     */
    private void copyToClip(String cardNo, String cardPwd) {
        ClipboardManager cmb = (ClipboardManager) mView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fills the copy template with the grouped card number and the password. The result is a
        // plain-text clip labelled Label that replaces the current clipboard content.
        ClipData mClipData = ClipData.newPlainText("Label", String.format(mView.getContext().getResources().getString(R.string.copy_to_clip_template), divideString(cardNo), cardPwd));
        cmb.setPrimaryClip(mClipData);
    }

    /**
     * Splits the number, with its spaces removed, into groups of three separated by spaces; the
     * last group takes any leftover digits. For 123456789012, size is 12/3 = 4, lowered to 3
     * because the length is 12. This builds 123 456 789 and then appends the rest, 012, giving 123
     * 456 789 012. A number shorter than three characters comes back unchanged.
     */
    private String divideString(String cardNo) {
        String msg = cardNo.replaceAll(" ", "");
        int size = msg.length() / 3;
        if (cardNo.length() == 12) {
            size = size - 1;
        }
        if (size > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < size; i++) {
                sb.append(msg.substring(i * 3, (i + 1) * 3)).append(" ");
                if (i == size - 1) {
                    if ((i + 1) * 3 < msg.length()) {
                        sb.append(msg.substring((i + 1) * 3, msg.length()));
                    }
                }
            }
            return sb.toString();
        } else {
            return cardNo;
        }
    }

    public boolean isHasNextPage() {
        // True while pages remain, for example with totalNum 3 and currentPage 2.
        return totalNum > currentPage ? true : false;
    }
}
