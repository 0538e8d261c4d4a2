/*
 * Builds an implicit crop intent for source and asks for an outputX×outputY JPEG written to a
 * newly created Uri rather than returned as data. It then starts the intent for a result on
 * requestCode. The caller keeps the returned Uri to read the crop in onActivityResult. The Uri is
 * returned even when no crop activity exists and only a toast is shown.
 */
package app.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.core2.widget.toast.ToastUtils;

/**
 * 裁剪图片：用系统的裁剪页把 source 裁成 outputX × outputY，结果写到新建的图片 Uri（ImageFiles.createImageUri），
 * 裁剪完成后在 requestCode 上回到 activity。返回这个结果 Uri。
 */
public class ImageCropper {

    public static Uri crop(Activity activity, Uri source, int outputX, int outputY, int requestCode, boolean fromCamera) {
        // Created before the crop starts so the same Uri goes to the cropper and back to the
        // caller.
        Uri output = ImageFiles.createImageUri(activity);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // 拍照的图片来自 FileProvider，裁剪页要有读写权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Passing the output size as the aspect ratio keeps the crop box in the same proportions
        // as the result.
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false the cropper writes to EXTRA_OUTPUT instead of putting a bitmap in
        // the result intent, which has a size limit.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可用的图片裁剪程序");
        }
        return output;
    }
}
