/*
 * Copies id constants from the app's generated R class into fields of the same names in this
 * package. Each field holds exactly the matching R.id value, so a new view id needs its own line
 * here.
 */
package merchant.shop.base.module;

import com.youlaishop.app.R;

/**
 * Resource ids (id) named by the files of this package.
 */
public final class ViewIds {
    public static final int add = R.id.add;
    public static final int bili = R.id.bili;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int edit = R.id.edit;
    public static final int edit_rangli = R.id.edit_rangli;
    public static final int guanli = R.id.guanli;
    public static final int list_view = R.id.list_view;
    public static final int no = R.id.no;
    public static final int ok = R.id.ok;
    public static final int rangli = R.id.rangli;
    public static final int refresh_view = R.id.refresh_view;
    public static final int title_bar = R.id.title_bar;
    public static final int web_address = R.id.web_address;
    public static final int xiugaiziliao = R.id.xiugaiziliao;
}
