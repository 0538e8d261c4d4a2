/*
 * Adds a setChecked overload for list rows. With animate false the state changes and
 * jumpDrawablesToCurrentState skips the button drawable's transition, so a rebound row shows its
 * state at once.
 */
package common.app.qq_file.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 文件选择行的勾选框；setChecked(checked, animate) 在 animate 为 false 时直接跳到新状态，不播放切换动画。
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (!animate) {
            jumpDrawablesToCurrentState();
        }
    }
}
