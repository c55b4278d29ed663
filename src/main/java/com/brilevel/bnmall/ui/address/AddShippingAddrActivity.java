/*
 * Shows the add-address form inside the BaseTitleActivity frame, with its title taken from a
 * string resource; the city row and the contact row share one click handler.
 */
package com.brilevel.bnmall.ui.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity;

/**
 * Form for a new shipping address, opened from AddressManagerActivity.
 */
public class AddShippingAddrActivity extends BaseTitleActivity {

    @BindView(R.id.tv_city)
    TextView mCityTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_shipping_addr);

        setTvTitleText(R.string.add_shipping_address);
    }

    /**
     * Both rows are bound to this one handler, and v.getId() picks the branch; any other id falls
     * to default.
     */
    @OnClick({R.id.rl_city_item, R.id.ll_contact_us_item})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_city_item:
                break;
            case R.id.ll_contact_us_item:
                break;
            default:

        }
    }
}
