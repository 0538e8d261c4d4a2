/*
 * Draws a circular progress indicator entirely in onDraw from one clamped progress value.
 * setProgress stores the value, hides the view once it reaches 100 and asks for a redraw.
 */
package common.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度圈：灰色底圈上画出已完成的弧（0–100），中间写百分比；满 100 后隐藏。
 */
public class LodingCircleView extends View {

    public int progress;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public LodingCircleView(Context context) {
        this(context, null);
    }

    public LodingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text size are given in dp and converted with the screen density, e.g.
        // 3 dp is 6 px at density 2.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(0x66FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
    }

    /**
     * @param progress 0–100
     * @param animate  为 true 时下一帧才重画，否则立即重画
     */
    public void setProgress(int progress, boolean animate) {
        // Clamps out-of-range input: 150 becomes 100 and hides the view, and −5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        setVisibility(this.progress >= 100 ? GONE : VISIBLE);
        if (animate) {
            postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Shrinks the square by one stroke width because a stroke is centred on its path. For
        // example, a 100×80 view with a 6 px stroke gives size 74, left 13 and top 3, which keeps
        // the ring inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawOval(oval, ringPaint);
        // Starts at −90°, the top, and sweeps clockwise 3.6° per percent, so a progress of 25
        // draws a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, arcPaint);
        // Subtracting half of descent plus ascent shifts the baseline so the text is centred
        // vertically on the view.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
