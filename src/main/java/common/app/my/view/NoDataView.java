/*
 * A text view styled in its constructor with centred grey text and equal padding on all sides.
 */
package common.app.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 列表没有数据时显示的提示：居中的灰字，默认“暂无数据”，布局里给了 text 时用布局的。
 */
public class NoDataView extends AppCompatTextView {

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF888888);
        // This runs after super has applied any XML text, so the default only fills an empty
        // label.
        if (getText().length() == 0) {
            setText("暂无数据");
        }
        // 40dp converted to pixels, for example 120px at density 3.
        int pad = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }
}
