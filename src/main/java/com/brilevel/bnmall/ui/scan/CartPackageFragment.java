/*
 * Dialog that shows a package's name and price from its arguments and a stepper fixed at 1, then
 * tells its target fragment whether to add the package. Buy and cancel both call the target's
 * onActivityResult with request code 90, RESULT_OK and the boolean extra "addpkg" (true for buy,
 * false for cancel), then close the keyboard and dismiss. Back only dismisses, so the target gets
 * no result. Callers pass "price" and "name" in the arguments and set a target fragment for the
 * answer to arrive.
 */
package com.brilevel.bnmall.ui.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.KeyBoardUtil;
import com.brilevel.bnmall.widget.CartButton;

import java.lang.ref.WeakReference;

public class CartPackageFragment extends DialogFragment implements View.OnTouchListener,
        DialogInterface.OnKeyListener {
    @BindView(R.id.cart)
    CartButton cart;
    @BindView(R.id.number)
    EditText editText;
    @BindView(R.id.rl_dialog)
    RelativeLayout dialog;
    private String price;
    private String skuName;
    @BindView(R.id.pkg_name)
    TextView pkgName;
    @BindView(R.id.pkg_price)
    TextView pkgPrice;
    /**
     * Holds the activity weakly, set once in onCreateView, for closing the keyboard in click.
     */
    private WeakReference<Activity> mWeak = null;
    /**
     * Starts true; only the cancel button sets it false, and each click sets it again before it is
     * sent.
     */
    private boolean needPkg = true;


    /**
     * Consumes every touch event it is given by returning true.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Window features must be requested before the dialog's content is set, which super does
        // here, so this call comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏



        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mWeak == null) {
            mWeak = new WeakReference<Activity>(getActivity());
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        // Transparent window background so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        View view = inflater.inflate(R.layout.fragment_cart_pkg, container, false);
        ButterKnife.bind(this, view);
        // The stepper starts at 1 for both the current and the original count.
        cart.setShopCartItem(true);
        cart.setNumber(1);
        cart.setOrgNumber(1);
        pkgName.setText(skuName);
        pkgPrice.setText(getString(R.string.goods_price, price));
        if (getDialog() != null)
            getDialog().setOnKeyListener(this);
        return view;
    }

    @OnClick({R.id.tv_buy, R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                needPkg = false;
                break;
            case R.id.tv_buy:
                // An empty count field is reset to "1" before reporting, so buy never leaves it
                // blank.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setText("1");
                    editText.clearFocus();
                }

                needPkg = true;
                break;
            default:
                break;
        }

        // Without a target fragment nothing is sent, but the keyboard is still closed and the
        // dialog dismissed.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("addpkg", needPkg);
            targetFragment.onActivityResult(90, Activity.RESULT_OK,
                    intent);
        }
        KeyBoardUtil.closeKeybord(editText, mWeak.get());

        dismiss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView uses price and skuName; missing keys leave
        // them null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            price = bundle.getString("price");
            skuName = bundle.getString("name");
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    public static CartPackageFragment newInstance() {
        return new CartPackageFragment();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is handled on key down only; the matching key up returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismiss();
            return true;
        } else {
            return false; // 默认返回 false
        }
    }

}
