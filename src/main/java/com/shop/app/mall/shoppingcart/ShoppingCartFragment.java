/*
 * Shows the signed-in user's cart as a LinearLayout built by hand, with one header per shop
 * followed by that shop's rows. Every ViewModel reply comes through one LiveData observer and is
 * routed by tag and status. The cart list goes to showCart, and the spec list goes to chooseSpec.
 * Any other successful reply reloads the cart, so deleting or editing ends with a fresh list.
 * Editing a spec takes two steps. The edit button stores the row in editing and requests the
 * product's specs, and chooseSpec later offers those specs in a dialog and sends the chosen one
 * back for that row.
 */
package com.shop.app.mall.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shop.app.mall.shoppingcart.viewmodel.ShoppingCartViewModel;
import com.youlaishop.app.R;

import app.core2.AppManager;
import app.core2.widget.toast.ToastUtils;
import common.app.ActivityRouter;
import common.app.base.model.EventData;
import lib.core.mvvm.base.BaseFragment;
import shop.mall.app.mvvm.model.data.repository.MallRepository;

/**
 * 购物车页（放在 ContentActivity 里打开），跑 ShoppingCartViewModel：按店铺分组列出购物车里的商品
 * （名称、规格、单价 × 数量），每件可以删除，或从商品的规格里重新选一个。
 */
public class ShoppingCartFragment extends BaseFragment<ShoppingCartViewModel> {

    public LinearLayout cartList;
    public TextView emptyView;
    /** 正在改规格的那一行 */
    public JsonObject editing;

    /**
     * The fragment has no activity of its own; the Intent opens ContentActivity with this class
     * name.
     */
    public static Intent getIntent(Context context) {
        return ActivityRouter.getContentIntent(context, ShoppingCartFragment.class.getName());
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.cart_back).setOnClickListener(v -> requireActivity().finish());
        cartList = view.findViewById(R.id.cart_list);
        emptyView = view.findViewById(R.id.cart_empty);
    }

    @Override
    public void initData() {
        getViewModel().getData().observe(getViewLifecycleOwner(), (EventData data) -> {
            // A status other than 1 only shows the info text, whatever the tag, and nothing is
            // redrawn.
            if (data.status != 1) {
                ToastUtils.show(data.info);
            } else if (MallRepository.TAG_CART_LIST.equals(data.tag)) {
                showCart((JsonElement) data.data);
            } else if (MallRepository.TAG_GUIGE.equals(data.tag)) {
                chooseSpec((JsonElement) data.data);
            } else {
                // Delete and edit replies fall here, so the cart is read again after each change.
                loadCart();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also covers the first display, because initData only sets up
        // the observer.
        loadCart();
    }

    public void loadCart() {
        // Without an account an empty token is sent instead of failing locally.
        getViewModel().getShoppingCartList(AppManager.getInstance().getAccount() == null ? ""
                : AppManager.getInstance().getAccount().getAccessToken());
    }

    public void showCart(JsonElement shops) {
        cartList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getHostContext());
        int count = 0;
        // A null or non-array reply is treated as an empty list, so the page is cleared and the
        // empty view is shown.
        for (JsonElement shop : shops == null || !shops.isJsonArray() ? new JsonArray() : shops.getAsJsonArray()) {
            TextView shopName = (TextView) inflater.inflate(R.layout.item_shopping_cart_shop, cartList, false);
            shopName.setText(text(shop, "supply_name"));
            cartList.addView(shopName);
            // Each shop object is expected to carry a "list" array of cart rows.
            for (JsonElement element : shop.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject line = element.getAsJsonObject();
                View row = inflater.inflate(R.layout.item_shopping_cart, cartList, false);
                ((TextView) row.findViewById(R.id.cart_item_name)).setText(text(line, "product_name"));
                ((TextView) row.findViewById(R.id.cart_item_spec)).setText(text(line, "spec_name"));
                ((TextView) row.findViewById(R.id.cart_item_price)).setText(
                        getString(R.string.mall_cart_price, text(line, "sell_price"), text(line, "num")));
                row.findViewById(R.id.cart_item_delete).setOnClickListener(v ->
                        getViewModel().delShoppingCartById(text(line, "id")));
                row.findViewById(R.id.cart_item_edit).setOnClickListener(v -> {
                    // The row is stored before the request because the specs arrive later through
                    // the observer, and chooseSpec needs to know which row they belong to.
                    editing = line;
                    getViewModel().getProductGuiGe(text(line, "product_id"), "");
                });
                cartList.addView(row);
                count++;
            }
        }
        // Only item rows are counted, not shop headers, so shops that all have empty lists still
        // show the empty view.
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    /** 商品的各个规格，选中的一个写回购物车 */
    public void chooseSpec(JsonElement exts) {
        if (editing == null || exts == null || !exts.isJsonArray()) return;
        JsonArray list = exts.getAsJsonArray();
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) names[i] = text(list.get(i), "spec_name");
        // The row is copied into a local variable, so the dialog callback keeps the row that was
        // current when the dialog opened.
        JsonObject line = editing;
        new AlertDialog.Builder(getHostContext())
                .setTitle(R.string.mall_cart_edit)
                .setItems(names, (dialog, which) -> getViewModel().editShoppingCart(text(line, "id"),
                        text(list.get(which), "spec_value"), names[which]))
                .show();
    }

    public static String text(JsonElement object, String key) {
        // A missing key or a JSON null gives ""; otherwise the value must be a primitive so that
        // getAsString can read it.
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
