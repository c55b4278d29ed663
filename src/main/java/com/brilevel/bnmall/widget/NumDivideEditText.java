/*
 * Inserts a space after every divideLength characters as the text grows, with the group size and a
 * length limit read from the NumDivideEdit attributes. A watcher rebuilds the text and moves the
 * cursor to the end. A flag stops the rebuild from re-entering itself, and deletions are never
 * reformatted.
 */
package com.brilevel.bnmall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.brilevel.bnmall.R;

/**
 * 数字格式化
 * 
 */
public class NumDivideEditText extends ClearableEditText {
	/**
	 * 每隔多少个数字 用空格进行分隔
	 */
	private int divideLength = 0;

	/** EditText内部内容的上一次长度 */
	private int lastLength = 0;

	private boolean isRun = false;

	private int maxLength = -1;

	public NumDivideEditText(Context context) {
		super(context);
		init(context,null);
	}

	public NumDivideEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	public NumDivideEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}
	
	private void init(Context context,AttributeSet attrs){
		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.NumDivideEdit);
		// Index 0 is the group size, where 0 turns formatting off; index 1 is the length limit,
		// where -1 means none.
		divideLength = array.getInteger(0, 0);
		maxLength = array.getInteger(1, -1);
		addTextChangedListener(mTextWatch);
	}
	
	private TextWatcher mTextWatch = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(divideLength == 0){
				return;
			}
			// setText below fires this watcher again; the flag makes that nested call return at
			// once.
			if(isRun){
				return;
			}
			isRun = true;
			// Only growth triggers formatting, so deleting characters leaves the spacing as it is.
			if (lastLength < s.length()) {
				String strText = NumDivideEditText.this.getEditableText().toString();
				strText = divideString(strText);
				NumDivideEditText.this.setText(strText);
				NumDivideEditText.this.setSelection(strText.length());
			}
			isRun = false;
			// Records the length after formatting, so the next call compares against the spaced
			// text.
			lastLength = length();
		}
	};
	
	private String divideString(String strText) {
		String digits = strText.replaceAll(" ", "");
		int mSize = digits.length() / divideLength;
		// At the limit one group fewer is emitted, so there is no trailing space; with size 4 and
		// limit 9, "1234 5678" keeps digits 8, mSize 2→1, giving "1234 " plus "5678".
		if(strText.length() == maxLength){
			mSize--;
		}
		if (mSize > 0) {
			
			StringBuffer mBuffer = new StringBuffer();
			// With size 4, "123456" gives "1234 56"; "12345678" below the limit gives "1234 5678
			// ".
			for (int i = 0; i < mSize; i++) {
				mBuffer.append(digits.substring(divideLength*i,divideLength*(i+1))).append(" ");
				if(i == mSize-1 && divideLength * (i + 1) < digits.length()){
					mBuffer.append(digits.substring(divideLength*(i+1),digits.length()));
				}
			}
			return mBuffer.toString();
		} else {
			return strText;
		}
	}
}
