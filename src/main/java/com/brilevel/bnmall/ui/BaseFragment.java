/*
 * Base fragment that presenters and loading tasks talk to through BaseView. In onCreateView it
 * inflates the subclass layout, binds views with ButterKnife and styles the status bar. It starts
 * the presenter once after the first resume, and shows loading either on its own
 * SwipeRefreshLayout or through the host BaseActivity. A BehaviorSubject emits DESTROY in
 * onDestroyView so Rx work bound with lifecycleTransformer ends with the view, while onDestroy
 * stops and drops the presenter and leaves any registered RxBus. setPresenter has to run before
 * onCreateView for pull-to-refresh to be wired during binding.
 */
package com.brilevel.bnmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.LoadingManager;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.authentication.AuthenticationActivity;
import com.brilevel.bnmall.utils.LightStatusBarUtils;
import com.brilevel.bnmall.utils.RomUtils;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.StatusBarUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.CommonExceptLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * T lets subclasses call their own presenter's methods through mPresenter without casts.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView, LoadingManager.Listener {
    /**
     * Set through setPresenter; it is started in initUI, asked to reload on pull-to-refresh, and
     * stopped and cleared in onDestroy.
     */
    protected T mPresenter;

    /**
     * Assigned in onCreateView by casting getActivity(), so the host must be a BaseActivity or the
     * cast throws.
     */
    protected BaseActivity mBaseActivity;
    protected Context mContext;
    /**
     * Guards onResume so initUI is queued only on the first resume; nothing here resets it, so a
     * recreated view on the same instance does not run initUI again.
     */
    protected boolean mInitFinished;
    /**
     * Gets start and stop events from progressTaskStateChanged and resume and pause from this
     * fragment, and reports back through LoadingManager.Listener.
     */
    protected LoadingManager mLoadingManager = new LoadingManager(this);
    protected Handler mHandler = new Handler();
    protected Unbinder mUnbinder;
    /**
     * Optional: it stays null when the layout has no loadingSwiperefresh view, and loading then
     * falls back to the host activity.
     */
    @Nullable
    @BindView(R.id.loadingSwiperefresh)
    protected SwipeRefreshLayout mSwipeRefresh;
    /**
     * Created in onCreate and set to null in onDestroyView once DESTROY has been emitted. A view
     * recreated later gets a new subject in onCreateView.
     */
    private BehaviorSubject<FragmentEvent> mLifecycleSubject;
    /**
     * Set in onDestroy and reported by isDestroyed(); nothing here clears it.
     */
    private boolean isDestroyed;
    /**
     * Kept by registerRxBus so onDestroy can unsubscribe this fragment; only the last bus passed
     * is remembered.
     */
    protected RxBus rxBus;
    /**
     * 加载异常正文页
     */
    protected CommonExceptLayout mExceptLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context used later by getLoginIntent to build the login intent.
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject = BehaviorSubject.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseActivity = (BaseActivity) getActivity();
        if (mLifecycleSubject == null) {
            mLifecycleSubject = BehaviorSubject.create();
        }
        View root = inflater.inflate(getContentViewId(), container, false);
        // Binding also sets up the swipe layout, whose refresh listener is attached only if the
        // presenter is already set.
        bindView(root);
        setStatusBarStyle();
        return root;
    }

    @LayoutRes
    public abstract int getContentViewId();

    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initUI runs only once, on the first resume
        if (!mInitFinished) {
            // Posting defers initUI until after onResume returns. The flag is set at once, so a
            // second onResume before the post runs does not queue another call.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    initUI();
                }
            });
            mInitFinished = true;
        }
        // Runs on every resume, unlike initUI.
        mLoadingManager.dispatchResume();
    }

    @CallSuper
    protected void initUI() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void onToForeground() {

    }

    @Override
    public void onPause() {
        // Loading tracking is paused before the framework pause, the reverse of the order in
        // onResume.
        mLoadingManager.dispatchPause();
        super.onPause();
    }

    @Override
    public <T> LifecycleTransformer<T> lifecycleTransformer() {
        // Streams bound here complete when onDestroyView emits DESTROY. The subject is read at
        // call time, so this needs a live subject, between onCreate or onCreateView and
        // onDestroyView.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, FragmentEvent.DESTROY);
    }

    @Override
    public boolean isInLifecycle() {
        // hasValue turns true only once DESTROY is emitted, so this reads true from creation until
        // onDestroyView nulls the subject.
        return mLifecycleSubject != null && !mLifecycleSubject.hasValue();
    }

    @Override
    public void showLoadingProgressBar(boolean loading, Object tag) {
        // A fragment with its own SwipeRefreshLayout shows its spinner; otherwise the host
        // activity shows loading, and gets the tag.
        if (mSwipeRefresh != null) {
            showLoadingWithCustomeSwipe(loading);
        } else {
            showLoadingByActivity(loading, tag);
        }
    }

    /**
     * Always goes to the activity's indicator with a null tag.
     */
    protected void showLoadingWithDefaultSwipe(boolean loading) {
        showLoadingByActivity(loading, null);
    }

    protected void showLoadingWithCustomeSwipe(boolean loading) {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(loading);
        }
    }

    protected void showLoadingByActivity(boolean loading, Object tag) {
        FragmentActivity activity = getActivity();
        // A host that is not a BaseActivity, or a null activity after detach, gets no loading
        // indicator.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingProgressBar(loading, tag);
        }
    }

    @Override
    public void progressTaskStateChanged(boolean isLoading, boolean isOneTimeTask, Disposable disposable, Object tag) {
        // Forwards each start or stop, with its disposable and tag, to LoadingManager.
        if (isLoading) {
            mLoadingManager.startNewLoading(disposable, tag);
        } else {
            mLoadingManager.stopOneLoading(disposable, tag);
        }
    }

    protected View createAndBindView(LayoutInflater inflater, @Nullable ViewGroup container, @LayoutRes int layoutId) {
        View root = inflater.inflate(layoutId, container, false);
        // Releases the previous bindings before binding the new root. Unlike bindView, it does not
        // set up the swipe layout.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(BaseFragment.this, root);
        return root;
    }

    public void bindView(View root) {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(BaseFragment.this, root);
        // Runs after binding so mSwipeRefresh is resolved from this root.
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setColorSchemeResources(R.color.progress);
            bindSwipeAndPresenter();
        }
    }

    protected void bindSwipeAndPresenter() {
        // Needs both a presenter and a swipe layout. When bindView runs before setPresenter no
        // listener is attached, and a subclass can call this again once the presenter exists.
        if (mPresenter != null && mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.loadData(true);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (mLifecycleSubject != null) {
            // Emitting before nulling ends every stream bound through lifecycleTransformer.
            mLifecycleSubject.onNext(FragmentEvent.DESTROY);
            mLifecycleSubject = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so a later bindView does not unbind the same binding twice, which throws.
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        // The presenter is stopped here, not in onDestroyView, so it outlives view recreation.
        if (mPresenter != null) {
            mPresenter.stop();
        }
        mPresenter = null;
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
        super.onDestroy();
    }

    @Override
    public void showErrorMessage(CharSequence charSequence, Throwable t) {
        ToastUtil.showShortToast(charSequence);
    }

    protected void toWebViewAct(Context context, String WebUrl) {
        // Uses mBaseActivity, set in onCreateView, and passes the address under the "url" extra.
        mBaseActivity.myStartActivity(new Intent(context, WebViewActivity.class).putExtra("url", WebUrl));
    }

    public setOnReplaceListener listener;

    public interface setOnReplaceListener {
        void replace(String name, String logo);
    }

    public void setListener(setOnReplaceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataError(Throwable throwable) {
        if (mExceptLayout != null) {
            mExceptLayout.showDataErrorView();
        }
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        if (mExceptLayout != null) {
            mExceptLayout.showNetworkLoadFailedView();
        }
    }

    protected void startActivityStateForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public <T> void registerRxBus(Class<T> eventType, Consumer<T> onNext, RxBus bus) {
        rxBus = bus;
        // An empty error handler swallows errors from the subscription. The subscription is keyed
        // by this fragment so onDestroy can remove it.
        rxBus.addSubscription(this, bus.doSubscribe(eventType, onNext, throwable -> {}));
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplied on show because sibling fragments in the same activity may have restyled the
        // shared status bar.
        if (!hidden) {
            setStatusBarStyle();
        }
    }

    protected Intent getLoginIntent() {
        return new Intent(mContext, AuthenticationActivity.class);
    }

    public String getStatusBarStyle() {
        // Default style. Subclasses return "STYLE_STATUS_BAR_WHITE", or any other string to use
        // getStatusBarColor().
        return "STYLE_STATUS_BAR_BLUE";
    }


    public int getStatusBarColor() {
        return getResources().getColor(R.color.main);
    }

    public void setStatusBarStyle() {
        String statusBarStyle = getStatusBarStyle();
        // White with dark icons needs ROM support for light status bars. Without it, a white style
        // falls through to the last branch and uses getStatusBarColor(), R.color.main by default,
        // with light icons.
        if ("STYLE_STATUS_BAR_WHITE".equals(statusBarStyle) && RomUtils.isLightStatusBarAvailable()) {
            //白底黑字
            StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.white));
            LightStatusBarUtils.setLightStatusBar(getActivity(), true);
        } else if ("STYLE_STATUS_BAR_BLUE".equals(statusBarStyle)) {
            //蓝底白字
            StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.main));
            LightStatusBarUtils.setLightStatusBar(getActivity(), false);
        } else {
            StatusBarUtil.setColorNoTranslucent(getActivity(), getStatusBarColor());
            LightStatusBarUtils.setLightStatusBar(getActivity(), false);
        }
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }
}
