package common.app.article;

import android.os.Bundle;

import app.common.util.ApiConfig;
import common.app.base.model.http.config.HttpMethods;
import common.app.my.Web;

/**
 * 资讯文章详情：按 extra id（文章编号）打开站点上的文章页。
 */
public class WebViewNoTitleActivity extends Web {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        // The URL extra must be set before super.onCreate, where Web reads it. For example, id
        // "12" gives BASE_SITE + "/home/article/info/appid/" + the app id + "/id/12".
        getIntent().putExtra(URL, HttpMethods.BASE_SITE + "/home/article/info/appid/" + ApiConfig.getAppId() + "/id/" + id);
        super.onCreate(savedInstanceState);
    }
}
