/*
 * Adds a pressed state to ColoredClickSpan links on top of LinkMovementMethod. On DOWN it finds
 * the span under the finger, flags it and selects its text. On UP or CANCEL it clears the flag and
 * the selection. The base class then handles each event as usual, and it performs the click.
 */
package common.lib.text.span.method;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import app.core2.view.text.span.ColoredClickSpan;

/**
 * 让文字里的可点击片段响应点击：按下时把片段标成按下状态（换成按下的颜色），抬起时点击并恢复。
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Held from DOWN until UP or CANCEL, and shared by every TextView that uses this instance.
     */
    private ColoredClickSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.pressed = true;
                // Selecting the span's range marks it while the finger is down.
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null) {
                pressedSpan.pressed = false;
                pressedSpan = null;
            }
            // The selection is cleared on every UP or CANCEL, even when no span was pressed.
            Selection.removeSelection(buffer);
        }
        // Redraws so the change in the pressed flag becomes visible.
        widget.invalidate();
        return super.onTouchEvent(widget, buffer, event);
    }

    private ColoredClickSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns the touch point into layout coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (widget.getLayout() == null) return null;
        int line = widget.getLayout().getLineForVertical(y);
        // Gives the nearest character, so a touch just past the end of a line can still hit a span
        // there.
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ColoredClickSpan[] spans = buffer.getSpans(offset, offset, ColoredClickSpan.class);
        // When spans overlap, the first one returned wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
