/*
 * Screen for submitting client update information to the server's client-info endpoint: a download
 * URL, version number, checksum, description and a yes/no choice. onCreate restores the last
 * submitted URL from shared preferences, and the click handler keeps the two check boxes mutually
 * exclusive. processCommit builds the request, subscribes to the call and stores the URL for the
 * next visit.
 */
package com.brilevel.bnmall.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.update.UpdateSettingRequest;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.utils.SPUtils;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.ClearableEditText;

public class ClientSettingActivity extends BaseTitleActivity {
    /**
     * Preferences key that processCommit writes the URL under and onCreate reads it back from.
     */
    private static String SP_KEY_CLIENT_SETTING_URL = "sp_key_client_setting_url";
    @BindView(R.id.client_setting_commit_btn)
    TextView commitBtn;
    @BindView(R.id.client_setting_url_edit)
    ClearableEditText dowloadUrEdit;
    @BindView(R.id.client_setting_version_edit)
    ClearableEditText versionEdit;
    @BindView(R.id.client_setting_md5_edit)
    ClearableEditText md5Edit;
    @BindView(R.id.client_setting_desc_edit)
    ClearableEditText descEdit;
    @BindView(R.id.client_setting_no_layout)
    LinearLayout noLayout;
    @BindView(R.id.client_setting_no_chk)
    CheckBox noCheck;
    @BindView(R.id.client_setting_yes_layout)
    LinearLayout yesLayout;
    @BindView(R.id.client_setting_yes_chk)
    CheckBox yesCheck;

    private SPUtils spUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_setting);
        setTvTitleText(R.string.client_setting);

        spUtils = SPUtils.getInstance();
        String url = spUtils.getString(SP_KEY_CLIENT_SETTING_URL);
        // Nothing has been stored before the first commit, so the field starts empty then.
        dowloadUrEdit.setText(url == null?"":url);
    }

    @OnClick({R.id.client_setting_commit_btn, R.id.client_setting_no_layout, R.id.client_setting_no_chk,
            R.id.client_setting_yes_layout, R.id.client_setting_yes_chk})
    void onClick(View view) {
        // Each row and its check box share a case, so tapping either one selects that option and
        // clears the other, leaving at most one box ticked.
        switch (view.getId()) {
            case R.id.client_setting_commit_btn:
                processCommit();
                break;
            case R.id.client_setting_no_layout:
            case R.id.client_setting_no_chk:
                noCheck.setChecked(true);
                yesCheck.setChecked(false);
                break;
            case R.id.client_setting_yes_layout:
            case R.id.client_setting_yes_chk:
                noCheck.setChecked(false);
                yesCheck.setChecked(true);
                break;
        }
    }

    private void processCommit() {
        UpdateSettingRequest req = new UpdateSettingRequest();
        String desc = descEdit.getEditableText().toString();
        String md5 = md5Edit.getEditableText().toString();
        String versionNo = versionEdit.getEditableText().toString();
        String downloadUrl = dowloadUrEdit.getEditableText().toString();
        // Only a ticked "no" box gives "N". If "yes" is ticked or neither box has been touched,
        // force is "Y".
        String force = noCheck.isChecked() ? "N" : "Y";
        req.desc = desc;
        req.url = downloadUrl;
        req.versionNo = versionNo;
        req.checksum = md5;
        req.force = force;
        // onError calls super first, so RespObserver's own error handling runs before the failure
        // toast that shows the exception message.
        Network.api().updateClientInfo(req).compose(new ApiTransformer<RespBaseModel>(this)).subscribe(new RespObserver<RespBaseModel>(this) {
            @Override
            public void onResponse(RespBaseModel resp) {
                ToastUtil.showLongToast("设置客户端信息成功！");
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showLongToast("设置失败："+ e.getMessage());
            }
        });
        // Saved outside the callbacks, so the URL is remembered whether the request succeeds or
        // fails, and onCreate shows it next time.
        spUtils.put(SP_KEY_CLIENT_SETTING_URL, req.url);
    }
}
