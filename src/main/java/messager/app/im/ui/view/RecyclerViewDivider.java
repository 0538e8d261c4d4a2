/*
 * An item decoration that reserves one pixel after each item and paints it as a divider line in
 * the given color. Orientation is compared with LinearLayoutManager.VERTICAL. Vertical lists get a
 * line under each child across the padded width; any other value gives a line right of each child
 * down the padded height. The optional insets shorten the line at its start and end.
 */
package messager.app.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的分割线：在每行之后画一条 1px 的线，颜色由调用方给出。
 * 可选的两个尺寸资源是线左侧和右侧留出的空白（右侧通常让出字母索引条的宽度）。
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 1 px regardless of density. The same value sizes both the reserved offset and the
     * drawn line, so they always match.
     */
    public final int dividerSize = 1;
    public int startInset;
    public int endInset;

    /**
     * With this constructor both insets stay 0.
     */
    public RecyclerViewDivider(int orientation, int color, Context context) {
        this.orientation = orientation;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public RecyclerViewDivider(int orientation, int color, Context context, int startInsetRes, int endInsetRes) {
        this(orientation, color, context);
        // Dimension resources are converted to whole pixels. For example, 16 dp at density 3.0
        // leaves 48 px blank before the line starts.
        startInset = context.getResources().getDimensionPixelSize(startInsetRes);
        endInset = context.getResources().getDimensionPixelSize(endInsetRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so lines follow the rows on screen, and the last
        // visible row gets a line too.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // child.getBottom ignores the child's translation, so during a row animation the
                // line stays at the row's laid-out position.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + startInset, top,
                        parent.getWidth() - parent.getPaddingRight() - endInset, top + dividerSize, paint);
            } else {
                // The horizontal case mirrors the vertical one: the line starts at the child's
                // right edge and the insets apply to the top and bottom.
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + startInset, left + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom() - endInset, paint);
            }
        }
    }
}
