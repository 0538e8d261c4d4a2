/*
 * The class has two separate paths. decodeQrCode turns an image file into text, and QrHandler
 * routes scanned text by its form. A web address goes to an activity that can view it. Any other
 * text goes to ImDataRepository as a group lookup; success opens the group browser page, and
 * failure shows the text as a toast.
 */
package app.core.base.utils.qrcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.common.mvp.base.BaseFragment;
import app.core2.support.callback.ResultCallback;
import app.core2.widget.toast.ToastUtils;
import common.app.im.model.entity.ImGroup;
import messager.app.im.model.ImDataRepository;
import messager.app.im.ui.fragment.group.circle.browse.GroupBrowserFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 二维码工具：识别图片里的二维码，以及处理扫到的内容（网址用浏览器打开；群二维码里是群 id，
 * 查到群就打开它的浏览页，不在群里的人在那里加群；其他文字直接提示）。
 * 图片用 ZXing 解码。
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /**
     * 识别本地图片里的二维码，识别不出返回 null
     */
    public static String decodeQrCode(String path) {
        // An empty path, or a file that BitmapFactory can't decode, gives null before any scan.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One packed ARGB int per pixel, read row by row with the width as stride, so a 1000×800
        // image needs 800,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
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
                // Reached only when no activity can open the address.
                ToastUtils.show(result);
                return;
            }
            // Any non-link text is taken as a group id, and the lookup decides whether it names a
            // group.
            ImDataRepository.getInstance().groupQrInfo(result, new ResultCallback<ImGroup>() {
                @Override
                public void onResult(ImGroup group) {
                    activity.startActivity(BaseFragment.getParIntent(activity, group.groupId, GroupBrowserFragment.class.getName()));
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.show(result);
                }
            });
        }
    }
}
