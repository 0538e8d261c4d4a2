/*
 * Changes two steps of SpecDialog: addHeader fills the given container with text rows, and
 * onChosen forwards the specs to ShowfieldListener, dropping the names text. Header rows list the
 * showfields first, then the product's wholesale price tiers, one row each.
 */
package mall.module.main.dialog.product;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.mall.bean.WholesaleConfigBean;

import java.util.List;

/**
 * 批发商品的规格选择（见 SpecDialog）：规格上方列出批发字段和阶梯价；确认或取消时把各规格交给 ShowfieldListener。
 */
public class ShowfieldDialog extends SpecDialog {

    public interface ShowfieldListener {
        void onSelected(List<ProductSpecBean> specs);
    }

    public final List<ProductDetailBean.ShowfieldBean> showfields;
    public ShowfieldListener listener;

    public ShowfieldDialog(Activity activity, ProductDetailBean.ProductInfoBean product, List<ProductDetailBean.ShowfieldBean> showfields) {
        super(activity, product);
        this.showfields = showfields;
    }

    public void setListener(ShowfieldListener listener) {
        this.listener = listener;
    }

    @Override
    void addHeader(LinearLayout box) {
        if (showfields != null) {
            for (ProductDetailBean.ShowfieldBean field : showfields) {
                // A field with an empty name is skipped, even though its row would show the title
                // and value, not the name.
                if (TextUtils.isEmpty(field.getName())) continue;
                TextView row = new TextView(activity);
                row.setText(field.getTitle() + ":" + field.getValue());
                box.addView(row);
            }
        }
        // getWholesale_config() must not be null here; only the price list inside it may be
        // missing.
        List<WholesaleConfigBean.PriceBean> prices = product.getWholesale_config().getPrice();
        if (prices != null) {
            for (WholesaleConfigBean.PriceBean price : prices) {
                TextView row = new TextView(activity);
                // A tier with num 10 and price 8.5 reads "≥10", two spaces, then the product's
                // price symbol followed directly by 8.5.
                row.setText("≥" + price.getNum() + "  " + product.getSymbol_price() + price.getPrice());
                box.addView(row);
            }
        }
    }

    @Override
    void onChosen(List<ProductSpecBean> specs, String names) {
        if (listener != null) {
            listener.onSelected(specs);
        }
    }
}
