/*
 * Edits the nickname: the field is prefilled from the "name" extra, and the title bar's right-hand
 * "保存" action validates the text. It then sends the text to the presenter's updateInfo along with
 * the stored sex and birthday. On success it posts a NotifyUserInfo event so listening screens
 * refresh, and the activity closes.
 */
package com.brilevel.bnmall.ui.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.member.UpdateUserInfoContract;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.presenter.member.UpdateUserInfoPresenter;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.ValidateUtils;
import com.brilevel.bnmall.widget.ClearableEditText;

/**
 * Description :修改昵称
 */
public class UpdateUserNameActivity extends BaseTitleActivity<UpdateUserInfoPresenter> implements UpdateUserInfoContract.View {
    @BindView(R.id.et_nickname) ClearableEditText editText;
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_update_nickname);

        setTvRightTextColor("保存", ContextCompat.getColor(this, R.color.main));
        setTvTitleText("昵称修改");

        name = getIntent().getStringExtra("name");
        mPresenter = new UpdateUserInfoPresenter(this);

        if (!TextUtils.isEmpty(name)){
            editText.setText(name);
            // Moves the cursor to the end of the prefilled name.
            editText.setSelection(name.length());
        }

    }


    @Override
    public void titleTvRightClick() {
        String nickName = editText.getText().toString();
        if (TextUtils.isEmpty(nickName)){
            ToastUtil.showShortToast("请输入昵称");
            return;
        }

        // Empty text is caught first with its own message; anything ValidateUtils.isRightName
        // rejects gets a second message, and nothing is sent.
        if(!ValidateUtils.isRightName(nickName)){
            ToastUtil.showShortToast("请输入正确的昵称");
            return;
        }

        String birthDay = UserLoginInfo.getInstance().getBirthDay();
        String sex = UserLoginInfo.getInstance().getRealSex();
        // Birthday and getRealSex are resent unchanged from UserLoginInfo, so only the nickname
        // changes.
        mPresenter.updateInfo(nickName, sex, birthDay);
    }

    @Override
    public void showSuccess(int type) {
        RxBus.getIntanceBus().post(new NotifyUserInfo());
        finish();
    }
}
