/*
 * Builds a dialog entirely in code: a top bar with cancel and confirm texts, a one-pixel divider
 * that starts hidden, then a platform DatePicker with its calendar view hidden. The constructor
 * creates all views and wires the clicks; onCreate puts them in a white vertical layout and pins
 * the window full width at the bottom of the screen. The setters restyle the bar, divider and
 * texts, preset a date or register the listener; confirm reports the date through that listener
 * and dismisses, cancel only dismisses.
 */
package lib.common.widget.picker.date;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 从底部弹出的日期选择：顶栏有取消和确定，下面是年月日滚轮。确定时把选中的日期交给 DatePickListener，
 * 月和日补足两位（如 "2020", "03", "07"）。mode 0 为年月日。
 */
public class DatePickerDialog extends AppCompatDialog {

    public interface DatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public final int mode;
    public final LinearLayout topBar;
    public final View topLine;
    public final TextView cancelView;
    public final TextView submitView;
    public final DatePicker datePicker;
    private DatePickListener listener;

    public DatePickerDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        // The latest pickable date is the moment the dialog was constructed, so future dates can't
        // be chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
        // Converts 14 dp to pixels with the screen density; for example, density 3.0 gives 42 px
        // of padding on each side of the bar.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        topBar = new LinearLayout(context);
        topBar.setPadding(padding, padding, padding, padding);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setOnClickListener(v -> dismiss());
        submitView = new TextView(context);
        submitView.setText("确定");
        submitView.setGravity(Gravity.END);
        submitView.setOnClickListener(v -> {
            if (listener != null) {
                // DatePicker months are 0-based, hence the +1: a picked March has getMonth() 2,
                // which becomes "03".
                listener.onDatePicked(String.valueOf(datePicker.getYear()),
                        String.format("%02d", datePicker.getMonth() + 1),
                        String.format("%02d", datePicker.getDayOfMonth()));
            }
            // Runs with or without a listener, so confirm always closes the dialog.
            dismiss();
        });
        // Zero width with weight 1 gives each text half the bar; the END gravity set on the submit
        // text moves it to the right edge of its half.
        topBar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submitView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topLine = new View(context);
        // Hidden until setTopLineVisible(true); setting its color alone does not show it.
        topLine.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        root.addView(topBar);
        // A height of 1 is in pixels, not dp, so the divider gets thinner relative to the screen
        // on denser displays.
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(datePicker);
        setContentView(root);
        Window window = getWindow();
        // Gravity and size are set after setContentView, placing the dialog at the bottom and
        // stretching it across the screen width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTopBackgroundColor(int color) {
        topBar.setBackgroundColor(color);
    }

    public void setTopLineVisible(boolean visible) {
        topLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    /**
     * 顶栏文字的颜色：确定用 selectedColor，取消用 normalColor（滚轮文字用系统日期控件的颜色）。
     */
    public void setTextColor(int selectedColor, int normalColor) {
        cancelView.setTextColor(normalColor);
        submitView.setTextColor(selectedColor);
    }

    /**
     * Has the same effect as setTopLineColor.
     */
    public void setDividerColor(int color) {
        topLine.setBackgroundColor(color);
    }

    /**
     * month 从 1 开始
     */
    public void setSelectedItem(int year, int month, int day) {
        // updateDate takes a 0-based month, so month 1 becomes 0.
        datePicker.updateDate(year, month - 1, day);
    }

    public void setOnDatePickListener(DatePickListener listener) {
        this.listener = listener;
    }
}
