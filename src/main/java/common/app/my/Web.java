/*
 * Screen that builds its whole UI in code, without a layout resource: a title bar on top and a
 * WebView filling the rest. Every static helper goes through createIntent. createIntent puts url
 * and title first and merges extras afterwards, so an extras key named url or title overrides the
 * values given.
 */
package common.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.base.base.BaseActivity;

/**
 * 网页页面：标题栏（标题，可带右侧文字链接）加一个 WebView 打开 url（站内 H5 页面）。
 * open / start / launch 是同一个打开方式；openWithRight 另带右侧链接，点它在新的网页页面打开 rightUrl。
 * extras 不为空时一并放进 Intent。
 */
public class Web extends BaseActivity {

    /**
     * Intent extra keys; the static helpers and initViews must use the same names.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String RIGHT_URL = "right_url";
    public static final String RIGHT_TITLE = "right_title";

    public static Intent createIntent(Context context, String url, String title, Bundle extras) {
        Intent intent = new Intent(context, Web.class).putExtra(URL, url).putExtra(TITLE, title);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static void open(Context context, String url, String title, Bundle extras) {
        context.startActivity(createIntent(context, url, title, extras));
    }

    public static void start(Context context, String url, String title, Bundle extras) {
        open(context, url, title, extras);
    }

    public static void launch(Context context, String url, String title, Bundle extras) {
        open(context, url, title, extras);
    }

    public static void openWithRight(Context context, String url, String title, String rightUrl, String rightTitle, Bundle extras) {
        context.startActivity(createIntent(context, url, title, extras).putExtra(RIGHT_URL, rightUrl).putExtra(RIGHT_TITLE, rightTitle));
    }

    public WebView webView;

    @Override
    public void initViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels with the screen density; at density 3.0 this is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(TITLE));
        title.setTextSize(18);
        // Width 0 with weight 1 lets the title take the space left after the right link.
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        String rightUrl = getIntent().getStringExtra(RIGHT_URL);
        // The right link appears only when a right_url was passed, and its title may still be
        // null.
        if (!TextUtils.isEmpty(rightUrl)) {
            TextView right = new TextView(this);
            right.setText(getIntent().getStringExtra(RIGHT_TITLE));
            // Opens a new Web screen rather than loading into this one, so back returns here. The
            // new page uses the right title as its own, and gets no extras and no right link.
            right.setOnClickListener(v -> open(this, rightUrl, getIntent().getStringExtra(RIGHT_TITLE), null));
            bar.addView(right);
        }
        root.addView(bar);
        webView = new WebView(this);
        // JavaScript and DOM storage are switched on for the H5 pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 站内链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 makes the WebView fill the space below the bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
