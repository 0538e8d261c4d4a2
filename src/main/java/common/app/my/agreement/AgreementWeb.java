/*
 * An activity that shows an agreement text. onCreate sets the page title from the intent, and
 * initViews makes a WebView the whole content and asks the repository for the HTML of the
 * requested type. The HTML is loaded into the view once it arrives.
 */
package common.app.my.agreement;

import android.os.Bundle;
import android.webkit.WebView;

import com.app.model.AppApiRepository;

import common.app.base.base.BaseActivity;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;
import java.util.TreeMap;

/**
 * 协议页：extra type（如 private 隐私政策）对应的协议正文（HTML，user/user/GetAgreement）显示在网页控件里，
 * extra title 作为页面标题。
 */
public class AgreementWeb extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initViews() {
        webView = new WebView(this);
        setContentView(webView);
        Map<String, Object> params = new TreeMap<>();
        // The map holds only the type key, and its value is null when the intent lacks the extra.
        params.put("type", getIntent().getStringExtra("type"));
        AppApiRepository.getInstance().getAgreement(params, new ApiNetResponse<String>(null, true) {
            @Override
            public void onSuccess(String html) {
                // A null body is shown as an empty page instead of being passed on as null.
                webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
            }
        });
    }
}
