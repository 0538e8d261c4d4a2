/*
 * Treats a call as a fast repeat when it comes within 500 ms of the last accepted call. A single
 * static timestamp is shared by every caller.
 */
package app.common.util;

/**
 * 防重复点击工具类
 */

public class ClickThrottle {

    public static long lastClickTime;

    /**
     * 判断是否是快速多次点击
     *
     * @return 是否是快速多次点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            return false;
        }
        return true;
    }
}
