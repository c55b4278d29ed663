/*
 * Draws the home page's two shortcut buttons and routes taps on them. setData ignores the module
 * and styles each button's fixed resource text by graying and resizing one substring. A scanner
 * tap opens ShopScanPurchaseActivity with the current store name. A member-card tap opens the
 * coupon page for a logged-in user, or AuthenticationActivity otherwise; Utils.isFastClick drops
 * rapid repeat taps.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.ui.ShopScanPurchaseActivity;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.ui.mainscreen.homepage.HomePageFragment;
import com.brilevel.bnmall.utils.SpannableUtil;
import com.brilevel.bnmall.utils.Utils;

public class ScannerViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {
    public static final String FIRST_TIME_ENTEN_SCANNER = "firstTimeEntenScanner";

    @BindView(R.id.scanner)
    TextView mScanner;

    @BindView(R.id.memberCard)
    TextView mMemberCard;

    public ScannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_scanner);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean item) {
        // The module item is neither used nor passed to super.setData; both labels come only from
        // string resources.
        setTextStyle(mScanner, R.string.scaner_anto, "自助结算");
        setTextStyle(mMemberCard, R.string.home_coupon, "下单立减");
    }

    /**
     * Builds a SpannableString from the string resource and applies setStrColor with gray_999999
     * to the given substring. It then applies setTargetTextSize with 13 to the same substring and
     * sets the result on the view.
     */
    private void setTextStyle(TextView text, @StringRes int string, String substring) {
        SpannableString spannableStr =
                SpannableUtil.setStrColor(
                        substring,
                        new SpannableString(mContext.getString(string)),
                        R.color.gray_999999
                );

        text.setText(SpannableUtil.setTargetTextSize(substring, spannableStr, 13));
    }

    @OnClick({R.id.scanner, R.id.memberCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scanner:
                if (Utils.isFastClick()) {
                    return;
                }
                // HomePageFragment.mStoreName is a static field read at tap time, so the scan
                // screen gets whatever store name the home page holds at that moment.
                mContext.startActivity(new Intent(mContext, ShopScanPurchaseActivity.class)
                        .putExtra("storeName", HomePageFragment.mStoreName));
                break;
            case R.id.memberCard:
                if (Utils.isFastClick()) {
                    return;
                }
                startActivity();
                break;
            default:
                break;
        }
    }

    private void startActivity() {
        if (UserLoginInfo.getInstance().isLogin()) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("url", BNUrl.COUPON_URL));
        } else {
            mContext.startActivity(new Intent(mContext, AuthenticationActivity.class));
        }
    }

}
