/*
 * Shows the signed-in user's nickname, gender, birthday and avatar from the shared UserLoginInfo
 * instance and lets the user change each one. Birthday and gender go through a date picker and an
 * options picker whose callbacks call the presenter's updateInfo, resending the fields that did
 * not change. The nickname opens a separate activity, and the avatar goes through PhotoPicker to
 * updateUserHeader. When the presenter reports success, showSuccess refreshes the rows and posts
 * NotifyUserInfo on RxBus; this fragment also listens for that event, so showUserinfo runs again.
 * PhotoPicker needs the fragment's saved state and activity results passed on to it.
 */
package com.brilevel.bnmall.ui.member;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.member.UpdateUserInfoContract;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.presenter.member.UpdateUserInfoPresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.utils.ImageLoaderUtils;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.picture.PhotoPicker;
import com.brilevel.bnmall.widget.SettingItemView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description :修改个人资料
 */
public class UpdateUserInfoFragment extends BaseFragment<UpdateUserInfoPresenter> implements UpdateUserInfoContract.View, com.brilevel.bnmall.utils.picture.PhotoPicker.Listener {
    @BindView(R.id.ivUserPhoto)
    CircleImageView ivUserPhoto;
    @BindView(R.id.siv_update_nickname) SettingItemView siv_nickname;
    @BindView(R.id.siv_update_gender) SettingItemView siv_gender;
    @BindView(R.id.siv_update_birthday) SettingItemView siv_birthday;

    private TimePickerView pvTime;
    /**
     * The gender callback compares the chosen entry with "女" to send "0" and sends "1" for
     * anything else, so editing these labels changes the value sent.
     */
    private List<String> sexItem = Arrays.asList("女","男");

    /**
     * 定义控制条件选择器
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Created in onViewCreated and set to null in onDestroy; onSaveInstanceState and
     * onActivityResult pass their data on to it.
     */
    private PhotoPicker mPhotoPicker;


    public static UpdateUserInfoFragment newInstance(){
        return new UpdateUserInfoFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_update_userinfo;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        showUserinfo();

        mPresenter = new UpdateUserInfoPresenter(this);
        // The picker gets the saved bundle, which matches what onSaveInstanceState stores through
        // it; output is cropped square and capped at 1000 by 1000.
        mPhotoPicker = new PhotoPicker(this, bundle, this)
                .setMaxSize(1000, 1000).setCrop(PhotoPicker.CropType.CROP_SQUARE);
        initTimePicker();
        initNoLinkOptionsPicker();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate, so the rows refresh when other screens such as
        // UpdateUserNameActivity or UpdateUserMobileActivity post NotifyUserInfo, and also when
        // showSuccess here posts one.
        registerRxBus(NotifyUserInfo.class, new Consumer<NotifyUserInfo>() {
            @Override
            public void accept(NotifyUserInfo notifyUserInfo) throws Exception {
                showUserinfo();
            }
        }, RxBus.getIntanceBus());
    }

    private void showUserinfo(){
        UserLoginInfo userLoginInfo = UserLoginInfo.getInstance();
        siv_nickname.setRightText(userLoginInfo.getCustName());
        siv_gender.setRightText(userLoginInfo.getSex());
        siv_birthday.setRightText(userLoginInfo.getBirthDay());
        ImageLoaderUtils.display(mContext.getApplicationContext(), ivUserPhoto, UserLoginInfo.getInstance().getImageUrl(), R.drawable.pic_head, R.drawable.pic_head);
    }


    private void initTimePicker() {

        // The wheel starts on today and stays there if there is no birthday or it doesn't parse as
        // yyyy-MM-dd; for example "1990-05-20" selects 20 May 1990.
        Calendar selectedDate = Calendar.getInstance();

        String birthDay = UserLoginInfo.getInstance().getBirthDay();
        if (!TextUtils.isEmpty(birthDay)){
            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
            try {
                selectedDate.setTime(dateFormat.parse(birthDay));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Calendar maxCalendar = Calendar.getInstance();

        Calendar minCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1900; the upper bound is the
        // current moment, so a future date can't be picked.
        minCalendar.set(1900,0,1);

        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the birthday changes: the current name and the getRealSex value are resent
                // along with the picked date, formatted as yyyy-MM-dd by getTime.
                mPresenter.updateInfo(UserLoginInfo.getInstance().getCustName(), UserLoginInfo.getInstance().getRealSex(), getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(minCalendar, maxCalendar)
                .setDecorView(null)
                .build();
    }

    private void initNoLinkOptionsPicker() {
        pvNoLinkOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int options2, int options3, View v) {
                // The gender list sits in the middle column, so its index arrives as options2; for
                // example, index 1 is "男" and sends "1".
                String sex = TextUtils.equals(sexItem.get(options2), "女") ? "0" : "1";
                mPresenter.updateInfo(UserLoginInfo.getInstance().getCustName(), sex
                        , UserLoginInfo.getInstance().getBirthDay());
            }
        })
                .build();
        // The empty first and third lists leave gender as the only populated column.
        pvNoLinkOptions.setNPicker(new ArrayList<>(), sexItem, new ArrayList<>());
    }

    @OnClick({R.id.siv_update_nickname, R.id.siv_update_birthday,R.id.siv_update_gender, R.id.ivUserPhoto})
    public void updateUserInfo(View view) {
        switch (view.getId()){
            case R.id.siv_update_nickname:
                // UpdateUserNameActivity reads the "name" extra to prefill its field.
                startActivity(new Intent(mContext, UpdateUserNameActivity.class).putExtra("name", UserLoginInfo.getInstance().getCustName()));
                break;
            case R.id.siv_update_birthday:
                pvTime.show();
                break;
            case R.id.siv_update_gender:
                if (null != pvNoLinkOptions){
                    pvNoLinkOptions.show();
                }
                break;
            case R.id.ivUserPhoto:
                mPhotoPicker.getPhoto();
                break;
        }
    }

    /**
     * A new formatter is built on each call; for example, a Date on 3 March 2000 becomes
     * "2000-03-03".
     */
    private String getTime(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void showSuccess(int type) {
        UserLoginInfo userInfo = UserLoginInfo.getInstance();
        // Type 0 refreshes the three text rows from UserLoginInfo; any other type reloads only the
        // avatar, this time without the pic_head arguments.
        if (type == 0){
            siv_nickname.setRightText(userInfo.getCustName());
            siv_gender.setRightText(userInfo.getSex());
            siv_birthday.setRightText(userInfo.getBirthDay());
        }else {
            ImageLoaderUtils.display(mContext.getApplicationContext(), ivUserPhoto, userInfo.getImageUrl());
        }
        // The post also reaches this fragment's own subscriber, so showUserinfo runs again right
        // after the rows were set.
        RxBus.getIntanceBus().post(new NotifyUserInfo());

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker stores its state in the same bundle it later receives in onViewCreated.
        mPhotoPicker.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (mPhotoPicker != null){
            mPhotoPicker = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on; a completed pick arrives back through onPickPhoto.
        mPhotoPicker.onActivityResult(requestCode, resultCode, data);
    }

    // 选择图片的回调
    @Override
    public void onPickPhoto(Uri uri) {
        // The Uri of the picked and cropped image goes to the presenter's updateUserHeader.
        mPresenter.updateUserHeader(uri);
    }
}
