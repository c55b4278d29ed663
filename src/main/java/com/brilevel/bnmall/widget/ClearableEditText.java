/*
 * Adds a clear icon as the right compound drawable while the field is focused and non-empty,
 * refreshed on each text and focus change; releasing a touch over the icon's area empties the
 * field.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import com.brilevel.bnmall.R;

public class ClearableEditText extends AppCompatEditText {

	/**
	 * Every text change refreshes the icon, so it appears with the first character and disappears
	 * when the text empties.
	 */
	private TextWatcher mTextWatch = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			refreshClearButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * Side of the square icon in pixels, also used to size the touch area.
	 */
	private int mClearButtonSlideLength;

	public ClearableEditText(Context context) {
		super(context);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mClearButtonSlideLength = getResources().getDimensionPixelOffset(R.dimen.pass_clear_btn_slide_length);
		addTextChangedListener(mTextWatch);
		setSoundEffectsEnabled(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit area starts 1.5 icon widths left of the padded right edge: width 600, padding 20
		// and icon 40 give x above 520.
		if (isClearBtnVisible() && (event.getX() > getWidth() - getPaddingRight() - mClearButtonSlideLength * 3 / 2)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				playSoundEffect(SoundEffectConstants.CLICK);
				this.setText(null);
			}
			// All events in that area are consumed, so touches there never reach the normal
			// editing handling; only the up event clears.
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		refreshClearButton();
	}

	protected boolean isClearBtnVisible() {
		// Both conditions are required, so an unfocused field never shows the icon.
		return (!TextUtils.isEmpty(getText())) && isFocused();
	}

	protected void refreshClearButton() {
		Drawable[] oldDrawables = getCompoundDrawables();
		if (isClearBtnVisible()) {
			// Bounds must be set because setCompoundDrawables draws with the drawable's own
			// bounds; left, top and bottom drawables are carried over.
			Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear);
			if (null != drawable) {
				drawable.setBounds(0, 0, mClearButtonSlideLength, mClearButtonSlideLength);
				this.setCompoundDrawables(oldDrawables[0], oldDrawables[1], drawable, oldDrawables[3]);
			}
		} else {
			this.setCompoundDrawables(oldDrawables[0], oldDrawables[1], null, oldDrawables[3]);
		}
	}

}
