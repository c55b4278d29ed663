/*
 * Runs the become-member form: name, sex and birthday fields with an agreement checkbox. It loads
 * the cached user values through the presenter and submits them back. The commit button is enabled
 * only while all three values are non-empty and the box is checked, and every path that changes
 * one of them ends in changeBtnState. Sex and birthday come from two picker dialogs built in
 * initView. On commit they are read back from the SettingItemView right texts. The presenter is
 * created after initView, so the pickers and protocol link exist before onGetInfoResult fills the
 * fields.
 */
package com.brilevel.bnmall.ui.memb;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.utils.ValidateUtils;
import com.brilevel.bnmall.widget.SettingItemView;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BecomeMemberFragment extends BaseFragment<BecomeMemberContract.Presenter>
        implements BecomeMemberContract.View {

    public static final String OPERATION_TYPE_BECOME_MEMBER = "operation_type_become_member";

    @BindView(R.id.become_member_name_edit)
    EditText nameEdit;

    @BindView(R.id.become_member_agree_check)
    CheckBox agreeCheck;

    @BindView(R.id.become_member_birthday)
    SettingItemView birthdayItemView;

    @BindView(R.id.become_member_agree_text)
    TextView protocolText;

    @BindView(R.id.become_member_commit_btn)
    Button commitBtn;

    @BindView(R.id.become_member_sex)
    SettingItemView sexItemView;

    /**
     * Options for the sex picker, female first, then male; the picker's selected index maps
     * straight into this list.
     */
    private List<String> sexItem = Arrays.asList("女", "男");

    private TimePickerView pvTime;

    private OptionsPickerView pvNoLinkOptions;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        // The presenter answers getMemberInfo at once from cached login info, so the fields are
        // filled during this call.
        setPresenter(new BecomMemberPresenter(this));

        mPresenter.getMemberInfo();
    }

    private void initView() {
        listener.replace(OPERATION_TYPE_BECOME_MEMBER, getText(R.string.become_member_page_title).toString());
        initProtocol();
        initTimePicker();
        initNoLinkOptionsPicker();
    }

    private void initProtocol(){
        CharSequence text = protocolText.getText();

        int startIndex = TextUtils.indexOf(text,"《");
        int endIndex = TextUtils.indexOf(text, "》");


        Spannable mSpannable = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UrlParseUtil.openUrl(getActivity(), Config.env.baseDetailUrl + "/useragreen");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set, so the default link underline is not drawn.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.purple));
            }
        };
        // The clickable part runs from the first 《 through the first 》, both brackets included. In
        // "read 《terms》 now", 《 is at 5 and 》 at 11, giving a span from 5 to 12 because setSpan's
        // end is exclusive.
        mSpannable.setSpan(clickableSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the ClickableSpan; without it the text would be
        // coloured but ignore taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(mSpannable);
    }

    private void initNoLinkOptionsPicker() {// 性别选择器
        pvNoLinkOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker is given empty first and third columns, so only the middle index
                // option2 selects from sexItem.
                setSex(sexItem.get(option2));
            }
        }).build();

        pvNoLinkOptions.setNPicker(new ArrayList<String>(), sexItem,new ArrayList<String>());//添加数据
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        // The picker opens on the stored birthday when it parses as yyyy-MM-dd, such as
        // 1990-05-07. Otherwise, or when none is stored, it opens on today.
        String dateStr = UserLoginInfo.getInstance().getBirthDay();
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd");
            try {
                selectedDate.setTime(format.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month 0 is January, so the range runs from 1 January 1900 to the current moment, and
        // future dates cannot be picked.
        startDate.set(1900,0, 1);
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written as yyyy-MM-dd text into the birthday item, and
                // commitInfo later sends it in that form.
                setBirthday(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }

    @OnClick({R.id.become_member_commit_btn, R.id.become_member_birthday, R.id.become_member_sex})
    void onCick(View view) {
        switch (view.getId()) {
            case R.id.become_member_commit_btn:
                commitHandler();
                break;
            case R.id.become_member_birthday:
                // Both pickers exist only after initView, which runs in onActivityCreated.
                pvTime.show();
                break;
            case R.id.become_member_sex:
                pvNoLinkOptions.show();
                break;
        }
    }

    @OnTextChanged(R.id.become_member_name_edit)
    void onTextChange() {
        changeBtnState();
    }

    @OnCheckedChanged(R.id.become_member_agree_check)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        changeBtnState();
    }

    private void commitHandler() {
        // Values are read from the views, so picker choices count only once they are written to
        // the right texts.
        String userName = nameEdit.getEditableText().toString();
        String birthDay = birthdayItemView.getRightText();
        String sex = sexItemView.getRightText();

        // Only the name is checked here; an empty sex or birthday is left to the presenter's own
        // check.
        if(!ValidateUtils.isRightName(userName)){
            ToastUtil.showShortToast("请输入正确的姓名");
            return;
        }

        mPresenter.commitInfo(userName, sex, birthDay);
    }

    private void changeBtnState() {
        String userName = nameEdit.getEditableText().toString();
        String birthDay = birthdayItemView.getRightText();
        String sex = sexItemView.getRightText();

        boolean isAgree = agreeCheck.isChecked();


        // Empty means null or zero length, so a name made only of spaces still counts as filled.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(sex)|| TextUtils.isEmpty(birthDay) || !isAgree) {
            commitBtn.setEnabled(false);
        } else {
            commitBtn.setEnabled(true);
        }
    }

    private void setBirthday(String biryhDay) {
        birthdayItemView.setRightText(biryhDay);
        changeBtnState();
    }

    private void setSex(String sex) {
        sexItemView.setRightText(sex);
        changeBtnState();
    }

    private String getTime(Date date) {
        // Uses the default locale and time zone, giving text such as 1990-05-07.
        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_become_member;
    }

    @Override
    public void onCommitInfoResult(boolean isSuc, String error) {
        // On success a dialog confirms it; its confirm button closes the dialog and opens the same
        // agreement page as the protocol link.
        if (isSuc) {
            final NormalDialog noticeDialog = new NormalDialog(mContext);
            noticeDialog.show();
            noticeDialog.setContent(R.string.become_member_commit_success)
                    .setConfirmText(R.string.btn_confirm)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noticeDialog.dismiss();
                            UrlParseUtil.openUrl(getActivity(), Config.env.baseDetailUrl + "/useragreen");
                        }
                    }).show();
        } else {
            // On failure the message is toasted as given, whether it is the presenter's
            // data-format text or an error's message.
            ToastUtil.showShortToast(error);
        }
    }

    @Override
    public void onGetInfoResult(String userName, String sex, String birthDay) {
        // Nulls become empty strings so the fields show blank, and changeBtnState then keeps
        // commit disabled until every value is filled.
        nameEdit.setText(userName == null ? "" : userName);
        sexItemView.setRightText(sex == null ? "" : sex);
        birthdayItemView.setRightText(birthDay == null ? "" : birthDay);

        changeBtnState();
    }
}
