/*
 * Quick-pay cashier: the user enters an amount and an optional part of it that is excluded from
 * the discount, sees the computed amounts, and submits a quick order. initView reads the shop,
 * total and discount percentage from the intent and derives discountRate. It adds watchers so that
 * each edit of either amount reruns calculateAmounts, and it subscribes to the quickOrder and
 * dashangInfo results. calculateAmounts keeps payableMoney current and enables submit. onClick
 * sends createQuickOrder, and the quickOrder observer opens PaymentOptions with payableMoney. The
 * bili field drives the preview texts in updateBiliDisplay.
 */
package com.shop.app.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.mall.PaymentOptions;
import common.app.mall.bean.BusinessDetailBean;
import common.app.mvvm.base.BaseActivity;
import common.app.my.beans.GreenPriceBean;
import common.app.my.view.CircularImage;
import common.app.ui.view.TitleBarView;

import com.google.gson.Gson;

import module.mall.core.R;
import app.mall.api.MallViewModel;
import shop.mall.app.model.mall.home.api.MallApi;

import app.common.util.ClickThrottle;
import app.common.util.ImageLoader;
import app.common.util.Logger;

import app.core2.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TreeMap;

/**
 * 快捷支付的收银台界面
 *
 */
public class CashierActivity extends BaseActivity<MallViewModel> implements  View.OnClickListener{

    public Gson gson = new Gson();
    public TitleBarView titleBar;
    public ImageView joinMoneyCheck;
    public CircularImage businessLogo;
    public TextView helpPayName,helpPayMoney,needPayMoney,businessName,businessCode;
    public EditText joinMoneyEdit,notJoinMoneyEdit;
    public Button submitButton;
    public LinearLayout notJoinMoneyLayout;
    public EditText biliEdit;
    public TextView biliText,jineText,lvsejifenText;
    /**
     * payableMoney holds, as a string, the last amount computed by calculateAmounts; it is passed
     * to PaymentOptions and read by updateBiliDisplay.
     */
    public String orderId,quickPercentPay,payableMoney,totalMoney,remark;
    /**
     * The fraction of the non-excluded amount that is subtracted: 1 minus quick_percent_pay/100,
     * or 0 when that extra is missing or unparsable.
     */
    public BigDecimal discountRate;
    public String shopId;
    /**
     * Taken from the intent extra type and sent unchanged as supply_type.
     */
    public int type = 0;
    public BusinessDetailBean businessDetail;
    public GreenPriceBean greenPrice;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cashier;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hiding the excluded-amount row also writes 0 into it, and its watcher then recalculates
        // as if nothing were excluded.
        if (id == R.id.join_money_check) {//参与金额选填选择框
            if (notJoinMoneyLayout.getVisibility() == View.VISIBLE){
                joinMoneyCheck.setImageResource(R.drawable.business_spec_unchoose);
                notJoinMoneyLayout.setVisibility(View.GONE);
                notJoinMoneyEdit.setText("0");
            } else {
                joinMoneyCheck.setImageResource(R.drawable.business_spec_choose);
                notJoinMoneyLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btnSubmit) {//立即支付按钮
            String bili = biliEdit.getText().toString();
            // An empty value or a lone dot would not parse as a BigDecimal, so submission stops
            // here.
            if (TextUtils.isEmpty(bili) || bili.equals(".")) {
                ToastUtils.show("");
                return;
            }
            // The entered ratio is scaled by 100 before sending; for example 0.15 becomes 15.00,
            // because toPlainString keeps the input's scale.
            bili = new BigDecimal(bili).multiply(new BigDecimal(100)).toPlainString();
            showLoading();
            // TreeMap keeps the parameters ordered by key; the loading shown here ends in the
            // quickOrder observer.
            TreeMap map = new TreeMap();
            map.put("supply_name", "" + shopId);
            // pay_total is the raw amount text, not payableMoney.
            map.put("pay_total", joinMoneyEdit.getText().toString().trim() + "");
            String notJoin = notJoinMoneyEdit.getText().toString().trim();
            // price_fixed is added only when the excluded-amount field has text.
            if (!TextUtils.isEmpty(notJoin)) {
                map.put("price_fixed", notJoin);
            }
            map.put("supply_type", type);
            map.put("bili", bili);
            Logger.d("zzz", "执行网络请求");
            viewModel.createQuickOrder(map);
        }
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        quickPercentPay = getIntent().getStringExtra("quick_percent_pay");//折扣率
        String s = getIntent().getStringExtra("data");//商户对象
        shopId = getIntent().getStringExtra("shopId");//商户id
        totalMoney = getIntent().getStringExtra("total");//总金额
        remark = getIntent().getStringExtra("remark");
        type = getIntent().getIntExtra("type",0);
        // Strings of four characters or fewer are not parsed, and the shop header then stays
        // unset.
        if (s != null && s.length() > 4) {
            businessDetail = gson.fromJson(s, BusinessDetailBean.class);
        }
        new MallApi();
        // A shop id is required; without one the screen closes before any view lookup.
        if (shopId == null) {
            finish();
            return;
        }

        // Drops a trailing .0; for example 1234.0 becomes 1234.
        if (shopId.endsWith(".0")) {//*.0结尾
            shopId = shopId.substring(0, shopId.length() - 2);
        }
        //用前100的折扣率去减处以100 获得比率
        if (!TextUtils.isEmpty(quickPercentPay)) {
            try {
                BigDecimal b = new BigDecimal(quickPercentPay);
                // Example: quick_percent_pay 80 gives 1 - 0.8 = 0.2, so a fifth of the
                // discountable amount is subtracted.
                discountRate = new BigDecimal(1).subtract(b.divide(new BigDecimal(100)));
            } catch (NumberFormatException e) {
                discountRate = new BigDecimal(0);
            }
        } else {
            discountRate = new BigDecimal(0);
        }

        titleBar = (TitleBarView)findViewById(R.id.title_bar);
        joinMoneyCheck = (ImageView)findViewById(R.id.join_money_check);
        helpPayName = (TextView)findViewById(R.id.help_pay_name);
        helpPayMoney = (TextView)findViewById(R.id.help_pay_money);
        needPayMoney = (TextView)findViewById(R.id.needpay_money);
        notJoinMoneyLayout = (LinearLayout) findViewById(R.id.not_join_money_lin);

        joinMoneyEdit = (EditText)findViewById(R.id.join_money);
        notJoinMoneyEdit = (EditText)findViewById(R.id.not_join_money);
        businessLogo = (CircularImage)findViewById(R.id.business_logo);
        businessName = (TextView)findViewById(R.id.business_name);
        businessCode = (TextView)findViewById(R.id.business_code);

        biliEdit = (EditText)findViewById(R.id.bili);
        biliText = (TextView)findViewById(R.id.bili_txt);
        jineText = (TextView)findViewById(R.id.jine);
        lvsejifenText = (TextView)findViewById(R.id.lvsejifen);

        // submitButton gets its listener only from calculateAmounts, so it does nothing until an
        // amount has been computed.
        joinMoneyCheck.setOnClickListener(this);
        submitButton = (Button)findViewById(R.id.btnSubmit);

        if (businessDetail != null) {
            ImageLoader.load(this, businessDetail.getLogo(), businessLogo);
            businessName.setText(businessDetail.getName());
            businessCode.setText(businessDetail.getUsername() + "");
        }

        //单击事件 关闭当前Act
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The watchers are added before the prefill below, so setting the total and the remark
        // runs calculateAmounts at start. discountRate and the views that calculateAmounts uses
        // are already set by then.
        joinMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateAmounts();
            }
        });

        notJoinMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateAmounts();
            }
        });

        if (!TextUtils.isEmpty(totalMoney)) {
            joinMoneyEdit.setText(totalMoney);
        }

        if (!TextUtils.isEmpty(remark)) {
            notJoinMoneyEdit.setText(remark);
        }
        //比例监听器
        biliEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each change of the bili text but not on amount changes, so jine and
                // lvsejifen refresh only when bili is edited.
                updateBiliDisplay();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //快捷订单创建结果
        getViewModel().observe(getViewModel().quickOrder, entity -> {
            hideLoading();
            if (entity != null) {
                orderId = entity.getOrder_id();
                // When ClickThrottle.isFastClick() reports true, the result is dropped without
                // navigating, although orderId is already stored.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                Logger.d("zzz", "执行界面跳转" + orderId);

                Intent intent = new Intent(CashierActivity.this, PaymentOptions.class);
                intent.putExtra(PaymentOptions.EXTRA_ID, orderId);
                intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, entity.getTable_name());
                // PaymentOptions receives payableMoney as computed on this screen, not the
                // submitted pay_total.
                intent.putExtra(PaymentOptions.EXTRA_MONEY, payableMoney + "");
                intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_QUICK);
                startActivity(intent);
                // Finishing removes the cashier, so going back from payment does not return to it.
                finish();
            }
        });
        getViewModel().observe(getViewModel().dashangInfo, new Observer<GreenPriceBean>() {
            @Override
            public void onChanged(GreenPriceBean data) {
                // Stored for updateBiliDisplay; until it arrives the lvsejifen text shows --.
                greenPrice = data;
            }
        });

        getViewModel().loadDashangInfo();
    }


    /**
     * 计算钱
     */
    private void calculateAmounts() {
        String notJoinText = notJoinMoneyEdit.getText().toString().trim();
        String joinText = joinMoneyEdit.getText().toString().trim();
        BigDecimal notJoin = new BigDecimal(0);
        BigDecimal join = new BigDecimal(0);
        // Empty or unparsable text counts as 0 for both amounts.
        if (!TextUtils.isEmpty(notJoinText)) {
            try {
                notJoin = new BigDecimal(notJoinText);
            } catch (NumberFormatException e) {
                notJoin = new BigDecimal(0);
            }
        }
        if (!TextUtils.isEmpty(joinText)) {
            try {
                join = new BigDecimal(joinText);
            } catch (NumberFormatException e) {
                join = new BigDecimal(0);
            }
        }

        // The excluded amount is capped at the total. Writing it back into the field fires this
        // method again, which then finds the two equal and stops.
        if (notJoin.compareTo(join) > 0) {
            notJoinMoneyEdit.setText(joinText);
            notJoin = join;
        }

        // Example: join 100, notJoin 20 and discountRate 0.2 give money = 80 × 0.2 = 16.0 and
        // allmoney = 100 - 16.0 = 84.0.
        BigDecimal money = join.subtract(notJoin).multiply(discountRate);
        BigDecimal allmoney = join.subtract(money);

        BigDecimal needPay = allmoney;
        payableMoney = needPay.toString();
        helpPayMoney.setText(money + "");//帮扶金额
        needPayMoney.setText(needPay + "");//需要支付的金额

        // The submit listener is removed when payableMoney is empty or exactly the string 0, and
        // attached otherwise.
        if (TextUtils.isEmpty(payableMoney) || "0".equals(payableMoney)) {
            submitButton.setOnClickListener(null);
        } else {
            submitButton.setOnClickListener(CashierActivity.this);
        }
    }


    private void updateBiliDisplay() {
        String str = biliEdit.getText().toString();
        String money = payableMoney;
        // An empty value or a lone dot counts as 0 for both the amount and bili, so the BigDecimal
        // constructors below always get a number.
        if (TextUtils.isEmpty(money) || money.equals(".")) {
            money = "0";
        }
        if (TextUtils.isEmpty(str) || str.equals(".")) {
            str = "0";
        }

        BigDecimal biliStr = new BigDecimal(str);
        // For example, bili 0.15 shows as 15.00%.
        biliText.setText(biliStr.multiply(new BigDecimal(100)).toPlainString() + "%");
        // Example: payableMoney 84.0 and bili 0.15 give 12.600, rounded half-up to 12.60; with a
        // green price of 2, lvsejifen shows 6.30.
        BigDecimal jineV = new BigDecimal(money).multiply(biliStr).setScale(2, RoundingMode.HALF_UP);
        jineText.setText(jineV.toPlainString());
        if (greenPrice != null) {
            BigDecimal lvsejifenV = jineV.divide(greenPrice.getGreen_price(), 2, RoundingMode.HALF_UP);
            lvsejifenText.setText(lvsejifenV.toPlainString());
        } else {
            lvsejifenText.setText("--");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
