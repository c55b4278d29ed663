/*
 * Form for binding a shopping card by its number and password, shown inside
 * ShoppingCardOperationActivity. Each edit in either field re-evaluates whether the bind button is
 * enabled. A tap then sends the pair to the bind endpoint and reports success, or the error
 * message, in a toast. The fragment also sets the host's title through the replace listener, and
 * turns part of the agreement text into a link to the user agreement page.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.shoppingcard.ReqBindCardModel;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.widget.ClearableEditText;
import com.brilevel.bnmall.widget.NumDivideEditText;

public class ShoppingCardBindFragment extends BaseFragment {
  /**
   * The host activity maps this value to a new instance of this fragment.
   */
  public static final String OPERATION_TYPE_BIND_CARD = "operation_type_bind_card";

  @BindView(R.id.shopping_card_bind_num_edit)
  NumDivideEditText numEdit;
  @BindView(R.id.shopping_card_bind_pwd_edit)
  ClearableEditText pwdEdit;
  @BindView(R.id.shopping_card_bind_btn)
  Button bindBtn;
  @BindView(R.id.shopping_card_bind_text_protocol)
  TextView protocolText;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void initUI() {
    super.initUI();
    // A null code only updates the host's title: no fragment is loaded, and the host's right-hand
    // title text is cleared.
    listener.replace(null, getString(R.string.bind_shopping_card));

    String protocolContent = getString(R.string.bind_shopping_card_protocol);
    // The link covers the text from the first 《 to the end of the string; in "read 《Terms》", for
    // example, only "《Terms》" is tappable.
    int index = protocolContent.indexOf("《");
    SpannableString spannable = new SpannableString(protocolContent);
    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                          UrlParseUtil.openUrl(getActivity(), Config.env.baseDetailUrl + "/useragreen");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                          super.updateDrawState(ds);
                        }
                      },
      index, spannable.length(), 0);

    // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
    protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    protocolText.setText(spannable);
  }

  @Override
  public void onToForeground() {
    super.onToForeground();
    // The host calls this when a back press puts this fragment on top again; it restores the title
    // that a later fragment may have replaced.
    listener.replace(null, getString(R.string.bind_shopping_card));
  }

  @OnClick({R.id.shopping_card_bind_btn})
  void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.shopping_card_bind_btn) {
      bindShoppingCard(numEdit.getEditableText().toString(), pwdEdit.getEditableText().toString());
    }
  }

  @OnTextChanged({R.id.shopping_card_bind_num_edit, R.id.shopping_card_bind_pwd_edit})
  void onInputChanged() {
    refreshNextBtnState();
  }

  private void refreshNextBtnState() {
    String cardNum = numEdit.getEditableText().toString();
    String password = pwdEdit.getEditableText().toString();
    int cardNumLength = getResources().getInteger(R.integer.shopping_card_num_max_length);
    int pwdLength = getResources().getInteger(R.integer.shopping_card_pwd_max_length);
    // Both texts must be exactly the configured lengths, so a number one character short keeps the
    // button disabled. The empty checks matter only if a configured length is zero.
    bindBtn.setEnabled(!TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(password) && cardNum.length() == cardNumLength && password.length() == pwdLength);
  }

  private void bindShoppingCard(String cardNum, String cardPwd) {
    // An empty number or password skips the request and falls through to the short error toast.
    if (!TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(cardPwd)) {
      ReqBindCardModel reqBindCardModel = new ReqBindCardModel(cardNum, cardPwd);
      Network.api().bindShoppingCard(new XRequest<>(reqBindCardModel))
        .compose(new ApiTransformer<>(this))
        .subscribe(new RespObserver<RespBaseModel>(this) {
          @Override
          public void onResponse(RespBaseModel respBaseModel) {
            // Success only shows a toast; the form keeps its input and the screen stays open.
            ToastUtil.showLongToast(ShoppingCardBindFragment.this.mContext.getResources().getString(R.string.bind_shopping_card_success));
          }

          @Override
          public void onError(Throwable e) {
            // The base observer's error handling runs first, then the exception message is shown
            // in a toast.
            super.onError(e);
            ToastUtil.showLongToast(e.getMessage());
          }
        });
      return;
    }

    ToastUtil.showShortToast("数据参数错误");
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_shopping_card_bind;
  }
}
