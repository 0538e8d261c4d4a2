/*
 * Subclasses SpecDialog and turns its onChosen callback into a SpecSelectListener call, passing
 * the specs and the names text unchanged. The constructor hands the activity and product to
 * SpecDialog and keeps owner, showCart and location in public fields.
 */
package mall.module.main.dialog.product;

import android.app.Activity;

import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductSpecBean;

import java.util.List;

/**
 * 普通商品的规格选择（见 SpecDialog）：确认或取消时把各规格和所选值的名字交给 SpecSelectListener。
 * location 是页面上规格按钮在窗口里的位置，showCart 为 true 时可以加入购物车。
 */
public class ProductSpecDialog extends SpecDialog {

    public interface SpecSelectListener {
        void onSelected(List<ProductSpecBean> specs, String specText);
    }

    public final Object owner;
    public final boolean showCart;
    public final int[] location;
    public SpecSelectListener listener;

    public ProductSpecDialog(Activity activity, Object owner, ProductDetailBean.ProductInfoBean product, boolean showCart, int[] location) {
        super(activity, product);
        this.owner = owner;
        this.showCart = showCart;
        this.location = location;
    }

    public void setListener(SpecSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called from SpecDialog; a choice made before setListener, or with no listener at all, is
     * dropped.
     */
    @Override
    void onChosen(List<ProductSpecBean> specs, String names) {
        if (listener != null) {
            listener.onSelected(specs, names);
        }
    }
}
