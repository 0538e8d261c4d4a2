/*
 * Rotates the canvas before the normal TextView drawing, so the text, padding and gravity are laid
 * out unrotated and then turned as a whole.
 */
package common.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 斜着写的文字（盖在证件照片上的水印）：内容绕中心逆时针转 30 度画出。
 */
public class LeanTextView extends AppCompatTextView {
    public float degrees = -30;

    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the rotation, so it applies only to this view's own text and
        // not to anything drawn on the canvas afterwards.
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
