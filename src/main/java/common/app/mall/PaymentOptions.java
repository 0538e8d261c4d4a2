/*
 * An Android screen for paying one order with in-app wallets, a third-party channel, or both. It
 * reads the order id, order type, amount and origin page from the launching intent, then
 * loadPayRules fetches the pay rules. Each server rule group becomes a list of PayWallet rows, and
 * pay_method entries are added as one extra group under the rule id "thirdPayRule". init draws one
 * checkable row per wallet and records each row in walletsByRule. A tap on pay runs
 * validatePayment, then startPay, verifyPayPassword and submitPayment, which posts the form to
 * payOrder and may hand payParams to a channel SDK through payCallback. onPaySuccess and
 * confirmExit pick the next screen from fromPage and orderType.
 */
package common.app.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;
import common.app.model.CommonDataRepository;
import common.app.my.Web;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;
import common.app.ui.view.TitleBarView;

import app.core2.DrawableIds;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.core2.StringRes;
import app.core2.module.pay.PayCallback;
import app.core2.module.pay.alipay.AliPay;
import app.core2.module.pay.link.LinkPay;
import app.core2.module.pay.tianfubao.TianfubaoPay;
import app.core2.module.pay.unionpay.UnionPay;
import app.core2.module.pay.wechat.WeChatPay;
import app.common.account.check.PayPasswordChecker;
import base.app.widget.dialog.LoadingDialog;
import app.core2.ui.dialog.PayOptionHelper;
import app.common.util.ImageLoader;
import app.core.util.crypto.Crypto;
import base.core.ui.dialog.ConfirmDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Description:支付选择页面 支付成功会回到下单成功页或者返回到我的订单
 */
public class PaymentOptions extends BaseActivity implements View.OnClickListener {


    /**
     * Keys for the extras read in onCreate. The PAGE_ values are the possible EXTRA_FROM_PAGE
     * values, which confirmExit and onPaySuccess compare with equals to choose where to go next.
     */
    public static String EXTRA_ID = "id";
    public static String EXTRA_ORDER_TYPE = "orderType";
    public static String EXTRA_MONEY = "money";
    public static String EXTRA_FROM_PAGE = "fromPage";
    public static String PAGE_LIVE = "live";
    public static String PAGE_ORDERS = "ordersPage";
    public static String PAGE_RED = "red";
    public static String PAGE_QUICK = "quickPage";
    public static String PAGE_OFFLINE = "offlinePage";
    public static String PAGE_USER_QUICK = "userQuickPage";
    public static String PAGE_ZHONGCHOU = "zhongchouPage";

    /**
     * Only onPaySuccess checks this value; confirmExit has no branch for it, so leaving from this
     * origin goes through the orderType check alone.
     */
    public static String PAGE_SAOMAGOU = "saomagouPage";


    /**
     * orderId is required, and onCreate finishes when it is empty. money starts from the extra and
     * is replaced by payRule.number_all in init. orderType is sent as "payname", must match
     * payRule.tname, and falls back to "orders" when the extra is empty.
     */
    public String orderId;
    public String money;
    public String orderType = "orders";
    public String fromPage;

    public TitleBarView titleBar;

    public TextView descText;

    public Button payButton;

    /**
     * Used only by dispatchTouchEvent to hide the soft keyboard.
     */
    public InputMethodManager inputMethodManager;

    /**
     * init appends a spacer view and one inflated group view here for each rule group that has
     * wallets.
     */
    public LinearLayout walletContainer;

    /**
     * The server rule groups, followed by the synthetic third-party group. loadPayRules clears and
     * refills this list, and init reads it to build the rows.
     */
    public List<OrderPayRule.Conf> payRuleConfs = new ArrayList<>();

    /**
     * Filled by validatePayment from the checked rows and read by submitPayment, so
     * validatePayment must run before a submit.
     */
    public List<WalletHolder> selectedWallets = new ArrayList<>();

    /**
     * Maps a rule id to the row holders built by init. Every third-party row shares the key
     * "thirdPayRule", so those rows reset together as one group.
     */
    public Map<String, List<WalletHolder>> walletsByRule = new HashMap<>();

    public LoadingDialog loadingDialog;

    /**
     * validatePayment sets this to true when a third-party wallet is checked and no ordinary
     * wallet is. In that case startPay skips PayPasswordChecker and verifyPayPassword passes an
     * empty password.
     */
    public Boolean thirdPartyOnly = false;//是否是第三方支付

    /**
     * Set from payRule.online_only only when pay_method is non-empty, so it keeps its previous
     * value otherwise. When true, checking any wallet first resets rows in every group, not just
     * its own.
     */
    public boolean onlineOnly = false;

    /**
     * onCreate wraps requiredTypes and excludedTypes as fixed-size lists. With the default empty
     * arrays, every size check in onWalletChecked and checkWalletConflicts fails, so no conflict
     * check runs.
     */
    public List<String> requiredWalletTypes;

    public List<String> excludedWalletTypes;

    public String[] requiredTypes = new String[0];

    public String[] excludedTypes = new String[0];

    /**
     * From the "noSendProduct" extra. For "orders" payments, onPaySuccess passes pd 4 when this is
     * true and pd 2 otherwise.
     */
    public boolean noSendProduct = false;

    public CommonDataRepository dataRepository;

    /**
     * Stays null until getPrePayConf succeeds. validatePayment refuses to continue while it is
     * null, and submitPayment reads payRule.ids from it.
     */
    public OrderPayRule payRule;

    /**
     * The payOrder response. Its out_trade_no is the key that pollPayStatus and the constructor's
     * Handler query. It is null until a submit succeeds.
     */
    public PayParams payParams;

    /**
     * The type and name of a checked third-party wallet. When several are checked, the last one in
     * selectedWallets wins. validatePayment sets both to null when no third-party wallet is
     * chosen. submitPayment picks the SDK by the exact value of payChannel.
     */
    public String payChannel;

    public String thirdPayName;

    /**
     * Sent as the "wallet_type" extra when a PAGE_USER_QUICK payment succeeds.
     */
    public String walletType = "money";

    /**
     * stopScheduler shuts this down only when it is non-null.
     */
    public ScheduledExecutorService scheduler;

    /**
     * checkingPay and pollCount are read only by the Handler built in the constructor.
     */
    public boolean checkingPay = true;

    public int pollCount = 0;
    /**
     * Reused by confirmExit and onPaySuccess to hold the next screen's intent.
     */
    public Intent intent;

    /**
     * Passed to every channel SDK call in submitPayment. On success it asks the server for the
     * status through pollPayStatus(true) and does not jump straight to onPaySuccess. On failure it
     * shows a toast and hides loading, and the page stays open so the user can try again.
     */
    public PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(String message) {
            stopScheduler();
            pollPayStatus(true);
        }

        @Override
        public void onFail(String message) {
            stopScheduler();
            showToast(getString(StringRes.recharge_fail));
            hideLoading();
        }
    };

    /**
     * Takes the shared repository instance. It is created before onCreate, so field initialisers
     * and this constructor run before any view exists.
     */
    public PaymentOptions() {
        dataRepository = CommonDataRepository.getInstance();
        // 轮询支付状态的 Handler，创建后未被使用
        new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // With pollCount at 9 or more, the Handler gives up, hides loading, shows the
                // not-paid toast and finishes. Each counted poll adds one, so this happens after
                // nine requests.
                if (pollCount > 8) {
                    hideLoading();
                    showToast(getString(StringRes.nopay));
                    finish();
                }
                // checkingPay is false while a status request is in flight, so a message that
                // arrives during a request does not start a second one. payParams must already be
                // set, or out_trade_no cannot be read.
                if (checkingPay) {
                    pollCount += 1;
                    checkingPay = false;
                    dataRepository.getPayStatus(payParams.out_trade_no, result -> {
                        checkingPay = true;
                        if (result != null && result.isSuccess()) {

                            stopScheduler();
                            onPaySuccess();
                        }
                    });
                }
            }
        };
    }

    /**
     * Shuts down the scheduler with the activity so that no polling outlives the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScheduler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The extras are read before the layout is set. The empty-orderId check returns before
        // setContentLayout, so none of the views below are looked up in that case.
        orderId = getIntent().getStringExtra(EXTRA_ID);
        money = getIntent().getStringExtra(EXTRA_MONEY);
        orderType = getIntent().getStringExtra(EXTRA_ORDER_TYPE);
        fromPage = getIntent().getStringExtra(EXTRA_FROM_PAGE);
        if (TextUtils.isEmpty(orderId)) {
            showToast(getString(StringRes.pay_order_null));
            finish();
            return;
        }

        noSendProduct = getIntent().getBooleanExtra("noSendProduct", false);
        if (TextUtils.isEmpty(orderType)) {
            orderType = "orders";
        }
        // The content layout must be set before the findViewById calls that follow, because
        // payButton and walletContainer live in it.
        setContentLayout(LayoutIds.activity_paymentoptions);
        payButton = (Button) findViewById(IdIds.pay);
        payButton.setOnClickListener(this);
        walletContainer = (LinearLayout) findViewById(IdIds.ll_wallet);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Arrays.asList returns fixed-size lists that write through to the arrays, so the contains
        // checks later see the current array entries.
        requiredWalletTypes = Arrays.asList(requiredTypes);
        excludedWalletTypes = Arrays.asList(excludedTypes);
    }

    /**
     * Skips show when the dialog is already visible, so nested calls, such as submitPayment
     * followed by pollPayStatus, do not stack. loadingDialog is created in initViews, so this must
     * run after that.
     */
    public final void showLoading() {


        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses unconditionally. Paired with showLoading around each repository call.
     */
    public final void hideLoading() {


        loadingDialog.dismiss();
    }


    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(IdIds.title_bar);

        descText = (TextView) findViewById(IdIds.descTextView);

        if (!TextUtils.isEmpty(money)) {
            if (payButton != null) {
                payButton.setText(getString(StringRes.app_string_697) + " ¥" + money);
            }
        }

        // Every showLoading and hideLoading call depends on this dialog existing.
        loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
    }

    @Override
    public void initData() {

        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {

                confirmExit();
            }

            @Override
            public void onRightClick() {


            }
        });
        loadPayRules();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("StringFormatInvalid")
    public final void loadPayRules() {


        showLoading();
        dataRepository.getPrePayConf(orderType, orderId, result -> {


            hideLoading();
            if (result != null && result.isSuccess()) {
                payRule = result.getData();
                if (payRule != null) {
                    // auto_recive_day is formatted into the order_pay_suggest text.
                    descText.setText(String.format(getString(StringRes.order_pay_suggest), payRule.auto_recive_day));
                    // Rejects a config that belongs to another order type. For example, orderType
                    // "orders" against tname "quick_order" shows a toast and closes the page. When
                    // either value is empty, the check is skipped.
                    if (!TextUtils.isEmpty(orderType) && !TextUtils.isEmpty(payRule.tname) && !orderType.equals(payRule.tname)) {
                        showToast(getString(StringRes.pay_order_tbname_error));
                        finish();
                        return;
                    } else {
                        List<RechargeWay.PayWal> thirdPartyOptions = payRule.pay_method;
                        // online_only 0 clears onlineOnly; any other value sets it.
                        if (thirdPartyOptions != null && thirdPartyOptions.size() > 0) {
                            if (payRule.online_only == 0) {
                                onlineOnly = false;
                            } else {
                                onlineOnly = true;
                            }
                        }

                        // Cleared before rebuilding, so the list holds only this load's groups.
                        payRuleConfs.clear();
                        List<OrderPayRule.Conf> conf_all = payRule.conf_all;


                        if (conf_all != null && conf_all.size() > 0) {
                            for (OrderPayRule.Conf conf : conf_all) {
                                // Each ConfDetail becomes one PayWallet. The wallet carries its
                                // group's rule_id, so onWalletChecked can find its sibling rows.
                                List<OrderPayRule.PayWallet> wallets = new ArrayList<>();
                                List<OrderPayRule.ConfDetail> conf_details = conf.conf_detail;
                                if (conf_details != null && conf_details.size() > 0) {
                                    for (OrderPayRule.ConfDetail conf_detail : conf_details) {
                                        OrderPayRule.PayWallet wallet = new OrderPayRule.PayWallet();
                                        wallet.ruleId = conf.rule_id;
                                        // is_elect_voucher 1 marks the group as a voucher group.
                                        // validatePayment then uses that group's number as the
                                        // amount due.
                                        wallet.isElectVoucher = conf.is_elect_voucher == 1;

                                        wallet.type = conf_detail.wallet_en;
                                        wallet.name = conf_detail.wallet_cn;
                                        wallet.logo = conf_detail.logo;
                                        // The row caption is built from the balance, ratio and
                                        // wallet_cn through the wallet_balance string.
                                        wallet.memo = String.format(getString(StringRes.wallet_balance), conf_detail.balance, conf_detail.ratio, conf_detail.wallet_cn);
                                        String limit_min = "";
                                        try {
                                            // A limit hint appears only when the limit parses as a
                                            // number greater than zero. An empty value, "0" or a
                                            // non-numeric value leaves the hint empty. For
                                            // example, limit_min "10" with limit_max "0" gives
                                            // only the minimum hint.
                                            if (!TextUtils.isEmpty(conf_detail.limit_min) && new BigDecimal(conf_detail.limit_min).compareTo(new BigDecimal(0)) > 0) {
                                                String limit_min_temp = String.format(getString(StringRes.wallet_to_min_use), conf_detail.limit_min);
                                                limit_min = limit_min_temp;
                                            }
                                        } catch (NumberFormatException e) {
                                            // 不是数字则不显示下限提示
                                        }
                                        String limit_max = "";

                                        try {
                                            if (!TextUtils.isEmpty(conf_detail.limit_max) && new BigDecimal(conf_detail.limit_max).compareTo(new BigDecimal(0)) > 0) {
                                                String limit_max_temp = String.format(getString(StringRes.wallet_to_max_use), conf_detail.limit_max);
                                                limit_max = limit_max_temp;
                                            }
                                        } catch (NumberFormatException e) {
                                            // 不是数字则不显示上限提示
                                        }
                                        // The maximum hint goes first, then the minimum hint. init
                                        // uses this as the input hint.
                                        String limitSuggest = limit_max + limit_min;
                                        wallet.editMemo = limitSuggest;
                                        wallet.balance = conf_detail.balance;
                                        wallet.ratio = conf_detail.ratio;
                                        // The raw limit strings are kept as they are, and
                                        // validatePayment and WalletAmountWatcher parse them
                                        // again.
                                        wallet.minPayNum = conf_detail.limit_min;
                                        wallet.maxPayNum = conf_detail.limit_max;
                                        wallet.isEdit = conf_detail.is_edit;
                                        wallet.status = conf_detail.status;
                                        wallet.isThird = false;

                                        wallets.add(wallet);
                                    }
                                }
                                // conf.wallets is replaced only when at least one detail was
                                // converted. Otherwise the conf keeps whatever wallets it already
                                // had.
                                if (wallets.size() > 0) {
                                    conf.wallets = wallets;
                                }
                            }
                        }


                        // The server groups are added first, so the third-party group, when
                        // present, is always the last entry.
                        if (conf_all != null && conf_all.size() > 0) {
                            payRuleConfs.addAll(conf_all);
                        }

                        // Each pay_method entry becomes a third-party wallet under the shared rule
                        // id "thirdPayRule". These wallets get status 1, so they start unchecked
                        // and can be unchecked again.
                        List<OrderPayRule.PayWallet> payWallets2 = new ArrayList<>();
                        List<RechargeWay.PayWal> pruAlipay = payRule.pay_method;
                        if (pruAlipay != null && pruAlipay.size() > 0) {
                            for (int i = 0; i < pruAlipay.size(); i++) {
                                RechargeWay.PayWal tb_Pay = pruAlipay.get(i);
                                OrderPayRule.PayWallet wallet = new OrderPayRule.PayWallet();
                                wallet.ruleId = "thirdPayRule";
                                wallet.type = tb_Pay.type;
                                wallet.name = tb_Pay.name;
                                wallet.memo = tb_Pay.memo;
                                wallet.logo = tb_Pay.logo;
                                // Status 1 means not preselected. Status 0 means preselected and
                                // locked on: init checks it, and onWalletChecked refuses to
                                // uncheck it.
                                wallet.status = 1;
                                wallet.isThird = true;

                                payWallets2.add(wallet);
                            }
                            if (payWallets2.size() > 0) {
                                OrderPayRule.Conf conf2 = new OrderPayRule.Conf();
                                conf2.rule_id = "thirdPayRule";
                                conf2.title = getString(StringRes.third_pay_wallet);
                                conf2.wallets = payWallets2;
                                payRuleConfs.add(conf2);

                            }
                        }
                        // Builds the rows only after payRuleConfs holds both the server groups and
                        // the third-party group.
                        init();
                    }

                }
            } else {
                showResultError(result);
            }
        });
    }

    public final void init() {
        if (payRule != null) {

            // The server total replaces the amount from the intent on the pay button.
            if (!TextUtils.isEmpty(payRule.number_all)) {
                money = payRule.number_all;
                if (!TextUtils.isEmpty(money)) {
                    payButton.setText(getString(StringRes.app_string_697) + " ¥" + money);
                }
            }
        }

        // Cleared so that the map holds only the holders created in this pass.
        walletsByRule.clear();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Each group gets an inflated pay_wallet_list view with its title and number. When
        // is_deduct is 1, the number gets the dikou string as a prefix.
        for (int i = 0; i < payRuleConfs.size(); i++) {
            OrderPayRule.Conf conf = payRuleConfs.get(i);
            View ruleView = inflater.inflate(LayoutIds.pay_wallet_list, null);
            TextView ruleName = (TextView) ruleView.findViewById(IdIds.rule_name);
            TextView ruleNum = (TextView) ruleView.findViewById(IdIds.rule_num);
            ruleName.setText(conf.title);
            if (!TextUtils.isEmpty(conf.number)) {
                if (conf.is_deduct == 1) {
                    ruleNum.setText(getString(StringRes.dikou) + conf.number);
                } else {
                    ruleNum.setText(conf.number + "");
                }
            }
            LinearLayout ll_wallet_list = (LinearLayout) ruleView.findViewById(IdIds.ll_wallet_list);


            List<WalletHolder> wallets = new ArrayList<>();
            // A group without wallets gets no view and no map entry, because the spacer, the group
            // view and the map insertion all sit inside this branch.
            if (conf.wallets != null && conf.wallets.size() != 0) {
                for (int j = 0; j < conf.wallets.size(); j++) {
                    OrderPayRule.PayWallet wallet = conf.wallets.get(j);
                    // The group number is copied into each wallet. It is the voucher amount in
                    // validatePayment and the order_number in WalletAmountWatcher.
                    wallet.number = conf.number;
                    View walletView = inflater.inflate(LayoutIds.pay_wallet_item, null);
                    TextView walletName = (TextView) walletView.findViewById(IdIds.name);
                    ImageView logo = (ImageView) walletView.findViewById(IdIds.img);
                    TextView tv_guanxi = (TextView) walletView.findViewById(IdIds.guanxi);
                    TextView tv_use_limit = (TextView) walletView.findViewById(IdIds.use_limit);
                    final CheckBox select = (CheckBox) walletView.findViewById(IdIds.select);
                    final EditText input = (EditText) walletView.findViewById(IdIds.input);
                    final LinearLayout ll_input = (LinearLayout) walletView.findViewById(IdIds.ll_input);
                    // Tapping anywhere on the row flips the checkbox in code and then runs the
                    // same handler as a direct checkbox tap. The wallet comes from the checkbox
                    // tag, which is set further down before any click can happen.
                    walletView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CheckBox checkBox = (CheckBox) view.findViewById(IdIds.select);
                            checkBox.setChecked(!checkBox.isChecked());
                            onWalletChecked(checkBox, (OrderPayRule.PayWallet) checkBox.getTag(), checkBox.isChecked());
                        }
                    });

                    // Ties the row's checkbox and amount input to its wallet. Conflict resets and
                    // validation reach the rows through these holders.
                    final WalletHolder walletHolder = new WalletHolder();
                    walletHolder.checkBox = select;
                    walletHolder.input = input;
                    walletHolder.wallet = wallet;

                    walletName.setText(wallet.name);
                    tv_guanxi.setText(wallet.memo);
                    // With a limit hint, the hint goes into the input. The use-limit label gets
                    // the maximum rounded half-up to two decimals, so "100" shows as "100.00". A
                    // non-numeric maximum leaves the label text unchanged.
                    if (!TextUtils.isEmpty(wallet.editMemo)) {
                        tv_use_limit.setVisibility(View.GONE);

                        try {
                            tv_use_limit.setText(getString(StringRes.wallet_to_max_use, new BigDecimal(wallet.maxPayNum).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                        } catch (NumberFormatException e) {
                            // 不是数字则不显示上限提示
                        }
                        input.setHint(wallet.editMemo);
                    } else {
                        tv_use_limit.setVisibility(View.GONE);
                    }
                    // Only wallets with isEdit 1 show an amount field. The others always use their
                    // balance or their maximum in validatePayment.
                    if (wallet.isEdit == 1) {
                        tv_use_limit.setVisibility(View.GONE);
                        ll_input.setVisibility(View.VISIBLE);
                    } else {
                        ll_input.setVisibility(View.GONE);
                    }
                    // Status 0 wallets start checked.
                    if (wallet.status == 0) {
                        select.setChecked(true);
                    }


                    String l = wallet.logo;
                    // A server logo URL is preferred. Otherwise the icon is chosen by the type
                    // prefix "WeiXin", "ZhiFuBao" or "UnionPay", with a generic card icon for
                    // anything else.
                    if (!TextUtils.isEmpty(l)) {

                        ImageLoader.load(this, l, logo);
                    } else {
                        String type = wallet.type;
                        if (type.startsWith("WeiXin")) {


                            ImageLoader.loadDrawable(this, DrawableIds.weixin, logo);

                        } else if (type.startsWith("ZhiFuBao")) {


                            ImageLoader.loadDrawable(this, DrawableIds.alipay, logo);

                        } else if (type.startsWith("UnionPay")) {


                            ImageLoader.loadDrawable(this, DrawableIds.unionpay, logo);

                        } else {


                            ImageLoader.loadDrawable(this, DrawableIds.bangdingyinhangka, logo);

                        }
                    }
                    // The tag carries the wallet for both click paths.
                    select.setTag(wallet);
                    // By the time onClick runs, Android has already toggled the box, so isChecked
                    // is the new state.
                    select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (view instanceof CheckBox) {
                                CheckBox checkBox = (CheckBox) view;
                                onWalletChecked(checkBox, (OrderPayRule.PayWallet) view.getTag(), checkBox.isChecked());
                            }
                        }
                    });
                    // 输入框输入监听操作
                    input.addTextChangedListener(new WalletAmountWatcher(wallet, input));
                    // 每个平台钱包信息
                    ll_wallet_list.addView(walletView);
                    wallets.add(walletHolder);
                }
                // If a rule id repeats across groups, the holders are merged so that a group reset
                // covers all of them.
                if (walletsByRule.containsKey(conf.rule_id)) {
                    walletsByRule.get(conf.rule_id).addAll(wallets);
                } else {
                    walletsByRule.put(conf.rule_id, wallets);
                }

                // Before each group, adds a full-width (-1 is MATCH_PARENT) spacer that is 20 px
                // tall.
                View view = new View(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, 20);
                view.setLayoutParams(params);
                walletContainer.addView(view);
                walletContainer.addView(ruleView);

            }
        }
    }

    /**
     * Puts every row in every group back to its default: status 0 is checked and status 1 is
     * unchecked. Other status values are left as they are.
     */
    public final void resetWalletChecks() {
        if (walletsByRule == null || walletsByRule.isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<WalletHolder>> patio : walletsByRule.entrySet()) {
            List<WalletHolder> walletHolders = patio.getValue();
            if (walletHolders != null && walletHolders.size() > 0) {
                for (WalletHolder holder : walletHolders) {

                    switch (holder.wallet.status) {
                        case 0:
                            holder.checkBox.setChecked(true);
                            break;
                        case 1:
                            holder.checkBox.setChecked(false);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Walks the checked rows in the HashMap's iteration order, which is unspecified, and counts
     * them. From the second checked row on, a type in excludedWalletTypes marks a conflict, and
     * all rows are then reset to their defaults. The break leaves only the inner loop, but the
     * flag stays set.
     */
    public final void checkWalletConflicts() {
        int count = 0;
        boolean isConflict = false;
        if (requiredWalletTypes.size() > 0 || excludedWalletTypes.size() > 0) {
            if (walletsByRule != null && !walletsByRule.isEmpty()) {
                for (Map.Entry<String, List<WalletHolder>> patio : walletsByRule.entrySet()) {
                    List<WalletHolder> walletHolders = patio.getValue();
                    if (walletHolders != null && walletHolders.size() > 0) {
                        for (WalletHolder holder : walletHolders) {
                            if (holder.checkBox.isChecked()) {
                                count++;

                                if (count > 1 && requiredWalletTypes.size() > 0 && !requiredWalletTypes.contains(holder.wallet.type)) {
                                    // 不影响冲突判断
                                }
                                if (count > 1 && excludedWalletTypes.size() > 0) {
                                    if (excludedWalletTypes.contains(holder.wallet.type)) {
                                        isConflict = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isConflict) {
            resetWalletChecks();
        }
    }

    /**
     * Handles a checkbox change, where checked is its new state. Checking a row resets its own
     * group, or every group when onlineOnly is true. The result is that, within a group, only the
     * new row plus any status-0 rows stay checked.
     */
    public final void onWalletChecked(CheckBox checkBox, OrderPayRule.PayWallet payWallet, boolean checked) {
        if (checked) {
            if (onlineOnly) {
                resetWalletChecks();
            } else {
                List<WalletHolder> holders = walletsByRule.get(payWallet.ruleId);
                if (holders != null && holders.size() > 0) {
                    for (WalletHolder holder : holders) {
                        switch (holder.wallet.status) {
                            case 0:
                                holder.checkBox.setChecked(true);
                                break;
                            case 1:
                                holder.checkBox.setChecked(false);
                                break;
                        }
                    }
                }
                // The reset above may have cleared the clicked box when it has status 1, so it is
                // checked again here.
                checkBox.setChecked(true);

                // && binds tighter than ||, so this reads as (required list non-empty and type not
                // required) or excluded list non-empty.
                if (requiredWalletTypes.size() > 0 && !requiredWalletTypes.contains(payWallet.type) || excludedWalletTypes.size() > 0) {
                    checkWalletConflicts();
                }
            }

            // A WeiXinApp choice needs WeChatPay to report itself available. If it does not, the
            // box is unchecked and the method returns. Other rows have already been reset by then.
            if (payWallet.isThird && payWallet.type.equals("WeiXinApp")) {

                if (!WeChatPay.from(this).checkAvailable().available) {
                    checkBox.setChecked(false);
                    showToast(getString(StringRes.pay_wx_fail));
                    return;
                }
            }
            checkBox.setChecked(true);
        } else {
            // Unchecking a status 0 wallet is undone, and a toast explains that the wallet type is
            // required.
            if (payWallet.status == 0) {
                checkBox.setChecked(true);
                showToast(getString(StringRes.wallet_type_sug));
            }
            if (requiredWalletTypes.size() > 0 && requiredWalletTypes.contains(payWallet.type)) {
                checkWalletConflicts();
            }
        }
    }

    /**
     * Returns true only when a rule is loaded, at least one row is checked, the total is present
     * and, without a third-party channel, the wallets can cover the total. Side effects are that
     * it refills selectedWallets and sets payChannel, thirdPayName and thirdPartyOnly.
     */
    public final boolean validatePayment() {
        if (payRule == null) {
            showToast(getString(StringRes.pay_check_rule_error));
            return false;
        }

        // The selection is rebuilt from the current checkbox states on every tap, not kept from
        // earlier taps.
        selectedWallets.clear();
        if (walletsByRule != null && walletsByRule.size() != 0) {
            for (Map.Entry<String, List<WalletHolder>> patio : walletsByRule.entrySet()) {
                List<WalletHolder> walletHolders = patio.getValue();
                if (walletHolders != null && walletHolders.size() != 0) {
                    for (WalletHolder holder : walletHolders) {
                        CheckBox checkBox = holder.checkBox;
                        if (checkBox.isChecked()) {
                            selectedWallets.add(holder);
                        }
                    }
                }
            }

            // When nothing is checked, a toast is shown and the method returns false.
            if(selectedWallets == null || selectedWallets.size() == 0){
                showToast(getString(StringRes.pay_check_no));
                return false;
            }

            // A missing total stops the check. Commas are stripped before parsing, so "1,200.00"
            // becomes 1200.00.
            if (TextUtils.isEmpty(payRule.number_all)) {
                showToast(getString(StringRes.pay_check_money_error));
                return false;
            }

            // 订单应付总额
            BigDecimal pay_money = new BigDecimal(payRule.number_all.replace(",", ""));
            // electPrice is the voucher group amount. ableMoney is the sum of balance/ratio over
            // the chosen wallets. balance2 is the sum of the amounts actually used, each divided
            // by its ratio.
            BigDecimal electPrice = new BigDecimal(0);
            BigDecimal balance2 = new BigDecimal(0);
            BigDecimal ableMoney = new BigDecimal(0);


            boolean isThirdPay = false;
            boolean isElectVoucher = false;
            boolean isOrdinary = false;
            // Sorts the chosen rows into three kinds: third-party rows set payChannel, voucher
            // rows set electPrice from their group number (the last one wins), and all other rows
            // count as ordinary.
            for (WalletHolder holder : selectedWallets) {
                if (holder.wallet.isThird) {
                    payChannel = holder.wallet.type;
                    thirdPayName = holder.wallet.name;
                    isThirdPay = true;
                } else {
                    if (holder.wallet.isElectVoucher) {
                        electPrice = new BigDecimal(holder.wallet.number);
                        isElectVoucher = true;
                    } else {
                        isOrdinary = true;
                    }
                }
            }

            if (!isThirdPay) {
                // Checks amounts only when no third-party wallet is chosen. divide with a rounding
                // mode keeps the dividend's scale: a balance of 100.00 with ratio 3 adds 33.33,
                // while 100 with ratio 3 adds 33. A ratio of 0 throws ArithmeticException.
                for (WalletHolder holder : selectedWallets) {
                    // 钱包余额 钱包比例
                    BigDecimal balance = new BigDecimal(holder.wallet.balance);
                    BigDecimal ratio = new BigDecimal(holder.wallet.ratio);
                    // 钱包实际使用的金额，默认为余额
                    BigDecimal input = balance;
                    // 钱包余额 币值 相加
                    ableMoney = ableMoney.add(balance.divide(ratio, BigDecimal.ROUND_DOWN));

                    // An editable wallet with typed text uses that text as its amount and checks
                    // it against the limits.
                    if (holder.wallet.isEdit == 1) {
                        if (!TextUtils.isEmpty(holder.wallet.input)) {
                            input = new BigDecimal(holder.wallet.input);

                            BigDecimal maxNum = TextUtils.isEmpty(holder.wallet.maxPayNum) ? new BigDecimal(0) : new BigDecimal(holder.wallet.maxPayNum);
                            // minPayNum is parsed without an empty check, so it must hold a number
                            // here, or NumberFormatException is thrown.
                            BigDecimal minNum = new BigDecimal(holder.wallet.minPayNum);
                            // The range is enforced only when at least one bound is positive; the
                            // max then applies only when it is positive.
                            if (minNum.compareTo(new BigDecimal(0)) > 0 || maxNum.compareTo(new BigDecimal(0)) > 0) {
                                // Examples: min 10 with max 0 rejects 5 and accepts 500. Min 0
                                // with max 50 rejects 60.
                                if (input.compareTo(minNum) < 0 || (maxNum.compareTo(new BigDecimal(0)) > 0 && input.compareTo(maxNum) > 0)) {
                                    showToast(String.format(getString(StringRes.wallet_limit_sug), minNum.toString(), maxNum.toString()));
                                    return false;
                                }
                            }

                        } else {
                            // An editable wallet with nothing typed still defaults to its balance.
                            // If the balance reaches a non-zero minimum, the user must type an
                            // amount. With a minimum of 0, the wallet contributes 0. For example,
                            // a balance of 30 with min 0 adds nothing.
                            BigDecimal maxNum = TextUtils.isEmpty(holder.wallet.maxPayNum) ? new BigDecimal(0) : new BigDecimal(holder.wallet.maxPayNum);
                            BigDecimal minNum = new BigDecimal(holder.wallet.minPayNum);
                            if (input.compareTo(minNum) >= 0) {
                                if (minNum.compareTo(new BigDecimal(0)) != 0) {
                                    showToast(getString(StringRes.pay_check_uninput));
                                    return false;
                                }
                                input = new BigDecimal(0);
                            }
                        }
                    } else {
                        // A non-editable wallet uses its whole balance, or its maximum when that
                        // is positive. For example, a balance of 80 with max 50 uses 50.
                        BigDecimal maxNum = TextUtils.isEmpty(holder.wallet.maxPayNum) ? new BigDecimal(0) : new BigDecimal(holder.wallet.maxPayNum);
                        if (maxNum.compareTo(new BigDecimal(0)) > 0) {
                            input = maxNum;
                        }
                    }
                    // balance2 为各钱包实际使用金额之和
                    balance2 = balance2.add(input.divide(ratio, BigDecimal.ROUND_DOWN));
                }
            }

            // 如果用线下币付款
            if (!isThirdPay) {
                // No third-party channel is in play, so any value left over from an earlier
                // attempt is cleared.
                payChannel = null;
                thirdPayName = null;

                // 第一种全部就是电子抵金券用于支付
                boolean referenceName = isElectVoucher && !isOrdinary;
                // 如果为电子抵金券支付，则用电子抵金券的总价格作为用户需要支付的最终价格
                if (referenceName) {
                    // When every chosen wallet is a voucher, the amount due becomes the voucher
                    // group's number and no longer the order total.
                    pay_money = electPrice;
                }
                // 用户需要支付的表单价格大于用户所有钱包的总金额
                if (pay_money.compareTo(ableMoney) > 0) {

                    // The amount due is more than the chosen wallets could cover in total. For
                    // example, a total of 100 against balances of 60 and 30 at ratio 1 gives
                    // ableMoney 90, so this dialog shows. Both buttons only dismiss, and the user
                    // stays on the page.
                    final ConfirmDialog dialog1 = new ConfirmDialog(this, getString(StringRes.pay_check_balance));
                    dialog1.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (referenceName) {
                                dialog1.dismiss();
                            } else {
                                dialog1.dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                    dialog1.showNow();
                    return false;
                }
                // 应付金额大于各钱包实际使用金额之和
                else if (pay_money.compareTo(balance2) > 0) {

                    // The wallets could cover the total, but the amounts actually used do not. For
                    // example, ableMoney is 150 but balance2 is 80 against a total of 100.
                    final ConfirmDialog dialog1 = new ConfirmDialog(this, getString(StringRes.pay_check_realbalance));
                    dialog1.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            dialog1.dismiss();
                        }

                        @Override
                        public void onCancel() {

                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                    dialog1.showNow();
                    return false;
                }
            }

            // 仅选择了第三方支付
            if (!isOrdinary && isThirdPay) {

                // True when a third-party channel is chosen with no ordinary wallet, even if a
                // voucher is also chosen, because vouchers do not set isOrdinary.
                thirdPartyOnly = true;
            } else {
                thirdPartyOnly = false;
            }
            // With a third-party channel chosen, the balance and limit checks above are skipped
            // entirely.
            return true;
        } else {
            // With no rows built, the rule-error toast is shown.
            showToast(getString(StringRes.pay_check_rule_error));
            return false;
        }
    }

    /**
     * Asks before leaving. On confirm, PAGE_ORDERS returns RESULT_OK, and PAGE_RED or PAGE_LIVE
     * simply finish. PAGE_ZHONGCHOU and PAGE_QUICK open their next screen and then fall through to
     * the orderType check. When orderType is "orders", the Orders screen opens with pd 1 before
     * finishing.
     */
    public final void confirmExit() {
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(StringRes.surefangqipay));
        dialog.showNow();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                dialog.dismiss();


                if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ORDERS)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_RED)) {
                    finish();
                    return;
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_LIVE)) {
                    finish();
                    return;
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ZHONGCHOU)) {
                    // Opens the web order detail for this orderId under HttpMethods.BASE_SITE.
                    Web.open(PaymentOptions.this, HttpMethods.BASE_SITE + "/wap/#/crowdfund/order/detail/" + orderId, getString(StringRes.app_string_168), null);
                } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_QUICK)) {
                    intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
                    startActivity(intent);

                    finish();
                }

                // orderType is not null here, because onCreate replaces an empty value with
                // "orders".
                if (orderType.equals("orders")) {


                    intent = ActivityRouter.getIntent(PaymentOptions.this, "com.shop.app.my.Orders");
                    intent.putExtra("pd", 1);
                    startActivity(intent);
                }

                finish();
            }

            @Override
            public void onCancel() {

                dialog.dismiss();
            }
        });
    }

    /**
     * shutdown lets running tasks finish and accepts no new ones.
     */
    public final void stopScheduler() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    /**
     * Confirms a channel payment with the server. A failed first try retries once after 2000 ms on
     * the main thread. A failed retry hides loading, shows the server info if any, and finishes.
     * So a call makes at most two requests.
     */
    public final void pollPayStatus(final boolean firstTry) {

        showLoading();

        dataRepository.getPayStatus(payParams.out_trade_no, result -> {

            if (result != null && result.isSuccess()) {
                onPaySuccess();
            } else {
                if (firstTry) {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> pollPayStatus(false), 2000);
                } else {
                    hideLoading();
                    if (result != null) {
                        showToast(result.getInfo());
                    }
                    finish();
                }
            }
        });
    }

    /**
     * A third-party-only payment skips the password prompt and passes an empty string. Every other
     * payment goes through PayOptionHelper's verification first.
     */
    public final void verifyPayPassword(final PayOptionHelper.PasswordCallback callback) {
        if (thirdPartyOnly) {
            callback.onPassword("");
        } else {
            // 验证支付密码
            PayOptionHelper.from(this).verify(callback);
        }
    }

    /**
     * Builds the payOrder form. A status 1 wallet uses the key "wallet_check_<ruleId>", and any
     * other status uses "wallet_<type>_check_<ruleId>". For example, type "money", rule "5" and
     * status 0 give "wallet_money_check_5". The value is always the type.
     */
    public final void submitPayment() {
        verifyPayPassword(new PayOptionHelper.PasswordCallback() {
            @Override
            public void onPassword(String password) {

                // The password, even an empty one, is encrypted before it goes into pay_pwd_set.
                String pwd_enc = Crypto.encrypt(password);
                final Map<String, String> params = new HashMap<>();
                params.put("payname", orderType);
                params.put("payids", payRule.ids);
                params.put("pay_pwd_set", pwd_enc);

                StringBuffer elect_pay = new StringBuffer();

                for (WalletHolder holder : selectedWallets) {
                    OrderPayRule.PayWallet wallet = holder.wallet;
                    if (!wallet.isThird) {
                        // Two status 1 wallets in the same rule produce the same key, so the later
                        // one overwrites the earlier one.
                        String key = wallet.status == 1 ? "wallet_check_" + wallet.ruleId : "wallet_" + wallet.type + "_check_" + wallet.ruleId;
                        params.put(key, wallet.type);
                        // An editable wallet sends its typed amount under
                        // "wallet_<type>_luru_<ruleId>", or "0" when nothing was typed.
                        if (wallet.isEdit == 1) {
                            String key2 = "wallet_" + wallet.type + "_luru_" + wallet.ruleId;
                            String val_input = "0";
                            if (!TextUtils.isEmpty(wallet.input)) {
                                val_input = wallet.input;
                            }
                            params.put(key2, val_input);
                        }
                        if (wallet.isElectVoucher) {
                            elect_pay.append(wallet.type + ",");
                        }
                    } else {
                        // A third-party wallet sends its type as "pay_check". If several are
                        // chosen, the last one written stays.
                        params.put("pay_check", wallet.type);
                    }
                }
                // Voucher types are joined with commas and the trailing comma is dropped, so types
                // "a" and "b" become "a,b".
                if (!TextUtils.isEmpty(elect_pay)) {
                    params.put("pay_use_assets", elect_pay.substring(0, elect_pay.length() - 1));
                }

                showLoading();
                // The loading dialog is dismissed as soon as the response arrives. In the channel
                // branches it comes back through payCallback's pollPayStatus.
                dataRepository.payOrder(params, result -> {

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (result != null && result.isSuccess()) {
                        payParams = result.getData();

                        // A chosen channel hands payParams to the matching SDK by exact type. An
                        // unlisted type with a pay_link goes to LinkPay. Anything else shows the
                        // pay-way error. A response without out_trade_no is treated as already
                        // paid.
                        if (!TextUtils.isEmpty(payChannel)) {
                            if (payParams != null && !TextUtils.isEmpty(payParams.out_trade_no)) {
                                payParams.payWayName = thirdPayName;
                                if (payChannel.equals("ZhiFuBaoApp")) {
                                    // 支付宝的支付回调
                                    AliPay.with(PaymentOptions.this, payCallback).pay(payParams);
                                } else if (payChannel.equals("WeiXinApp")) {
                                    WeChatPay.from(PaymentOptions.this).pay(payParams, payCallback);

                                } else if (payChannel.equals("UnionPayApp")) {
                                    UnionPay.from(PaymentOptions.this).pay(payParams, payCallback);

                                } else if (payChannel.equals("Tianfubao")) {
                                    TianfubaoPay.from(PaymentOptions.this).pay(payParams, payCallback);

                                } else if (payChannel.equals("WeiXinApplets")) {
                                    WeChatPay.from(PaymentOptions.this).payApplets(payParams, payCallback);
                                }

                                // 跳转支付链接
                                else if (!TextUtils.isEmpty(payParams.pay_link)) {
                                    LinkPay.from(PaymentOptions.this).pay(payParams, payCallback);
                                } else {
                                    showToast(getString(StringRes.recharge_pay_way_error));
                                    hideLoading();
                                }
                            } else {
                                onPaySuccess();
                            }
                        } else {
                            // 走线下-支付逻辑
                            onPaySuccess();
                        }
                    } else {
                        // On a failed or null result, loading is hidden and the result error is
                        // shown, and the page stays open.
                        hideLoading();
                        showResultError(result);
                    }
                });
            }
        });
    }

    /**
     *   调用支付方法
     */
    @Override
    public void onClick(View v) {

        // Only the pay button is handled. A failed validatePayment has already shown its own toast
        // or dialog.
        int id = v.getId();
        if (id == IdIds.pay) {


            // get the wallet checked data to check if all data information item is ok or not
            // if all ok check if use third pay option or not ?
            if (validatePayment()) {
                startPay();
            }

        }
    }

    /**
     * A payment that is not third-party-only asks PayPasswordChecker first. submitPayment then
     * asks PayOptionHelper again through verifyPayPassword, so such payments go through both
     * prompts before the form is sent.
     */
    public final void startPay() {
        // thirdPartyOnly是否是第三方支付 默认是false

        if(thirdPartyOnly){
            submitPayment();
        }else {
            // 如果是线下支付走的逻辑
            PayPasswordChecker dialog = new PayPasswordChecker(this);
            dialog.show(new PayPasswordChecker.Callback() {
                @Override
                public void onResult(boolean ok) {
                    if (ok) {
                        // 如果输入密码没问题走的逻辑
                        submitPayment();
                    }
                }
            }, true);
        }
    }


    /**
     * Chooses where to go after a payment. PAGE_LIVE, PAGE_ORDERS and PAGE_RED return RESULT_OK.
     * Other origins open their own follow-up screen. For an "orders" order from any other origin,
     * the Orders screen opens. Every path finishes this activity.
     */
    public final void onPaySuccess() {
        hideLoading();
        showToast(getString(StringRes.pay_success));

        if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_LIVE)) {
            setResult(Activity.RESULT_OK);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ORDERS)) {
            setResult(Activity.RESULT_OK);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_RED)) {
            setResult(Activity.RESULT_OK);


        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_QUICK)) {
            intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_USER_QUICK)) {
            intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.Consumption");
            intent.putExtra("wallet_type", walletType);
            intent.putExtra("wallet_title", getString(StringRes.app_string_169));
            startActivity(intent);
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_OFFLINE)) {

            // An offline payment for a "quick_order" goes to the pay record screen, and any other
            // order type opens the offline coupons web page.
            if("quick_order".equals(orderType)){
                intent = ActivityRouter.getIntent(PaymentOptions.this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
            }else{
                intent = Web.createIntent(PaymentOptions.this, HttpMethods.BASE_SITE + "/wap/#/offline/coupons?orderStatus=1", getString(StringRes.app_string_170), null);
            }

            startActivity(intent);

            finish();
        } else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_ZHONGCHOU)) {
            Web.open(PaymentOptions.this, HttpMethods.BASE_SITE + "/wap/#/crowdfund/order/list", getString(StringRes.common_string_72), null);
        }else if (!TextUtils.isEmpty(fromPage) && fromPage.equals(PAGE_SAOMAGOU)) {
            Web.open(PaymentOptions.this, HttpMethods.BASE_SITE + "/wap/#/offline/takeout/order/list", getString(StringRes.offline_order), null);

        } else if (orderType.equals("orders")) {
            //如果是电商订单 返回订单列表
            intent = ActivityRouter.getIntent(PaymentOptions.this,"com.shop.app.my.Orders");
            // noSendProduct picks which Orders tab opens: pd 4 when it is true, pd 2 otherwise.
            if (noSendProduct) {
                intent.putExtra("pd", 4);
            } else {
                intent.putExtra("pd", 2);
            }
            startActivity(intent);
        }
        finish();
    }

    /**
     * One holder per wallet row. It is an inner class, so it keeps a reference to this activity.
     */
    public class WalletHolder {

        public OrderPayRule.PayWallet wallet;

        public CheckBox checkBox;

        public EditText input;
    }

    /**
     * Checks each edit of a wallet's amount field and stores the accepted text in wallet.input.
     * validatePayment and submitPayment read that field, not the EditText.
     */
    public class WalletAmountWatcher implements TextWatcher {

        public OrderPayRule.PayWallet wallet;

        public EditText input;

        public WalletAmountWatcher(OrderPayRule.PayWallet wallet, EditText input) {

            this.wallet = wallet;
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            try {
                new BigDecimal("0");
                // An empty group number or maximum counts as 0. An empty balance becomes null,
                // which skips the balance check.
                BigDecimal order_number = new BigDecimal(TextUtils.isEmpty(wallet.number) ? "0" : wallet.number);
                BigDecimal balance = TextUtils.isEmpty(wallet.balance) ? null : new BigDecimal(wallet.balance);
                BigDecimal maxNum = new BigDecimal(TextUtils.isEmpty(wallet.maxPayNum) ? "0" : wallet.maxPayNum);
                // ratio here holds the typed amount, not a conversion rate.
                BigDecimal ratio = new BigDecimal(s.toString());
                int ret = maxNum.compareTo(order_number);
                // An amount above the balance is replaced with "0". setText runs this watcher
                // again, and that pass stores "0". For example, a balance of 50 with 60 typed
                // leaves "0".
                if (balance != null && ratio.compareTo(balance) > 0) {
                    showToast(getString(StringRes.noenoughmoney));
                    input.setText("0");
                } else {
                    // Only a positive maximum is enforced. Above it, the field is cut back to the
                    // text before the edit point and the cursor goes there. For example, with max
                    // 100, typing "5" after "10" gives "105", which is cut back to "10".
                    if (maxNum.compareTo(new BigDecimal(0)) > 0) {
                        if (ratio.compareTo(maxNum) > 0) {
                            showToast(String.format(getString(StringRes.wallet_limit_sug), wallet.minPayNum, wallet.maxPayNum));
                            input.setText(s.subSequence(0, start));
                            input.setSelection(start);
                            wallet.input = s.subSequence(0, start).toString();

                        } else {
                            wallet.input = s.toString();
                        }
                    } else {
                        wallet.input = s.toString();
                    }
                }
            } catch (NumberFormatException e) {
                // Text that does not parse, such as an empty field or a lone ".", stores only the
                // text before the edit point. Deleting the single character "5" stores "".
                e.printStackTrace();
                wallet.input = s.subSequence(0, start).toString();

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Hands the returned data to UnionPay.handleResult so the UnionPay flow can report its result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        UnionPay.handleResult(data);
    }

    /**
     * The back key asks for confirmation through confirmExit and does not close the page at once.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }
}
