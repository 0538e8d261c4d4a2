/*
 * Builds SpannableStrings for message display. format finds bracketed codes, looks each one up in
 * EmojiRegistry, and lays an ImageSpan over the matched range while the code text stays
 * underneath. formatGreeting substitutes a default blessing before delegating to format, and
 * highlight colors and resizes a single range.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import app.core2.AppContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息文字排版：把正文里的表情代码（如 "[微笑]"）换成表情图，图的大小随文字大小。
 */
public class MessageFormatter {

    /**
     * Matches one bracket pair around at least one character that is neither [ nor ]. For example,
     * "[[a]]" matches only "[a]", and "[]" matches nothing.
     */
    public static final Pattern EMOJI_CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * @param type     表情表，见 EmojiRegistry.getEmojiResId（1 静态表情；找不到时再查动态表情）
     * @param textSize 文字大小（像素），表情图按 1.3 倍画
     */
    public static SpannableString format(int type, Context context, float textSize, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = EMOJI_CODE.matcher(spannable);
        // For example, textSize 40 gives a 52-pixel square. The int cast truncates, so textSize 15
        // gives 19 rather than 19.5.
        int size = (int) (textSize * 1.3f);
        while (matcher.find()) {
            String code = matcher.group();
            int resId = EmojiRegistry.getEmojiResId(type, code);
            // If the requested table has no entry, table 0 is tried. A code found in neither
            // table, or whose drawable fails to load, stays as plain text.
            if (resId <= 0) {
                resId = EmojiRegistry.getEmojiResId(0, code);
            }
            if (resId <= 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            // ImageSpan draws using these bounds, so every emoji is square no matter what the
            // drawable's own size is.
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 红包祝福语：同 format，空祝福语显示默认的"恭喜发财，大吉大利"
     */
    public static SpannableString formatGreeting(int type, Context context, float textSize, String text) {
        return format(type, context, textSize, text == null || text.trim().isEmpty() ? "恭喜发财，大吉大利" : text);
    }

    /**
     * text 的 [start, end) 一段用 colorRes 颜色、textSize 像素大小显示
     */
    public static SpannableString highlight(String text, int start, int end, int textSize, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        // An empty or reversed range leaves the text unstyled. Indices beyond the text length
        // still make setSpan throw.
        if (start < end) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), colorRes)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
