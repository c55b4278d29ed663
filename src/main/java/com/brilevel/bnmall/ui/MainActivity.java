/*
 * Hosts the app's four bottom-bar tabs, each backed by a fragment, and routes every tab change
 * through a click on the matching bottom-bar view. selectTab, showGoodsWithClass and onNewIntent
 * all end in such a click. The click handler onClick then shows the fragment through showFragment
 * and updates the selected state and scale animation of each tab. A first-level class meant for
 * the shelf tab reaches the shelf fragment directly, or waits in mNeedShowFirstClass until
 * showFragment adds that fragment. A local broadcast turns add-to-cart requests into presenter
 * calls, and setCartNum stores a cart total and shows it in the cart badge view.
 */
package com.brilevel.bnmall.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.ExitApplication;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.mainscreen.MainActContract;
import com.brilevel.bnmall.model.shoppingcar.AddCartItemReq;
import com.brilevel.bnmall.presenter.mainscreen.MainActPresenter;
import com.brilevel.bnmall.ui.mainscreen.homepage.HomePageFragment;
import com.brilevel.bnmall.ui.mainscreen.homepage.LocationHelper;
import com.brilevel.bnmall.ui.member.MemberCenterFragment;
import com.brilevel.bnmall.ui.shelf.ShelfFragment;
import com.brilevel.bnmall.ui.shoppingcar.ShoppingCarFrag;
import com.brilevel.bnmall.utils.CartNumChangeNoticUtils;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.anim.OnParabolaAnimation;
import com.brilevel.bnmall.utils.anim.ParabolaAnimationHelper;
import com.brilevel.bnmall.widget.CartPointView;
import com.brilevel.bnmall.widget.UpdateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页MainActivity
 */
public class MainActivity extends BaseActivity<MainActContract.Presenter> implements OnParabolaAnimation, MainActContract.View {
    /**
     * 购物车总数
     */
    public static int mCartTotalNum = 0;
    //购物车数量文本
    @BindView(R.id.cartGoodsNum)
    TextView mCartGoodsNum;
    /**
     * Container of the cart tab; its click is also bound to onClick.
     */
    @BindView(R.id.radio_cart)
    View cartView;
    /**
     * Badge view that setCartNum fills with the cart total.
     */
    @BindView(R.id.cartview)
    CartPointView cartview;
    /**
     * fragment数组
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    //fragment数量
    private static final int FRAGMENT_COUNT = 4;
    /**
     * Fragments are added under this prefix plus their tab index, for example tab_fragment2 for
     * the cart. This lets initView and showGoodsWithClass find them again after the activity is
     * recreated.
     */
    private static final String TAG_FRAGMENT = "tab_fragment";
    private FragmentManager mFragmentManager;
    private LinearLayout mRadioGroup;
    //底部RadioButton
    private final int[] mRadioBtnIds = {
            R.id.radio_home,
            R.id.radio_manage_finance,
            R.id.radio_cart,
            R.id.radio_me
    };

    private int positionWithRedPoint = -1;//带红点底部RadioButton在底部导航栏的位置
    private Button radioWithRedPoint;//带红点底部RadioButton

    /**
     * 商品列表fragment尚未创建时，暂存需要显示的一级分类
     */
    private String mNeedShowFirstClass = null;
    /**
     * 退出应用时间
     */
    private long mExitTime = 0;
    private Toast mBackToast;//关闭应用时弹出的Toast

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //开始定位
        LocationHelper.getInstance().startLocation(getActivity());

        // The presenter must exist before the receiver is registered, because onReceive calls
        // mPresenter.addCartItem.
        mPresenter = new MainActPresenter(this);

        mFragmentManager = getSupportFragmentManager();
        // initView must run before setDefaultTabShown, since selectTab reads mRadioGroup and
        // showFragment reads mFragments.
        initView();

        setDefaultTabShown(0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brilevel.bnmall.action.add_goods_to_cart");
        // Registered here and unregistered in onDestroy, so add-to-cart broadcasts are handled
        // only while this activity exists.
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(mBroadcastReceiver, filter);
        //检查版本更新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateHelper.getInstance().autoCheckUpdate(MainActivity.this);
            }
        }, 1000);
    }

    //初始化view组件
    private void initView() {
        // Children of this bar must be in the same order as mRadioBtnIds and mFragments, because
        // selectTab and onClick index all three by the same tab position.
        mRadioGroup = (LinearLayout) findViewById(R.id.bottom_bar);
        // Cleared so that a second call to initView does not append another set of four fragments.
        mFragments.clear();

        // 获取主页fragment
        Fragment homePageFragment = mFragmentManager.findFragmentByTag(TAG_FRAGMENT + 0);
        // After recreation the fragment manager has already restored the tagged fragment. Reusing
        // it avoids adding a duplicate that would overlap the restored one.
        if (homePageFragment == null) {
            homePageFragment = new HomePageFragment();
        }
        mFragments.add(homePageFragment);

        //获取商品列表fragment
        Fragment shelfFrag = mFragmentManager.findFragmentByTag(TAG_FRAGMENT + 1);
        if (shelfFrag == null) {
            shelfFrag = new ShelfFragment();
        }
        mFragments.add(shelfFrag);


        //获取购物车fragment
        Fragment shoppingCarFrag = mFragmentManager.findFragmentByTag(TAG_FRAGMENT + 2);
        if (shoppingCarFrag == null) {
            shoppingCarFrag = new ShoppingCarFrag();
        }
        mFragments.add(shoppingCarFrag);

        //获取会员中心fragment
        Fragment memberCenterFrag = mFragmentManager.findFragmentByTag(TAG_FRAGMENT + 3);
        if (memberCenterFrag == null) {
            memberCenterFrag = new MemberCenterFragment();
        }

        // The order of the adds fixes the tab index: 0 home, 1 shelf, 2 cart, 3 member center.
        mFragments.add(memberCenterFrag);
    }

    //设置默认显示的fragment
    private void setDefaultTabShown(int position) {
        // Negative positions fall back to the first tab.
        if (position > mRadioBtnIds.length || position < 0) {
            position = 0;
        }
        selectTab(position);
    }

    // 展示fragment
    private void showFragment(int position) {
        // Positions outside the fragment list are ignored.
        if (position < mFragments.size()) {
            // hideAllFragment commits its own transaction, so every fragment the manager knows is
            // hidden before the chosen one is shown.
            hideAllFragment();
            //增加fragment事务
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            Fragment shownFragment = mFragments.get(position);
            // The pending class goes only to the shelf fragment, as its arguments. The field is
            // then cleared so the class is applied once.
            if (mNeedShowFirstClass != null && shownFragment instanceof ShelfFragment) {
                Bundle bundle = new Bundle();
                bundle.putString("shelf_goods_class", mNeedShowFirstClass);
                shownFragment.setArguments(bundle);
                mNeedShowFirstClass = null;
            }
            //fragment尚未添加时，需要添加到事务
            if (shownFragment.isAdded()) {
                fragmentTransaction.show(shownFragment);
            } else {
                // The tag matches the lookup in initView and showGoodsWithClass; for example,
                // position 1 is added as tab_fragment1.
                fragmentTransaction.add(R.id.tab_container, shownFragment, TAG_FRAGMENT + position).show(shownFragment);
            }

            // commitAllowingStateLoss does not throw the IllegalStateException that commit would
            // throw after the activity state has been saved. The cost is that this change is not
            // part of that saved state.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 显示商品列表
     *
     * @param firstClassNo 一级分类编号
     */
    public void showGoodsWithClass(String firstClassNo) {
        // The cast relies on tag index 1 always holding the ShelfFragment created in initView.
        ShelfFragment frag = (ShelfFragment) mFragmentManager.findFragmentByTag(TAG_FRAGMENT + 1);
        // A null or empty class only switches to the shelf tab.
        if (!TextUtils.isEmpty(firstClassNo)) {
            if (frag != null) {
                Bundle bundle = new Bundle();
                bundle.putString("shelf_goods_class", firstClassNo);
                frag.setArguments(bundle);
                frag.setCurrentFirstClass(firstClassNo);
            } else {
                // The shelf fragment has not been added yet, so the class waits for showFragment
                // to pass it as arguments.
                mNeedShowFirstClass = firstClassNo;
            }
        }
        // Going through the tab click keeps the selection state and animation the same as for a
        // user tap.
        selectTab(1);
    }

    /**
     * 选择Tab
     */
    public void selectTab(int position) {
        // Tabs that are plain Buttons are clicked directly. The non-Button child is the red-point
        // tab, and its inner button, found by id, takes the click instead. positionWithRedPoint is
        // resolved once, at the first such position seen, and reused afterwards.
        View child = mRadioGroup.getChildAt(position);
        if (child instanceof Button) {
            //不是带红点type 的tab点击事件 不同与radio 的点击方式 直接按钮的监听
            child.performClick();
        } else {
            if (positionWithRedPoint == -1) {
                //同一地址只用初始化一次 带红点的tab
                positionWithRedPoint = position;
                radioWithRedPoint = (Button) findViewById(mRadioBtnIds[positionWithRedPoint]);
            }
            radioWithRedPoint.performClick();
        }
    }

    //隐藏所有的fragment
    private void hideAllFragment() {
        // getFragments may return null or hold null entries, hence both checks. If the manager has
        // no fragments, nothing is committed.
        List<Fragment> fragments = mFragmentManager.getFragments();
        FragmentTransaction Transaction = mFragmentManager.beginTransaction();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    Transaction.hide(fragment);
                }
            }
            Transaction.commitAllowingStateLoss();
        }
    }

    /**
     * A click here comes from the tab listeners set in MainActivity_ViewBinding, including clicks
     * raised by performClick in selectTab. The loop selects the clicked tab and deselects all
     * others. For example, a click on radio_cart matches index 2, shows the cart fragment and
     * deselects indices 0, 1 and 3.
     */
    @OnClick({R.id.radio_home, R.id.radio_manage_finance, R.id.radio_cart, R.id.radio_me})
    public void onClick(View view) {
        int id = view.getId();
        for (int i = 0; i < mRadioBtnIds.length; i++) {
            if (mRadioBtnIds[i] == id) {
                showFragment(i);
                View child = mRadioGroup.getChildAt(i);
                if (child instanceof Button) {
                    //不是带红点type 的tab点击事件 不同与radio 的点击方式 直接按钮的监听
                    child.setSelected(true);
                    //底部按钮缩放效果
                    startBottomBarAnimation(child);
                } else {
                    // Same lazy lookup as in selectTab; whichever of them runs first fixes the
                    // red-point position.
                    if (positionWithRedPoint == -1) {
                        //同一地址只用初始化一次 带红点的tab
                        positionWithRedPoint = i;
                        radioWithRedPoint = (Button) findViewById(mRadioBtnIds[positionWithRedPoint]);
                    }
                    radioWithRedPoint.setSelected(true);
                    // The red-point tab animates its count text together with its button.
                    startBottomBarAnimation(mCartGoodsNum);
                    startBottomBarAnimation(radioWithRedPoint);
                }

            } else {
                View child = mRadioGroup.getChildAt(i);
                if (child instanceof Button) {
                    //不是带红点type 的tab点击事件 不同与radio 的点击方式 直接按钮的监听
                    child.setSelected(false);
                } else {
                    if (positionWithRedPoint == -1) {
                        //同一地址只用初始化一次 带红点的tab
                        positionWithRedPoint = i;
                        radioWithRedPoint = (Button) findViewById(mRadioBtnIds[positionWithRedPoint]);
                    }
                    radioWithRedPoint.setSelected(false);
                }

            }
        }
    }

    //底部按钮缩放效果
    private void startBottomBarAnimation(final View view) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Each axis goes from 1.0 to 1.2 and back to 1.0 over 500 ms with a linear interpolator.
        // The view peaks at 120% size at 250 ms and ends at its normal size.
        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleXIn.setDuration(500);
        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleYIn.setDuration(500);
        mAnimatorSet.playTogether(scaleXIn,
                scaleYIn);
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        mAnimatorSet.start();
    }

    @Override
    public void onBackPressed() {
        // The press counts toward exiting only when no fragment back-stack entry was popped.
        boolean isBack = getSupportFragmentManager().popBackStackImmediate();
        if (!isBack) {
            back();
        }
    }

    public void back() {
        // With mExitTime starting at 0, the first press always shows the hint and records the
        // time. Presses at t=10000 and t=12000 exit (gap 2000). A second press at t=14000 (gap
        // 4000) only shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 3000) { // 如果两次按键时间间隔大于3秒，则不退出
            mBackToast = ToastUtil.showShortToast("再按一次退出应用");
            mExitTime = System.currentTimeMillis();// 更新mExitTime
        } else {
            // The hint toast is cancelled so it does not stay on screen after the app exits.
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            finish();
            ExitApplication.getInstance().appExit(getApplicationContext());
        }
    }

    @Override
    public void onParabolaAnimation(View view) {
        // Animates from the given view toward the cart count text.
        ParabolaAnimationHelper.startAnimation(this, view, mCartGoodsNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what onCreate started: location updates and the add-to-cart receiver.
        LocationHelper.getInstance().destroyLocation();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The value -1 means no tab was requested. Index 1 goes through showGoodsWithClass so
            // that an optional class number reaches the shelf; any other index is selected
            // directly.
            int switchTabIndex = intent.getIntExtra(EXTRA_SELECT_TAB_INDEX, -1);
            if (switchTabIndex == 1) {
                showGoodsWithClass(intent.getStringExtra(EXTRA_CLASSIFY_CLASS_NO));
            } else if (switchTabIndex != -1) {
                selectTab(switchTabIndex);
            }
        }
    }

    public static final String EXTRA_SELECT_TAB_INDEX = "EXTRA_SELECT_TAB_INDEX";
    public static final String EXTRA_CLASSIFY_CLASS_NO = "EXTRA_CLASSIFY_CLASS_NO";

    /**
     * Puts only the tab index in the intent, so index 1 opens the shelf without a class. A null
     * activity does nothing.
     */
    public static void switchTab(Activity activity, int tabIndex) {
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra(EXTRA_SELECT_TAB_INDEX, tabIndex);
            activity.startActivity(intent);
        }
    }

    /**
     * 添加商品到购物车的广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Switching on a null String throws NullPointerException, so a missing action is
                // mapped to an empty string that falls to default.
                switch (action == null ? "" : action) {
                    case "com.brilevel.bnmall.action.add_goods_to_cart":
                        String skuNo = intent.getStringExtra(EXTRA_ADD_CART_GOODS_SKU_NO);
                        // The quantity defaults to 1 when the sender omits it. skuNo is null if
                        // its extra is absent.
                        int num = intent.getIntExtra(EXTRA_ADD_CART_GOODS_NUM, 1);
                        AddCartItemReq params = new AddCartItemReq();
                        params.setNum(num);
                        params.setSalesType("0");
                        params.setSkuNo(skuNo);
                        mPresenter.addCartItem(params, false);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Extra keys that a sender puts on the add_goods_to_cart broadcast.
     */
    public static final String EXTRA_ADD_CART_GOODS_NUM = "EXTRA_ADD_CART_GOODS_NUM";
    public static final String EXTRA_ADD_CART_GOODS_SKU_NO = "EXTRA_ADD_CART_GOODS_SKU_NO";

    @Override
    public void setCartNum(int totalNum) {
        CartNumChangeNoticUtils.storeTotalNum(totalNum);
        cartview.setTotalNum(totalNum);
    }
}
