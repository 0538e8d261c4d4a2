/*
 * Fills a product QR-code card from the intent extras alone: two images loaded with ImageLoader,
 * and the name, price and shop name set as text. No data is loaded here.
 */
package com.shop.app.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.mall.BaseActivity;

import app.common.util.ImageLoader;

/**
 * 商品二维码页：商品图、名称、价格（积分商品 sell_type 2 显示积分价）、店铺名和商品的二维码图片。
 */
public class ProductQRCodeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_product_qrcode);
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(R.string.mall_menu_qrcode);
        ImageLoader.load(this, getIntent().getStringExtra("logoUrl"), (ImageView) findViewById(R.id.product_img));
        ImageLoader.load(this, getIntent().getStringExtra("qrcodeUrl"), (ImageView) findViewById(R.id.qr_code));
        ((TextView) findViewById(R.id.product_name)).setText(getIntent().getStringExtra("productName"));
        // sell_type defaults to 1 when the extra is absent, so only an explicit 2 shows points.
        // Example: sell_type 2 with score "100" shows the points label followed by 100; any other
        // value formats productPrice into mall_price.
        String price = getIntent().getIntExtra("sell_type", 1) == 2
                ? getString(R.string.mall_sorce) + getIntent().getStringExtra("score")
                : getString(R.string.mall_price, getIntent().getStringExtra("productPrice"));
        ((TextView) findViewById(R.id.product_price)).setText(price);
        ((TextView) findViewById(R.id.business_name)).setText(getIntent().getStringExtra("businessName"));
        // The QR image view is always made visible, whatever its state in the layout.
        findViewById(R.id.qr_code).setVisibility(View.VISIBLE);
    }
}
