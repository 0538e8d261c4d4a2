package com.shop.app.merchants.merchants;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.ui.StandInScreenTest;
import com.app.my.MeScreenTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.util.ApiConfig;
import common.app.ActivityRouter;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;

/**
 * Screens reached from the me tab of a logged-in user, as the user taps them: menu entries found
 * by their text, each next screen built from the intent the app started, results handed back to
 * the screen that asked. Uploads go to the stand-in; the device's gallery is a media provider
 * whose pictures the test adds, and the crop screen's output is written by the test.
 */
public abstract class MeTabScreenTest extends StandInScreenTest {

    /** The device's media store: one row per picture (its file). */
    public static class Gallery extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            paths.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String path = paths.get((int) ContentUris.parseId(uri) - 1);
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.MediaColumns.SIZE.equals(projection[i]) ? new File(path).length() : path;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void prepareDevice() {
        // replies come back through the main looper, as on a device (work on other threads too)
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        ApiConfig.setImOss(backend.url() + "assist/up/fileUpload");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The me tab of the demo user, logged in. */
    protected Activity meTab() {
        LoginDataRepository.getInstance().login("demo", "123456", "", "", "", new TestObserver<>());
        Activity me = open(ActivityRouter.getContentIntent(app, "com.app.base.fragment.me.NewMeFragment"));
        shadowOf(getMainLooper()).idle();
        return me;
    }

    /** Taps the view showing text (or its nearest clickable parent) and opens the screen it started. */
    protected Activity tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return next(screen);
    }

    /** The screen that "from" started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result that sub finished with back to the screen that started it. */
    protected void answer(Activity from, Activity sub) {
        shadowOf(from).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Taps viewId, chooses "从相册选择" and picks a new picture from the gallery. */
    protected void pickPicture(Activity screen, int viewId) throws Exception {
        screen.findViewById(viewId).performClick();
        shadowOf(getMainLooper()).idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        shadowOf(getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        File picture = File.createTempFile("picture", ".jpg");
        photo(picture);
        Gallery.paths.add(picture.getPath());
        Intent picked = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Gallery.paths.size()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(getMainLooper()).idle();
    }

    /** The crop screen the app opened writes its output and returns. */
    protected void crop(Activity screen) throws Exception {
        Intent crop = shadowOf(screen).getNextStartedActivity();
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Gallery.paths.get((int) ContentUris.parseId(output) - 1));
        file.getParentFile().mkdirs();
        photo(file);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        shadowOf(getMainLooper()).idle();
    }

    /** A small real JPEG photo in file. */
    protected static void photo(File file) throws java.io.IOException {
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Runs the main looper until done (work finishing on other threads posts back to it). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    protected static View find(View root, String text) {
        return MeScreenTest.find(root, text);
    }
}
