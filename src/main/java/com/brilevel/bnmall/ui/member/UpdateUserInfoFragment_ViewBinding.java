/*
 * Binds UpdateUserInfoFragment's avatar image and three setting rows to the layout and routes taps
 * on all four to its updateUserInfo, which switches on the view id. The constructor looks up each
 * required view, casts it into the fragment's field, keeps the view in a private field and
 * attaches a DebouncingOnClickListener. unbind reverses this once: it clears the fragment's
 * fields, detaches the listeners and then calls the base binding's unbind.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateUserInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as
   * released.
   */
  private UpdateUserInfoFragment target;

  /**
   * Each of these view fields holds one bound view, so unbind can still detach its listener after
   * the fragment's own fields have been set to null.
   */
  private View view2131231061;

  private View view2131231331;

  private View view2131231330;

  private View view2131231329;

  @UiThread
  public UpdateUserInfoFragment_ViewBinding(final UpdateUserInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method, and findRequiredView uses it in its error
    // if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.ivUserPhoto, "field 'ivUserPhoto' and method 'updateUserInfo'");
    target.ivUserPhoto = Utils.castView(view, R.id.ivUserPhoto, "field 'ivUserPhoto'", CircleImageView.class);
    view2131231061 = view;
    // DebouncingOnClickListener drops taps that come in close repetition, so a double tap doesn't
    // open two pickers or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_update_nickname, "field 'siv_nickname' and method 'updateUserInfo'");
    target.siv_nickname = Utils.castView(view, R.id.siv_update_nickname, "field 'siv_nickname'", SettingItemView.class);
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_update_gender, "field 'siv_gender' and method 'updateUserInfo'");
    target.siv_gender = Utils.castView(view, R.id.siv_update_gender, "field 'siv_gender'", SettingItemView.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_update_birthday, "field 'siv_birthday' and method 'updateUserInfo'");
    target.siv_birthday = Utils.castView(view, R.id.siv_update_birthday, "field 'siv_birthday'", SettingItemView.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserInfoFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.siv_nickname = null;
    target.siv_gender = null;
    target.siv_birthday = null;

    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;

    super.unbind();
  }
}
