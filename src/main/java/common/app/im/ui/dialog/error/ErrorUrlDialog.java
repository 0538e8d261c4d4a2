/*
 * Reuses ErrorDialog's title, OK button and cancel rules. CONTENT is treated as a URL and loaded
 * into a WebView that becomes the dialog body.
 */
package common.app.im.ui.dialog.error;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

/**
 * 内容是网址的强制提示弹窗：在弹窗里打开该网页，其余同 ErrorDialog。
 */
public class ErrorUrlDialog extends ErrorDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = newBuilder();
        WebView webView = new WebView(requireContext());
        // With a plain WebViewClient set, links load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(CONTENT));
        builder.setView(webView);
        return builder.create();
    }
}
