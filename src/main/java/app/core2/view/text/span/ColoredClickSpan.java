/*
 * Clickable text span drawn in its own colours without an underline; subclasses supply onClick.
 */
package app.core2.view.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击的彩色文字：不加下划线，平时为 textColor，按下（pressed）时为 activeColor，
 * 底色为 highlightColor。点击做什么由子类的 onClick 决定。
 */
public abstract class ColoredClickSpan extends ClickableSpan {

    public final int textColor;
    public final int activeColor;
    public final int highlightColor;
    /**
     * Read on every draw, so whoever sets it must also redraw the text for the colour change to
     * show.
     */
    public boolean pressed;

    public ColoredClickSpan(int textColor, int activeColor, int highlightColor) {
        this.textColor = textColor;
        this.activeColor = activeColor;
        this.highlightColor = highlightColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // highlightColor is applied as the background in both states.
        ds.setColor(pressed ? activeColor : textColor);
        ds.bgColor = highlightColor;
        ds.setUnderlineText(false);
    }
}
