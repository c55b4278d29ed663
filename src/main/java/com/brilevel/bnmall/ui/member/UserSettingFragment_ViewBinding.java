/*
 * Binds UserSettingFragment's five header views into its fields and attaches click handlers for
 * four entries, all routed to clickEvent, with unbind undoing both. Header views are only looked
 * up and cast, while the four clickable views are kept only in private fields here because the
 * fragment has no fields for them. unbind may run once; it nulls the fragment's fields, removes
 * each listener, then lets the base class release its bindings.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private UserSettingFragment target;

  private View userRootView;
  private View sivAddManagerView;
  private View sivAccountSafeView;
  private View settingView;

  @UiThread
  public UserSettingFragment_ViewBinding(final UserSettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout mismatch fails at binding time rather than at first use.
    target.imgUpdateInfo = Utils.findRequiredViewAsType(source, R.id.img_update_info, "field 'imgUpdateInfo'", ImageView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", CircleImageView.class);
    target.imgUserClub = Utils.findRequiredViewAsType(source, R.id.img_user_club, "field 'imgUserClub'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_login, "field 'userName'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_moblie, "field 'userMobile'", TextView.class);
    // Clickable entries are looked up without a cast since only setOnClickListener is needed; the
    // description names the method in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.user_root, "method 'clickEvent'");
    userRootView = view;
    // Clicks pass through this debouncing listener and then through the fragment's own isFastClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_add_manager, "method 'clickEvent'");
    sivAddManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_account_safe, "method 'clickEvent'");
    sivAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'clickEvent'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy lets the fragment's fields be cleared after this.target is set to null.
    UserSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUpdateInfo = null;
    target.ivUserPhoto = null;
    target.imgUserClub = null;
    target.userName = null;
    target.userMobile = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // listener.
    userRootView.setOnClickListener(null);
    userRootView = null;
    sivAddManagerView.setOnClickListener(null);
    sivAddManagerView = null;
    sivAccountSafeView.setOnClickListener(null);
    sivAccountSafeView = null;
    settingView.setOnClickListener(null);
    settingView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
