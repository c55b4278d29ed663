/*
 * ButterKnife binding for SearchActivity: the constructor finds each required view, assigns the
 * activity's fields and attaches listeners that call back into the activity. The search box gets
 * an editor-action listener for onEditorActionChanged and a text watcher whose onTextChanged calls
 * searchEditChanaged. The search, cancel and clear buttons forward clicks to onClick, which tells
 * them apart by view id. The views and the watcher are kept in fields so unbind can detach exactly
 * those listeners.
 */
package com.brilevel.bnmall.ui.search;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  private View searchEditView;
  private TextWatcher searchEditWatcher;
  private View searchBtnView;
  private View cancelBtnView;
  private View clearBtnView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // This constructor binds against the window's decor view, so each id is looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and the methods in that error.
    view = Utils.findRequiredView(source, R.id.et_search_edit, "field 'mSearchEdit', method 'onEditorActionChanged', and method 'searchEditChanaged'");
    target.mSearchEdit = Utils.castView(view, R.id.et_search_edit, "field 'mSearchEdit'", EditText.class);
    searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorActionChanged(p0, p1, p2);
      }
    });
    // Only onTextChanged forwards; the before and after callbacks stay empty.
    searchEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searchEditChanaged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEditWatcher);
    // This view gets no listener, so no reference to it is kept for unbind.
    target.mRightBtn = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn'");
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
    searchBtnView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.tv_cancel_btn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'mSearchClear' and method 'onClick'");
    target.mSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'mSearchClear'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mRightBtn = null;
    target.mSearchBtn = null;
    target.mCancelBtn = null;
    target.mSearchClear = null;

    ((TextView) searchEditView).setOnEditorActionListener(null);
    ((TextView) searchEditView).removeTextChangedListener(searchEditWatcher);
    // The watcher is dropped only after removeTextChangedListener has taken that same instance off
    // the edit text.
    searchEditWatcher = null;
    searchEditView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;

    super.unbind();
  }
}
