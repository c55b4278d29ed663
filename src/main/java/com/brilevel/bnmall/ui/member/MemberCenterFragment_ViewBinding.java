/*
 * Wires the member-center fragment's views to it. The constructor looks up fifteen views by id in
 * the inflated layout and stores nine of them in the fragment's fields as their concrete widget
 * types. It attaches a debouncing click listener to all fifteen, and each listener forwards the
 * clicked view to the fragment's single clickEvent handler. Each view is also kept in a private
 * field here so that unbind can later detach its listener. The constructor must run on the UI
 * thread with a layout that contains every id, and unbind may be called only once per binding; the
 * base class binding is created first and released last.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.CommonCornerView;
import com.brilevel.bnmall.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets it to null, which is what makes a second unbind call fail.
   */
  private MemberCenterFragment target;

  /**
   * Views kept only so unbind can remove their click listeners. There is one per bound id,
   * including the six that have no fragment field.
   */
  private View sivUsrCouponView;
  private View checkAllOrderView;
  private View tvInPendingPaymentView;
  private View tvInPendingDeliveryView;
  private View tvInDispatchedView;
  private View tvInPendingTakeDeliveryView;
  private View userLoginView;
  private View ivUserPhotoView;
  private View ivSettingView;
  private View imgUserClubView;
  private View sivStoreListView;
  private View sivAddressManagerView;
  private View sivSettingView;
  private View sivMemberBenefitsView;
  private View userQrCodeView;

  /**
   * super runs first so the base fragment's own bindings exist before this class adds its own.
   * findRequiredView throws IllegalStateException, naming the field and method in its message, if
   * an id is missing from source. castView throws likewise when the view is not of the expected
   * class.
   */
  @UiThread
  public MemberCenterFragment_ViewBinding(final MemberCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each block follows the same order: find the view, cast and assign the fragment field,
    // remember the view, then attach the listener. A missing or mistyped view therefore stops
    // binding before any listener is set for it.
    view = Utils.findRequiredView(source, R.id.sivUsrCoupon, "field 'sivUsrCoupon' and method 'clickEvent'");
    target.sivUsrCoupon = Utils.castView(view, R.id.sivUsrCoupon, "field 'sivUsrCoupon'", SettingItemView.class);
    sivUsrCouponView = view;
    // DebouncingOnClickListener passes the clicked view through to clickEvent. Every listener here
    // calls the same method, so that view is the only thing telling the fifteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all_order, "field 'checkAllOrder' and method 'clickEvent'");
    target.checkAllOrder = Utils.castView(view, R.id.check_all_order, "field 'checkAllOrder'", SettingItemView.class);
    checkAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInPendingPayment, "field 'tvInPendingPayment' and method 'clickEvent'");
    target.tvInPendingPayment = Utils.castView(view, R.id.tvInPendingPayment, "field 'tvInPendingPayment'", CommonCornerView.class);
    tvInPendingPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInPendingDelivery, "field 'tvInPendingDelivery' and method 'clickEvent'");
    target.tvInPendingDelivery = Utils.castView(view, R.id.tvInPendingDelivery, "field 'tvInPendingDelivery'", CommonCornerView.class);
    tvInPendingDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The fragment field is named tvDispatched while the id and the cached view use
    // tvInDispatched; the description string matches the field.
    view = Utils.findRequiredView(source, R.id.tvInDispatched, "field 'tvDispatched' and method 'clickEvent'");
    target.tvDispatched = Utils.castView(view, R.id.tvInDispatched, "field 'tvDispatched'", CommonCornerView.class);
    tvInDispatchedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInPendingTakeDelivery, "field 'tvInPendingTakeDelivery' and method 'clickEvent'");
    target.tvInPendingTakeDelivery = Utils.castView(view, R.id.tvInPendingTakeDelivery, "field 'tvInPendingTakeDelivery'", CommonCornerView.class);
    tvInPendingTakeDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The user_login id is bound to the fragment's userName field as a TextView.
    view = Utils.findRequiredView(source, R.id.user_login, "field 'userName' and method 'clickEvent'");
    target.userName = Utils.castView(view, R.id.user_login, "field 'userName'", TextView.class);
    userLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUserPhoto, "field 'ivUserPhoto' and method 'clickEvent'");
    target.ivUserPhoto = Utils.castView(view, R.id.ivUserPhoto, "field 'ivUserPhoto'", CircleImageView.class);
    ivUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'clickEvent'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // From here on the views are click-only. No fragment field is assigned, so only the cached
    // view keeps a reference for unbind.
    view = Utils.findRequiredView(source, R.id.img_user_club, "method 'clickEvent'");
    imgUserClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivStoreList, "method 'clickEvent'");
    sivStoreListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivAddressManager, "method 'clickEvent'");
    sivAddressManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivSetting, "method 'clickEvent'");
    sivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sivMemberBenefits, "method 'clickEvent'");
    sivMemberBenefitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_qr_code, "method 'clickEvent'");
    userQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and clearing the field before any other work means a
    // repeated unbind throws immediately instead of clearing twice.
    MemberCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null out the fragment's fields so it holds no views from the released layout.
    target.sivUsrCoupon = null;
    target.checkAllOrder = null;
    target.tvInPendingPayment = null;
    target.tvInPendingDelivery = null;
    target.tvDispatched = null;
    target.tvInPendingTakeDelivery = null;
    target.userName = null;
    target.ivUserPhoto = null;
    target.ivSetting = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, and then
    // this binding releases the view.
    sivUsrCouponView.setOnClickListener(null);
    sivUsrCouponView = null;
    checkAllOrderView.setOnClickListener(null);
    checkAllOrderView = null;
    tvInPendingPaymentView.setOnClickListener(null);
    tvInPendingPaymentView = null;
    tvInPendingDeliveryView.setOnClickListener(null);
    tvInPendingDeliveryView = null;
    tvInDispatchedView.setOnClickListener(null);
    tvInDispatchedView = null;
    tvInPendingTakeDeliveryView.setOnClickListener(null);
    tvInPendingTakeDeliveryView = null;
    userLoginView.setOnClickListener(null);
    userLoginView = null;
    ivUserPhotoView.setOnClickListener(null);
    ivUserPhotoView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    imgUserClubView.setOnClickListener(null);
    imgUserClubView = null;
    sivStoreListView.setOnClickListener(null);
    sivStoreListView = null;
    sivAddressManagerView.setOnClickListener(null);
    sivAddressManagerView = null;
    sivSettingView.setOnClickListener(null);
    sivSettingView = null;
    sivMemberBenefitsView.setOnClickListener(null);
    sivMemberBenefitsView = null;
    userQrCodeView.setOnClickListener(null);
    userQrCodeView = null;

    // Base bindings are released last, mirroring the constructor where super ran first.
    super.unbind();
  }
}
