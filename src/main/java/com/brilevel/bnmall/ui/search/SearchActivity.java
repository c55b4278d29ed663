/*
 * Search screen that hosts two fragments in one container and switches between them as the user
 * types. onCreate adds the history and suggestion fragments and shows history. Each text change
 * picks the history fragment for empty text and the suggestion fragment otherwise, forwards the
 * text to it and shows only that fragment. Submitting from the keyboard, the search button or a
 * tapped fragment item goes through doSearch, which saves the keyword, opens SearchResultActivity
 * and closes this screen.
 */
package com.brilevel.bnmall.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.search.SearchContract;
import com.brilevel.bnmall.presenter.search.SearchPresenter;
import com.brilevel.bnmall.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchContract.Presenter> implements SearchContract.View {
    @BindView(R.id.et_search_edit)
    EditText mSearchEdit;
    @BindView(R.id.right_btn)
    View mRightBtn;
    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;
    @BindView(R.id.tv_cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.iv_search_clear)
    ImageView mSearchClear;
    private FragmentManager mFragmentManager;
    //当前选择Fragment
    private String mCurrentFragmentTag;
    private List<SearchFragment> mFragments = new ArrayList<>();
    private String mSearchWord;

    //初始化显示最近搜索记录的Fragment，搜索KeyWord的时候切换Fragment
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main_layout);
        // Fragments are set up before the starting text is placed, because setText fires
        // searchEditChanaged, which needs mFragments and mFragmentManager.
        initFragment();
        // A word passed under "search_word" prefills the box with the cursor after it; a missing
        // or empty extra leaves the box blank.
        mSearchWord = getIntent().getStringExtra("search_word");
        if (!TextUtils.isEmpty(mSearchWord)) {
            mSearchEdit.setText(mSearchWord);
            mSearchEdit.setSelection(mSearchWord.length());
        }
        mPresenter = new SearchPresenter(this);
    }

    /**
     * Both fragments go into the same container and into mFragments, the list that query and
     * showFragmentByTag walk; each is later found by its tag.
     */
    private void initFragment() {
        mFragments.clear();
        mRightBtn.setVisibility(View.VISIBLE);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        SearchHistoryFragment searchHistoryFragment = new SearchHistoryFragment();
        AssociativeWordsFragment associativeWordsFragment = new AssociativeWordsFragment();
        mFragments.add(searchHistoryFragment);
        mFragments.add(associativeWordsFragment);
        fragmentTransaction.add(R.id.fragment_content, searchHistoryFragment, SearchFragment.SEARCH_HISTORY_TAG);
        fragmentTransaction.add(R.id.fragment_content, associativeWordsFragment, SearchFragment.SEARCH_ASSOCIATIVE_WORDS_TAG);
        fragmentTransaction.commit();
        mCurrentFragmentTag = SearchFragment.SEARCH_HISTORY_TAG;
        showFragmentByTag(mCurrentFragmentTag);
    }

    /**
     * Shows the fragment whose tag matches and hides every other one in a single transaction; a
     * tag that matches none hides them all.
     */
    private void showFragmentByTag(String tag) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            if (tag.equals(fragment.getTag())) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }
    @OnTextChanged(R.id.et_search_edit)
    void searchEditChanaged(CharSequence charSequence, int start,
                            int before, int count) {
        // Empty text brings back the cancel button and the history view. Any other text shows the
        // search and clear buttons and routes to suggestions; for example, typing "s" selects
        // SEARCH_ASSOCIATIVE_WORDS_TAG and sends "s" to AssociativeWordsFragment.
        if (TextUtils.isEmpty(charSequence)) {
            mSearchClear.setVisibility(View.GONE);
            mCancelBtn.setVisibility(View.VISIBLE);
            mSearchBtn.setVisibility(View.GONE);
            mCurrentFragmentTag = SearchFragment.SEARCH_HISTORY_TAG;
        } else {
            mCancelBtn.setVisibility(View.GONE);
            mSearchBtn.setVisibility(View.VISIBLE);
            mSearchClear.setVisibility(View.VISIBLE);
            mCurrentFragmentTag = SearchFragment.SEARCH_ASSOCIATIVE_WORDS_TAG;
        }
        // mSearchWord follows the box text on every change; the keyboard action and the search
        // button submit this value.
        mSearchWord = charSequence.toString();
        query(mCurrentFragmentTag, mSearchWord);
    }

    @OnEditorAction(R.id.et_search_edit)
    boolean onEditorActionChanged(TextView v, int actionId, KeyEvent event) {
        boolean consume = false;
        // Only the keyboard's search action is consumed; other actions return false, so the
        // default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch(mSearchWord);
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            consume = true;
        }
        return consume;
    }
    @OnClick({R.id.iv_search_clear, R.id.tv_cancel_btn, R.id.tv_search_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text fires searchEditChanaged with empty text, which switches back
                // to the history view.
                mSearchEdit.getText().clear();
                break;
            case R.id.tv_cancel_btn:
                finish();
                break;
            case R.id.tv_search_btn:
                doSearch(mSearchWord);
                break;
        }
    }

    /**
     * Public so fragments can submit a tapped word. An empty or null keyword is ignored; otherwise
     * the keyword is stored, passed to the result screen under "search_word", and this activity
     * finishes.
     */
    public void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mPresenter.addToSearchHistory(keyword);
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("search_word", keyword);
        startActivity(intent);
        finish();
    }

    /**
     * Forwards the keyword to the first fragment with the given tag, then shows that fragment. The
     * history fragment's doSearch does nothing, so for empty text this only switches the view.
     */
    private void query(String tag, String keyword) {
        for (SearchFragment fragment : mFragments) {
            if (tag.equals(fragment.getTag())) {
                fragment.doSearch(keyword);
                break;
            }
        }
        showFragmentByTag(tag);
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }
}
