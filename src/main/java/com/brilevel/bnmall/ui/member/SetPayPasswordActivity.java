/*
 * Collects a six-character payment password through a secure keyboard and passes it to
 * FinishPayPasswordActivity. onCreate sets the layout and titles, then binds the keyboard to the
 * password field. Each text change enables or disables submit. Tapping submit launches the next
 * screen with the trimmed entry and tears down the keyboard. A RESULT_OK reply closes this screen
 * as well.
 */
package com.brilevel.bnmall.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.widget.PayEditText;
import com.brilevel.bnmall.widget.security.SecurityKeyboardUtil;

/**
 * @description 自己输入密码
 */

public class SetPayPasswordActivity extends BaseTitleActivity {
    @BindView(R.id.tv_label)
    TextView title;

    @BindView(R.id.pay_edit)
    PayEditText mPayPassword;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Created in initSecurityKeyboard; both next and onDestroy null-check it before calling
     * destroy.
     */
    private SecurityKeyboardUtil mSecurityKeyboardUtil1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set_pay_password);
        setTvTitleText(R.string.pay_pwd);
        title.setText(R.string.set_pay_pwd);
        initSecurityKeyboard();
    }

    /**
     * Runs from onCreate after setContentView, because the password field must already exist to be
     * bound to the keyboard.
     */
    private void initSecurityKeyboard() {
        //安全键盘
        mSecurityKeyboardUtil1 =
                new SecurityKeyboardUtil(getActivity(), 2);
        mSecurityKeyboardUtil1.bindSecurityEditText(mPayPassword);
    }

    @OnClick(R.id.submit)
    void next(View view) {
        // The entry travels under the extra key "inputstr" with request code 3.
        startActivityForResult(new Intent(this, FinishPayPasswordActivity.class)
                .putExtra("inputstr", mPayPassword
                        .getText().toString().trim()), 3);
        // The keyboard is released as soon as the next screen starts, and again in onDestroy.
        if (mSecurityKeyboardUtil1 != null) {
            mSecurityKeyboardUtil1.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK finishes this screen, whatever the request code, so the user does not
        // return to the entry step.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnTextChanged(R.id.pay_edit)
    void change(CharSequence inputstr) {
        // Submit is enabled only when the raw length is exactly 6 and the trimmed text is not
        // empty. For example, "12345" (length 5) disables it, "123456" enables it, and six spaces
        // disable it because they trim to empty.
        submit.setEnabled(!(TextUtils.isEmpty(inputstr.toString().trim()) || inputstr.length() != 6));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSecurityKeyboardUtil1 != null)
            mSecurityKeyboardUtil1.destroy();
    }


}
