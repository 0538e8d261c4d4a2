package app.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.core2.AppManager;
import app.core2.base.helper.image.ImageUtils;
import app.core2.util.RxTransformers;
import app.common.util.WindowUtils;

import h.a.l_2;
import h.a.m_2;
import h.a.n_2;
import h.a.x.a_2;
import h.a.x.b_2;

import im.app.DimenIds;
import im.app.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicturePresenterImpl implements PicturePresenter {

    public PictureView view;

    public a_2 disposables;

    public PicturePresenterImpl(PictureView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.disposables = new a_2();
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        disposables.d();
        this.view = null;
    }

    @Override
    public void loadPicture(final String url) {
        b_2 subscription = l_2.create(new n_2<Bitmap>() {
            @Override
            public void a(m_2<Bitmap> emitter) throws Exception {
                // Only onNext is called here, never onComplete.
                emitter.onNext(ImageUtils.decode(ImageUtils.load(url)));
            }
        })
                .compose(RxTransformers.<Bitmap>ioToMain())
                .subscribe(bitmap -> view.showPicture(bitmap));
        disposables.b(subscription);
    }

    /**
     * Loads the image scaled to a square, writes it as a JPEG into destDir and emits the file's
     * URI. Save and share differ only in destDir and in how they report the result.
     */
    public l_2<Uri> saveImage(final String url, final File destDir) {
        return l_2.create(new n_2<Bitmap>() {
            @Override
            public void a(m_2<Bitmap> e) throws Exception {
                float dimension = view.getContext().getResources().getDimension(DimenIds.dimen_30dp);
                int dimension1 = WindowUtils.dp2px(view.getContext(), dimension);
                e.onNext(ImageUtils.scale(ImageUtils.load(url), dimension1, dimension1));
            }
        }).flatMap(bitmap -> {
            // mkdir creates only the last level, so the parent directory must already exist.
            if (!destDir.exists()) {
                destDir.mkdir();
            }
            // A millisecond timestamp keeps repeated saves in separate files. Two saves in the
            // same millisecond get the same name.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(destDir, fileName);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            final Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            view.getContext().sendBroadcast(intent); //通知图库更新
            return l_2.just(uri);
        }).subscribeOn(h.a.g0.a_2.b());
    }

    @Override
    public void savePicture(String url) {
        // Saving goes to app-specific external storage, while sharing uses internal storage. Both
        // use the same subfolder name.
        final File destDir = new File(AppManager.getContext().getExternalFilesDir(null), "xsy");
        b_2 subscription = saveImage(url, destDir)
                .observeOn(h.a.w.b.a_2.a())
                .subscribe(uri -> {
                    String format = String.format(view.getContext().getString(StringIds.picture_has_save_to), destDir.getAbsolutePath());
                    view.showMsg(format);
                }, throwable -> view.showMsg(throwable.getMessage() + view.getContext().getString(StringIds.save_fail_try)));
        disposables.b(subscription);
    }

    @Override
    public void sharePicture(String url) {
        final File destDir = new File(view.getContext().getFilesDir(), "xsy");
        b_2 subscription = saveImage(url, destDir)
                .observeOn(h.a.w.b.a_2.a())
                .subscribe(uri -> view.shareImage(uri.getPath() + ""),
                        throwable -> view.showMsg(throwable.getMessage() + view.getContext().getString(StringIds.share_fail_try)));
        disposables.b(subscription);
    }
}
