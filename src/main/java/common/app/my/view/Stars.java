/*
 * A custom view that draws five star glyphs as text and paints part of them in the highlight
 * colour by clipping, so a mark of 3.5 fills three stars and half of the fourth. Its size comes
 * from the glyph's measured width and the font metrics. Taps set the mark only when readOnly is
 * false.
 */
package common.app.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五颗星的评分：setStarMark 设分数（0 到 5，可以有小数，按比例填色）；不是只读时点击某颗星把分数设到那颗。
 * setIndicator(true) 时在星后面显示分数。
 */
public class Stars extends View {
    private static final int COUNT = 5;
    private static final String STAR = "★";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mark;
    private boolean readOnly;
    private boolean indicator;

    public Stars(Context context) {
        this(context, null);
    }

    public Stars(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStarMark(float mark) {
        // Clamps the mark to the range 0 to 5, so -1 becomes 0 and 7 becomes 5.
        this.mark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public void setStarMark(String mark) {
        try {
            setStarMark(Float.parseFloat(mark));
        } catch (RuntimeException e) {
            setStarMark(0f);
        }
    }

    public float getStarMark() {
        return mark;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        requestLayout();
        invalidate();
    }

    private float starWidth() {
        return paint.measureText(STAR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // When the indicator is on, width is also reserved for the text " 5.0" after the stars.
        int width = (int) (starWidth() * COUNT + (indicator ? paint.measureText(" 5.0") : 0)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        float w = starWidth();
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(0xFFDDDDDD);
            canvas.drawText(STAR, x + i * w, y, paint);
            // The fill fraction for star i: with mark 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the glyph cell lets the coloured star cover only
                // that fraction of the grey one.
                canvas.clipRect(x + i * w, 0, x + i * w + w * fill, getHeight());
                paint.setColor(0xFFFF9900);
                canvas.drawText(STAR, x + i * w, y, paint);
                canvas.restore();
            }
        }
        if (indicator) {
            paint.setColor(0xFF888888);
            canvas.drawText(" " + mark, x + COUNT * w, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readOnly) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The ceiling of the tap position, measured in star widths, picks the star that was
            // touched. A tap 2.3 widths in sets the mark to 3, and a tap left of the padding is
            // clamped to 0.
            setStarMark((float) Math.ceil((event.getX() - getPaddingLeft()) / starWidth()));
            performClick();
        }
        // Returning true for every event keeps the gesture coming until ACTION_UP arrives.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
