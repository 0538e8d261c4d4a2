/*
 * An underline span that clears the underline flag on the paint for the text it covers.
 */
package messager.app.im.ui.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉下划线的 span（盖在自动识别的链接上）。
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
