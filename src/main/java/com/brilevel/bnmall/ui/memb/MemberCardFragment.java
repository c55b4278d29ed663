/*
 * Shows the member card screen: a balance text plus a QR code and a Codabar barcode drawn from a
 * code string the presenter fetches, with tap-to-enlarge overlays. Once the activity is created,
 * it asks the presenter for the balance and code, starts a five-second poll that requests the code
 * again, and posts two runnables that draw the images after the views are measured.
 * getQRCodeInfoSuccess stores each code in mCode and redraws only once isInitFinish is set. While
 * resumed, the window is held at full brightness and a screenshot watcher shows a warning dialog;
 * onPause undoes both and onDestroy stops the poll.
 */
package com.brilevel.bnmall.ui.memb;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.abangfadli.shotwatch.ScreenshotData;
import com.abangfadli.shotwatch.ShotWatch;
import com.brilevel.barcodescanner.BarcodeEncoder;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.member.MemberCardContract;
import com.brilevel.bnmall.presenter.member.MemberCardPresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.dialog.NormalDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：会员卡
 */

public class MemberCardFragment extends BaseFragment<MemberCardContract.Presenter>
		implements View.OnClickListener, MemberCardContract.View {

	@BindView(R.id.member_card_title_back)
	ImageView backBtn;
	@BindView(R.id.member_card_qr)
	ImageView qrImage;
	@BindView(R.id.member_card_bar)
	ImageView barImage;

	@BindView(R.id.member_card_balance_text)
	TextView balanceText;
	@BindView(R.id.member_card_qr_viewstub)
	ViewStub qrViewStub;
	@BindView(R.id.member_card_bar_viewstub)
	ViewStub barViewStub;

	/**
	 * Type key the host activity maps to this fragment; also sent to the host's replace call.
	 */
	public static final String OPERATION_TYPE_MEMBER_CARD = "operation_type_member_card";
	private ShotWatch mShotWatch;

	private BarcodeEncoder barcodeEncoder;
	private Bitmap       qrBp;
	private Bitmap       barBp;
	private HashMap<EncodeHintType, Object> hintTypeMap;
	/**
	 * Latest code from the presenter; it stays empty until the first success, and refreshBarOrQR
	 * returns at once on empty, so nothing is encoded before then.
	 */
	private String                          mCode         = "";
	//二维码是否初始化完毕
	private boolean                         isInitFinish;
	/**
	 * The enlarged overlay views stay null until the matching image is first tapped and its stub
	 * inflated.
	 */
	private View                            bigQrLayout;
	private ImageView                       bigQrImage;
	private View                            bigBarLaout;
	private ImageView                       bigBarImage;
	private CompositeDisposable                        mCompositeDisposable;
	private ViewTreeObserver.OnGlobalLayoutListener    onGlobalLayoutListener;
	private boolean                                    isNeedReFresh = true;
	private ViewTreeObserver viewTreeObserver;
	private ViewTreeObserver secondViewTreeObserver;

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter is created here so it exists before onActivityCreated calls it.
		mPresenter = new MemberCardPresenter(this);
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPresenter.getCardAmount();
		mPresenter.getQRCodeInfo();
		intervalGetQRCodeInfo();
		// A null title makes the host activity hide its title bar.
		listener.replace(OPERATION_TYPE_MEMBER_CARD, null);

		// Posting waits until layout so getWidth and getHeight are nonzero for encoding; if mCode
		// is still empty the call returns without drawing.
		qrImage.post(new Runnable() {
			@Override public void run() {
				refreshBarOrQR(mCode);
			}
		});

		barImage.post(new Runnable() {
			@Override public void run() {
				refreshBarOrQR(mCode);
				// From here on, each successful fetch redraws at once; before this,
				// getQRCodeInfoSuccess only stores the code.
				isInitFinish = true;
			}
		});

		ShotWatch.Listener listener = new ShotWatch.Listener() {
			@Override public void onScreenShotTaken(ScreenshotData screenshotData) {
				final NormalDialog normalDialog = new NormalDialog(mContext);
				normalDialog.show();
				normalDialog.setContent(R.string.member_card_warn)
						.setConfirmText(R.string.member_card_has_know)
						.setPositiveListener(new View.OnClickListener() {
							@Override public void onClick(View v) {
								if (normalDialog.isShowing()) {
									normalDialog.dismiss();
								}
								ToastUtil.showShortToast("点击了我知道了");
							}
						});
			}
		};

		// The watcher only reports screenshots between register in onResume and unregister in
		// onPause.
		mShotWatch = new ShotWatch(mContext.getContentResolver(), listener);
	}

	/**
	 * 轮询获取二维码
	 */
	private void intervalGetQRCodeInfo() {
		mCompositeDisposable = new CompositeDisposable();
		// The first tick comes five seconds after subscription, so the direct getQRCodeInfo call
		// above covers the start.
		Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
		DisposableObserver<Long> disposableObserver = getDisposableObserver();
		observable.subscribeOn(Schedulers.io()).subscribe(disposableObserver);
		// Adding the observer to the composite lets onDestroy stop the polling with clear().
		mCompositeDisposable.add(disposableObserver);
	}

	//获取订阅者
	private DisposableObserver<Long> getDisposableObserver() {
		return new DisposableObserver<Long>() {
			// The tick count is ignored; every tick just requests the code again.
			@Override public void onNext(Long value) {
				mPresenter.getQRCodeInfo();
			}

			// An error ends the interval stream, after which no further polls happen.
			@Override public void onError(Throwable e) {

			}

			@Override public void onComplete() {

			}
		};
	}

	@Override public void onResume() {
		super.onResume();
		mShotWatch.register();
		// A value of 1 sets this window to full brightness only, leaving the system setting
		// unchanged.
		setWindowBrightness(1);
	}

	@Override public void onPause() {
		super.onPause();
		mShotWatch.unregister();
		setWindowBrightness(-1);
	}

	private void refreshBarOrQR(String code) {
		try {
			if (TextUtils.isEmpty(code)) return;
			// The encoder and hint map are created once on first use and reused for every later
			// refresh.
			if (barcodeEncoder == null) {
				barcodeEncoder = new BarcodeEncoder();
				hintTypeMap = new HashMap<>();
				// A zero margin removes the blank border, so the code fills the whole view.
				hintTypeMap.put(EncodeHintType.MARGIN, 0);
			}
			// Bitmaps are sized to the current view, for example a 600 by 600 view gives a 600 by
			// 600 QR bitmap.
			qrBp = barcodeEncoder.encodeBitmap(code, BarcodeFormat.QR_CODE, qrImage.getWidth(), qrImage.getHeight(), hintTypeMap);
			qrImage.setImageBitmap(qrBp);
			barBp = barcodeEncoder.encodeBitmap(code, BarcodeFormat.CODABAR, barImage.getWidth(), barImage.getHeight(), hintTypeMap);
			barImage.setImageBitmap(barBp);

			//如果弹出的条形码显示着  则立即更新条形码图片数据
			if (bigBarImage != null && bigBarLaout.getVisibility() == View.VISIBLE) {
				bigBarImage.setImageBitmap(barBp);
			}
			//如果弹出的二维码显示着  则立即更新二维码图片数据
			if (bigQrImage != null && bigQrLayout.getVisibility() == View.VISIBLE) {
				bigQrImage.setImageBitmap(qrBp);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override public int getContentViewId() {
		return R.layout.fragment_member_card;
	}

	@OnClick({R.id.member_card_title_back, R.id.member_card_qr, R.id.member_card_bar})
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.member_card_bar:
				// Making a ViewStub visible inflates it the first time; the inflated views are
				// then found through the activity and cached in the big overlay fields.
				barViewStub.setVisibility(View.VISIBLE);
				bigBarImage = getActivity().findViewById(R.id.member_card_bar_image);
				bigBarLaout = getActivity().findViewById(R.id.member_car_bar_layout);
				bigBarImage.setImageBitmap(barBp);
				bigBarLaout.setOnClickListener(this);
				break;
			case R.id.member_card_qr:
				qrViewStub.setVisibility(View.VISIBLE);
				bigQrImage = getActivity().findViewById(R.id.member_card_qr_image);
				bigQrLayout = getActivity().findViewById(R.id.member_car_qr_layout);
				bigQrImage.setImageBitmap(qrBp);
				bigQrLayout.setOnClickListener(this);
				break;
			// These two ids arrive only because each overlay layout has this fragment set as its
			// click listener when it is opened.
			case R.id.member_car_qr_layout:
				bigQrLayout.setVisibility(View.GONE);
				break;
			case R.id.member_car_bar_layout:
				bigBarLaout.setVisibility(View.GONE);
				break;
			case R.id.member_card_title_back:
				getActivity().onBackPressed();
				break;
		}
	}

	/**
	 * 设置屏幕亮度
	 *
	 * @param value 0~1   -1 则表示采用系统默认亮度
	 */
	private void setWindowBrightness(float value) {
		Window mWindow = getActivity().getWindow();
		WindowManager.LayoutParams mParams = mWindow.getAttributes();
		mParams.screenBrightness = value;
		// The brightness change takes effect only once the modified attributes are set back on the
		// window.
		mWindow.setAttributes(mParams);
	}

	@Override public void onDestroy() {
		if (mCompositeDisposable != null) mCompositeDisposable.clear();
		if (mShotWatch != null) mShotWatch.unregister();
		super.onDestroy();
	}

	/**
	 * Called by the presenter for the first fetch and for each poll.
	 */
	@Override public void getQRCodeInfoSuccess(String code) {
		this.mCode = code;
		if (isInitFinish) refreshBarOrQR(code);
	}

	@Override public void getCardAmountSuccess(String amount) {
		balanceText.setText(amount);
	}

}
