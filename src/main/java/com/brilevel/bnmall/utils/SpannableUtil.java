/*
 * Styles text shown in a TextView by finding a substring in the whole text with indexOf and
 * attaching Android spans over that range: click handlers, foreground colors, bold style, absolute
 * sizes, or an image drawn in place of the characters. Only the first occurrence of each target is
 * styled, and when the target is missing or an argument is null or empty, a helper returns early
 * or leaves the spans as they were. Colors and drawables are resolved from resource ids, mostly
 * through the application instance. The overloads that take a SpannableString add spans to that
 * same object and return it, so several calls can be stacked before one setText.
 */
package com.brilevel.bnmall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.brilevel.bnmall.XApplication;

import java.util.List;

public class SpannableUtil {

  //textViewNeedSpan为需要设置字符链接以及颜色的textview,stringToSetClick为需要设置点击事件以及颜色的字符串
  public static void setOneTextClickAndColor(TextView textViewNeedSpan, String stringToSetClick
      , Spannable spannable, final SpannableUtil.CustomClickableSpan customClickableSpan) {
    // Any null argument or empty target leaves the TextView untouched; a missing target instead
    // still sets the plain text below.
    if (textViewNeedSpan == null || TextUtils.isEmpty(stringToSetClick) || spannable == null
        || customClickableSpan == null) {
      return;
    }

    String spanString = spannable.toString();

    int startIndex = spanString.indexOf(stringToSetClick);

    // Target not found: the text is shown without a click span and without LinkMovementMethod, so
    // nothing in it is clickable.
    if (startIndex == -1) {
      textViewNeedSpan.setText(spannable);
    } else {
      int endIndex = startIndex + stringToSetClick.length();

      spannable.setSpan(customClickableSpan, startIndex, endIndex,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      textViewNeedSpan.setText(spannable, TextView.BufferType.SPANNABLE);
      // ClickableSpan only receives touches when the TextView uses LinkMovementMethod.
      textViewNeedSpan.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  /**
   * 设置多处点击以及变色
   */
  public static void setMutiTextClickAndColor(TextView textView,
      List<String> stringListToSetSpanClick,
      SpannableString spannableString, List<CustomClickableSpan> customClickableSpanList) {
    if (textView == null || stringListToSetSpanClick == null || spannableString == null
        || customClickableSpanList == null) {
      return;
    }

    // Empty lists still set the text, unlike the null case above, which leaves the view unchanged.
    if (stringListToSetSpanClick.size() == 0 || customClickableSpanList.size() == 0) {
      textView.setText(spannableString);
      return;
    }

    String spanString = spannableString.toString();

    int startIndex;

    // Strings and spans are paired by index, and only the shorter list's length is used; with 3
    // strings and 2 spans, the third string gets no span.
    int size = stringListToSetSpanClick.size() <= customClickableSpanList.size()
        ? stringListToSetSpanClick.size() : customClickableSpanList.size();

    for (int i = 0; i < size; i++) {
      if (!TextUtils.isEmpty(stringListToSetSpanClick.get(i))
          && customClickableSpanList.get(i) != null) {
        startIndex = spanString.indexOf(stringListToSetSpanClick.get(i));

        if (startIndex == -1) {
          continue;
        }

        int endIndex = startIndex + stringListToSetSpanClick.get(i).length();

        // Each pair marks only the first occurrence, so two equal strings in the list both land on
        // the same range.
        spannableString.setSpan(customClickableSpanList.get(i), startIndex, endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public static SpannableString getColorSpannableString(Context context,int start, int end, @ColorRes int colorId, String targetStr) {
    SpannableString spannableString = new SpannableString(targetStr);
    // Out-of-range bounds return the uncoloured text instead of letting setSpan throw; start and
    // end are character offsets with end exclusive.
    if (TextUtils.isEmpty(targetStr) || start < 0 || end > targetStr.length()) {
      return spannableString;
    }
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ActivityCompat.getColor(context, colorId));
    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }
  /**
   * 设置字符颜色
   */
  public static SpannableString setStrColor(String str, SpannableString spannableString, @ColorRes int color) {
    if (spannableString == null || TextUtils.isEmpty(str)) {
      return spannableString;
    }
    // Only the first match is coloured; in "a-b-a" with "a", the range is 0 to 1.
    int start = spannableString.toString().indexOf(str);
    if (start == -1) {
      return spannableString;
    }
    int end = start + str.length();
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ActivityCompat.getColor(XApplication.getInstance(), color));
    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * 设置文字加粗,修改大小
   * @param tv
   * @param targetString
   * @param wholeString
   * @param sizeDimen
   * @param boldType
   */
  public static void setTargetTextBoldSize(TextView tv, String targetString, String wholeString, int sizeDimen, int boldType) {
    if (TextUtils.isEmpty(wholeString) || tv == null || TextUtils.isEmpty(targetString)) {
      return;
    }
    int startIndex = wholeString.indexOf(targetString);
    if (startIndex != -1) {
      SpannableString spannableString = new SpannableString(wholeString);

      // boldType is passed straight to StyleSpan, so it takes a Typeface style constant such as
      // bold or italic.
      StyleSpan bold = new StyleSpan(boldType);
      spannableString.setSpan(bold, startIndex, startIndex + targetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      // The second argument true makes sizeDimen a value in dp rather than pixels.
      AbsoluteSizeSpan size = new AbsoluteSizeSpan(sizeDimen, true);
      spannableString.setSpan(size, startIndex, startIndex + targetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      tv.setText(spannableString);
    }
  }
  public static void setTargetTextColor(TextView tv, String targetString, String wholeString, @ColorRes int color) {
    if (TextUtils.isEmpty(wholeString) || tv == null || TextUtils.isEmpty(targetString)) {
      return;
    }
    int startIndex = wholeString.indexOf(targetString);
    if (startIndex != -1) {
      SpannableString spannableString = new SpannableString(wholeString);

      ForegroundColorSpan colorSpan = new ForegroundColorSpan(ActivityCompat.getColor(XApplication.getInstance(), color));
      spannableString.setSpan(colorSpan, startIndex, startIndex + targetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      tv.setText(spannableString);
    }
  }
  public static void setTargetTextSize(TextView tv, String targetString, String wholeString, int sizeDimen) {
    if (TextUtils.isEmpty(wholeString) || tv == null || TextUtils.isEmpty(targetString)) {
      return;
    }
    int startIndex = wholeString.indexOf(targetString);
    if (startIndex != -1) {
      SpannableString spannableString = new SpannableString(wholeString);

      AbsoluteSizeSpan size = new AbsoluteSizeSpan(sizeDimen, true);
      spannableString.setSpan(size, startIndex, startIndex + targetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      tv.setText(spannableString);
    }
  }
  /**
   * Unlike the TextView overload, this adds the size span to the caller's SpannableString and
   * returns it, leaving display to the caller.
   */
  public static SpannableString setTargetTextSize(String targetString, SpannableString wholeString, int sizeDimen) {
    if (wholeString == null || TextUtils.isEmpty(targetString)) {
      return wholeString;
    }
    int startIndex = wholeString.toString().indexOf(targetString);
    if (startIndex == -1) {
      return wholeString;
    }

    AbsoluteSizeSpan size = new AbsoluteSizeSpan(sizeDimen, true);
    wholeString.setSpan(size, startIndex, startIndex + targetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return wholeString;
  }

  /**
   * 设置字符颜色
   */
  public static SpannableString setStrColor(List<String> strings, SpannableString spannableString,
                                            @ColorRes int color) {
    if (spannableString == null || strings == null) {
      return spannableString;
    }
    if (strings.size() <= 0) {
      return spannableString;
    }
    // Each entry goes through the single-string overload, so null or empty entries and entries not
    // found are skipped there.
    for (String str : strings) {
      setStrColor(str, spannableString, color);
    }
    return spannableString;
  }

  /**
   * 用res下的图片资源替换文本,替换的图片资源一定不能太大,建议大小不超过每个item的高度的一半,建议和相应的字的
   * @param target    标的文字
   * @param wholeText 整体文字
   * @param resId     需要替换的drawable
   * @param width, height 图片的尺寸
   */
  public static void replaceStrWithResDrawable(String target, SpannableString wholeText, @DrawableRes int resId, int width, int height) {
    // The drawable is loaded and sized before the lookup; its bounds start at 0, so width later
    // becomes the span's advance in getSize.
    Drawable drawable = XApplication.getInstance().getResources().getDrawable(resId);
    drawable.setBounds(0, 0, width, height);

    int targetPos = wholeText.toString().indexOf(target);
    if (targetPos == -1) {
      return;
    }
    ImageSpan imageSpan = new VerticalImageSpan(drawable);
    // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the image range,
    // while text inserted at its end does not.
    wholeText.setSpan(imageSpan, targetPos, targetPos + target.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
  }

  /**
   * 自定义ImageSpan. 目的是使图片与文本居中对齐
   */
  public static class VerticalImageSpan extends ImageSpan {

    /**
     * Font height measured in getSize and reused by draw; it stays 0 if draw runs before any
     * getSize call with metrics.
     */
    private int mFontHeight;

    public VerticalImageSpan(Drawable drawable) {
      super(drawable);
    }

    public VerticalImageSpan(Context context, Bitmap bitmap) {
      super(context, bitmap);
    }


    /**
     * Reports the drawable's width as the span width and, when metrics are requested, stretches
     * the line metrics so the image fits and sits centred on the text.
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
      Drawable drawable = getDrawable();
      Rect rect = drawable.getBounds();
      if (fm != null) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        mFontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        int drHeight = rect.bottom - rect.top;
        // Example: drawable height 40 and font height 20 give top 15 and bottom 25, so ascent
        // becomes -25 and descent 15, a 40-pixel line.
        int top = drHeight / 2 - mFontHeight / 4;
        int bottom = drHeight / 2 + mFontHeight / 4;

        fm.ascent = -bottom;
        fm.top = -bottom;
        fm.bottom = top;
        fm.descent = top;
      }
      // Bounds are set from 0, so rect.right equals the drawable width.
      return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
      Drawable drawable = getDrawable();
      canvas.save();

      Rect rect = drawable.getBounds();
      int transY;
      int drHeight = rect.bottom - rect.top;

      // With top 0 the image is centred against the measured font height; for font 20 and drawable
      // 40 it is shifted up by 10.
      if (top == 0) {
        // top 为 0 时按字体高度居中
        transY = (mFontHeight - drHeight) / 2 + top;
      } else {
        // Otherwise it is centred inside the line box: top 10, bottom 50 and drawable 40 give an
        // offset of 10.
        transY = top + (bottom - top - drHeight) / 2;
      }
      canvas.translate(x, transY);
      drawable.draw(canvas);
      canvas.restore();
    }
  }

  public static class CustomClickableSpan extends ClickableSpan {


    public interface OnTextClick {
      void onClick();
    }
    /**
     * Called on click; may be null, in which case a click does nothing.
     */
    private OnTextClick onTextClick;

    /**
     * A color resource id; 0 or less keeps the link color the TextView supplies.
     */
    private int color;

    public CustomClickableSpan(@ColorRes int color, OnTextClick onTextClick) {
      this.color = color;
      this.onTextClick = onTextClick;

    }

    @Override
    public void onClick(View widget) {
      if (onTextClick != null) {
        onTextClick.onClick();
      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      // Resource ids are positive, so this test only skips the override when no color was given.
      if (color > 0) {
        ds.setColor(ActivityCompat.getColor(XApplication.getInstance(), color));
      }
      // Removes the underline ClickableSpan draws by default, whatever the color.
      ds.setUnderlineText(false);
    }

  }
}
