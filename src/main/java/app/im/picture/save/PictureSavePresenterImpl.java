/*
 * Saves a picture into an "xsy" folder under the app's external files directory, and finds the
 * local cached file for a picture address. Both use Glide off the main thread. The save chain
 * loads the bitmap at full size, writes it as a JPEG, has it scanned and emits its Uri; the folder
 * or the error is then reported on the main thread. The path lookup passes the cached file's path,
 * or an empty string, to the view. Every subscription joins one set that destroy clears.
 */
package app.im.picture.save;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.im.R;

import app.core2.AppManager;
import core.base.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import messager.app.im.model.ImDataRepository;

public class PictureSavePresenterImpl implements PictureSavePresenter {
    public PictureSaveView view;
    public CompositeDisposable disposables;

    public PictureSavePresenterImpl(PictureSaveView view) {
        this.view = view;
        view.setPresenter(this);
        ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void getGroupAvatar(String groupId) {
    }

    @Override
    public void savePicture(final String path, final String fileName) {
        Disposable disposable = buildSaveObservable(path, fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    File outputFile = new File(AppManager.getContext().getExternalFilesDir(null), "xsy");
                    String msg = String.format(view.getContext().getString(R.string.picture_has_save_to), outputFile.getAbsolutePath());
                    view.showMsg(msg);
                }, throwable -> view.showMsg(throwable.getMessage() + view.getContext().getString(R.string.save_fail_try)));
        disposables.add(disposable);
    }

    /**
     * Nothing runs until the chain is subscribed. subscribeOn moves the Glide load and the file
     * writes to the io scheduler, so a subscriber must switch to the main thread before touching
     * views, as savePicture does.
     */
    public Observable<Uri> buildSaveObservable(final String path, final String fileName) {
        //创建需要保存的图片的Bitmap对象
        return Observable.<Bitmap>create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    RequestBuilder imageRequest = Glide.with(view.getContext()).asBitmap();
                    imageRequest.load(path);
                    // Integer.MIN_VALUE is Glide's original-size value, so the bitmap keeps its
                    // source dimensions. get() blocks this io thread until loading ends and throws
                    // on failure, which becomes onError.
                    Bitmap bitmap = (Bitmap) ((RequestBuilder) imageRequest.centerCrop()).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    emitter.onNext(bitmap);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).flatMap(bitmap -> {
            File appDir = new File(AppManager.getContext().getExternalFilesDir(null), "xsy");
            if (!appDir.exists()) {
                // mkdir makes only this last folder; if it cannot be made, opening the stream
                // below throws and the chain ends in an error.
                appDir.mkdir();
            }
            // Slashes become dashes, so the name stays inside the folder, and .jpg is appended.
            // For example, "a/b" is saved as "a-b.jpg", overwriting any file already there.
            String cleanFileName = fileName.replace('/', '-') + ".jpg";
            File file = new File(appDir, cleanFileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // A false result from compress becomes an IOException, so it fails the chain the
                // same way a write error does.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    throw new IOException("compress failed");
                }
                fos.flush();
            } catch (IOException e) {
                // A write failure is printed and passed on as an error; no Uri is emitted.
                e.printStackTrace();
                throw e;
            }

            // The try block has closed the stream at this point, so the scan sees the finished
            // file.
            Uri uri = Uri.fromFile(file);
            // 通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            view.getContext().sendBroadcast(scannerIntent);
            return Observable.just(uri);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void loadPicturePath(String urlPath) {
        Disposable disposable = Observable.<String>create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Any failure, including a failed download, is turned into an empty string rather
                // than an error, because the subscriber below has no error handler.
                try {
                    // downloadOnly fetches the source into Glide's disk cache at original size,
                    // and get() blocks until it returns the cached File.
                    String path = Glide.with(view.getContext())
                            .load(urlPath)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get().getAbsolutePath();
                    if (path == null) {
                        emitter.onNext("");
                    } else {
                        emitter.onNext(path);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        })
                .compose(RxUtils.applySchedulers())
                .subscribe(path -> {
                    view.onPicturePathLoaded(path);

                });
        disposables.add(disposable);
    }
}
