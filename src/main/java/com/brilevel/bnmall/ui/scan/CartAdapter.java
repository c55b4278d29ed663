/*
 * Binds a mixed cart list by item type: types 0 and 16 are goods rows with a quantity stepper or a
 * plain count plus swipe-to-delete, 18 is a bundle footer with its own stepper, 3 a promotion
 * header, 7 a gift line, and 13 only gets a layout with nothing set on it. Steppers and the delete
 * button report through the listener from setListener, which is read when a row is clicked, not
 * when it binds, so a null listener just drops the event. setMaxNum and setEnableAddGoods are read
 * at each bind, so rows bound earlier keep the old values until they rebind.
 */
package com.brilevel.bnmall.ui.scan;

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

/**
 * 购物车
 */

public class CartAdapter extends BaseMultiItemQuickAdapter<CartGoodsItem, BaseViewHolder> {

    /**
     * Item-type keys; the same numbers are read back from getItemType in convert and
     * getMaxRealNum. Types 0 and 16 share one row layout.
     */
    private static final int PROMOTION_NORMAL_ITEM = 0;//正常商品
    private static final int GROUP_NORMAL_ITEM = 16;//套装商品
    private static final int GROUP_BOTTOM = 18;//套装底部


    /**
     * Passed to every CartButton through setAdd on bind.
     */
    private boolean add;
    /**
     * Total item cap for the whole cart; each stepper's storage limit is derived from it in
     * setBottom and setGoodsData. With the default 0 a limit is just this row's count minus the
     * counted total.
     */
    private int maxNum = 0;

    /**
     * Registers a layout per item type; type 18 uses the footer layout, and type 13 gets a layout
     * that convert leaves as inflated.
     */
    public CartAdapter(List<CartGoodsItem> data) {
        super(data);

        //正常商品
        addItemType(PROMOTION_NORMAL_ITEM, R.layout.layout_scan_cart_item);
        //套装商品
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

    private onChangeGoodsNumListener listener;


    public void setListener(onChangeGoodsNumListener listener) {
        this.listener = listener;
    }


    /**
     * Dispatches on item type; type 13 and any other value fall to default and keep the layout as
     * inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, CartGoodsItem item) {
        switch (item.getItemType()) {
            case PROMOTION_NORMAL_ITEM:
            case GROUP_NORMAL_ITEM:
                setGoodsData(helper, item);
                break;
            case GROUP_BOTTOM:
                setBottom(helper, item);
                break;
            case 3:
                setPromitionLabel(helper, item);
                break;
            case 7:
                setGiftLayout(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * Shifts the name 13dp from the left and hides the arrow, then writes the gift string, a
     * space, the title and " x" with the count, e.g. title Tea and count 2 ends in "Tea x2". The
     * cast assumes the name view's parent is a ConstraintLayout.
     */
    private void setGiftLayout(BaseViewHolder helper, CartGoodsItem item) {
        TextView tvName = helper.getView(R.id.name);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 13);
        tvName.setLayoutParams(layoutParams);

        helper.setVisible(R.id.arrow, false).setText(R.id.name, mContext.getString(R.string.gift) +
                " " + item.getTitle() + " x" + item.getNum());
    }

    /**
     * Footer for a bundle: realAmt shows the original price as-is, totalAmt shows the price with
     * the currency prefix and a strike-through. The stepper starts at the bundle count and reports
     * changes with selected "Y" and sales type "4".
     */
    private void setBottom(BaseViewHolder helper, CartGoodsItem item) {
        helper.setText(R.id.realAmt, item.getOriPrice());
        TextView tvOldPrice = helper.getView(R.id.totalAmt);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        helper.setText(R.id.totalAmt, mContext.getString(R.string.rmb) + item.getPrice());
        CartButton cartButton = helper.getView(R.id.group_cart);
        cartButton.setShopCartItem(true);
        final int realNum = Utils.parseInt(item.getNum());
        // Stock limit = cap + this row's count − counted cart total, so the stepper can grow only
        // by what is left under maxNum. Example: maxNum 50, this row 3, total 5 gives 48, letting
        // this row reach 48 while the other counted rows keep 2.
        cartButton.setGoodsStorage(maxNum + realNum - getMaxRealNum());
        cartButton.setMaxStoreTip("超过购物车限制总数" + maxNum + "件");
        cartButton.setNumber(realNum);
        // The original number is kept next to the current one; realNum also goes to changeNum so
        // the listener sees both old and new counts.
        cartButton.setOrgNumber(realNum);
        cartButton.setAdd(add);
        cartButton.setListener(new CartButton.CartNumberChangedListener() {


            @Override
            public void numberChanged(int number, boolean needUpdate, boolean updatePkg) {
                if (listener != null)
                    listener.changeNum(item.getItemId(), number, realNum, "Y", "4",
                            updatePkg);
            }

            // Called when the stepper signals the add limit; only a toast with the cap is shown
            // and nothing is reported to the listener.
            @Override
            public void addChanged(boolean add1) {
                ToastUtil.showShortToast("超过购物车限制总数" + maxNum + "件");
            }
        });
    }

    /**
     * setGone with true makes both views visible before their texts are set.
     */
    private void setPromitionLabel(BaseViewHolder helper, CartGoodsItem item) {
        helper.setGone(R.id.promotionLable, true);
        helper.setGone(R.id.promotionTip, true);
        helper.setText(R.id.promotionLable, item.getPromotionLable());
        helper.setText(R.id.promotionTip, item.getPromotionTip());
    }


    /**
     * Binds a goods row. When isShowCart is true the stepper is visible and the plain "x" count
     * hidden, otherwise the reverse. Clicks on goods_item go to the adapter's child-click
     * listener.
     */
    private void setGoodsData(BaseViewHolder helper, final CartGoodsItem item) {
        helper.setVisible(R.id.cart, item.isShowCart()).setVisible(R.id.goods_num, !item
                .isShowCart());
        helper.setText(R.id.goods_num, "x" + item.getNum());
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.smooth_layout);
        helper.setText(R.id.tv_goods_name, item.getTitle()).setText(R.id.tv_goods_price,
                String.format(mContext.getString(R.string.goods_price), item.getPrice()))
                .addOnClickListener(R.id.goods_item);
        // The original price appears, struck through, only when the price is non-empty and differs
        // from it; e.g. price 9.9 with original 12 shows both, equal values hide the original.
        if (!TextUtils.isEmpty(item.getPrice()) && !item.getPrice().equals(item.getOriPrice())) {//原价不相等才显示
            helper.setGone(R.id.good_ori_price, true);
            TextView tvOldPrice = helper.getView(R.id.good_ori_price);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            helper.setText(R.id.good_ori_price, mContext.getString(R.string.rmb) + item
                    .getOriPrice());
        } else {
            helper.setGone(R.id.good_ori_price, false);
        }
        helper.setOnClickListener(R.id.delItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before reporting, whether or not a listener is set.
                swipeMenuLayout.smoothClose();
                if (listener != null) {
                    // Rows with the stepper delete as sales type "0"; rows with a plain count use
                    // "4" and, when present, the parent id and parent count in place of their own.
                    String salesType = item.isShowCart() ? "0" : "4";
                    String goodsId = item.getItemId();
                    String goodsNum = item.getNum();
                    if (!item.isShowCart() && !TextUtils.isEmpty(item.getParentId()))
                        goodsId = item.getParentId();
                    if (!item.isShowCart() && !TextUtils.isEmpty(item.getParentNum()))
                        goodsNum = item.getParentNum();
                    listener.delCartItem(goodsId, goodsNum, salesType);
                }
            }
        });
        CartButton cartButton = helper.getView(R.id.cart);
        cartButton.setShopCartItem(true);
        // Same limit rule as the bundle footer; realNum is captured at bind time, so the callbacks
        // report the count as it was when the row was bound.
        final int realNum = Utils.parseInt(item.getNum());
        cartButton.setGoodsStorage(maxNum + realNum - getMaxRealNum());
        cartButton.setMaxStoreTip("超过购物车限制总数" + maxNum + "件");
        cartButton.setNumber(realNum);
        cartButton.setOrgNumber(realNum);
        cartButton.setAdd(add);
        cartButton.setListener(new CartButton.CartNumberChangedListener() {


            @Override
            public void numberChanged(int number, boolean needUpdate, boolean updatePkg) {
                if (listener != null) {
                    // Sales type follows the same "0"/"4" rule as deletion, but the row's own id
                    // is always sent here, with its selected flag.
                    String salesType = item.isShowCart() ? "0" : "4";
                    listener.changeNum(item.getItemId(), number, realNum, item.getSelected(),
                            salesType, updatePkg);
                }
            }

            @Override
            public void addChanged(boolean add1) {
                ToastUtil.showShortToast("超过购物车限制总数" + maxNum + "件");
            }
        });
    }

    /**
     * Sums the counts of every row except type 16, so goods inside a bundle are left out while the
     * type 18 footer's count is included. Header and gift rows are summed too, through whatever
     * Utils.parseInt returns for their counts. Null or empty data gives 0.
     */
    int getMaxRealNum() {
        List<CartGoodsItem> data = getData();
        int num = 0;
        if (data != null && !data.isEmpty()) {
            for (CartGoodsItem datum : data) {
                if (datum.getItemType() != GROUP_NORMAL_ITEM) {
                    num += Utils.parseInt(datum.getNum());
                }
            }
        }
        return num;
    }

    /**
     * Receives quantity changes and deletions. changeNum gets the row id, the new count, the count
     * at bind time, the selected flag, the sales type and the package-update flag from the
     * stepper.
     */
    public interface onChangeGoodsNumListener {
        void changeNum(String goodsId, int goodsNum, int realNum, String selected, String salesType,
                       boolean updatePkgForce);

        /**
         * Called with three values in order: goods id, goods count, sales type.
         */
        void delCartItem(String... args);
    }
}
