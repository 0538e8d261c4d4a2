/*
 * Builds a PicFragment screen with its options menu shown, then passes onPicturePathLoaded the
 * path of a generated PNG and checks the fragment's qrResult and menuItems. openPicture must run
 * first so that the menu exists. picture writes either a plain white image or one with a QR code
 * drawn on it into the app cache.
 */
package messager.app.im.ui.fragment.pic.vp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.app.lg4e.ui.StandInScreenTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.common.mvp.base.BaseFragment;

/** Long-pressing a big picture offers "scan" only when the picture holds a QR code, with its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicFragmentQrTest extends StandInScreenTest {

    @Test
    public void aPictureHoldingAQrCodeOffersItsText() throws Exception {
        PicFragment pic = openPicture();
        pic.onPicturePathLoaded(picture(true));
        assertEquals("https://shop.example/invite?code=42", pic.qrResult);
        assertTrue(pic.menuItems.contains("识别图中二维码"));
    }

    @Test
    public void aPictureWithoutACodeKeepsTheMenu() throws Exception {
        PicFragment pic = openPicture();
        pic.onPicturePathLoaded(picture(false));
        assertNull(pic.qrResult);
        assertFalse(pic.menuItems.contains("识别图中二维码"));
    }

    private PicFragment openPicture() {
        FragmentActivity screen = (FragmentActivity) open(BaseFragment.getArrayStrIntent(app,
                PicFragment.createSingleParamList(""), PicFragment.class.getName()));
        // Takes the first fragment the activity's manager holds, and the cast fails if that
        // fragment is not a PicFragment.
        PicFragment pic = (PicFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The long press shows the menu, then hands the picture's cached file to onPicturePathLoaded.
        pic.optionsDialog.show(pic.getChildFragmentManager(), "menu");
        // Runs the dialog's posted fragment transaction, so the menu is on screen before the
        // picture path arrives.
        shadowOf(getMainLooper()).idle();
        return pic;
    }

    private String picture(boolean withCode) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (withCode) {
            // QRCodeWriter scales the code and its quiet margin to the requested 240 by 240, so
            // each matrix cell maps to one bitmap pixel in the loops below.
            BitMatrix code = new QRCodeWriter().encode("https://shop.example/invite?code=42", BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    if (code.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        // Each case gets its own name, so a code picture is never read back under the plain
        // picture's name.
        File file = new File(app.getCacheDir(), withCode ? "code.png" : "plain.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the black and white modules reach the decoder exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
