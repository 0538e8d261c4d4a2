/*
 * Logs in and builds the feedback screen directly, then hands it two camera results, fills in the
 * note and phone, and submits. The Backend counting two uploaded files shows that every photo was
 * sent.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.app.my.bugsubmit.BugSubmitActivity;
import com.youlaishop.app.R;

import app.common.util.ApiConfig;
import app.common.util.ImageFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 意见反馈 (no screen opens it, so it is built here): every photo taken for it is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class BugSubmitTest extends MeScreenTest {

    @Test
    public void submitWithTwoPhotos() {
        me("demo", "123456");
        ImageFiles.createDir(); // as MainActivity does at start
        // The upload address is pointed at the Backend's upload path, so the files arrive where
        // they are counted.
        ApiConfig.setImOss(backend.url() + "assist/up/fileUpload");
        BugSubmitActivity screen = Robolectric.buildActivity(BugSubmitActivity.class).setup().get();
        // The bitmap rides in the "data" extra, the key under which a camera capture returns its
        // thumbnail; the same intent is delivered twice to give two photos.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        screen.onActivityResult(100, Activity.RESULT_OK, photo);
        screen.onActivityResult(100, Activity.RESULT_OK, photo);
        type(screen, R.id.note_ev, "打开订单页一直白屏，无法付款");
        type(screen, R.id.userphone, "13800000000");
        click(screen, R.id.btnSubmit);
        assertEquals(2, backend.uploads.files.size());
    }
}
