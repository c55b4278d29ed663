/*
 * Abstract base for the security keyboard layouts. initKeyboard runs initLayout first, then
 * ButterKnife binding, then attaches one shared listener to the ten digit buttons; the digit
 * lookup needs the layout in place, so this order matters. Each digit click forwards the button's
 * label text to the character input listener, while the close listener is stored for subclasses.
 */
package com.brilevel.bnmall.widget.security;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilevel.bnmall.R;

/**
 * 定制的软键盘抽象类
 */
public abstract class SecurityKeyboardView extends RelativeLayout {
    // 键盘上下文
    protected Context mContext;

    // 回调的监听
    protected ISecurityKeyboardCloseListener mCloseListener;
    /**
     * Receives each pressed key's text; set it before any digit is tapped, since the click handler
     * calls it directly.
     */
    protected ISecurityKeyboardListener mListener;

    // ButterKnife绑定
    protected Unbinder mUnbinder;

    /**
     * A single instance serves all the digit buttons and reads the label of whichever button was
     * clicked.
     */
    protected ButtonOnClickListener mBtnOnClickListener = new ButtonOnClickListener();

    // 安全键盘类型
    public static final int TYPE_FULL = 1;   // 全键盘
    public static final int TYPE_NUM = 2;    // 纯数字

    // 数字按键
    protected int[] keyNumberIds = {R.id.btn_number_0, R.id.btn_number_1, R.id.btn_number_2,
            R.id.btn_number_3, R.id.btn_number_4, R.id.btn_number_5, R.id.btn_number_6,
            R.id.btn_number_7, R.id.btn_number_8, R.id.btn_number_9};
    /**
     * Filled by initBtnOnClickListener in the same order as keyNumberIds, so index i holds the
     * button for digit i.
     */
    protected Button[] keyNumberButtons = new Button[10];


    public SecurityKeyboardView(Context context) {
        super(context);
        mContext = context;
    }

    public SecurityKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * view的初始化
     */
    protected void initLayout() {
    }

    /**
     * Butter Knife 绑定
     */
    protected void bindView() {
        // Binding looks up views in this layout, so it runs after initLayout.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 初始化键盘
     */
    protected void initKeyboard() {
        // 初始化view
        initLayout();

        // 绑定butterknife
        bindView();
        
        // 初始化普通按钮的监听
        initBtnOnClickListener();

    }

    /**
     * 普通按钮监听
     */
    protected void initBtnOnClickListener() {
        // Every id in keyNumberIds must exist in the subclass layout, or findViewById returns null
        // and setting the listener throws.
        for (int i = 0; i < keyNumberButtons.length; i ++) {
            keyNumberButtons[i] = (Button) findViewById(keyNumberIds[i]);
            keyNumberButtons[i].setOnClickListener(mBtnOnClickListener);
        }
    }

    /**
     * 外部设置监听，当键盘上按键点击时，回调
     */
    public void setOnCharacterInputListener(ISecurityKeyboardListener listener) {
        this.mListener = listener;
    }

    /**
     * 外部设置关闭监听：键盘被关闭
     */
    public void setCloseListener(ISecurityKeyboardCloseListener closeListener) {
        this.mCloseListener = closeListener;
    }

    /**
     * 普通按钮的点击事件
     */
    class ButtonOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // 点击按钮时，将该按钮值回调给外部使用者
            String key = ((Button) v).getText().toString();
            // The button's text is the value sent; for example, tapping the button labelled 7
            // delivers the string "7".
            mListener.onNewCharacterInput(key);
        }
    }

}
