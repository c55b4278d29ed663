/*
 * A bottom bar for scan purchasing that serves as the contract's view. It caches the goods to buy,
 * the chosen item ids and the discount that the contract callbacks deliver, and it shows the
 * discount and count text. Tapping the cart icon asks the presenter to query the cart. Tapping
 * purchase hands the cached state to the presenter's preOrder, so showGoods must have supplied
 * goods first; otherwise the empty check stops the tap with a toast.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.cart.ScanPurchaseContract;
import com.brilevel.bnmall.model.shoppingcar.CartGoodsItem;
import com.brilevel.bnmall.presenter.cart.ScanPurchasePresenter;
import com.brilevel.bnmall.ui.BaseViewImpl;
import com.brilevel.bnmall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanPurchaseBottomView extends BaseViewImpl<ScanPurchaseContract.Presenter> implements ScanPurchaseContract.View {

    private List<CartGoodsItem> mData = new ArrayList<>();
    private List<String> itemIdList = new ArrayList<>();
    private boolean hasPackage = true;
    private String storeName;
    private String disCount;

    @BindView(R.id.go_scan_buy)
    ImageView mGoCart;

    @BindView(R.id.total_amount)
    TextView mTotalAmount;

    @BindView(R.id.tv_discount_spec)
    TextView mDiscountPrice;

    @BindView(R.id.goods_num)
    TextView mNumber;

    /**
     * The presenter is built with the view passed in, not with this object.
     */
    public ScanPurchaseBottomView(Context context, ScanPurchaseContract.View view, String storeName) {
        super(context, view);
        this.storeName = storeName;
        this.mPresenter = new ScanPurchasePresenter(view);
    }

    @OnClick({R.id.go_scan_buy})
    public void getCart(View v){
        mPresenter.queryCart();
    }

    @OnClick({R.id.tv_go_purchase})
    public void goPurchase(View v){
        // Nothing is sent to the presenter when no goods are cached; the user sees a short toast
        // instead.
        if (mData.isEmpty()) {
            ToastUtil.showShortToast("购物车里什么都没有");
            return;
        }
        mPresenter.preOrder(mData, itemIdList, storeName, disCount, hasPackage);
    }

    public void setCartNumber(String s){
        // A null or empty count hides the badge completely instead of showing a blank one.
        if (TextUtils.isEmpty(s)){
            mNumber.setVisibility(View.GONE);
        }else{
            mNumber.setVisibility(View.VISIBLE);
            mNumber.setText(s);
        }
    }

    /**
     * Returns the list this view holds, not a copy, so changes made by the caller reach the next
     * preOrder call.
     */
    public List<CartGoodsItem> getCartList(){
        return mData;
    }

    @Override
    public void setTotalNum(String total) {}

    @Override
    public void goodsName(String goodsNames) {}

    @Override
    public void finishAct() {}

    @Override
    public void isNeedPackage(boolean needPackage) {

    }

    @Override
    public void reOperation(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showGoods(List<CartGoodsItem> cartData, List<CartGoodsItem> buyData, List<String> isChoosePackage) {
        // Both lists are kept by reference, and cartData is not stored at all.
        itemIdList = isChoosePackage;
        mData = buyData;
    }

    @Override
    public void showDiscountAndMaxCount(String discount, String subDiscount, int count) {
        // The discount is kept so goPurchase can pass it to preOrder; the count is turned into a
        // string to fill the format resource.
        disCount = discount;
        mDiscountPrice.setText(mContext.getString(R.string.goods_spec, discount));
        mTotalAmount.setText(mContext.getString(R.string.go_balance, ""+count));
    }

    @Override
    public void showTotalPrice(String totalPrice) {

    }
}
