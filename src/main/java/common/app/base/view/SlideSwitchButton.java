/*
 * A switch that reports user changes to one SlideListener but stays silent when a default state is
 * set in code. The single OnCheckedChangeListener installed in the constructor checks the
 * settingDefault flag, which setDefaultState raises around its setChecked call.
 */
package common.app.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 设置项的开关。setDefaultState 只改显示的状态，不通知监听；用户拨动时 SlideListener 收到新状态。
 */
public class SlideSwitchButton extends SwitchCompat {

    public interface SlideListener {
        void onSlide(boolean isOpen, View view);
    }

    private SlideListener slideListener;
    /**
     * True only during setDefaultState's setChecked, whose change callback runs synchronously, so
     * the flag hides exactly that one change.
     */
    private boolean settingDefault;

    public SlideSwitchButton(Context context) {
        this(context, null);
    }

    public SlideSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setOnCheckedChangeListener elsewhere replaces this listener, and SlideListener
        // then stops receiving changes.
        setOnCheckedChangeListener((button, checked) -> {
            if (!settingDefault && slideListener != null) {
                slideListener.onSlide(checked, this);
            }
        });
    }

    public void setSlideListener(SlideListener listener) {
        this.slideListener = listener;
    }

    public void setDefaultState(boolean open) {
        settingDefault = true;
        setChecked(open);
        settingDefault = false;
    }

    public boolean isOpen() {
        return isChecked();
    }
}
