/*
 * Presenter for an image viewer built on RxJava. loadPicture decodes the image for display.
 * saveImage is the shared pipeline for savePicture and sharePicture: it scales the image, writes
 * it as a JPEG into a target directory, broadcasts a media scan and emits the file Uri. The two
 * callers differ only in the directory and in what they do with the Uri. All subscriptions go into
 * one CompositeDisposable that destroy() disposes.
 */
package app.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.core2.AppManager;
import app.core2.base.helper.image.ImageUtils;
import core.base.util.RxUtils;
import app.common.util.WindowUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import im.app.DimenIds;
import im.app.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicturePresenterImpl implements PicturePresenter {

    public PictureView view;

    public CompositeDisposable disposables;

    public PicturePresenterImpl(PictureView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        disposables.dispose();
        this.view = null;
    }

    @Override
    public void loadPicture(final String url) {
        // Emits a single decoded bitmap; load and decode errors reach the error consumer, which
        // only prints the stack trace.
        Disposable subscription = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(ImageUtils.decode(ImageUtils.load(url)));
            }
        })
                .compose(RxUtils.<Bitmap>ioToMain())
                .subscribe(bitmap -> view.showPicture(bitmap), Throwable::printStackTrace);
        disposables.add(subscription);
    }

    /**
     * Scales to a square whose side is the dimen_30dp resource dimension passed through dp2px,
     * names the file from the current milliseconds (for example 1700000000000.jpg), and writes it
     * at JPEG quality 100. A false result from compress is turned into an IOException, so a failed
     * encode reaches the subscriber's error handler as Observable.error instead of emitting a Uri.
     * Subscribed on the io scheduler.
     */
    public Observable<Uri> saveImage(final String url, final File destDir) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                float dimension = view.getContext().getResources().getDimension(DimenIds.dimen_30dp);
                int dimension1 = WindowUtils.dp2px(view.getContext(), dimension);
                e.onNext(ImageUtils.scale(ImageUtils.load(url), dimension1, dimension1));
            }
        }).flatMap(bitmap -> {
            if (!destDir.exists()) {
                // mkdir creates only the last directory level, so the parent must already exist.
                destDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(destDir, fileName);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException("compress failed");
                }
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return Observable.<Uri>error(e);
            }
            final Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            // Asks the media scanner to index the new file so it appears in gallery apps.
            view.getContext().sendBroadcast(intent); //通知图库更新
            return Observable.just(uri);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public void savePicture(String url) {
        // Saves into an "xsy" folder under the app-specific external files directory, and shows
        // that absolute path in the success message.
        final File destDir = new File(AppManager.getContext().getExternalFilesDir(null), "xsy");
        Disposable subscription = saveImage(url, destDir)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    String format = String.format(view.getContext().getString(StringIds.picture_has_save_to), destDir.getAbsolutePath());
                    view.showMsg(format);
                }, throwable -> view.showMsg(throwable.getMessage() + view.getContext().getString(StringIds.save_fail_try)));
        disposables.add(subscription);
    }

    @Override
    public void sharePicture(String url) {
        // Shares from an "xsy" folder under internal app storage and passes the Uri's file path,
        // not the Uri, to the view.
        final File destDir = new File(view.getContext().getFilesDir(), "xsy");
        Disposable subscription = saveImage(url, destDir)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(uri -> view.shareImage(uri.getPath() + ""),
                        throwable -> view.showMsg(throwable.getMessage() + view.getContext().getString(StringIds.share_fail_try)));
        disposables.add(subscription);
    }
}
