/*
 * Keeps a cart quantity in number and shows it in a flipper: child 1, with the value written into
 * the edit field, when number is above 0, and child 0 otherwise. Buy, plus and minus clicks and
 * typed input each check connectivity and change number within the stock cap in goods_storage.
 * They report through CartNumberChangedListener whether the change was an increase and whether it
 * came from typing. setNumber and numberChanged only redraw; a change reaches the listener only
 * through notifyListener or the direct listener calls in onPlus and onMinus.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.KeyBoardUtil;
import com.brilevel.bnmall.utils.NetworkUtils;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;

public class CartButton extends ViewFlipper {

    /**
     * Digit count above which a LengthFilter sized to the number replaces the field's filters, so
     * 123456 (6 digits) gets a limit of 6 before its text is set.
     */
    private static final int MAX_LENGTH = 5; // 最大可输入长度
    private String maxStoreTip = "亲，店内只有这么多了哦";

    @BindView(R.id.number)
    EditText numberEdt;
    private int orgNumber;//输入框空数字时候显示原来数字
    /**
     * -1 means no stock cap; any other value limits plus clicks and typed quantities.
     */
    private int goods_storage = -1;
    private Drawable oriBackground;
    /**
     * When false, plus leaves number alone and only calls listener.addChanged(false).
     */
    private boolean add = true;
    private int number = 0;
    /**
     * When true, minus at a quantity of 1 reports 0 to the listener instead of decrementing
     * locally.
     */
    private boolean isShopCartItem;
    private CartNumberChangedListener listener;

    public CartButton(Context context) {
        super(context);
        init(context);
    }

    public CartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isShopCartItem() {
        return isShopCartItem;
    }

    public void setShopCartItem(boolean shopCartItem) {
        isShopCartItem = shopCartItem;
    }

    private void init(Context context) {
        // The layout is inflated into this flipper and bound here, so numberEdt is set before any
        // other method touches it.
        inflate(context, R.layout.layout_cart_button, this);
        ButterKnife.bind(this);

        oriBackground = numberEdt.getBackground();
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goods_storage = goodsStorage;
    }

    public void setMaxStoreTip(String maxStoreTip) {
        this.maxStoreTip = maxStoreTip;
    }

    public void setListener(CartNumberChangedListener listener) {
        this.listener = listener;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
        numberChanged();
    }

    public void setOrgNumber(int orgNumber){
        this.orgNumber = orgNumber;
    }

    @OnClick(R.id.buy)
    void onBuy() {
        if(!NetworkUtils.isConnected()){
            ToastUtil.showShortToast(R.string.netword_not_available);
            return;
        }

        // Buying always starts at 1 and reports it as an increase, whatever number held before.
        number = 1;
        numberChanged();
        notifyListener(true, false);
    }

    @OnClick(R.id.plus)
    void onPlus() {
        if(!NetworkUtils.isConnected()){
            ToastUtil.showShortToast(R.string.netword_not_available);
            return;
        }
        // Example: storage 3 and number 3 shows maxStoreTip and leaves number at 3.
        if(goods_storage != -1 && number>=goods_storage){
            ToastUtil.showShortToast(maxStoreTip);
            return;
        }

        if (add) {
            number++;
            numberChanged();
            notifyListener(true, false);
        } else if (listener != null) {
            listener.addChanged(false);
        }
    }

    @OnClick(R.id.minus)
    void onMinus() {
        if(!NetworkUtils.isConnected()){
            ToastUtil.showShortToast(R.string.netword_not_available);
            return;
        }

        // Here number stays 1 and the display is unchanged; the listener gets 0 and decides what
        // happens to the item.
        if (isShopCartItem && number == 1) {
            if (listener != null) {
                listener.numberChanged(0, false, false);
            }
        } else {
            // Clamped at 0, so a minus at 0 still notifies the listener with 0.
            --number;
            if (number < 0)
                number = 0;
            numberChanged();
            notifyListener(false, false);
        }
    }

    @OnFocusChange(R.id.number)
    void onNumberFocus(boolean hasFocus) {
        if (!hasFocus) {
            // 失去焦点后若输入框是空数字，输入框显示原来数字
            if (TextUtils.isEmpty(numberEdt.getText().toString())) {
                // An empty field falls back to orgNumber; when that is 0 or less the field stays
                // empty but the listener is still told the value as input.
                number = orgNumber;
                if (number > 0){
                    String numStr = String.valueOf(number);
                    if(numStr.length()>MAX_LENGTH){
                        numberEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numStr.length())});
                    }
                    numberEdt.setText(numStr);
                    numberEdt.setSelection(numStr.length());
                }

                notifyListener(false, true);
            } else {
                // 输入框里的数返回到 number
                if (number != Utils.parseInt(numberEdt.getText().toString())) {
                    // Rewrites the field when its parsed text no longer matches number, so the
                    // field shows the kept value.
                    numberEdt.setText(String.valueOf(number));
                }
            }
            KeyBoardUtil.hideSoftInput(this);
        }
    }

    @OnTextChanged(value = R.id.number, callback=OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            // 无网络时，输入的数字与原数字不同则恢复原数字
            if(!NetworkUtils.isConnected()){
                if (Utils.parseInt(s.toString()) != number){
                    ToastUtil.showShortToast(R.string.netword_not_available);
                    // setNumber rewrites the field, which fires this callback again; the text then
                    // matches number, so it returns without another toast.
                    setNumber(number);
                }
                return;
            }

            // 输入数字与原数字不同再进行处理
            if (Utils.parseInt(s.toString()) != number) {
                if (Utils.parseInt(s.toString()) <= 0) {
                    // Zero or negative input is reverted without notifying the listener.
                    setNumber(number);
                    ToastUtil.showShortToast("商品数量应大于0");
                    return;
                } else if (goods_storage != -1 && Utils.parseInt(s.toString()) > goods_storage) {
                    // Example: number 2, storage 5, typed 9: setNumber(5) rewrites the field, the
                    // nested callback sees 5 equal to number and stops, then the listener gets 5.
                    setNumber(goods_storage);
                    ToastUtil.showShortToast(maxStoreTip);
                } else {
                    number = Utils.parseInt(s.toString());
                }
                notifyListener(false, true);
            }
        }
    }

    private void numberChanged() {
        // setText fires afterTextChanged, which finds the text equal to number and changes
        // nothing; clearFocus can fire onNumberFocus(false), which likewise finds a match.
        if (number > 0) {
            String numStr = String.valueOf(number);
            if(numStr.length()>MAX_LENGTH){
                numberEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numStr.length())});
            }
            numberEdt.setText(numStr);
            numberEdt.setSelection(numStr.length());
            numberEdt.clearFocus();
            setDisplayedChild(1);
        } else
            setDisplayedChild(0);
    }

    private void notifyListener(boolean add, boolean input) {
        // Sends the current number; add marks an increase, input a typed or focus-driven change.
        if (listener != null)
            listener.numberChanged(number, add, input);
    }

    public interface CartNumberChangedListener {
        void numberChanged(int number, boolean add, boolean input);

        void addChanged(boolean add);
    }
}
