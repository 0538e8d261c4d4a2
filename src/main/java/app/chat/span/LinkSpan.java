/*
 * Replaces the URL spans in a piece of text with clickable spans. Each clicked link is sorted by
 * its scheme and passed to one callback. replaceUrlSpans builds the spans, and onClick classifies
 * the stored url. The callback is static, so all instances share it, and it is set by the most
 * recent replaceUrlSpans call on spannable text.
 */
package app.chat.span;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.common.util.Logger;

public class LinkSpan extends ClickableSpan {
    public String url;
    /**
     * Because this is static, spans made by earlier calls also report to whichever callback was
     * passed last.
     */
    public static LinkCallback linkCallback;

    public LinkSpan(String url) {
        super();
        this.url = url;
    }

    /**
     * Replaces the URL spans of the text with link spans that report clicks to the given callback.
     */
    public static CharSequence replaceUrlSpans(CharSequence text, LinkCallback callback) {
        // Text without spans has nothing to replace, so it is returned as is and the callback is
        // left unchanged.
        if (text instanceof Spannable) {
            linkCallback = callback;

            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            // The copy keeps only the characters. Span ranges are still read from sp, so the
            // positions stay valid after the copy is emptied.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan urlSpan : urlSpans) {
                LinkSpan myURLSpan = new LinkSpan(urlSpan.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return style;
        }
        return text;
    }

    @Override
    public void onClick(View widget) {
        // A tag on the view swallows this click once
        if (widget.getTag() != null) {
            widget.setTag(null);
            return;
        }

        Logger.log("ChatSpan", url);
        if (!url.contains(":"))
            return;
        String[] arr = url.split(":");
        Logger.log("ChatSpan", arr[0] + "\t" + linkCallback);
        switch (arr[0]) {
            case "http":
            case "https":
                linkCallback.onSpanClick("http", url);
                break;
            case "tel":
                linkCallback.onSpanClick("", url);
                break;

            case "sms":
            case "smsto":
                linkCallback.onSpanClick("", url);
                break;
            case "mailto":
                linkCallback.onSpanClick("mailto", url);
                break;
            default:
                linkCallback.onSpanClick(null, url);
        }
    }

    public interface LinkCallback {
        void onSpanClick(String type, String value);
    }
}
