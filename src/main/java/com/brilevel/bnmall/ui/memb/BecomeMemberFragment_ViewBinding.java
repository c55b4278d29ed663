/*
 * Binds the member sign-up fragment's views and forwards their events to it. The constructor looks
 * up each required view in the source layout and casts it into the target's field. Where a view
 * has a listener, it attaches one that calls back into the target and keeps that view for later.
 * Text changes in the name edit go to onTextChange, while the sex, birthday and commit views share
 * onCick and the agree check box forwards onCheckedChanged. unbind reverses all of this once: it
 * clears the target's fields, detaches each listener and then delegates to the base binding.
 */
package com.brilevel.bnmall.ui.memb;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.SettingItemView;

public class BecomeMemberFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BecomeMemberFragment target;

  private View boundNameEdit;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener only
   * drops the same object that was added.
   */
  private TextWatcher boundNameTextWatcher;

  private View boundSexItem;

  private View boundBirthday;

  private View boundAgreeCheck;

  private View boundCommit;

  @UiThread
  public BecomeMemberFragment_ViewBinding(BecomeMemberFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // used in that message, so a layout missing this view stops binding here.
    view = Utils.findRequiredView(source, R.id.become_member_name_edit, "field 'nameEdit' and method 'onTextChange'");
    target.nameEdit = Utils.castView(view, R.id.become_member_name_edit, "field 'nameEdit'", EditText.class);
    boundNameEdit = view;
    boundNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(boundNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.become_member_sex, "field 'sexItemView' and method 'onCick'");
    target.sexItemView = Utils.castView(view, R.id.become_member_sex, "field 'sexItemView'", SettingItemView.class);
    boundSexItem = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so one tap
    // runs onCick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_member_birthday, "field 'birthdayItemView' and method 'onCick'");
    target.birthdayItemView = Utils.castView(view, R.id.become_member_birthday, "field 'birthdayItemView'", SettingItemView.class);
    boundBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick(p0);
      }
    });
    // protocolText gets no listener, so it is only assigned and needs no saved view for unbind.
    target.protocolText = Utils.findRequiredViewAsType(source, R.id.become_member_agree_text, "field 'protocolText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.become_member_agree_check, "field 'agreeCheck' and method 'onCheckedChanged'");
    target.agreeCheck = Utils.castView(view, R.id.become_member_agree_check, "field 'agreeCheck'", CheckBox.class);
    boundAgreeCheck = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_member_commit_btn, "field 'commitBtn' and method 'onCick'");
    target.commitBtn = Utils.castView(view, R.id.become_member_commit_btn, "field 'commitBtn'", Button.class);
    boundCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BecomeMemberFragment target = this.target;
    // A second unbind throws here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.sexItemView = null;
    target.birthdayItemView = null;
    target.protocolText = null;
    target.agreeCheck = null;
    target.commitBtn = null;

    ((TextView) boundNameEdit).removeTextChangedListener(boundNameTextWatcher);
    boundNameTextWatcher = null;
    boundNameEdit = null;
    boundSexItem.setOnClickListener(null);
    boundSexItem = null;
    boundBirthday.setOnClickListener(null);
    boundBirthday = null;
    ((CompoundButton) boundAgreeCheck).setOnCheckedChangeListener(null);
    boundAgreeCheck = null;
    boundCommit.setOnClickListener(null);
    boundCommit = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
