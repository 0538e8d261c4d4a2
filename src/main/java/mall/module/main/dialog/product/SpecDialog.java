/*
 * Builds a bottom-anchored dialog in code for picking one value per product specification, then
 * reports the picked names through the subclass's onChosen. Each setSpecText call rebuilds the
 * whole view tree and keeps the RadioGroups in a list that runs parallel to the spec list, so the
 * confirm handler can map each checked button back to its value. Confirming stores the choices in
 * the beans and then runs the one-shot onConfirm action. Cancelling drops that action and reports
 * the choices already stored in the beans.
 */
package mall.module.main.dialog.product;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductSpecBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的规格选择：商品名和价格，每种规格一组单选的值（默认选中 ischoose 为 1 的值），
 * 下面是确认按钮（文字为 setSpecText 给的文字，空时为“确定”）。确认时把选择写回各值的 ischoose 并交给 onChosen。
 */
abstract class SpecDialog {
    public final Activity activity;
    public final ProductDetailBean.ProductInfoBean product;
    public Dialog dialog;
    /** 这一次确认后再做的事（加入购物车），取消时作废 */
    public Runnable onConfirm;

    SpecDialog(Activity activity, ProductDetailBean.ProductInfoBean product) {
        this.activity = activity;
        this.product = product;
    }

    /** 规格上方额外的内容（批发的字段等） */
    void addHeader(LinearLayout box) {
    }

    abstract void onChosen(List<ProductSpecBean> specs, String names);

    /**
     * 打开对话框；text 为确认按钮上的文字
     */
    public void setSpecText(String text) {
        // Closes a dialog left open by an earlier call. dismiss() does not fire that dialog's
        // cancel handler, so its onChosen is not called.
        dismissDialog();
        // Converts 12 dp to pixels; for example, density 3 gives 36 px. The value pads the box and
        // sets the gap above each spec title.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xFFFFFFFF);
        TextView name = new TextView(activity);
        name.setText(product.getProduct_name());
        name.setTextSize(16);
        box.addView(name);
        TextView price = new TextView(activity);
        price.setText(product.getSymbol_price() + product.getSell_price());
        price.setTextColor(0xFFE53935);
        box.addView(price);
        addHeader(box);
        List<ProductSpecBean> specs = product.getSpec() == null ? new ArrayList<>() : product.getSpec();
        List<RadioGroup> groups = new ArrayList<>();
        for (ProductSpecBean spec : specs) {
            TextView title = new TextView(activity);
            title.setText(spec.getSpec_name());
            title.setPadding(0, pad, 0, 0);
            box.addView(title);
            RadioGroup group = new RadioGroup(activity);
            group.setOrientation(RadioGroup.HORIZONTAL);
            List<ProductSpecBean.SpecValueBean> values = spec.getSpec_value() == null ? new ArrayList<>() : spec.getSpec_value();
            for (int i = 0; i < values.size(); i++) {
                RadioButton button = new RadioButton(activity);
                // Ids start at 1, so they can never match -1, which getCheckedRadioButtonId
                // returns when nothing is checked. The same ids repeat in every group, and each
                // lookup goes through its own group.
                button.setId(i + 1);
                button.setText(values.get(i).getSpec_value_name());
                group.addView(button);
                // If several values are marked 1, each check replaces the previous one, so the
                // last marked value ends up selected.
                if (values.get(i).getIschoose() == 1) group.check(i + 1);
            }
            box.addView(group);
            groups.add(group);
        }
        Button confirm = new Button(activity);
        confirm.setText(TextUtils.isEmpty(text) ? "确定" : text);
        confirm.setOnClickListener(v -> {
            StringBuilder names = new StringBuilder();
            // groups.get(s) belongs to specs.get(s) because the build loop adds exactly one group
            // per spec, including specs whose value list is null.
            for (int s = 0; s < specs.size(); s++) {
                List<ProductSpecBean.SpecValueBean> values = specs.get(s).getSpec_value();
                if (values == null) continue;
                int checked = groups.get(s).getCheckedRadioButtonId();
                for (int i = 0; i < values.size(); i++) {
                    // Example: checked id 2 sets the second value to 1 and the others to 0. With
                    // nothing checked, every value becomes 0 and no name is added.
                    values.get(i).setIschoose(checked == i + 1 ? 1 : 0);
                    if (checked == i + 1) names.append(values.get(i).getSpec_value_name()).append(' ');
                }
            }
            dismissDialog();
            // The action is taken and cleared before onChosen runs, so it fires at most once for
            // this confirmation and only after the choices are stored.
            Runnable then = onConfirm;
            onConfirm = null;
            onChosen(specs, names.toString().trim());
            if (then != null) then.run();
        });
        box.addView(confirm);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(box);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(scroll);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnCancelListener(d -> {
            // A back press or outside touch leaves ischoose unchanged, so onChosen receives the
            // names that were selected before the dialog opened.
            onConfirm = null;
            StringBuilder names = new StringBuilder();
            for (ProductSpecBean spec : specs) {
                if (spec.getSpec_value() == null) continue;
                for (ProductSpecBean.SpecValueBean value : spec.getSpec_value()) {
                    if (value.getIschoose() == 1) names.append(value.getSpec_value_name()).append(' ');
                }
            }
            onChosen(specs, names.toString().trim());
        });
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
