/*
 * Checks user input with regular expressions and digit arithmetic: SMS codes whose length comes
 * from a resource, amounts, mobile numbers, passwords, names and EAN barcode check digits.
 * checkResetPassword layers isPassword, duplicate, isNumeric and isCorrectNumeric to reject weak
 * passwords. checkLegalPassword returns an error message instead of a boolean.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brilevel.bnmall.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {

    public static boolean isSmsShortCode(@NonNull Context context, CharSequence shortCode) {
        // With a length of 6 the pattern becomes [0-9]{6}, so only exactly that many digits match.
        int length = context.getResources().getInteger(R.integer.sms_short_code_length);
        Pattern pattern = Pattern.compile(String.format(Locale.US, "[0-9]{%d}", length));
        return pattern.matcher(shortCode).matches();
    }

    public static boolean isAmount(CharSequence charSequence) {
        // The integer part is 0 or has no leading zero, with up to two decimals: "0.5" and "12.34"
        // match, while "012", "1." and "1.234" do not.
        String regex = "(0|[1-9]+[0-9]*)(\\.[0-9]{1,2})?";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(charSequence).matches();
    }

    public static boolean isMobileNo(CharSequence charSequence) {

        String regex = "^0?1[0-9]\\d{9}$";        //可选前导0，以1开头，共11位数字
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(charSequence).matches();
    }

    // type 未使用
    public static boolean checkResetPassword(CharSequence text, int type) {
        // True only for 8 to 20 letters or digits that are neither one repeated character nor an
        // all-digit run stepping by one. So "12345678", "87654321" and "aaaaaaaa" fail, while
        // "12345679" and "abc12345" pass.
        if (isPassword(text)) {
            // With length set to the whole text, this matches only when every character equals the
            // first.
            if (duplicate(text, text.charAt(0), text.length())) {    //过滤重复字符
                return false;
            }

            if (isNumeric(text.toString())) {
                return !isCorrectNumeric(text.toString()); //过滤顺序数字
            }
        } else {
            return false;
        }

        return true;
    }

    public static boolean isCorrectNumeric(String str) {
        return isAsceNumeric(str) || isDescNumeric(str);
    }

    /**
     * 升序数字
     */
    public static boolean isAsceNumeric(String str) {
        // Each digit must be one more than the one before, so "3456" passes and "8901" fails,
        // since 9 + 1 is not 0. Callers here pass only all-digit strings, as a non-digit makes
        // Integer.parseInt throw.
        boolean result = true;
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                if (Integer.parseInt(str.charAt(i) + "") != Integer.parseInt(str.charAt(i - 1) + "") + 1) {
                    result = false;
                    break;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 降序数字
     */
    public static boolean isDescNumeric(String str) {
        // Mirror of isAsceNumeric with each digit one less than the one before: "6543" passes,
        // "1098" fails.
        boolean result = true;
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                if (Integer.parseInt(str.charAt(i) + "")
                        != Integer.parseInt(str.charAt(i - 1) + "") - 1) {
                    result = false;
                    break;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 纯数字
     */
    public static boolean isNumeric(String arg) {
        // The pattern length equals arg's length, so it matches only when every character is a
        // digit; an empty arg matches.
        String regex = "[0-9]{" + arg.length() + "}";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(arg).matches();
    }

    //验证是否存在N个重复字符
    public static boolean duplicate(CharSequence text, char ch, int length) {
        // Matches only if the whole text is ch repeated at least length times: ch 'a' with length
        // 3 matches "aaa" and "aaaa" but not "aab".
        String regex = "[" + ch + "]{" + length + ",}";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(text).matches();
    }

    /**
     * 验证密码，8~20位字符(英文、数字)
     */
    public static boolean isPassword(CharSequence text) {
        String regex = "^[A-Za-z0-9]{8,20}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(text).matches();
    }

    public static boolean isRightName(String str) {
        // Allows 1 to 20 characters from the CJK range U+4E00 to U+9FA5, ASCII letters, digits and
        // underscore.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,20}");
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * @return null if len ok
     */
    public static String checkLegalPassword(Context context, CharSequence pwd) {

        Resources resources = context.getResources();
        // Checks run in the order empty, too short, too long, and the first failure's message is
        // returned, formatted with the bound read from resources.
        if (TextUtils.isEmpty(pwd)) {
            return resources.getString(R.string.password_empty);
        }
        int minLength = resources.getInteger(R.integer.password_min_length);
        if (pwd.length() < minLength) {
            return context.getString(R.string.password_too_short_format, minLength);
        }
        int maxLength = resources.getInteger(R.integer.password_max_length);
        if (pwd.length() > maxLength) {
            return context.getString(R.string.password_too_long_format, maxLength);
        }
        return null;
    }

    public static boolean checkEanCode(String eanNum) {
        // EAN-8 is zero-padded to 13 and checked as EAN-13. Any other length returns false.
        // Characters are assumed to be digits ('0' is 48).
        if (eanNum.length() == 8) {
            eanNum = "00000" + eanNum;
        } else if (eanNum.length() != 13) {
            return false;
        }

        // ji sums the digits at odd indices 1 to 11 and is weighted 3, and ou sums the even
        // indices 0 to 10; the check digit is whatever brings the total up to a multiple of 10.
        // For 4006381333931, ji = 23 and ou = 20, so sum = 89 and sumzong = 1, which matches the
        // last digit.
        int ji = 0, ou = 0, sum = 0, sumzong = 0;
        int pd = eanNum.charAt(12) - 48;
        for (int i = 1; i < 12; i += 2)
            ji = ji + eanNum.charAt(i) - 48;

        for (int i = 0; i < 12; i += 2)
            ou = ou + eanNum.charAt(i) - 48;

        sum = ji * 3 + ou;
        if (sum % 10 == 0)
            sumzong = 0;
        else
            sumzong = 10 - (sum % 10);

        if (sumzong == pd)
            return true;
        else
            return false;
    }

    public static class MoneyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
