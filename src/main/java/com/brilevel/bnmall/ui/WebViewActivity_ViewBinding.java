/*
 * Binds WebViewActivity's four views from a source view and wires the retry button's click to
 * onBtnNoWifiClick, on top of the base title bindings. The one-argument constructor uses the
 * window's decor view as source. unbind clears those fields and the click listener and works only
 * once; a second call throws IllegalStateException.
 */
package com.brilevel.bnmall.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class WebViewActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WebViewActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131230833;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mNoWifiLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_wifi, "field 'mNoWifiLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_no_wifi, "field 'mBtnNoWifi' and method 'onBtnNoWifiClick'");
    target.mBtnNoWifi = Utils.castView(view, R.id.btn_no_wifi, "field 'mBtnNoWifi'", TextView.class);
    view2131230833 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so onBtnNoWifiClick
    // is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNoWifiClick();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_pro_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mNoWifiLayout = null;
    target.mBtnNoWifi = null;
    target.mProgressBar = null;

    view2131230833.setOnClickListener(null);
    view2131230833 = null;

    super.unbind();
  }
}
