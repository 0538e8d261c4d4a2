/*
 * Builds SpannableStrings for text views: text at one size, text split into two sizes, text with a
 * font family, size and color, and text with a clickable range. String resources come from the
 * Context passed in, while color resource ids are resolved through AppContext.getContext(). Each
 * method returns a new SpannableString, and its spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text
 * inserted at either edge does not take the style.
 */
package app.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core2.AppContext;
import app.core2.ColorRes;
import app.core2.view.text.span.ColoredClickSpan;

/**
 * Span 工具类
 */
public class SpanUtils {
    /* ****************************  创建自定义字体大小和颜色的文本  ************************************* */

    /**
     * 创建指定字体大小的文本
     *
     * @param context
     * @param resource :string资源id
     * @param size     字体大小的dimen资源id
     * @return
     */
    public static SpannableString createSizedText(Context context, int resource, int size) {
        // getDimension returns pixels as a float. Adding 0.5 before the cast rounds to the nearest
        // pixel, so 13.6 becomes 14. Passing false to AbsoluteSizeSpan keeps the unit as pixels.
        final int textSize = (int) (context.getResources().getDimension(size) + 0.5f);
        String text = context.getString(resource);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, false), 0,
                spannableString.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 创建指定文字的不同大小的文字
     *
     * @param str
     * @param textColor
     * @param first      前段文字长度
     * @param firstSize  前段文字大小
     * @param secondSize 剩余文字大小
     * @return
     */
    public static SpannableString createTwoToneText(String str, int textColor,
                                                    int first,
                                                    int firstSize,
                                                    int secondSize) {

        // textColor is a color resource id, not a color value. It is resolved to a single-color
        // ColorStateList that both spans share.
        ColorStateList textSize22 = ColorStateList.valueOf(ContextCompat.getColor(AppContext
                .getContext(), textColor));
        SpannableString spanString = new SpannableString(str);
        // Characters [0, first) get firstSize and the rest get secondSize, both passed to
        // TextAppearanceSpan as pixels. For example, "99.00" with first 2 shows "99" at firstSize
        // and ".00" at secondSize. A first outside 0..length makes setSpan throw.
        spanString.setSpan(new TextAppearanceSpan("blod", Typeface.NORMAL, firstSize,
                textSize22, null), 0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TextAppearanceSpan("blod", Typeface.NORMAL, secondSize,
                textSize22, null), first, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 创建指定字体大小和颜色的文本
     *
     * @param context
     * @param resource  :string资源id
     * @param size      字体大小
     * @param textColor 文本颜色
     * @param family    字体类型（可不填）
     * @return
     */
    public static SpannableString createStyledText(Context context, int resource, int size, int
            textColor,
                                                   String... family) {
        String text = context.getString(resource);
        return createStyledSpan(text, 0, text.length(), size, textColor, family);
    }

    /**
     * 创建自定义样式的span
     *
     * @param text      待加工文本
     * @param start     起始位置
     * @param end       结束位置
     * @param size      字体大小
     * @param textColor 文字颜色
     * @param family    字体类型（可不填）
     * @return
     */
    public static SpannableString createStyledSpan(String text, int start, int end, int size, int
            textColor,
                                                   String... family) {

        ColorStateList textSize22 = ColorStateList.valueOf(ContextCompat.getColor(AppContext
                .getContext(), textColor));

        // Uses the first family argument only when one is given and it is not null. Otherwise it
        // falls back to "blod".
        String fontFamily = (family != null && family.length != 0 && family[0] != null) ? family[0] : "blod";
        SpannableString spanString = new SpannableString(text);
        // start and end must satisfy 0 <= start <= end <= text.length(), or setSpan throws.
        spanString.setSpan(new TextAppearanceSpan(fontFamily, Typeface.NORMAL, size,
                textSize22, null), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 创建指定字体大小和颜色的文本
     *
     * @param text      文本,如果text为null,使用空文本
     * @param size      字体大小
     * @param textColor 文本颜色
     * @param family    字体类型（可不填）
     * @return
     */
    public static SpannableString createStyledTextOrEmpty(String text, int size, int textColor, String... family) {
        // Replacing null with "" gives an empty SpannableString whose span covers zero characters.
        if (text == null) text = "";
        return createStyledSpan(text, 0, text.length(), size, textColor, family);
    }

    public interface SpanClickListener {
        void onClick(View view);
    }

    /* *****************************  创建可点击的文本  ************************************ */
    public static SpannableString createClickableText(Context context, int resource,
                                                      int colorResource, int activedColorResource,
                                                      SpanClickListener listener) {
        String text = context.getString(resource);
        // The clickable range covers the whole resource string.
        return createClickableSpan(text, 0, text.length(), colorResource, activedColorResource,
                listener);
    }

    public static SpannableString createClickableSpan(String str, int start, int end,
                                                      final int colorResource,
                                                      final int activedColorResource,
                                                      final SpanClickListener listener) {
        SpannableString spanable = new SpannableString(str);
        // Colors are resolved once, when the span is built, so changing the resource value later
        // does not affect spans that already exist.
        final int textColor = ContextCompat.getColor(AppContext.getContext(), colorResource);
        final int activeColor = ContextCompat.getColor(AppContext.getContext(),
                activedColorResource);
        // The transparent highlight is passed as the third color to ColoredClickSpan.
        final int highlight = ContextCompat.getColor(AppContext.getContext(), ColorRes.transparent);
        spanable.setSpan(new ColoredClickSpan(textColor, activeColor, highlight) {
            @Override
            public void onClick(View widget) {
                // A null listener is allowed, and clicks are then ignored.
                if (listener != null) {
                    listener.onClick(widget);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanable;
    }

}
