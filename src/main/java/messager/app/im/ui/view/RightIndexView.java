/*
 * Draws a column of index labels that share the view height equally and maps a touch's y position
 * to one of them. Down and move tint the strip, report a label to the listener only when the
 * touched index changes, and repaint with that label highlighted. Up and cancel report the label
 * under the finger with visible false and clear the highlight. Drawing and touch handling share
 * the letters list, so setData replaces it and redraws. updateTip and scrollTo let a listener show
 * the letter in a CenterTipView and bring the matching row to the top.
 */
package messager.app.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表右侧的字母索引条：竖排画出索引字母，手指按下/滑动时回调当前字母，抬起时回调隐藏。
 * 默认字母为 A-Z 和 #（init/initIndex/setup），也可用 setData 换成自己的索引。
 */
public class RightIndexView extends View {

    /**
     * 触摸索引时的回调：position 为字母序号，letter 为字母，visible 为手指是否仍在索引条上
     */
    public interface OnRightTouchMoveListener {
        void onTouchMove(int position, String letter, boolean visible);
    }

    public final List<String> letters = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnRightTouchMoveListener listener;
    /**
     * -1 means no label is touched. onDraw highlights this index, and touch handling compares
     * against it to avoid repeated callbacks for the same label.
     */
    public int touchedIndex = -1;

    public RightIndexView(Context context) {
        this(context, null);
    }

    public RightIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 11 sp, so it follows the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        init();
    }

    /**
     * 默认索引 A-Z 和 #
     */
    public void init() {
        ArrayList<String> list = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            list.add(String.valueOf(c));
        }
        list.add("#");
        setData(list);
    }

    public void initIndex() {
        init();
    }

    public void setup() {
        init();
    }

    public void setData(List<String> data) {
        letters.clear();
        // Null data leaves an empty list, so the view draws nothing and ignores touches.
        if (data != null) {
            letters.addAll(data);
        }
        invalidate();
    }

    public void setOnRightTouchMoveListener(OnRightTouchMoveListener listener) {
        this.listener = listener;
    }

    /**
     * 在中间提示框里显示/隐藏当前字母
     */
    public void updateTip(String letter, boolean visible, CenterTipView tipView) {
        if (tipView == null) {
            return;
        }
        if (visible) {
            tipView.setText(letter);
            tipView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tip's space in the layout, so showing it again does not shift
            // other views.
            tipView.setVisibility(View.INVISIBLE);
        }
    }

    public void showCenterTip(String letter, boolean visible, CenterTipView tipView) {
        updateTip(letter, visible, tipView);
    }

    /**
     * 把列表滚到 position 所在行，并让它停在顶部
     */
    public void scrollTo(int position, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        // With a layout manager the row lands at offset 0 from the top. The RecyclerView fallback
        // only scrolls until the row is visible, which can leave it at the bottom.
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void scrollToPosition(int position, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        scrollTo(position, recyclerView, layoutManager);
    }

    public float itemHeight() {
        // Every label gets an equal slot, for example 27 default labels in a 540 px view get 20 px
        // each. An empty list returns 0, and onTouchEvent returns before it could divide by it.
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#FF1E88E5") : Color.parseColor("#FF666666"));
            // The baseline centers the text in its slot: the slot center minus half of descent
            // plus ascent, where ascent is negative. With 20 px slots, label 1 centers on y = 30.
            float y = h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // Touches outside the view are clamped to the first or last label. In 20 px slots, y = 45
        // gives index 2, y = -10 gives 0, and y = 600 gives 30, which is clamped to 26.
        int index = (int) (event.getY() / itemHeight());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                // Moving within one label calls no listener, though the tint is set again on every
                // event.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchMove(index, letters.get(index), true);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                if (listener != null) {
                    // The index here comes from the lift position, so it can differ from the last
                    // one reported. visible false is the signal to hide the tip.
                    listener.onTouchMove(index, letters.get(index), false);
                }
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
