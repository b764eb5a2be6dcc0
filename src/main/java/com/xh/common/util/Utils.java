/*
 * Static helpers for Android UI code: they resolve string, color and drawable resources, set text
 * appearance and view backgrounds by API level, hide the soft keyboard, and check or dismiss
 * dialogs. They also validate phone numbers, cut a name out of a path, build a styled span string,
 * and scan text for characters outside accepted ranges. The only shared state is lastClickTime,
 * which isFastDoubleClick reads and writes.
 */
package com.xh.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.xh.acbktch.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Utils {

    public static String getString(Context context, @StringRes int stringId) {
        return context.getString(stringId);
    }

    public static int getColor(Context context, @ColorRes int color){
        return ContextCompat.getColor(context,color);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int drawable){
        return ContextCompat.getDrawable(context,drawable);
    }

    @SuppressWarnings("deprecation")
	public static void setTextAppearance(Context context, TextView txt, int styleId) {
        // API 23 added setTextAppearance(int); older releases only have the deprecated Context
        // overload, hence the suppression.
        if(Build.VERSION.SDK_INT>=23){
            txt.setTextAppearance(styleId);
        }else{
            txt.setTextAppearance(context,styleId);
        }
    }

    /**
     * Time in milliseconds of the last click that was let through; it starts at 0, so the first
     * call returns false.
     */
    private static long lastClickTime;

    /**
     * Returns true when under 1000 ms have passed since the last accepted click, without moving
     * lastClickTime, so a burst is measured from its first click: clicks 400 and 900 ms after an
     * accepted one are rejected, one at 1000 ms is accepted and becomes the new base. A gap of 0
     * or a negative gap also counts as a new click.
     */
    public static boolean isFastDoubleClick() {

        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Accepts exactly 11 digits starting with 1 whose second digit is 3, 4, 5 or 8, e.g.
     * 13812345678; a null phone throws from matcher.
     */
    public static boolean isMobile(String phone) {
        Pattern p = Pattern.compile("^[1][3458][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static String getMd5FromPathUrl(String pathUrl){
        String tmp = "";
        if(TextUtils.isEmpty(pathUrl))
            return tmp;

        int pos = pathUrl.lastIndexOf("/");
        if(pos < 0)
            return tmp;

        tmp = pathUrl.substring(pos + 1);
        pos = tmp.indexOf(".");
        if(pos >= 0){
            tmp = tmp.substring(0, pos);
        }
        return tmp;
    }

    /**
     * True when there is no dialog or it is not on screen.
     */
    public static boolean isProgressEmpty(ProgressDialog progressDialog) {
        return progressDialog == null || !progressDialog.isShowing() ? true : false;
    }

    public static boolean isDialogEmpty(Dialog alertDialog) {
        return alertDialog == null || !alertDialog.isShowing() ? true : false;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() <= 0 ? true : false;
    }

    public static void closeSoftInput(Activity activity, View editview) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editview.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns null for an empty groupName, otherwise a builder over it with spans on [start, end):
     * a color from the color resource id if changeColor, the largest_text_size dimension in pixels
     * if changeSize, both if both, none if neither. start and end must lie within the text or
     * setSpan throws.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, String groupName,
                                                                   boolean changeColor, int color, boolean changeSize, int start, int end) {
        SpannableStringBuilder builder = null;
        if (!TextUtils.isEmpty(groupName)) {

            builder = new SpannableStringBuilder(groupName);
            if (changeColor && !changeSize) {
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color));
                builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (!changeColor && changeSize) {
                //设置字体大小
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.largest_text_size));
                builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (changeColor && changeSize) {
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color));
                builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置字体大小
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.largest_text_size));
                builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Returns true at the first char that isEmojiCharacter rejects; an empty string gives false
     * and a null one throws. It walks UTF-16 units, so each surrogate half (0xD800–0xDFFF) is
     * rejected and any character beyond the basic plane is reported.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }

        return false;
    }

    /**
     * True for chars accepted as plain text: 0, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD, but
     * never 0x263A; other control chars and 0xFFFE/0xFFFF are rejected.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint != 0x263a) && ((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    public static void setBackground(View view , Resources res, Bitmap bitmap){
        BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
        // setBackground exists from API 16 (JELLY_BEAN); earlier versions need
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
            view.setBackgroundDrawable(bitmapDrawable);
        }else{
            view.setBackground(bitmapDrawable);
        }
    }

    public static void setBackgroundDrawble(Context context ,View view,@DrawableRes int drawableRes){
        // Below API 16 the drawable is resolved through ContextCompat and set directly; from 16
        // on, setBackgroundResource loads it by id.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
            Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
            view.setBackgroundDrawable(drawable);
        }else{
            view.setBackgroundResource(drawableRes);
        }
    }

}
