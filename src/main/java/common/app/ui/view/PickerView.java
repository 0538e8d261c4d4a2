/*
 * Keeps a string list, a selected index and a vertical drag offset. onDraw renders up to five rows
 * around the selected one, shifted by that offset. onTouchEvent moves the offset and steps the
 * index each time the drag passes half a row. On release the offset snaps back to zero and the
 * listener receives the selected string.
 */
package common.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动选择器：中间一行为选中值（大号深色），上下各显示两行；上下拖动换选中值，松手时回调。
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(PickerView pickerView, String selectVal);
    }

    public final List<String> dataList = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int selected;
    public OnSelectListener listener;
    public float lastY;
    /**
     * Pixels the centre row is currently dragged from its rest position; it stays within half a
     * row except at either end of the list.
     */
    public float offset;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replacing the data always moves the selection back to the first item.
     */
    public void setDataList(List<String> data) {
        dataList.clear();
        dataList.addAll(data);
        selected = 0;
        invalidate();
    }

    public void setSelected(int position) {
        if (position >= 0 && position < dataList.size()) {
            selected = position;
            invalidate();
        }
    }

    /**
     * 回到第一项
     */
    public void reset() {
        setSelected(0);
    }

    public String getSelectedValue() {
        // Returns null when the list is empty; selected is 0 then, so calling get would throw.
        return dataList.isEmpty() ? null : dataList.get(selected);
    }

    public float rowHeight() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the view asks for five rows, e.g. 200 px at density 1; the width
        // is taken from the spec as given.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (rowHeight() * 5);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().scaledDensity;
        float cy = getHeight() / 2f + offset;
        // Clamps to the list ends; with an empty list the range is 0 to −1, so nothing is drawn.
        for (int i = Math.max(0, selected - 2); i <= Math.min(dataList.size() - 1, selected + 2); i++) {
            boolean current = i == selected;
            paint.setTextSize((current ? 20 : 15) * density);
            paint.setColor(current ? 0xFF333333 : 0xFFAAAAAA);
            // Each row sits one rowHeight from its neighbour, and the descent/ascent term centres
            // the text on that line.
            float y = cy + (i - selected) * rowHeight() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Example with 80 px rows: a 100 px downward drag gives offset 100, which passes
                // 40, so selected drops by one and offset becomes 20. The loop stops at the first
                // item, so the offset can keep growing there.
                while (offset > rowHeight() / 2 && selected > 0) {
                    selected--;
                    offset -= rowHeight();
                }
                while (offset < -rowHeight() / 2 && selected < dataList.size() - 1) {
                    selected++;
                    offset += rowHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                // The listener fires on every release, even when the drag did not change the
                // selection, and also on ACTION_CANCEL.
                if (listener != null && !dataList.isEmpty()) {
                    listener.onSelect(this, dataList.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
