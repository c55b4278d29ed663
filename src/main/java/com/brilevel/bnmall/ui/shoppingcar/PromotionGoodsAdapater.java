/*
 * Draws promotional goods rows in one of two modes fixed at construction. In gift mode a row shows
 * the shared goods fields plus an "x" quantity. Otherwise it also shows a sold-out or delivery
 * label and a CartButton stepper, whose limit comes from the maximum add-buy count or the stock,
 * and stepper changes go to the NumberChangedListener. setNormalGoodsItemView fills title, image,
 * check state and prices for both modes and registers child clicks on the checkbox and container
 * for the host to handle.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse;
import com.brilevel.bnmall.utils.ImageLoaderUtils;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.CartButton;
import com.brilevel.bnmall.widget.SwipeMenuLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

class PromotionGoodsAdapater extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private final int ZERO_TYPE = 0;    // 普通商品类型

    /**
     * When true the stepper is capped at the item's maxNum instead of its stock.
     */
    private final boolean isAddbuy;

    /**
     * May be null; the stepper callback checks it before each call.
     */
    private ShoppingCarListAdapter.NumberChangedListener numberChangedListener;
    private boolean isGift;

    /**
     * Gift mode maps item types 0 and 7 to the gift layout; otherwise types 0 and 5 go to the
     * normal goods layout, so items of any other type have no layout registered here.
     */
    public PromotionGoodsAdapater(List<MultiItemEntity> data, boolean isGift, boolean isAddbuy) {
        super(data);
        if (isGift) {
            addItemType(ZERO_TYPE, R.layout.item_promotion_gift);
            addItemType(7, R.layout.item_promotion_gift);
        } else {
            addItemType(ZERO_TYPE, R.layout.item_shoppingcar_normal_goods);
            addItemType(5, R.layout.item_shoppingcar_normal_goods);
        }
        this.isGift = isGift;
        this.isAddbuy = isAddbuy;
    }

    public void setNumberChangedListener(ShoppingCarListAdapter.NumberChangedListener numberChangedListener) {
        this.numberChangedListener = numberChangedListener;
    }

    public ShoppingCarListAdapter.NumberChangedListener getNumberChangedListener() {
        return numberChangedListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        helper.getItemViewType();
        // Items that are not a GoodsBean are not bound, in either mode.
        if (isGift) {
            if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                final ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
                setNormalGoodsItemView(helper, goodsBean);
                helper.setText(R.id.number, "x" + goodsBean.getNum());
            }
        } else {
            if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                final ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBeanItem = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
                int stockNum = Utils.parseDouble2Int(goodsBeanItem.getStockNum());
                // A stock of zero replaces the delivery label with the sold-out text.
                if (stockNum == 0) {
                    helper.setVisible(R.id.dispatchType, true);
                    helper.setText(R.id.dispatchType, R.string.sale_out);
                } else {
                    setDispatchType(helper, goodsBeanItem);
                }

                setNormalGoodsItemView(helper, goodsBeanItem);

                // 多数量组件--库存不足提示信息，库存数量
                ((CartButton) helper.getView(R.id.cart)).setShopCartItem(true);
                // Add-buy rows are capped at maxNum with a tip naming it; a sold-out row gets a
                // cap of 1 rather than 0; any other row is capped at its stock, so a stock of 4
                // allows up to 4.
                if (isAddbuy) {
                    ((CartButton) helper.getView(R.id.cart)).setMaxStoreTip(mContext.getString(R.string.most_addbuy_tip) + goodsBeanItem.getMaxNum() + mContext.getString(R.string.piece));
                    ((CartButton) helper.getView(R.id.cart)).setGoodsStorage(Utils.parseDouble2Int(goodsBeanItem.getMaxNum()));
                } else if (stockNum == 0) {
                    ((CartButton) helper.getView(R.id.cart)).setGoodsStorage(1);
                } else {
                    ((CartButton) helper.getView(R.id.cart)).setGoodsStorage(stockNum);
                }

                // A count of zero or less is written back as "1" on the bean itself, so the
                // stepper starts at 1 and requests later built from this list also send 1.
                if (Utils.parseInt(goodsBeanItem.getNum()) <= 0) {
                    goodsBeanItem.setNum("1");
                }

                ((SwipeMenuLayout) helper.getView(R.id.swipMenuLayout)).setSwipeEnable(false);
                ((CartButton) helper.getView(R.id.cart)).setNumber(Utils.parseInt(goodsBeanItem.getNum()));
                ((CartButton) helper.getView(R.id.cart)).setOrgNumber(Utils.parseInt(goodsBeanItem.getNum()));
                ((CartButton) helper.getView(R.id.cart)).setListener(new CartButton.CartNumberChangedListener() {
                    @Override
                    public void addChanged(boolean isAdded) {

                    }

                    @Override
                    public void numberChanged(int number, boolean isAdded, boolean isDone) {

                        // The bean's count is not updated here. A number that differs from the
                        // bean goes out with storage 0, e.g. bean 2 and stepper 3 gives (3,
                        // position, 0, isDone). An unchanged number is forwarded only when isDone,
                        // with the number repeated as storage: (2, position, 2, true).
                        if (getNumberChangedListener() != null
                                && Utils.parseInt(goodsBeanItem.getNum()) != number) {
                            getNumberChangedListener().onNumberChangedListener(number, helper.getAdapterPosition(), 0, isDone);
                        } else if (getNumberChangedListener() != null
                                && Utils.parseInt(goodsBeanItem.getNum()) == number
                                && isDone) {
                            getNumberChangedListener().onNumberChangedListener(number, helper.getAdapterPosition(), number, isDone);
                        }
                    }
                });
            }
        }
    }

    private void setNormalGoodsItemView(BaseViewHolder helper, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean) {
        helper.setText(R.id.good_des, goodsBean.getTitle());// 商品简述
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.good_pic), goodsBean.getListImgUrl());//商品图片
        helper.setChecked(R.id.radio_isSelected, goodsBean.isSeleced());
        String price = goodsBean.getPrice();
        helper.setText(R.id.good_price, price);//商品价格
        String oriPrice = goodsBean.getOriPrice();
        // This second call overwrites the plain price with the currency-prefixed one.
        helper.setText(R.id.good_price, mContext.getString(R.string.rmb) + price);//商品价格
        // The original price is struck through and shown when the price is empty or differs from
        // it, e.g. 9.9 against 12; when both strings are equal it is hidden. setGone's second
        // argument here means visible.
        if (TextUtils.isEmpty(price) || !price.equals(oriPrice)) {
            TextView textView = helper.getView(R.id.good_ori_price);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (!TextUtils.isEmpty(oriPrice)) {
                helper.setText(R.id.good_ori_price, mContext.getString(R.string.rmb) + oriPrice);//商品市场价
            }
            helper.setGone(R.id.good_ori_price, true);
        } else {
            helper.setGone(R.id.good_ori_price, false);
        }
        // These ids reach the adapter's item-child click listener rather than the row click
        // listener.
        helper.addOnClickListener(R.id.radio_isSelected)
                .addOnClickListener(R.id.container);
    }

    private void setDispatchType(BaseViewHolder helper, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBeanItem) {
        // "0" and any unknown value hide the label; "1" shows next-day delivery and "2" shows
        // presale.
        if ("0".equals(goodsBeanItem.getDispatchType())) {
            helper.setGone(R.id.dispatchType, false);
        } else if ("1".equals(goodsBeanItem.getDispatchType())) { //次日达
            helper.setVisible(R.id.dispatchType, true);
            helper.setText(R.id.dispatchType, R.string.next_day_reach);
        } else if ("2".equals(goodsBeanItem.getDispatchType())) { //预售
            helper.setVisible(R.id.dispatchType, true);
            helper.setText(R.id.dispatchType, R.string.pre_sale);
        } else {
            helper.setGone(R.id.dispatchType, false);
        }
    }
}
