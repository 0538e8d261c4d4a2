/*
 * Builds a focusable popup window that sizes itself to the given content view and closes on an
 * outside touch or the back key; create only forwards to createPopup.
 */
package messager.app.im.ui.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 由内容视图（通常是 BubbleLayout 气泡菜单）建一个下拉弹窗：宽高随内容，点外面或返回键关闭。
 */
public final class PopupUtils {

    private PopupUtils() {
    }

    public static PopupWindow createPopup(Context context, View contentView) {
        // The last argument makes the window focusable from the start, so it takes input away from
        // the activity while shown.
        PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 有背景时点外面才会关闭
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // Focus lets the back key reach the popup, which then dismisses it instead of the activity
        // handling it.
        popup.setFocusable(true);
        return popup;
    }

    public static PopupWindow create(Context context, View contentView) {
        return createPopup(context, contentView);
    }
}
