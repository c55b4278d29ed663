/*
 * Shopping card home screen: shows the card balance, a notice prompting the user to set a payment
 * password, and a two-column grid of buyable cards. The activity forwards each request to a
 * ShoppingCardPresenter and gets results back through the ShoppingCardContract.View callbacks.
 * Those callbacks fill the grid, toggle the notice, set the balance text or, after a purchase,
 * open the payment screen. Tapping the bind row or the my-card row starts
 * ShoppingCardOperationActivity with an operation type string, which that activity maps to a
 * fragment.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.shoppingcard.BuyableCardInfo;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.pay.PayChoseActivity;
import com.brilevel.bnmall.ui.shoppingcard.adapter.ShoppingCardAdapter;
import com.brilevel.bnmall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardActivity extends BaseTitleActivity<ShoppingCardContract.Presenter>
  implements ShoppingCardContract.View, View.OnClickListener{

  @BindView(R.id.shopping_card_layout_set_pay_pwd)
  LinearLayout setPwdNoticeLayout;
  @BindView(R.id.shopping_card_binding_layout)
  LinearLayout bindingLayout;
  @BindView(R.id.shopping_card_my_shopping_card_layout)
  LinearLayout shoppingCardLayout;
  @BindView(R.id.shopping_card_purchase_history_layout)
  LinearLayout recordLayout;
  @BindView(R.id.shopping_card_buy_list)
  RecyclerView recyclerView;
  @BindView(R.id.shopping_card_buy_btn)
  Button buyBtn;
  @BindView(R.id.shopping_card_image)
  ImageView cardImage;
  @BindView(R.id.shopping_card_text_balance)
  TextView balanceText;

  /**
   * Created in onCreate and used by initUI, onResume and the buy click, so each of those needs
   * onCreate to have run first.
   */
  private ShoppingCardPresenter presenter;

  private ShoppingCardAdapter adapter;
  private GridLayoutManager gridLayoutManager;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shopping_card);
    presenter = new ShoppingCardPresenter(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, not only the first, so the notice and balance are
    // fetched again after coming back from the bind or my-card screens.
    presenter.checkPayPwd();
    presenter.getCardBalance();
  }

  @Override
  public void initUI() {
    super.initUI();
    setTvTitleText(R.string.shopping_card);
    setTvRightText(R.string.introduction);
    // Two columns with vertical scrolling; auto-measure lets the list size itself to its items.
    gridLayoutManager = new GridLayoutManager(this, 2);
    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
    gridLayoutManager.setAutoMeasureEnabled(true);
    recyclerView.setLayoutManager(gridLayoutManager);
    // The adapter starts with an empty list; items arrive later, when the presenter calls
    // showShoppingCardList with the result of getShoppingCardList.
    adapter = new ShoppingCardAdapter(this, new ArrayList<BuyableCardInfo>());
    recyclerView.setAdapter(adapter);

    presenter.getShoppingCardList();
  }



  @OnClick({R.id.shopping_card_layout_set_pay_pwd,
    R.id.shopping_card_binding_layout,
    R.id.shopping_card_my_shopping_card_layout,
    R.id.shopping_card_purchase_history_layout,
    R.id.shopping_card_buy_btn})
  public void onClick(View v) {
    int id = v.getId();
    // One intent is built for every click, but only the bind and my-card branches start it. The
    // extra they put under OPERATION_TYPE_KEY must match a case in
    // ShoppingCardOperationActivity.getFragment.
    Intent intent = new Intent(ShoppingCardActivity.this, ShoppingCardOperationActivity.class);
    switch (id) {
      case R.id.shopping_card_layout_set_pay_pwd:
        ToastUtil.showShortToast("点击设置支付密码");
        break;
      case R.id.shopping_card_binding_layout:
        intent.putExtra(ShoppingCardOperationActivity.OPERATION_TYPE_KEY, ShoppingCardBindFragment.OPERATION_TYPE_BIND_CARD);
        startActivity(intent);
        break;
      case R.id.shopping_card_my_shopping_card_layout:
        intent.putExtra(ShoppingCardOperationActivity.OPERATION_TYPE_KEY, "operation_type_my_card");
        startActivity(intent);
        break;
      case R.id.shopping_card_purchase_history_layout:
        break;
      case R.id.shopping_card_buy_btn:
        // Buying needs a card selected in the grid; with none selected, the tap does nothing. The
        // presenter reports success through buyCardSuccess.
        BuyableCardInfo selectCard = adapter.getSelectCard();
        if (null != selectCard) {
          String cardTypeId = selectCard.getCardTypeId();

          presenter.buyCard(cardTypeId);
        }

        break;
    }


  }



  @Override
  public void titleTvRightClick() {
    super.titleTvRightClick();
  }


  public void showCardBalance(String balance) {
    balanceText.setText(null == balance ? "" : balance);
  }

  @Override
  public void showShoppingCardList(List<BuyableCardInfo> cardList) {
    adapter.addItems(cardList);
  }

  @Override
  public void showSetPwdNotice(boolean isShow) {
    // GONE rather than INVISIBLE, so the hidden notice also gives up its space in the layout.
    if (isShow) {
      setPwdNoticeLayout.setVisibility(View.VISIBLE);
    } else {
      setPwdNoticeLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 购卡成功的回调
   */
  @Override
  public void buyCardSuccess(String orderNo, String amount) {

    // The order number and amount go to PayChoseActivity under the keys orderNo and amount, which
    // that screen has to read by the same names.
    Intent intent = new Intent(ShoppingCardActivity.this, PayChoseActivity.class);
    intent.putExtra("orderNo", orderNo);
    intent.putExtra("amount", amount);

    startActivity(intent);
  }

}
