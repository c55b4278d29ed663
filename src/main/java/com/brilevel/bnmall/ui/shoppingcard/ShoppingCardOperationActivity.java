/*
 * Hosts one shopping card fragment at a time, chosen by the operation type string in the starting
 * intent. Fragments call replace to set the title and, optionally, to load another fragment by
 * code; the right-hand title action opens the invoice fragment. A back press pops the fragment
 * stack and tells the fragment now on top to refresh itself through onToForeground.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.BaseTitleActivity;

import java.util.List;

public class ShoppingCardOperationActivity extends BaseTitleActivity implements BaseFragment.setOnReplaceListener {
  public static String OPERATION_TYPE_KEY = "operation_type_key";

  private static final String OPERATION_TYPE_CARD_INVOICE = "OPERATION_TYPE_CARD_INVOICE";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_content);

    Intent intent = getIntent();
    // Without an intent there is no operation type, so the screen closes at once.
    if (null == intent) {
      finish();
      return;
    }

    String operation = intent.getStringExtra(OPERATION_TYPE_KEY);
    Fragment fragment = getFragment(operation);
    if (null != fragment) {
      loadFormAction(fragment, false, true, false);
    }
  }

  private Fragment getFragment(String operation) {
    BaseFragment fragment = null;

    switch (operation) {
      case ShoppingCardBindFragment.OPERATION_TYPE_BIND_CARD :
        fragment = new ShoppingCardBindFragment();
        break;
      case "operation_type_my_card" :
        fragment = new MyShoppingCardFragment();
        break;
      case "operation_type_invalid_card" :
        fragment = new InvalidShoppingCardFragment();
        break;
      case OPERATION_TYPE_CARD_INVOICE:
        fragment = new CardInvoiceFragment();
        break;
    }


    // Unknown codes produce no fragment, and the callers then load nothing.
    if(null == fragment) {
      return null;
    }

    // The listener lets the fragment call back into replace.
    fragment.setListener(this);
    return fragment;
  }

  @Override
  public void replace(String code, String title) {
    setTvTitleText(null == title ? "" : title);
    if (!TextUtils.isEmpty(code)) {
      Fragment fragment = getFragment(code);
      if (null != fragment) {
        loadFormAction(fragment, true, true, true);
      }
    }

    // The invoice action appears only for the my-card and invalid-card codes; every other code,
    // including the null sent by title-only updates, clears it.
    if (TextUtils.equals(code, "operation_type_my_card")
      || TextUtils.equals(code, "operation_type_invalid_card")) {
      setTvRightTextColor(getResources().getString(R.string.invoice), getResources().getColor(R.color.main));
    } else {
      setTvRightText("");
    }
  }

  @Override
  public void titleTvRightClick() {
    super.titleTvRightClick();
    // The invoice code is not one of the two codes above, so opening the invoice fragment also
    // clears the right-hand action.
    replace(OPERATION_TYPE_CARD_INVOICE, getResources().getString(R.string.invoice));
  }

  @Override
  public void onBackPressed() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    int stackEntryCount = fragmentManager.getBackStackEntryCount();
    if (stackEntryCount > 0) {
      // The immediate pop updates the fragment list before its last entry is read as the new top
      // fragment.
      fragmentManager.popBackStackImmediate();
      List<Fragment> fragments = fragmentManager.getFragments();
      Fragment lastFragment = fragments.get(fragments.size() - 1);
      if (lastFragment instanceof BaseFragment) {
        ((BaseFragment)lastFragment).onToForeground();
      }
    } else {
      super.onBackPressed();
    }
  }
}
