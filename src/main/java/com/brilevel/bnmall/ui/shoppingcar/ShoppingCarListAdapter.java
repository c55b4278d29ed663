/*
 * Binds a mixed shopping-cart list to its row layouts: shop headers, promotion headers and
 * footers, goods rows, package and group-buy blocks, a checkout bar, and empty or error
 * placeholders. The constructor maps each view-type constant to a layout, and convert switches on
 * the holder's view type to fill that row from a ShoppingCarModalResponse bean. Every row reads
 * the static edit flag mIsEditStatue from ShoppingCarFrag. In edit mode, check boxes follow the
 * beans' local selection fields; otherwise they follow the server's "Y"/"N" strings. Taps are
 * reported through the base adapter's child click listeners, and quantity changes from a
 * CartButton go to the NumberChangedListener.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import android.graphics.Paint;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.XApplication;
import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse;
import com.brilevel.bnmall.utils.ImageLoaderUtils;
import com.brilevel.bnmall.utils.SpannableUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.CartButton;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import static com.brilevel.bnmall.ui.shoppingcar.ShoppingCarFrag.mIsEditStatue;

/**
 * Each row item is a MultiItemEntity whose item type must be one of the view-type constants below;
 * the base adapter uses that type to choose the layout registered in the constructor. Several
 * types share a layout, so convert tells them apart by what it writes into the views.
 */
public class ShoppingCarListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * 普通商品购物车item
     */
    public static final int NOMAL_GOODS_ITEM_VIEW_TYPE = 0x0000;
    /**
     * 购物车约束店铺余额item
     */
    public static final int SHOP_BANLANCE_ITEM_VIEW_TYPE = 0x0001;
    /**
     * 店铺头部标题栏
     */
    public static final int SHOP_HEADER_ITEM_VIEW_TYPE = 0x0002;
    /**
     * 活动商品标题栏，分为：
     * 凑**减**
     * 满**减**
     * 满**折
     * 第二件**折
     */
    public static final int PROMOTION_GOODS_HEADER_ITEM_VIEW_TYPE = 0x0003;
    /**
     * 不同商品
     */
    public static final int DIFFERENT_GOODS_DIVIDER_ITEM_VIEW_TYPE = 0x0004;
    /**
     * 加价购商品
     */
    public static final int ADDBUY_GOODS_ITEM_VIEW_TYPE = 0x0005;
    /**
     * 抢光了
     */
    public static final int SALESOUT_GOODS_ITEM_VIEW_TYPE = 0x0006;
    /**
     * 赠品
     */
    public static final int GIFT_GOODS_ITEM_VIEW_TYPE = 0x0007;

    /**
     * 非配送商品
     */
    public static final int OUT_DELIVERY_HEADER_ITEM_VIEW_TYPE = 0x0008;

    /**
     * 非配送商品
     */
    public static final int OUT_DELIVERY_GOODS_ITEM_VIEW_TYPE = 0x0009;

    /**
     * 无有效商品
     */
    public static final int EMPTY_ITEM_VIEW_TYPE = 10;
    /**
     * 单独无配送
     */
    public static final int EMPTY_WITH_OUT_DELIVERY_ITEM_VIEW_TYPE = 11;
    /**
     * 普通和达减购物底部
     */
    public static final int SHOP_ENDER_ITEM_VIEW_TYPE = 12;
    /**
     * 分割条
     */
    public static final int DIFFERENT_PROMOTION_DIVIDER_ITEM_VIEW_TYPE = 13;
    /**
     * 达减前台展示商品ITEM
     */
    public static final int REACH_DISCOUNT_GOODS_ITEM_VIEW_TYPE = 14;
    /**
     * 凑单前台商品
     */
    public static final int BUY_SEND_GOODS_ITEM_VIEW_TYPE = 15;
    /**
     * 套餐商品
     */
    public static final int PACKAGE_GOODS_ITEM_VIEW_TYPE = 16;


    /**
     * 套餐头
     */
    public static final int PACKAGE_GOODS_HEADER_ITEM_VIEW_TYPE = 17;

    /**
     * 套餐底 和达减，满减，满折等底部相同
     */
    public static final int PACKAGE_GOODS_FOOTER_ITEM_VIEW_TYPE = 18;

    /**
     * 拼团商品
     */
    public static final int GROUP_GOODS_ITEM_VIEW_TYPE = 19;

    /**
     * 组合商品abc可以组合时头
     */
    public static final int GROUP_PROMOTION_HIT_HEADER_ITEM_VIEW_TYPE = 20;
    /**
     * 组合商品abc可以组合时商品
     */
    public static final int GROUP_PROMOTION_HIT_YES_ITEM_VIEW_TYPE = 21;
    /**
     * 组合商品abc可以组合时底部
     */
    public static final int GROUP_PROMOTION_HIT_YES_FOOTER_ITEM_VIEW_TYPE = 22;

    /**
     * 网络加载失败
     */
    public static final int EMPTY_NETWORK_ERROR_ITEM_VIEW_TYPE = 23;

    /**
     * 其他错误
     */
    public static final int EMPTY_OTHER_ERROR_ITEM_VIEW_TYPE = 24;


    /**
     * Promotion type codes are strings, compared with equals against getPromotionType() on a
     * PromotionBean; in convert, only the add-buy, reach-discount and group codes change how the
     * promotion header looks.
     */
    public static final String PROMOTION_PACKAGE_TYPE = "6";

    public static final String PROMOTION_LIANGEFAN_TYPE = "8";

    public static final String PROMOTION_REACH_DISCOUNT_TYPE = "7";

    public static final String PROMOTION_BUY_SEND_TYPE = "9";

    public static final String PROMOTION_ADDBUY_TYPE = "10";

    public static final String PROMOTION_GROUP_TYPE = "15";
    public static final String PROMOTION_GROUP_99_TYPE = "99";

    public static final String PROMOTION_GROUP_ABC_TYPE = "16";

    /**
     * 已下架
     */
    public static final String NEGATIVE_1 = "-1";
    /**
     * 普通配送
     */
    public static final String ZERO_0 = "0";
    /**
     * 次日达
     */
    public static final String ONE_1 = "1";
    /**
     * 预售
     */
    public static final String TWO_2 = "2";

    /**
     * "N"
     */
    public static final String N = "N";
    /**
     * "Y"
     */
    public static final String Y = "Y";
    /**
     * x
     */
    public static final String X = "x";

    /**
     * Returns the listener that the CartButton callbacks read each time they fire, so a listener
     * swapped in later still gets later changes from rows that are already bound.
     */
    public NumberChangedListener getNumberChangedListener() {
        return numberChangedListener;
    }

    public void setNumberChangedListener(NumberChangedListener numberChangedListener) {
        this.numberChangedListener = numberChangedListener;
    }

    /**
     * Optional. While it is null, every quantity callback below does nothing, so the server is
     * never told about count changes.
     */
    private NumberChangedListener numberChangedListener;

    /**
     * Registers one layout per view type. Some layouts serve several types: SHOP_ENDER reuses the
     * goods-divider layout, the network-error and other-error types reuse the empty-cart layout,
     * and reach-discount, buy-send and group goods share the promotion goods layout. Any view id
     * that convert touches for a type must exist in the layout registered for it here.
     */
    public ShoppingCarListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(NOMAL_GOODS_ITEM_VIEW_TYPE, R.layout.item_shoppingcar_normal_goods);
        addItemType(SHOP_BANLANCE_ITEM_VIEW_TYPE, R.layout.item_shoppingcar_shop_banlance);
        addItemType(SHOP_HEADER_ITEM_VIEW_TYPE, R.layout.item_shoppingcar_shop_header);
        addItemType(PROMOTION_GOODS_HEADER_ITEM_VIEW_TYPE, R.layout.item_promotion_goods_header);
        addItemType(DIFFERENT_GOODS_DIVIDER_ITEM_VIEW_TYPE, R.layout.item_different_goods_divider);
        addItemType(ADDBUY_GOODS_ITEM_VIEW_TYPE, R.layout.item_addbuy_goods);
        addItemType(SALESOUT_GOODS_ITEM_VIEW_TYPE, R.layout.item_salesout_goods);
        addItemType(GIFT_GOODS_ITEM_VIEW_TYPE, R.layout.item_gift_goods);

        addItemType(OUT_DELIVERY_HEADER_ITEM_VIEW_TYPE, R.layout.item_out_delivery_header);
        addItemType(OUT_DELIVERY_GOODS_ITEM_VIEW_TYPE, R.layout.item_out_delivery_goods);
        addItemType(EMPTY_ITEM_VIEW_TYPE, R.layout.item_cart_empty);
        addItemType(EMPTY_WITH_OUT_DELIVERY_ITEM_VIEW_TYPE, R.layout.item_cart_empty_with_out_delivery);
        addItemType(SHOP_ENDER_ITEM_VIEW_TYPE, R.layout.item_different_goods_divider);
        addItemType(DIFFERENT_PROMOTION_DIVIDER_ITEM_VIEW_TYPE, R.layout.item_different_promtion_divider);

        addItemType(REACH_DISCOUNT_GOODS_ITEM_VIEW_TYPE, R.layout.item_cart_promotion_normal_goods);
        addItemType(BUY_SEND_GOODS_ITEM_VIEW_TYPE, R.layout.item_cart_promotion_normal_goods);
        addItemType(PACKAGE_GOODS_ITEM_VIEW_TYPE, R.layout.item_addbuy_goods);
        addItemType(PACKAGE_GOODS_HEADER_ITEM_VIEW_TYPE, R.layout.item_promotion_goods_abc_hit_header);
        addItemType(PACKAGE_GOODS_FOOTER_ITEM_VIEW_TYPE, R.layout.item_promotion_goods_abc_hit_footer);

        addItemType(GROUP_GOODS_ITEM_VIEW_TYPE, R.layout.item_cart_promotion_normal_goods);
        addItemType(GROUP_PROMOTION_HIT_YES_ITEM_VIEW_TYPE, R.layout.item_shoppingcar_normal_goods);
        addItemType(GROUP_PROMOTION_HIT_HEADER_ITEM_VIEW_TYPE, R.layout.item_promotion_goods_abc_hit_header);
        addItemType(GROUP_PROMOTION_HIT_YES_FOOTER_ITEM_VIEW_TYPE, R.layout.item_promotion_goods_abc_hit_footer);
        addItemType(EMPTY_NETWORK_ERROR_ITEM_VIEW_TYPE, R.layout.item_cart_empty);
        addItemType(EMPTY_OTHER_ERROR_ITEM_VIEW_TYPE, R.layout.item_cart_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's type. The different-goods divider and out-delivery
        // header cases are empty, and SHOP_ENDER and the promotion divider have no case at all, so
        // those rows show their layouts exactly as inflated.
        switch (helper.getItemViewType()) {
            case NOMAL_GOODS_ITEM_VIEW_TYPE:
                bindNormalGoodsViewData(helper, item);
                break;
            // Reuses the empty-cart layout but swaps in the network text and image and relabels
            // go_shopping as a refresh button. The fragment can only tell a refresh tap from a
            // go-shopping tap by the row's item type.
            case EMPTY_NETWORK_ERROR_ITEM_VIEW_TYPE:
                helper.setText(R.id.tv_empty_desc, R.string.network_load_failed);
                helper.setImageResource(R.id.iv_empty_img, R.drawable.empty_img_wifi);
                helper.setText(R.id.go_shopping, R.string.refresh_btn);
                helper.addOnClickListener(R.id.go_shopping);
                break;
            case EMPTY_OTHER_ERROR_ITEM_VIEW_TYPE:
                helper.setText(R.id.tv_empty_desc, R.string.common_error);
                helper.setImageResource(R.id.iv_empty_img, R.drawable.empty_img_error);
                helper.setText(R.id.go_shopping, R.string.refresh_btn);
                helper.addOnClickListener(R.id.go_shopping);
                break;
            case SHOP_BANLANCE_ITEM_VIEW_TYPE:
                // The instanceof guard skips binding quietly when the item is not a CartInfoBean,
                // so a mismatched row keeps whatever a recycled holder last showed.
                if (item instanceof ShoppingCarModalResponse.CartInfoBean) {
                    ShoppingCarModalResponse.CartInfoBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean) item;
                    // In BaseViewHolder, setGone(id, false) collapses a view to GONE and
                    // setGone(id, true) makes it VISIBLE. In edit mode, only balance_line stays;
                    // the checkout button, totals and bottom divider collapse. choose_all is
                    // collapsed in both branches.
                    if (mIsEditStatue) {
                        helper.setGone(R.id.balance_line, true);
                        helper.setGone(R.id.choose_all, false);
                        helper.setGone(R.id.divide_bottom, false);
                        helper.setGone(R.id.countContainer, false);
                        helper.setGone(R.id.balance, false);
                    } else {
                        helper.setGone(R.id.balance_line, false);
                        helper.setGone(R.id.balance, true);
                        helper.setGone(R.id.divide_bottom, true);
                        helper.setGone(R.id.countContainer, true);
                        // The checkout button is re-enabled and restyled on every bind, because a
                        // recycled holder may carry another state. Its label is go_balance
                        // formatted with the selected item count.
                        helper.getView(R.id.balance).setEnabled(true);
                        helper.setGone(R.id.choose_all, false);
                        helper.setChecked(R.id.choose_all, Y.equals(cartInfoBean.getAllSelected()));
                        helper.setTextColor(R.id.balance, ActivityCompat.getColor(XApplication.getInstance(), R.color.white));
                        helper.setBackgroundRes(R.id.balance, R.drawable.balance_bg);
                        helper.setText(R.id.balance, mContext.getString(R.string.go_balance, cartInfoBean.getSelectedTotalNum()));
                        helper.setTextColor(R.id.balance, ActivityCompat.getColor(XApplication.getInstance(), R.color.white));

                    }
                    helper.addOnClickListener(R.id.choose_all);
                    helper.addOnClickListener(R.id.balance);


                    // Builds the label, then " ¥", then the selected real amount. Only the
                    // all_count label prefix is passed as the target for the gray color and the
                    // size of 12, so the amount keeps the TextView's own styling.
                    String money = mContext.getString(R.string.all_count) + " ¥" + cartInfoBean.getSelectedTotalRealAmt();
                    SpannableString spannableString = new SpannableString(money);
                    spannableString = SpannableUtil.setStrColor(mContext.getString(R.string.all_count), spannableString, R.color.gray_666666);
                    helper.setText(R.id.all_count, SpannableUtil.setTargetTextSize(mContext.getString(R.string.all_count), spannableString, 12));
                    String fareStr = "";
                    String fare = cartInfoBean.getFare();
                    // A fare that parses to zero shows free_fare instead of a price. For example,
                    // "0" gives free_fare, while "5" gives the fare_rmb text followed by "5". The
                    // result is appended after the discount in count_des.
                    if (Utils.parseDouble(fare) == 0) {
                        fareStr = mContext.getString(R.string.free_fare);
                    } else {
                        fareStr = mContext.getString(R.string.fare_rmb) + fare;
                    }
                    helper.setText(R.id.count_des, mContext.getString(R.string.all_discount) + cartInfoBean.getSelectedTotalDiscount() + fareStr);
                }
                break;
            case SHOP_HEADER_ITEM_VIEW_TYPE:
                if (item instanceof ShoppingCarModalResponse.CartInfoBean) {
                    ShoppingCarModalResponse.CartInfoBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean) item;
                    // The shop-wide box reads the local isSelected() flag in edit mode, so unsaved
                    // edit choices survive rebinding. Outside edit mode, it is checked only when
                    // the server's allSelected is exactly "Y".
                    if (mIsEditStatue) {
                        ((CheckBox) helper.getView(R.id.radio_all)).setChecked(cartInfoBean.isSelected());
                    } else {
                        ((CheckBox) helper.getView(R.id.radio_all)).setChecked(Y.equals(cartInfoBean.getAllSelected()));
                    }
                    helper.setText(R.id.shop_name, cartInfoBean.getShopName());
                    // A shop that can deliver shows its delivery tip and a clickable select-all
                    // box. Otherwise the box collapses and fare_des becomes a clickable delete-all
                    // action, so the fragment receives a different view id for each case.
                    if (Y.equals(cartInfoBean.getCanDelivery())){
                        helper.setText(R.id.fare_des, cartInfoBean.getDeliveryTip());
                        helper.setGone(R.id.radio_all, true);
                        helper.addOnClickListener(R.id.radio_all);
                    }else {
                        helper.setGone(R.id.radio_all, false);
                        helper.setText(R.id.fare_des, mContext.getString(R.string.del_all));
                        helper.addOnClickListener(R.id.fare_des);
                    }


                }
                break;
            case PROMOTION_GOODS_HEADER_ITEM_VIEW_TYPE:
                // The cast is unchecked, so every item given this view type must be a
                // PromotionBean, or binding throws ClassCastException.
                ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean) item;
                helper.setText(R.id.promotionLable, promotionBean.getPromotionLable());
                helper.setText(R.id.promotionTip, promotionBean.getPromotionTip());
                String promotionType = promotionBean.getPromotionType();
                //加价购头
                if (PROMOTION_ADDBUY_TYPE.equals(promotionType)) {
                    // For add-buy, the guide tip shows only when promotionHit is "Y". Its text
                    // depends on how many add-buy goods are already chosen: for example,
                    // totalSelectedNum "2" gives reset_addbuy, and "0" gives go_addbuy.
                    helper.setGone(R.id.guideTip, Y.equals(promotionBean.getPromotionHit()));
                    if (Utils.parseInt(promotionBean.getTotalSelectedNum()) > 0) {
                        helper.setText(R.id.guideTip, R.string.reset_addbuy);
                    } else {
                        helper.setText(R.id.guideTip, R.string.go_addbuy);
                    }
                    helper.addOnClickListener(R.id.guideTip);
                } else if (PROMOTION_REACH_DISCOUNT_TYPE.equals(promotionType) || PROMOTION_GROUP_TYPE.equals(promotionType)) {
                    // For reach-discount and group promotions, a hit collapses the tip. A miss
                    // shows a clickable combine_order prompt that invites the user to add more
                    // goods.
                    if (Y.equals(promotionBean.getPromotionHit())) {
                        helper.setGone(R.id.guideTip, false);
                        helper.setText(R.id.guideTip, "");
                    } else {
                        helper.setGone(R.id.guideTip, true);
                        helper.setText(R.id.guideTip, R.string.combine_order);
                        helper.addOnClickListener(R.id.guideTip);
                    }
                } else {
                    // All other promotion types collapse the tip and clear its text, so a recycled
                    // header never keeps a prompt from an earlier type.
                    helper.setGone(R.id.guideTip, false);
                    helper.setText(R.id.guideTip, "");
                }

                break;
            case DIFFERENT_GOODS_DIVIDER_ITEM_VIEW_TYPE:
                break;
            case ADDBUY_GOODS_ITEM_VIEW_TYPE:
                if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                    ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean addbuyGoodsBeanItem = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
                    // Add-buy goods get the dispatch label and the standard picture and price row.
                    // Instead of a quantity stepper they show a fixed "x" count, and their
                    // selection dot appears only in edit mode.
                    setDispatchType(helper, addbuyGoodsBeanItem);
                    setNormalGoodsItemView(helper, addbuyGoodsBeanItem);
                    setEditStatueRadio(helper, addbuyGoodsBeanItem);
                    helper.setText(R.id.number, X + addbuyGoodsBeanItem.getNum());
                }
                break;
            case SALESOUT_GOODS_ITEM_VIEW_TYPE:
                if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                    ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean salesoutGoodsBeanItem = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
                    helper.setVisible(R.id.dispatchType, true);
                    // State "-1" marks the goods as sold_out; any other state in this row type
                    // gets the sale_out label. The dispatchType view is reused for this label
                    // instead of a delivery mark.
                    if (NEGATIVE_1.equals(salesoutGoodsBeanItem.getState())) {
                        helper.setText(R.id.dispatchType, R.string.sold_out);
                    } else {
                        helper.setText(R.id.dispatchType, R.string.sale_out);
                    }
                    setNormalGoodsItemView(helper, salesoutGoodsBeanItem);
                    setEditStatueRadio(helper, salesoutGoodsBeanItem);
                    helper.setText(R.id.number, X + salesoutGoodsBeanItem.getNum());
                }
                break;
            case GIFT_GOODS_ITEM_VIEW_TYPE:
                if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                    ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean giftBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
                    // Builds the gift line as the gift label, a space, the title, "x" and the
                    // count. For example, title "Soap" and num "2" give the gift label followed by
                    // " Soapx2".
                    helper.setText(R.id.name, mContext.getString(R.string.gift) + " " + giftBean.getTitle() + "x" + giftBean.getNum());
                    helper.addOnClickListener(R.id.giftGoods);

                }
                break;
            case OUT_DELIVERY_GOODS_ITEM_VIEW_TYPE:
                if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                    ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean outDelivery = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
                    setNormalGoodsItemView(helper, outDelivery);
                    // Both checks run in order, so state "-1" wins. With stock "0" and state "-1",
                    // the label first becomes sale_out and is then replaced by sold_out.
                    if (Utils.parseDouble(outDelivery.getStockNum()) <= 0) {
                        helper.setVisible(R.id.dispatchType, true);
                        helper.setText(R.id.dispatchType, R.string.sale_out);
                    }
                    if (NEGATIVE_1.equals(outDelivery.getState())) {
                        helper.setVisible(R.id.dispatchType, true);
                        helper.setText(R.id.dispatchType, R.string.sold_out);
                    }
                    helper.setText(R.id.number, X + outDelivery.getNum());
                }
                break;
            case OUT_DELIVERY_HEADER_ITEM_VIEW_TYPE:
                break;
            case EMPTY_ITEM_VIEW_TYPE:
                //空布局，继续执行下面的点击设置
                helper.setText(R.id.tv_empty_desc, R.string.nothing_add);
            case EMPTY_WITH_OUT_DELIVERY_ITEM_VIEW_TYPE:
                // Only registers the go_shopping click. The EMPTY_ITEM case falls through into
                // this line after setting its own text.
                helper.addOnClickListener(R.id.go_shopping);
                break;
            case REACH_DISCOUNT_GOODS_ITEM_VIEW_TYPE:
            case GROUP_GOODS_ITEM_VIEW_TYPE:
                bindNormalGoodsViewData(helper, item);
                break;
            case BUY_SEND_GOODS_ITEM_VIEW_TYPE:
                bindNormalGoodsViewData(helper, item);
                // Buy-send goods bind like normal goods. In addition, icon_up is collapsed when
                // there is no gift list or it is empty, and shown when at least one gift is
                // attached.
                if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                    ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean bean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
                    List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> gifts = bean.getGiftGoodsList();
                    if (gifts == null || gifts.size() <= 0) {
                        helper.setGone(R.id.icon_up, false);
                    } else {
                        helper.setVisible(R.id.icon_up, true);
                    }

                }
                break;
            case PACKAGE_GOODS_ITEM_VIEW_TYPE:
                bindPackageGoodView(helper, item);
                break;
            case PACKAGE_GOODS_HEADER_ITEM_VIEW_TYPE:
                bindPackageHeader(helper, item);
                break;
            case PACKAGE_GOODS_FOOTER_ITEM_VIEW_TYPE:
                bindPackageGoodsFooter(helper, item);
                break;

            //组合商品abc拼团
            case GROUP_PROMOTION_HIT_HEADER_ITEM_VIEW_TYPE:
                bindGroupHeader(helper, item);
                break;
            case GROUP_PROMOTION_HIT_YES_ITEM_VIEW_TYPE:
                bindGroupGoodView(helper, item);
                break;

            case GROUP_PROMOTION_HIT_YES_FOOTER_ITEM_VIEW_TYPE:
                bindGroupFooter(helper, item);
                break;
        }
    }

    /**
     * Package goods rows have no stepper or price of their own; the package footer carries both.
     * The hide calls must run after setNormalGoodsItemView, because that method sets
     * good_ori_price back to visible whenever the prices differ.
     */
    private void bindPackageGoodView(final BaseViewHolder helper, MultiItemEntity item) {
        if (!(item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean)) {
            return;
        }
        ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean bean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
        //物流
        setDispatchType(helper, bean);
        //商品图片描述价钱
        setNormalGoodsItemView(helper, bean);
        //小圆点不可见
        helper.setVisible(R.id.radio_isSelected, false);
        //价钱不可见
        helper.setVisible(R.id.good_price, false);
        //价钱不可见
        helper.setVisible(R.id.good_ori_price, false);
        //数量
        helper.setText(R.id.number, ShoppingCarListAdapter.X + bean.getNum());
    }

    /**
     * 套餐头
     *
     * @param helper
     * @param item
     */
    private void bindPackageHeader(BaseViewHolder helper, MultiItemEntity item) {
        // The cast targets GoodsBean, not PromotionBean, so package headers must be supplied as
        // GoodsBean items carrying the promotion label and title. No instanceof guard exists here.
        ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
        //标签文字
        helper.setText(R.id.promotionLable, cartInfoBean.getPromotionLable());
        //标题文字
        helper.setText(R.id.promotionTip, cartInfoBean.getTitle());
        //编辑
        if (mIsEditStatue) {
            //状态更新
            helper.setChecked(R.id.radio_isSelected, cartInfoBean.isSeleced());
        } else {
            //编辑状态以外跟随后台数据
            helper.setChecked(R.id.radio_isSelected, (Y.equals(cartInfoBean.getSelected())));
        }
        // Unlike promotion headers, package headers never show a guide tip. The selection dot is
        // always visible and clickable, so the whole package can be selected as one unit.
        helper.setGone(R.id.guideTip, false);
        helper.setText(R.id.guideTip, "");
        //小圆点可点
        helper.setVisible(R.id.radio_isSelected, true);


        helper.addOnClickListener(R.id.radio_isSelected);
    }

    /**
     * 套餐底部，价钱和数量加减
     *
     * @param helper
     * @param item
     */
    private void bindPackageGoodsFooter(final BaseViewHolder helper, MultiItemEntity item) {
        // The cast is unchecked, and getSumPromAmt() is dereferenced for equals, so the footer's
        // PromotionBean must carry a non-null promoted sum.
        final ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean) item;
        String price = mContext.getString(R.string.rmb) + promotionBean.getSumPromAmt();
        helper.setText(R.id.good_price, price);
        // With a promoted sum of "88" and a full sum of "100", the footer shows the rmb prefix
        // plus 88, with the struck-through rmb prefix plus 100 next to it. With equal sums, the
        // original price collapses.
        if (!promotionBean.getSumPromAmt().equals(promotionBean.getSumAmt())) {
            helper.setVisible(R.id.good_ori_price, true);
            ((TextView) (helper.getView(R.id.good_ori_price))).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.good_ori_price, mContext.getString(R.string.rmb) + promotionBean.getSumAmt());
        } else {
            helper.setGone(R.id.good_ori_price, false);
        }
        // The stepper is seeded so that number and orgNumber both equal the package count. The
        // listener can therefore tell a real change from a rebind.
        CartButton button = (CartButton) helper.getView(R.id.cart);
        button.setShopCartItem(true);
        button.setNumber(Utils.parseInt(promotionBean.getNum()));
        button.setOrgNumber(Utils.parseInt(promotionBean.getNum()));
        //mOrgNumber不变ui中的number变了，则需要执行接口
        button.setListener(new CartButton.CartNumberChangedListener() {
            @Override
            public void numberChanged(int number, boolean isAdd, boolean bySet) {
                // The stored count is re-parsed on each callback and compared to the new number.
                // If they differ, org is passed as 0. If they are equal and the value came from
                // direct entry (bySet), org is the number itself. Equal values from a button tap
                // send nothing. The position passed is one less than the adapter position.
                if (getNumberChangedListener() != null && Utils.parseInt(promotionBean.getNum()) != number) {
                    int position = helper.getAdapterPosition() - 1;
                    getNumberChangedListener().onNumberChangedListener(number, position, 0, bySet);
                } else if (getNumberChangedListener() != null && Utils.parseInt(promotionBean.getNum()) == number && bySet) {
                    int position = helper.getAdapterPosition() - 1;
                    getNumberChangedListener().onNumberChangedListener(number, position, number, bySet);
                }
            }

            @Override
            public void addChanged(boolean bAddNumer) {

            }
        });
    }


    /**
     * A group header tracks its selection through isChecked() in edit mode and the server's
     * selected "Y" otherwise. That state is only shown when the group has hit its promotion.
     */
    private void bindGroupHeader(BaseViewHolder helper, MultiItemEntity item) {
        ShoppingCarModalResponse.CartInfoBean.PromotionBean cartInfoBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean) item;
        //标签文字
        helper.setText(R.id.promotionLable, cartInfoBean.getPromotionLable());
        //活动标题文字
        helper.setText(R.id.promotionTip, cartInfoBean.getPromotionTip());
        String promotionType = cartInfoBean.getPromotionType();
        // On a hit, the selection dot becomes visible and clickable and the tip collapses. On a
        // miss, the dot collapses and a clickable combine_order tip takes its place, so the two
        // views are never both active.
        if (Y.equals(cartInfoBean.getPromotionHit())) {
            if (mIsEditStatue) {
                helper.setChecked(R.id.radio_isSelected, cartInfoBean.isChecked());
            } else {
                helper.setChecked(R.id.radio_isSelected, (Y.equals(cartInfoBean.getSelected())));
            }
            helper.setGone(R.id.guideTip, false);
            //小圆点可点
            helper.setVisible(R.id.radio_isSelected, true);
            helper.addOnClickListener(R.id.radio_isSelected);
        } else {
            helper.setVisible(R.id.guideTip, true);
            helper.addOnClickListener(R.id.guideTip);
            helper.setText(R.id.guideTip, R.string.combine_order);
            helper.setGone(R.id.radio_isSelected, false);
        }

    }

    /**
     * Works the same way as the package footer, including the struck-through original sum and the
     * quantity callbacks. The instanceof guard here returns without binding for a
     * non-PromotionBean item.
     */
    private void bindGroupFooter(final BaseViewHolder helper, MultiItemEntity item) {
        if (!(item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean)) {
            return;
        }
        final ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean) item;
        String price = mContext.getString(R.string.rmb) + promotionBean.getSumPromAmt();
        helper.setText(R.id.good_price, price);
        //如果原价和折后价不一样，显示原价
        if (!promotionBean.getSumPromAmt().equals(promotionBean.getSumAmt())) {
            helper.setVisible(R.id.good_ori_price, true);
            ((TextView) (helper.getView(R.id.good_ori_price))).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.good_ori_price, mContext.getString(R.string.rmb) + promotionBean.getSumAmt());
        } else {
            helper.setGone(R.id.good_ori_price, false);
        }
        CartButton button = (CartButton) helper.getView(R.id.cart);
        button.setShopCartItem(true);
        button.setNumber(Utils.parseInt(promotionBean.getNum()));
        button.setOrgNumber(Utils.parseInt(promotionBean.getNum()));
        //mOrgNumber不变ui中的number变了，则需要执行接口
        button.setListener(new CartButton.CartNumberChangedListener() {
            @Override
            public void numberChanged(int number, boolean isAdd, boolean bySet) {
                // Example: the stored num is "2". Tapping plus to 3 reports (3, position, 0,
                // false). Typing 2 again reports (2, position, 2, true). Tapping to 2 without
                // direct entry reports nothing.
                if (getNumberChangedListener() != null && Utils.parseInt(promotionBean.getNum()) != number) {
                    int position = helper.getAdapterPosition() - 1;
                    getNumberChangedListener().onNumberChangedListener(number, position, 0, bySet);
                } else if (getNumberChangedListener() != null && Utils.parseInt(promotionBean.getNum()) == number && bySet) {
                    int position = helper.getAdapterPosition() - 1;
                    getNumberChangedListener().onNumberChangedListener(number, position, number, bySet);
                }
            }

            @Override
            public void addChanged(boolean bAddNumer) {

            }
        });
    }

    /**
     * Group goods show only their title, picture and an "x" count. Price, selection dot and format
     * are hidden with setVisible, which keeps their space, while the stepper is collapsed because
     * the group footer owns the quantity.
     */
    private void bindGroupGoodView(final BaseViewHolder helper, MultiItemEntity item) {
        if (!(item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean)) {
            return;
        }
        ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean bean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;
        //商品描述
        helper.setText(R.id.good_des, bean.getTitle());
        //图片
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.good_pic), bean.getListImgUrl());
        //隐藏
        helper.setVisible(R.id.good_price, false);
        helper.setVisible(R.id.good_ori_price, false);
        helper.setVisible(R.id.radio_isSelected, false);
        helper.setVisible(R.id.format, false);
        helper.setGone(R.id.cart, false);
        helper.setVisible(R.id.number, true);
        helper.setText(R.id.number, X + bean.getNum());
        // Delete and whole-row taps are still reported, so a group item can be removed or opened
        // even though it cannot be selected on its own.
        helper.addOnClickListener(R.id.delItem).addOnClickListener(R.id.container);
    }

    /**
     * 编辑状态显示小圆点
     *
     * @param helper
     * @param goodsBeanItem
     */
    private void setEditStatueRadio(BaseViewHolder helper, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBeanItem) {
        // Outside edit mode, the dot is also unchecked. A recycled holder that was checked in edit
        // mode therefore does not carry that state into normal mode.
        if (mIsEditStatue) {
            helper.setVisible(R.id.radio_isSelected, true);
            helper.setChecked(R.id.radio_isSelected, goodsBeanItem.isSeleced());
        } else {
            helper.setVisible(R.id.radio_isSelected, false);
            helper.setChecked(R.id.radio_isSelected, false);
        }
    }

    /**
     * 普通商品数据填充，加减布局
     *
     * @param helper
     * @param item
     */
    private void bindNormalGoodsViewData(final BaseViewHolder helper, MultiItemEntity item) {
        // Binds any goods type that uses the stepper layout, in this order: dispatch label,
        // selection dot, picture and price, then the CartButton. A non-GoodsBean item leaves the
        // row unbound.
        if (item instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
            final ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBeanItem = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) item;

            //物流形式标注
            setDispatchType(helper, goodsBeanItem);
            //小圆点选中状态
            setCheckBoxStatue(helper, goodsBeanItem);
            //图片商品描述价钱
            setNormalGoodsItemView(helper, goodsBeanItem);

            CartButton button = (CartButton) helper.getView(R.id.cart);
            button.setShopCartItem(true);
            // The stock string is converted to an int limit for the stepper. number and orgNumber
            // are both set to the current count, so the baseline always matches the bean after
            // each bind.
            button.setGoodsStorage(Utils.parseDouble2Int(goodsBeanItem.getStockNum()));
            button.setNumber(Utils.parseInt(goodsBeanItem.getNum()));
            button.setOrgNumber(Utils.parseInt(goodsBeanItem.getNum()));
            button.setListener(new CartButton.CartNumberChangedListener() {
                @Override
                public void numberChanged(int number, boolean isAdd, boolean bySet) {
                    // Uses the same rule as the footers. A changed count reports org 0. An
                    // unchanged count reports org equal to the number, but only when it came from
                    // direct entry. The position is the adapter position minus one, so whoever
                    // handles it must allow for that offset.
                    if (getNumberChangedListener() != null && Utils.parseInt(goodsBeanItem.getNum()) != number) {
                        int position = helper.getAdapterPosition() - 1;
                        getNumberChangedListener().onNumberChangedListener(number, position, 0, bySet);
                    } else if (getNumberChangedListener() != null && Utils.parseInt(goodsBeanItem.getNum()) == number && bySet) {
                        int position = helper.getAdapterPosition() - 1;
                        getNumberChangedListener().onNumberChangedListener(number, position, number, bySet);
                    }

                }

                @Override
                public void addChanged(boolean bAddNumer) {

                }
            });

        }
    }


    /**
     * 普通商品图片描述价钱设置
     *
     * @param helper
     * @param goodsBeanItem
     */
    private void setNormalGoodsItemView(BaseViewHolder helper, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBeanItem) {
        // Shared by most goods rows. It fills the title, loads the list image, and prefixes the
        // price with the rmb string.
        helper.setText(R.id.good_des, goodsBeanItem.getTitle());
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.good_pic), goodsBeanItem.getListImgUrl());
        String price = goodsBeanItem.getPrice();
        String oriPrice = goodsBeanItem.getOriPrice();
        helper.setText(R.id.good_price, mContext.getString(R.string.rmb) + price);
        //如果原价和折后价不一样，显示原价
        if (TextUtils.isEmpty(price) || !price.equals(oriPrice)) {
            ((TextView) (helper.getView(R.id.good_ori_price))).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (!TextUtils.isEmpty(oriPrice)) {
                helper.setText(R.id.good_ori_price, mContext.getString(R.string.rmb) + oriPrice);
            }
            helper.setGone(R.id.good_ori_price, true);
        } else {
            helper.setGone(R.id.good_ori_price, false);
        }
        // Delete and dot taps are always registered. The row tap is registered only when state is
        // not "-1", so goods marked "-1" cannot be opened from the cart.
        helper.addOnClickListener(R.id.delItem).addOnClickListener(R.id.radio_isSelected);
        //未失效加点击
        if (!NEGATIVE_1.equals(goodsBeanItem.getState())) {
            helper.addOnClickListener(R.id.container);
        }
    }

    /**
     * 普通商品物流形式设置
     *
     * @param helper
     * @param goodsBeanItem
     */
    private void setDispatchType(BaseViewHolder helper, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBeanItem) {
        // "0" and any unknown or null dispatch type collapse the label. "1" shows next_day_reach
        // and "2" shows pre_sale. These codes match the ZERO_0, ONE_1 and TWO_2 constants.
        if (ZERO_0.equals(goodsBeanItem.getDispatchType())) {
            helper.setGone(R.id.dispatchType, false);
        } else if ("1".equals(goodsBeanItem.getDispatchType())) {
            helper.setVisible(R.id.dispatchType, true);
            helper.setText(R.id.dispatchType, R.string.next_day_reach);
        } else if (TWO_2.equals(goodsBeanItem.getDispatchType())) {
            helper.setVisible(R.id.dispatchType, true);
            helper.setText(R.id.dispatchType, R.string.pre_sale);
        } else {
            helper.setGone(R.id.dispatchType, false);
        }
    }

    /**
     * 普通商品编辑状态小圆点可操作状态设置，可跟随后台。可编辑状态禁用同非编辑状态禁用显示一致
     *
     * @param helper
     * @param goodsBeanItem
     */
    private void setCheckBoxStatue(BaseViewHolder helper, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBeanItem) {
        if (mIsEditStatue) {
            // Only goods whose available flag is "Y" get an enabled dot with a refreshed check
            // state. Unavailable goods are disabled, and their checked state is left as it was, in
            // both edit and normal mode.
            if (Y.equals(goodsBeanItem.getAvailable())) {
                helper.getView(R.id.radio_isSelected).setEnabled(true);
                helper.setChecked(R.id.radio_isSelected, goodsBeanItem.isSeleced());
            } else {
                helper.getView(R.id.radio_isSelected).setEnabled(false);
            }
        } else {

            // Outside edit mode, the check comes from the server's selected string, so it is
            // checked only for an exact "Y".
            if (Y.equals(goodsBeanItem.getAvailable())) {
                helper.getView(R.id.radio_isSelected).setEnabled(true);
                helper.setChecked(R.id.radio_isSelected, (Y.equals(goodsBeanItem.getSelected())));
            } else {
                helper.getView(R.id.radio_isSelected).setEnabled(false);
            }
        }

    }

    /**
     * number is the stepper's new count. position is the adapter position minus one. org is 0 when
     * the count changed, and equals number when the same count was entered directly. bySet tells
     * direct entry apart from button taps.
     */
    interface NumberChangedListener {
        void onNumberChangedListener(int number, int position, int org, boolean bySet);
    }
}
