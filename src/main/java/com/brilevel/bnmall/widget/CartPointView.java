/*
 * Shows a cart button with a count badge that follows local broadcasts of cart changes. The
 * receiver is registered on attach and removed on detach, so updates arrive only while the view is
 * in a window. Each broadcast carries an int array whose first entry picks add, subtract or set.
 * Add and subtract work from the count held in the badge text. When the text attribute is off, the
 * label is replaced by an icon, the start value comes from CartNumChangeNoticUtils and the
 * container width grows with the badge's digit count.
 */
package com.brilevel.bnmall.widget;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.CartNumChangeNoticUtils;
import com.brilevel.bnmall.utils.DensityUtil;
import com.brilevel.bnmall.utils.Utils;

/**
 * 购物车提示红点
 */
public class CartPointView extends FrameLayout{
    /**
     * Its text doubles as the stored count that add and subtract parse back.
     */
    private TextView mCartGoodsNum;
    /**
     * Read from attribute index 0, default false; false switches to icon mode and enables
     * container resizing.
     */
    private boolean isShowText;
    private FrameLayout flContainer;
    public CartPointView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CartPointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CartPointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public CartPointView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        inflate(context, R.layout.view_cartpoint, this);
        flContainer = (FrameLayout) findViewById(R.id.container);
        Button radioCart = (Button) findViewById(R.id.radio_cart);
        mCartGoodsNum = (TextView) findViewById(R.id.cartGoodsNum);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CartPointView);
        isShowText = ta.getBoolean(0, false);
        if (!isShowText) {
            radioCart.setTextSize(1f);// 字体大小为1，文字不显示
            radioCart.setCompoundDrawablesWithIntrinsicBounds(null, ActivityCompat.getDrawable(context, R.drawable.tabbar_cart), null, null);
            radioCart.setText("");
            // Only icon mode seeds the badge here, from CartNumChangeNoticUtils.getTotalNum().
            setCartGoodsTotalNum(CartNumChangeNoticUtils.getTotalNum());
            ViewGroup.LayoutParams llLayoutParams = flContainer.getLayoutParams();
            flContainer.setPadding(0, DensityUtil.sp2px(context, 1f), 0, 0);// 文字下移一个单位
            flContainer.setLayoutParams(llLayoutParams);
        }
        ta.recycle();
    }

    /**
     * Unlike setCartGoodsTotalNum, this neither clamps negatives nor resizes the container; any
     * value of 0 or less hides the badge and stores "0".
     */
    public void setTotalNum(int num){
        if (num > 0){
            mCartGoodsNum.setVisibility(View.VISIBLE);
            mCartGoodsNum.setText(num + "");
        } else {
            mCartGoodsNum.setText("0");
            mCartGoodsNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cart_num_change_action");
        // Paired with the unregister in onDetachedFromWindow.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, filter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A null action becomes "" because switching on a null String throws a
                // NullPointerException.
                switch (intent.getAction() == null ? "" : intent.getAction()) {
                    case "cart_num_change_action":
                        // The amount sits at the index equal to the operation: {2, 0, 4} subtracts
                        // 4, and {3, 0, 0, 7} sets 7; operations other than 1 to 3 are ignored.
                        int[] carNumArr = intent.getIntArrayExtra("cart_num_arr");
                        // 第一位是操作类型，数量取自以操作类型为下标的位置
                        int operation = carNumArr[0];
                        switch (operation) {
                            case 1:
                                cartGoodsNumPlus(carNumArr[operation]);
                                break;
                            case 2:
                                cartGoodsNumMinus(carNumArr[operation]);
                                break;
                            case 3:
                                setCartGoodsTotalNum(carNumArr[operation]);
                                break;
                        }
                        break;
                }
            }
        }
    };

    // 购物车数量增加（减少）
    private void cartGoodsNumPlus(int num) {
        // A hidden badge holds "0", so adding to it starts from 0.
        int number = Utils.parseInt(mCartGoodsNum.getText().toString());
        setCartGoodsTotalNum(number + num);

    }
    // 设置购物车数量
    private void setCartGoodsTotalNum(int num) {
        // Negative totals, such as subtracting more than the badge shows, become 0.
        num = num < 0 ? 0 : num;

        if (num > 0) {
            mCartGoodsNum.setText(num + "");
            mCartGoodsNum.setVisibility(View.VISIBLE);
            if (!isShowText){
                if (num > 99) {
                    int len = (num + "").length();
                    ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
                    // Width grows 5dp per digit beyond two: 100 gives 45 + 2 + 5 = 52dp, 1000
                    // gives 57dp; up to 99 it stays 45dp.
                    layoutParams.width = DensityUtil.dip2px(getContext(), 45 + 2 + (len - 2) * 5);
                    flContainer.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(getContext(), 45);
                    flContainer.setLayoutParams(layoutParams);
                }
            }
        } else {
            // "0" is kept in the hidden badge so later add or subtract broadcasts start from 0.
            mCartGoodsNum.setText("0");
            mCartGoodsNum.setVisibility(View.GONE);
            if (!isShowText){
                ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(getContext(), 45);
                flContainer.setLayoutParams(layoutParams);
            }
        }
    }
    // 购物车数量减少
    private void cartGoodsNumMinus(int num) {
        int number = Utils.parseInt(mCartGoodsNum.getText().toString());
        // Goes through setCartGoodsTotalNum, so subtracting below zero clamps to 0.
        setCartGoodsTotalNum(number - num);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the superclass detaches, matching the attach registration.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
        super.onDetachedFromWindow();
    }

}
