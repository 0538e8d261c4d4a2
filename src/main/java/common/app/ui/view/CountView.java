/*
 * Adds no behaviour of its own; it is an AppCompatTextView under its own name, so layouts can
 * refer to it.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示余额、金额的文字。
 */
public class CountView extends AppCompatTextView {

    public CountView(Context context) {
        super(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
