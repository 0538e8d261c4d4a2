package common.app.article;

import common.app.my.Web;

/**
 * 群圈子文章页：Web 打开 extra "url" 给出的文章地址（extra id、groupId 随页面带着）。
 */
public class BaseWebViewNoTitleActivity extends Web {
}
