package app.core.base.utils.qrcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.core2.widget.toast.ToastUtils;

/**
 * 二维码工具：识别图片里的二维码，以及处理扫到的内容（网址用浏览器打开，其他文字直接提示）。
 * 构建里没有二维码解码库（如 zxing），所以 decodeQrCode 目前认不出任何图片，总是返回 null。
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /**
     * 识别本地图片里的二维码，识别不出返回 null
     */
    public static String decodeQrCode(String path) {
        return null;
    }

    public static QrHandler getQrHandler(Activity activity) {
        return new QrHandler(activity);
    }

    /**
     * 处理扫码结果
     */
    public static class QrHandler {
        public final Activity activity;

        public QrHandler(Activity activity) {
            this.activity = activity;
        }

        public void handleQrResult(String result) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            if (result.startsWith("http://") || result.startsWith("https://")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
                    return;
                } catch (ActivityNotFoundException ignored) {
                    // 没有浏览器时退回到直接显示
                }
            }
            ToastUtils.show(result);
        }
    }
}
