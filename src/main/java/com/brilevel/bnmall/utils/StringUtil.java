/*
 * Small string helpers for an all-digits check, an amount prefixed with a unit, and half-up
 * decimal rounding.
 */
package com.brilevel.bnmall.utils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StringUtil {

  public static boolean isNumeric(String str) {
    Pattern pattern = Pattern.compile("[0-9]*");
    // The pattern allows zero digits, so an empty string counts as numeric; a null string throws
    // NullPointerException in matcher.
    return pattern.matcher(str).matches();
  }

  public static CharSequence amountTextWithUnit(CharSequence amount){
    SpannableString rmbSpan = new SpannableString("rmb" + amount);
    // Only the first character of the prefixed text is shrunk to 70 percent.
    rmbSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 0);
    return rmbSpan;
  }

  public static String roundOfDecimal(String value,int decimalNum) {
    if(!TextUtils.isEmpty(value)){
      BigDecimal decimal = new BigDecimal(value);
      // Rounds half up: "2.345" with 2 gives "2.35"; non-numeric input throws
      // NumberFormatException.
      return decimal.setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toString();
    }else {
      return "";
    }
  }

}
