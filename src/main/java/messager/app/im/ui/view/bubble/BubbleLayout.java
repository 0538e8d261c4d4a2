/*
 * A container that draws a rounded background from its own GradientDrawable and can add a small
 * triangle on one side. setBgColor and setArrowDirection both feed dispatchDraw. The triangle is
 * drawn after the children, in the drawable's current color, at the middle of the chosen side.
 */
package messager.app.im.ui.view.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * 消息气泡：圆角背景的容器，背景色由 setBgColor(颜色资源) 设置（左右气泡颜色不同）。
 */
public class BubbleLayout extends LinearLayout {

    public final GradientDrawable background = new GradientDrawable();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6 dp radius is applied even when an XML background exists, so a later setBgColor
        // still gets rounded corners.
        background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        // A background given in XML is kept; only a view without one gets the white rounded
        // drawable.
        if (getBackground() == null) {
            background.setColor(0xFFFFFFFF);
            setBackground(background);
        }
    }

    /**
     * @param colorRes 颜色资源 id，如 R.color.left_bubble
     */
    public void setBgColor(int colorRes) {
        background.setColor(ContextCompat.getColor(getContext(), colorRes));
        // Setting the drawable again replaces any XML background the constructor left in place.
        setBackground(background);
    }

    /**
     * 箭头朝向；为 null 时不画箭头
     */
    public ArrowDirection arrowDirection;

    /**
     * 设置箭头朝向，在对应一边的中间画一个与背景同色的小三角
     */
    public void setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        // A ViewGroup skips its own drawing by default; clearing that flag lets the invalidate
        // below lead to a redraw.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (arrowDirection == null) {
            return;
        }
        // The arrow's half-size a is 6 dp, so the triangle is 2a wide and a deep, for example 36
        // px by 18 px at density 3.0. It lies inside the bounds and covers the edge of the
        // content.
        float a = 6 * getResources().getDisplayMetrics().density;
        float w = getWidth(), h = getHeight();
        android.graphics.Path path = new android.graphics.Path();
        switch (arrowDirection) {
            case TOP:
                path.moveTo(w / 2 - a, a); path.lineTo(w / 2, 0); path.lineTo(w / 2 + a, a);
                break;
            case BOTTOM:
                path.moveTo(w / 2 - a, h - a); path.lineTo(w / 2, h); path.lineTo(w / 2 + a, h - a);
                break;
            case LEFT:
                path.moveTo(a, h / 2 - a); path.lineTo(0, h / 2); path.lineTo(a, h / 2 + a);
                break;
            default:
                path.moveTo(w - a, h / 2 - a); path.lineTo(w, h / 2); path.lineTo(w - a, h / 2 + a);
                break;
        }
        path.close();
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // getColor is null when the drawable holds no single color, and the arrow then falls back
        // to white.
        paint.setColor(background.getColor() != null ? background.getColor().getDefaultColor() : 0xFFFFFFFF);
        canvas.drawPath(path, paint);
    }
}
