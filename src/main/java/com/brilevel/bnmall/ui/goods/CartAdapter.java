/*
 * Binds the rows of a shopping cart list, choosing one of several layouts by each CartGoodsItem's
 * item type: goods rows, a group's bottom row, promotion headers, dividers and gift rows. Goods
 * rows and group bottom rows hold a CartButton stepper. Each stepper's ceiling is the cart limit
 * minus the quantity already counted in the list. Stepper changes and swipe deletes go to the one
 * onChangeGoodsNumListener set by the host, which is read at tap time. maxNum and add are copied
 * into each CartButton when the row is bound.
 */
package com.brilevel.bnmall.ui.goods;

import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.shoppingcar.CartGoodsItem;
import com.brilevel.bnmall.utils.DensityUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.CartButton;
import com.brilevel.bnmall.widget.SwipeMenuLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CartAdapter extends BaseMultiItemQuickAdapter<CartGoodsItem, BaseViewHolder> {
    private static final int PROMOTION_NORMAL_ITEM = 0;
    private static final int GROUP_NORMAL_ITEM = 16;
    private static final int GROUP_BOTTOM=18;
    private onChangeGoodsNumListener listener;
    /**
     * Limit on the total quantity in the cart. It stays 0 until setMaxNum is called, which leaves
     * each stepper's ceiling at its own count minus the counted total.
     */
    private int maxNum = 0;
    /**
     * Passed to each CartButton through setAdd when a row is bound; false until setEnableAddGoods
     * is called.
     */
    private boolean add;

    public CartAdapter(List<CartGoodsItem> data) {
        super(data);
        // Both goods types share one layout; types 3, 13 and 7 are the promotion header, divider
        // and gift rows.
        addItemType(PROMOTION_NORMAL_ITEM, R.layout.layout_scan_cart_item);
        addItemType(GROUP_NORMAL_ITEM, R.layout.layout_scan_cart_item);
        addItemType(3, R.layout.item_promotion_goods_header);
        addItemType(13, R.layout.item_different_promtion_divider);
        addItemType(GROUP_BOTTOM, R.layout.layout_abc);
        addItemType(7, R.layout.item_gift_goods);
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setEnableAddGoods(boolean add) {
        this.add = add;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartGoodsItem item) {
        // Type 13 and any other unmatched type fall into the empty default, so their layout is
        // shown as inflated with no data bound; case 7 is still matched by value even though it
        // follows default.
        switch (item.getItemType()) {
            case PROMOTION_NORMAL_ITEM://购物车正常item
            case GROUP_NORMAL_ITEM://分组购物车正常item
                setGoodsData(helper, item);
                break;
            case GROUP_BOTTOM:
                setBottom(helper,item);
                break;
            case 3:
                setPromitionLabel(helper, item);
                break;
            case 13:
            default:
                break;
            case 7:
                setGiftLayout(helper, item);
                break;
        }
    }

    private void setGiftLayout(BaseViewHolder helper, final CartGoodsItem item) {
        TextView textView = helper.getView(R.id.name);
        // The cast requires the name TextView to sit directly in a ConstraintLayout; dip2px turns
        // the 13dp margin into pixels for the screen density.
        ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.leftMargin= DensityUtil.dip2px(mContext,13);
        textView.setLayoutParams(layoutParams);
        // Hides the arrow and shows the localized gift word, the title and x plus the count, e.g.
        // "<gift> Soap x2".
        helper.setVisible(R.id.arrow, false)
                .setText(R.id.name, mContext.getString(R.string.gift)
                        + " " + item.getTitle()
                        +" x"+item.getNum());
    }

    private void setBottom(BaseViewHolder helper, final CartGoodsItem item) {
        helper.setText(R.id.realAmt, item.getOriPrice());
        TextView totalAmt = helper.getView(R.id.totalAmt);
        totalAmt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.totalAmt, mContext.getString(R.string.rmb) + item.getPrice());
        CartButton cartBtn = helper.getView(R.id.group_cart);
        cartBtn.setShopCartItem(true);
        // realNum is captured at bind time and reported back as the original number, so the
        // listener can compare the old and new quantities.
        final int realNum = Utils.parseInt(item.getNum());
        // The ceiling is the limit minus every other counted row: with maxNum 99, a counted total
        // of 40 and this row at 5, the row may rise to 99 + 5 - 40 = 64.
        cartBtn.setGoodsStorage(maxNum + realNum - getMaxRealNum());
        cartBtn.setMaxStoreTip("超过购物车限制总数" + maxNum + "件");
        cartBtn.setNumber(realNum);
        cartBtn.setOrgNumber(realNum);
        cartBtn.setAdd(add);
        cartBtn.setListener(new CartButton.CartNumberChangedListener() {
            @Override
            public void numberChanged(int number, boolean isCalculateNow, boolean isAdd) {
                if (CartAdapter.this.listener != null) {
                    // Group bottom rows always report selected as "Y" and cart type "4", while
                    // goods rows take both values from the item.
                    CartAdapter.this.listener.changeNum(item.getItemId(), number, realNum, "Y", "4",isAdd);
                }
            }

            @Override
            public void addChanged(boolean add) {
                // maxNum is read when the toast is shown, not when the row was bound.
                ToastUtil.showShortToast("超过购物车限制总数" + maxNum + "件");
            }
        });
    }

    private void setPromitionLabel(BaseViewHolder helper, final CartGoodsItem item) {
        // In this library, setGone with true makes the view visible and false sets it to GONE.
        helper.setGone(R.id.promotionLable, true);
        helper.setGone(R.id.promotionTip, true);
        helper.setText(R.id.promotionLable, item.getPromotionLable());
        helper.setText(R.id.promotionTip, item.getPromotionTip());
    }


    private void setGoodsData(BaseViewHolder helper, final CartGoodsItem item) {
        // Rows that show the stepper hide the plain count, and rows without the stepper show x
        // followed by the number instead.
        helper.setVisible(R.id.cart, item.isShowCart())
                .setVisible(R.id.goods_num, !item.isShowCart());
        helper.setText(R.id.goods_num, 'x' + item.getNum());
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.smooth_layout);
        helper.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_goods_price, String.format(mContext.getString(R.string.goods_price), item.getPrice()))
                .addOnClickListener(R.id.goods_item);
        // A struck-through original price appears only when a price exists and differs from the
        // original price; otherwise the view is set to GONE.
        if (!TextUtils.isEmpty(item.getPrice()) && !item.getPrice().equals(item.getOriPrice())) {
            helper.setGone(R.id.good_ori_price, true);
            TextView textView = helper.getView(R.id.good_ori_price);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.good_ori_price, mContext.getString(R.string.rmb) + item.getOriPrice());
        } else {
            helper.setGone(R.id.good_ori_price, false);
        }
        helper.setOnClickListener(R.id.delItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu closes on every delete tap, even when no listener is set.
                swipeMenuLayout.smoothClose();
                if (listener != null) {
                    // Cart type is "0" for rows that show the stepper and "4" otherwise, the same
                    // rule numberChanged uses.
                    String cartType = item.isShowCart() ? "0" : "4";
                    //不显示购物车按钮且有父商品时，按父商品的id和数量删除
                    String id = item.getItemId();
                    String num = item.getNum();

                    // id and num fall back to the parent values separately, so a hidden-stepper
                    // row with a parent id but an empty parent num sends the parent id with the
                    // row's own num.
                    id = !item.isShowCart() && !TextUtils.isEmpty(item.getParentId()) ? item.getParentId() : id;
                    num = !item.isShowCart() && !TextUtils.isEmpty(item.getParentNum()) ? item.getParentNum() : num;


                    listener.delCartItem(id, num, cartType);
                }
            }
        });
        CartButton cartBtn = helper.getView(R.id.cart);
        cartBtn.setShopCartItem(true);
        final int realNum = Utils.parseInt(item.getNum());
        // Same ceiling as the group bottom row: maxNum plus this row's count minus getMaxRealNum.
        cartBtn.setGoodsStorage(maxNum + realNum - getMaxRealNum());
        cartBtn.setMaxStoreTip("超过购物车限制总数" + maxNum + "件");
        cartBtn.setNumber(realNum);
        cartBtn.setOrgNumber(realNum);
        cartBtn.setAdd(add);
        cartBtn.setListener(new CartButton.CartNumberChangedListener() {
            @Override
            public void numberChanged(int number, boolean isCalculateNow, boolean isAdd) {
                if (CartAdapter.this.listener != null) {
                    String cartType = item.isShowCart() ? "0" : "4";
                    // Sends the item's own selected flag and cart type, unlike the group bottom
                    // row.
                    CartAdapter.this.listener.changeNum(item.getItemId(), number, realNum, item.getSelected(), cartType,isAdd);
                }
            }

            @Override
            public void addChanged(boolean add) {
                ToastUtil.showShortToast("超过购物车限制总数" + maxNum + "件");
            }
        });
    }

    /**
     * Adds up the parsed getNum of every row except GROUP_NORMAL_ITEM rows, so header, divider,
     * gift and group bottom rows are counted too. Returns 0 for a null or empty list.
     */
    int getMaxRealNum() {
        List<CartGoodsItem> list = getData();
        int total = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0, length = list.size(); i < length; i++) {
                if (list.get(i).getItemType() != GROUP_NORMAL_ITEM) {
                    total = total + Utils.parseInt(list.get(i).getNum());
                }
            }
        }
        return total;
    }

    public void setListener(onChangeGoodsNumListener listener) {
        this.listener = listener;
    }


    public interface onChangeGoodsNumListener {
        /**
         * Varargs; this adapter always passes id, num and cart type, in that order.
         */
        void delCartItem(String... id);

        /**
         * orgNumber is the quantity when the row was bound, and number is the stepper's new value.
         */
        void changeNum(String id, int number, int orgNumber, String selected, String cart,boolean isAdd);
    }

}
