/*
 * Base screen that ties a presenter, ButterKnife bindings, loading indicators and the status bar
 * style to the activity lifecycle. onCreate registers the activity with ExitApplication and styles
 * the status bar. Each setContentView overload lays a loading layout over the content and rebinds
 * the views, and the first onResume posts initUI, which starts the presenter. Loading tasks go to
 * LoadingManager, and showLoadingProgressBar picks a swipe-refresh spinner or a progress dialog.
 * onDestroy emits DESTROY to end Rx streams, stops the presenter, unbinds and unregisters.
 */
package com.brilevel.bnmall.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilevel.bnmall.ExitApplication;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.LoadingManager;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.LightStatusBarUtils;
import com.brilevel.bnmall.utils.RomUtils;
import com.brilevel.bnmall.utils.StatusBarUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.UmengUtils;
import com.brilevel.bnmall.widget.CommonExceptLayout;
import com.brilevel.bnmall.widget.IExceptionView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * mPresenter is never assigned here. A subclass must set it before setContentView for
 * pull-to-refresh to reach the presenter, and before the posted initUI runs for start to be
 * called.
 */
public class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, LoadingManager.Listener ,IExceptionView {

    /**
     * Any value other than WHITE or BLUE, including OTHER, falls through to getStatusBarColor in
     * setStatusBarStyle.
     */
    public static final String STYLE_STATUS_BAR_BLUE = "STYLE_STATUS_BAR_BLUE";     //蓝色状态栏
    public static final String STYLE_STATUS_BAR_WHITE = "STYLE_STATUS_BAR_WHITE";   //白色状态栏
    public static final String STYLE_STATUS_BAR_OTHER = "STYLE_STATUS_BAR_OTHER";   //其他状态栏


    /**
     * Both fields are nullable because a layout may lack either id. The custom one gets
     * pull-to-refresh wired to the presenter. The default one is only a spinner with pulling
     * disabled.
     */
    @Nullable
    @BindView(R.id.loadingSwiperefresh)
    protected SwipeRefreshLayout mSwipeRefresh;

    @Nullable
    @BindView(R.id.base_swipe_refresh)
    protected SwipeRefreshLayout mDefaultSwipeRefresh;

    /**
     * Set on the first onResume, so initUI is posted once for each instance.
     */
    protected boolean mInitFinished;
    protected T mPresenter;
    private Unbinder mUnbinder;

    private ProgressDialog mProgressDialog;
    private LoadingManager mLoadingManager = new LoadingManager(this);
    private boolean isDestroyed;

    /**
     * 异常布局View
     */
    protected CommonExceptLayout mExceptLayout;

    /**
     * This subject receives only DESTROY, in onDestroy. lifecycleTransformer ends its streams
     * then, and isInLifecycle turns false.
     */
    private BehaviorSubject<ActivityEvent> mLifecycleSubject;

    protected Handler mHandler = new Handler();
    private List<Runnable> mPendingUIAction = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将Acitvity放入栈中
        ExitApplication.getInstance().addActivity(this);
        setStatusBarStyle(null);
        // The subject is created here, so lifecycleTransformer and isInLifecycle must not be
        // called before onCreate.
        mLifecycleSubject = BehaviorSubject.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtils.onResume(this);
        if (!mInitFinished) {
            // Posting runs initUI after onResume returns. The flag is set before the post runs, so
            // a quick pause-and-resume cannot queue a second initUI.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    initUI();
                }
            });
            mInitFinished = true;
        }
        mLoadingManager.dispatchResume();
    }




    private void initSwipeRefresh() {
        initCustomSwipeRefresh();
        initDefaultSwipeRefresh();
    }

    /**
     * The progress offset goes from 50dp to 74dp. The view is disabled so pulling does nothing,
     * and the spinner is driven only through setRefreshing.
     */
    private void initDefaultSwipeRefresh() {
        if (mDefaultSwipeRefresh != null){
            mDefaultSwipeRefresh.setColorSchemeResources(R.color.progress);
            mDefaultSwipeRefresh.setProgressViewOffset(true, AndroidUtils.dip2px(getContext(), 50), AndroidUtils.dip2px(getContext(), 74));
            mDefaultSwipeRefresh.setEnabled(false);
        }
    }

    /**
     * Overrides must call super so the presenter starts. Because it is posted from the first
     * onResume only, it runs at most once.
     */
    @CallSuper
    public void initUI() {
        if(mPresenter!=null){
            mPresenter.start();
        }
    }

    @Override
    protected void onPause() {
        mLoadingManager.dispatchPause();
        super.onPause();
        UmengUtils.onPause(this);
    }



    @Override
    protected void onDestroy() {
        // The flag is set first, so isDestroyed() already reports true to code reacting to the
        // DESTROY event.
        isDestroyed = true;
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mPresenter != null) {
            mPresenter.stop();
        }
        mPresenter = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Drops the pending initUI post and any other queued work, so none of it runs after the
        // views are unbound.
        mHandler.removeCallbacksAndMessages(null);

        //将Activity移出栈
        ExitApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * setContentView may be called more than once, so the old binding is released first. Binding
     * here also sees the loading layout that was just added.
     */
    public void bindView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this);
        // 初始化SwipeRefresh
        initSwipeRefresh();
    }

    private void initCustomSwipeRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setColorSchemeResources(R.color.progress);
            bindSwipeAndPresenter();
        }
    }

    /**
     * Does nothing while the presenter is null. A subclass that creates its presenter later can
     * call this again. Once wired, a pull calls loadData(true).
     */
    protected void bindSwipeAndPresenter() {
        if (mPresenter != null && mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.loadData(true);
                }
            });
        }
    }

    /**
     * Each overload adds the loading layout before binding, so ButterKnife searches both the page
     * and the loading views.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        //添加loading 布局
        addLoadingView();
        bindView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        addLoadingView();
        bindView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        addLoadingView();
        bindView();
    }

    /**
     * Inflated with no parent, so the root's XML layout params are dropped. FrameLayout's default
     * params then make it fill the content area, and because it is added last it is drawn above
     * the page.
     */
    private void addLoadingView() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View loadingLayoutView = LayoutInflater.from(this).inflate(R.layout.base_loading_layout, null);
        FrameLayout contentView = (FrameLayout) decorView.findViewById(android.R.id.content);
        contentView.addView(loadingLayoutView);
    }


    @Override
    public void showErrorMessage(CharSequence errorMsg, Throwable error) {
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    @MainThread
    public void showLoadingProgressBar(boolean showLoading, Object data) {
        // Order of preference: the custom swipe view, then the default one, then a ProgressDialog.
        // data is not used.
        if (mSwipeRefresh != null){
            showLoadingWithSwipe(showLoading, mSwipeRefresh);
        } else if(mDefaultSwipeRefresh != null) {
            showLoadingWithSwipe(showLoading, mDefaultSwipeRefresh);
        } else {
            showLoadingWithDefaultProgressbar(showLoading);
        }
    }

    /**
     * The dialog is created lazily and is not cancelable, and dismiss is skipped if it was never
     * created.
     */
    protected void showLoadingWithDefaultProgressbar(boolean showLoading) {
        if (showLoading) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * runOnUiThread runs at once on the main thread and posts otherwise, so callers on other
     * threads can use this.
     */
    protected void showLoadingWithDefaultSwipe(boolean showLoading) {
        if (mDefaultSwipeRefresh != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDefaultSwipeRefresh.setRefreshing(showLoading);
                }
            });
        }
    }

    protected void showLoadingWithSwipe(boolean showLoading, final SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(showLoading);
                }
            });
        }
    }


    /**
     * addTask true registers the disposable with LoadingManager as a running load, and false ends
     * it.
     */
    @Override
    public void progressTaskStateChanged(boolean addTask, boolean checkNetwork, Disposable disposable, Object data) {
        if (mLoadingManager == null) {
            mLoadingManager = new LoadingManager(this);
        }
        if (addTask) {
            mLoadingManager.startNewLoading(disposable, data);
        } else {
            mLoadingManager.stopOneLoading(disposable, data);
        }
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Streams composed with this transformer terminate when onDestroy emits DESTROY. The method's
     * type parameter hides the class's T.
     */
    @Override
    public <T> LifecycleTransformer<T> lifecycleTransformer() {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, ActivityEvent.DESTROY);
    }

    /**
     * Returns true until the subject holds any value. DESTROY is the only value emitted, so this
     * is false from onDestroy on.
     */
    @Override
    public boolean isInLifecycle() {
        return !mLifecycleSubject.hasValue();
    }

    /**
     * When the user is not logged in, the login screen opens instead and the given intent is not
     * started.
     */
    public void myStartActivity(Intent intent) {
        if (UserLoginInfo.getInstance().isLogin()) {
            startActivity(intent);
        }else{
            Intent loginIntent = new Intent(this, AuthenticationActivity.class);
            startActivity(loginIntent);
        }
    }

    /**
     * On the login path the caller's request code is reused, so onActivityResult gets the login
     * screen's result under that code.
     */
    public void myStartActivityForResult(Intent intent, int requestResultCode) {
        if (UserLoginInfo.getInstance().isLogin()) {
            startActivityForResult(intent, requestResultCode);
        }else{
        Intent loginIntent = new Intent(this, AuthenticationActivity.class);
            startActivityForResult(loginIntent, requestResultCode);
        }
    }

    /**
     * Shares mProgressDialog with showLoadingWithDefaultProgressbar. A dialog created here keeps
     * the default cancelable setting.
     */
    public ProgressDialog getProgressDialog(){
        if (mProgressDialog == null){
            mProgressDialog = new ProgressDialog(getContext());
        }
        return mProgressDialog;
    }

    /**
     * mExceptLayout is not assigned in this class, so both error callbacks show nothing unless a
     * subclass sets it.
     */
    @Override
    public void onDataError(Throwable throwable) {
        if(mExceptLayout!=null){
            mExceptLayout.showDataErrorView();
        }
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        if(mExceptLayout!=null){
            mExceptLayout.showNetworkLoadFailedView();
        }
    }

    public int getStatusBarColor(){
        return getResources().getColor(R.color.main);
    }

    /**
     * Example: a null style becomes getStatusBarStyle(), which is BLUE by default, giving the main
     * color with light mode off. WHITE takes effect only when the ROM supports light status bars;
     * otherwise it falls to the final branch.
     */
    public void setStatusBarStyle(String style) {
        if (TextUtils.isEmpty(style)) {
            style = getStatusBarStyle();
        }
        if (STYLE_STATUS_BAR_WHITE.equals(style) && RomUtils.isLightStatusBarAvailable()) {
            StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.white));
            LightStatusBarUtils.setLightStatusBar(getActivity(), true);
        } else if (STYLE_STATUS_BAR_BLUE.equals(style)) {
            StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.main));
            LightStatusBarUtils.setLightStatusBar(getActivity(), false);
        }else{
            int color = getStatusBarColor();
            StatusBarUtil.setColorNoTranslucent(getActivity(), color);
            LightStatusBarUtils.setLightStatusBar(getActivity(), false);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect of resetting the font scale before super
        // handles the change. Its return value is not needed.
        if (newConfig.fontScale != 1){
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Whenever fontScale is not 1, for example 1.3, the whole configuration is reset to defaults,
     * not only the scale. This sets fontScale to 1, so text ignores the system font size and later
     * calls skip the branch.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 非默认值(1), 即为点击了"显示大小"
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            // 设置默认
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= 17) {
                createConfigurationContext(newConfig);
            } else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    /**
     * Reports the class's own flag, which is set at the start of onDestroy.
     */
    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * @return 获取状态栏的风格.
     */
    public String getStatusBarStyle(){
        // Default for setStatusBarStyle(null). Subclasses override this getter to change the style
        // chosen in onCreate.
        return STYLE_STATUS_BAR_BLUE;
    }
}
