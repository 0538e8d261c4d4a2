/*
 * Runs a wallet-transfer screen. It loads transfer rules from DataRepository, fills two spinners
 * (transfer route and recipient type), recalculates the fee hint as the amount changes, and
 * validates the form before submitting. initView finds the views and creates the loading dialog;
 * initData then attaches listeners and adapters and calls loadTransferRule, so it depends on
 * initView having run first. Spinner selections update the shared selectedSet and transferTo
 * fields, which validateTransferInput reads to build transferInfo. submitTransfer sends that
 * object after the optional pay-password step, then reloads the rules and opens the record list.
 */
package com.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.app.pojo.TransferFeeBean;
import com.youlaishop.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import base.app.widget.dialog.LoadingDialog;
import app.core2.ui.dialog.PayOptionHelper;
import app.core.util.crypto.Crypto;
import app.core2.EventBus;
import lib.common.event.EventMessage;
import app.core2.widget.toast.ToastUtils;
import app.core2.AppManager;
import app.common.account.check.PayPasswordChecker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransferAccounts extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public EditText numberInput;
    public EditText remarkInput;
    public TextView remarkCounterView;
    public EditText codeInput;
    public TextView sendCodeButton;

    public Spinner transWaySpinner;
    public Spinner transTypeSpinner;
    public LinearLayout transferUserLayout;
    public EditText userIdInput;
    public EditText usernameInput;
    public EditText taxInput;

    public DataRepository repository = DataRepository.getInstance();

    /**
     * Rule flags tome and toyou use yesValue to turn a recipient option on. meValue and youValue
     * are the recipient codes kept in transferTo and sent as transfer_to.
     */
    public String yesValue = "1";
    public String meValue = "1";
    public String youValue = "2";
    /**
     * Wallet code taken from the launching intent. When it is non-empty, only rule sets whose bank
     * matches it, ignoring case, are offered.
     */
    public String walletType = null;

    /**
     * Built fresh by a passed validateTransferInput and completed with the password and SMS code
     * in submitTransfer, so a submission must always follow a successful validation.
     */
    public TransferFeeBean.TransferInfo transferInfo;
    /**
     * transferSets holds the offered rule sets. wayNames and userNames mirror them as the backing
     * lists of the two spinner adapters, so all three are cleared and refilled in place, never
     * replaced.
     */
    public List<TransferFeeBean.TransferSet> transferSets = new ArrayList<>();
    public List<String> wayNames = new ArrayList<>();
    public List<String> userNames = new ArrayList<>();
    /**
     * Rule set currently chosen. It is null until rules load, and the fee, hint and validation
     * steps return early or fail while it is null.
     */
    public TransferFeeBean.TransferSet selectedSet;
    public String transferTo;   // 转账类型
    public String payPassword;  // 资金密码
    public LoadingDialog loadingDialog;
    /**
     * Sixty-second countdown that ticks every second to block repeat SMS requests. For example,
     * with 42,300 ms left, integer division shows 42 followed by the time suffix.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long l) {
            sendCodeButton.setText(l / 1000 + getString(R.string.time_text));
        }


        @Override
        public void onFinish() {
            // Re-enables the button and restores its colour and label. sendSmsCode also calls this
            // directly after a rejected request, because CountDownTimer.cancel does not run
            // onFinish.
            sendCodeButton.setEnabled(true);
            sendCodeButton.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
            sendCodeButton.setText(R.string.register_sms);
        }
    };
    public Intent myInte;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so the timer no longer writes to the button after the screen is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        walletType = getIntent().getStringExtra("wallet_type");
        getIntent().getStringExtra("wallet_title");
        setLayout(R.layout.activity_transferaccounts);
    }

    @Override
    public void initData() {
        super.initData();
        // The right title action opens the transfer record list; back closes this screen.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                myInte  = new Intent(TransferAccounts.this, TransferAccountsData.class);
                startActivity(myInte);
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of 45 characters remain, placed between two string resources. For
                // example, a 10-character remark shows 35.
                remarkCounterView.setText(getString(R.string.app_string_433) + String.valueOf(45 - s.length()) + getString(R.string.app_string_434));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 手续费计算
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the fee hint after every edit of the amount.
                updateTaxHint();
            }
        });

        transWaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectTransferSet(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        transTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectTransferUser(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 短信发送倒计时
        sendCodeButton.setOnClickListener(v -> {
            // Requests a code for the current account's account value and disables the button at
            // once, without waiting for the reply. sendSmsCode resets the button if the server
            // rejects the request.
            String mobile = AppManager.getInstance().getAccount().account;
            sendSmsCode(mobile);
            countDownTimer.start();
            sendCodeButton.setBackgroundResource(R.drawable.round_cccccc_15bg);
            sendCodeButton.setEnabled(false);
        });


        // The adapters wrap wayNames and userNames directly, so refilling those lists and calling
        // notifyDataSetChanged is enough to update the spinners.
        wayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, wayNames);
        wayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transWaySpinner.setAdapter(wayAdapter);

        typeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, userNames);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transTypeSpinner.setAdapter(typeAdapter);

        // Rules are requested last, once the listeners and adapters exist, because the response
        // fills the spinner lists.
        loadTransferRule();
    }

    public ArrayAdapter<String> wayAdapter;
    public ArrayAdapter<String> typeAdapter;

    /**
     * 根据转账数量计算手续费并显示为提示
     */
    public final void updateTaxHint() {
        // Nothing can be computed until a rule set is selected.
        if (selectedSet == null) return;
        try {
            String numStr = numberInput.getText().toString();
            String taxStr = selectedSet.tax;
            String taxLowStr = selectedSet.taxlow;
            String taxTopStr = selectedSet.taxtop;

            // An empty amount shows the set's default fee hint instead of a computed value.
            if (TextUtils.isEmpty(numStr)) {
                taxInput.setHint(selectedSet.hint_tax);
                return;
            }

            BigDecimal num = new BigDecimal(numStr);
            BigDecimal tax = new BigDecimal(taxStr);
            BigDecimal taxLow = new BigDecimal(taxLowStr);
            BigDecimal taxTop = new BigDecimal(taxTopStr);

            // Fee is the amount times the percentage rate, divided by 100. It is then raised to
            // taxlow and capped at taxtop, each only when positive. For example, amount 250 at
            // rate 2 gives 5, which becomes 10 if taxlow is 10; taxtop 0 applies no cap.
            BigDecimal result = num.multiply(tax).divide(new BigDecimal(100));

            if (taxLow.compareTo(BigDecimal.ZERO) > 0 && result.compareTo(taxLow) < 0) {
                result = taxLow;
            }

            if (taxTop.compareTo(BigDecimal.ZERO) > 0 && result.compareTo(taxTop) > 0) {
                result = taxTop;
            }

            taxInput.setHint(result.toPlainString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载转账类型
     */
    public final void loadTransferRule() {
        // The loading dialog is created in initView, so this must not run before it.
        loadingDialog.showLoading();
        repository.getTransferRule(result -> {
            loadingDialog.dismissLoading();
            if (null != result) {
                if (result.isSuccess()) {
                    // The list is cleared only after a successful reply, so a failed reload keeps
                    // the previous sets.
                    transferSets.clear();
                    TransferFeeBean trufeeBean = result.getData();
                    if (trufeeBean != null) {
                        List<TransferFeeBean.TransferSet> list = trufeeBean.set;
                        Map<String, String> walletInfoMap = trufeeBean.wallet;
                        // Each set takes its balance from the wallet map, keyed by its bank code,
                        // and the need_pwd flag from the top level of the reply.
                        for (TransferFeeBean.TransferSet transferSet : list) {
                            transferSet.balance = walletInfoMap.get(transferSet.bank);
                            transferSet.need_pwd = trufeeBean.need_pwd;
                            // Builds the recipient choices in a fixed order: own account (value 1)
                            // when tome is 1, then another user (value 2) when toyou is 1.
                            List<TransferFeeBean.SpinnerItem> users = new ArrayList<>();

                            if (transferSet.tome.equals(yesValue)) {
                                TransferFeeBean.SpinnerItem meItem = new TransferFeeBean.SpinnerItem();
                                meItem.name = getString(R.string.wallet_transfer_me);
                                meItem.value = meValue;
                                users.add(meItem);
                            }

                            if (transferSet.toyou.equals(yesValue)) {
                                TransferFeeBean.SpinnerItem toItem = new TransferFeeBean.SpinnerItem();
                                toItem.name = getString(R.string.wallet_transfer_you);
                                toItem.value = youValue;
                                users.add(toItem);
                            }

                            // transferUsers is assigned here only when at least one option
                            // applies. A set that is never given a list is rejected by
                            // validateTransferInput.
                            if (users.size() > 0) transferSet.transferUsers = users;
                            if (TextUtils.isEmpty(walletType)) transferSets.add(transferSet);
                            else if (transferSet.bank.equalsIgnoreCase(walletType)) transferSets.add(transferSet);
                        }

                        // The spinners are refreshed only if some set passed the wallet filter;
                        // otherwise they keep their old content.
                        if (transferSets.size() > 0){
                            updateSpinners();
                        }

                    }
                } else {
                    showMessage(result.getInfo());
                }
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public final void sendSmsCode(String mobile) {
        loadingDialog.showLoading();
        repository.getSmsVerify(mobile, result -> {
            loadingDialog.dismissLoading();
            // A null result does nothing, so the countdown keeps running until it ends by itself.
            if (null != result) {
                if (result.isSuccess()) {
                    ToastUtils.show(getString(R.string.login_send_code_succeed));
                } else {
                    // On rejection the countdown is stopped and the button reset at once, so the
                    // user can ask again.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                }
            }
        });
    }

    /**
     * 验证用户是否存在
     */
    public final void checkUser(String userId, TextView view) {
        // Looks up the given value on the server and writes the returned string into view. The id
        // and name fields call this in opposite directions.
        loadingDialog.showLoading();
        repository.getCheckUser(userId, result -> {
            loadingDialog.dismissLoading();

            if (null != result) {
                if (result.isSuccess()) {
                    String username = result.getData();
                    view.setText(username);
                } else {
                    ToastUtils.show("用户信息错误");
                }
            }
        });
    }

    /**
     * Refills both spinner lists from transferSets and makes the first set current. It shows the
     * user-id fields only when that set's first recipient option is another user.
     */
    public final void updateSpinners() {
        // 更新转账选项下拉框 & 对方用户下拉框
        if (transferSets.size() > 0){
            wayNames.clear();
            for (TransferFeeBean.TransferSet transferSet: transferSets) {
                wayNames.add(transferSet.bankToBankName);
            }

            // selectedSet is set here directly but transferTo is not; transferTo is assigned only
            // when selectTransferSet or selectTransferUser runs from a spinner listener.
            selectedSet = transferSets.get(0);
            if(selectedSet == null) return;
            List<TransferFeeBean.SpinnerItem> users = selectedSet.transferUsers;
            userNames.clear();
            if (users != null) for (TransferFeeBean.SpinnerItem ff: users) {
                userNames.add(ff.name);
            }
            TransferFeeBean.SpinnerItem selectedUser = users == null ? null : users.get(0);
            if (selectedUser != null && selectedUser.value.equals(meValue)) {
                transferUserLayout.setVisibility(View.GONE);
            }
            if (selectedUser != null && selectedUser.value.equals(youValue)) {
                transferUserLayout.setVisibility(View.VISIBLE);
            }

            wayAdapter.notifyDataSetChanged();
            typeAdapter.notifyDataSetChanged();

            // 默认选中第一项
            transWaySpinner.setSelection(0, true);
        }
    }


    /**
     * 添加转账信息
     */
    public final void submitTransfer() {
        // Requires transferInfo from a passed validateTransferInput. For sets with need_pwd 0,
        // payPassword is the empty string, and that empty string is what gets encrypted.
        String encodedPassword = Crypto.encrypt(payPassword);
        transferInfo.pass2 = encodedPassword;
        String smsCode = codeInput.getText().toString();
        transferInfo.verify_sms = smsCode;
        loadingDialog.showLoading();
        repository.addTransferInfo(transferInfo, result -> {
            loadingDialog.dismissLoading();
            if (null != result) {
                if (result.isSuccess()) {
                    // After success the rules are reloaded so each set's balance is fetched again.
                    // EventMessage 5 is then posted on the app EventBus, and the record list is
                    // opened.
                    loadTransferRule();
                    EventBus.getInstance().post(new EventMessage(5));
                    myInte  = new Intent(this, TransferAccountsData.class);
                    startActivity(myInte);
                } else {
                    showMessage(result.getInfo());
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        remarkInput = (EditText) findViewById(R.id.beizhu);
        remarkCounterView = (TextView) findViewById(R.id.text);
        sendCodeButton = (TextView) findViewById(R.id.register4code);
        codeInput = (EditText) findViewById(R.id.register_code);
        // Only the submit button routes through this activity's onClick.
        findViewById(R.id.go).setOnClickListener(this);

        transWaySpinner = (Spinner) findViewById(R.id.trans_way);
        transTypeSpinner = (Spinner) findViewById(R.id.trans_type);
        transferUserLayout  = (LinearLayout) findViewById(R.id.ll_transferUser);
        userIdInput = (EditText) findViewById(R.id.new_userid);
        usernameInput = (EditText) findViewById(R.id.username);
        numberInput = (EditText) findViewById(R.id.number);
        taxInput = (EditText) findViewById(R.id.tax_value);

        // Created here because initData and every repository callback in this class show or
        // dismiss it.
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));


        userIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the id reaches six characters, every further edit sends a lookup and
                // overwrites the name field with the reply.
                String userId = userIdInput.getText().toString();
                if (!TextUtils.isEmpty(userId) && userId.length() >= 6) {
                    checkUser(userId, usernameInput);
                }
            }
        });

        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String username = usernameInput.getText().toString();
                // Reverse lookup runs when the name field loses focus while holding text; the
                // reply is written into the id field. Writing that field fires the id watcher
                // above, which may look the id up again.
                if (!TextUtils.isEmpty(username) && !b) {
                    checkUser(username, userIdInput);
                }
            }
        });
    }

    // 更新用户输入 hint
    public final void init() {
        // Refreshes the amount hint and the fee hint for the current set. selectTransferSet calls
        // this on every route change.
        if(selectedSet == null){
            return;
        }
        String bankBalance = selectedSet.balance;
        String amountName = selectedSet.bankName;
        numberInput.setHint(selectedSet.hint_num);
        updateTaxHint();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go:
                if (validateTransferInput()) {
                    // Validation has already rejected a null selectedSet. Sets with need_pwd 0
                    // skip the password step; otherwise PayPasswordChecker runs first, and the
                    // password dialog opens only when it reports valid.
                    if(selectedSet != null && selectedSet.need_pwd == 0){
                        payPassword = "";
                        submitTransfer();
                    } else {
                        PayPasswordChecker checker = new PayPasswordChecker(this);
                        checker.check(new PayPasswordChecker.OnCheckListener() {
                            @Override
                            public void onChecked(boolean isValid) {
                                if (isValid) {
                                    showPayPasswordDialog();
                                }
                            }
                        }, true);
                    }
                }
                break;
        }
    }

    /**
     * 展示支付密码弹窗
     */
    public final void showPayPasswordDialog() {
        PayOptionHelper helper = PayOptionHelper.create(this);
        helper.showPasswordInput(new PayOptionHelper.OnPasswordListener() {
            @Override
            public void onPassword(String password) {
                // An empty entry shows an error and does not submit.
                if (!TextUtils.isEmpty(password)) {
                    payPassword = password;
                    submitTransfer();
                } else {
                    showMessage(getString(R.string.pay_pwd_null));
                }
            }
        });
    }

    public final boolean validateTransferInput() {
        // Checks run in a fixed order and stop at the first failure, each with its own message.
        // The order is: rule set, recipient type, user id, amount presence and format, multiple,
        // balance, minimum, maximum, SMS code.
        if (selectedSet == null || TextUtils.isEmpty(selectedSet.id) || selectedSet.transferUsers == null) {
            showMessage(getString(R.string.wallet_transfer_ch_error));
            return false;
        }

        if (TextUtils.isEmpty(transferTo)) {
            showMessage(getString(R.string.wallet_transfer_ch_type));
            return false;
        }

        String newUserId = userIdInput.getText().toString();
        // A user id is required only when sending to another user (value 2).
        if (transferTo.equals(youValue) && TextUtils.isEmpty(newUserId)) {
            showMessage(getString(R.string.wallet_transfer_ch_user));
            return false;
        }

        String numberStr = numberInput.getText().toString();

        if (TextUtils.isEmpty(numberStr)) {
            showMessage(getString(R.string.wallet_transfer_ch_num));
            return false;
        }

        BigDecimal number;
        try {
            number = new BigDecimal(numberStr);
        } catch (NumberFormatException e) {
            showMessage(getString(R.string.wallet_transfer_ch_num));
            return false;
        }

        // A positive intnum requires the amount to be a whole multiple of it. For example, intnum
        // 100 rejects 250 (remainder 50) and accepts 300.
        String partStr = selectedSet.intnum;
        BigDecimal part = new BigDecimal(partStr);
        if (part.compareTo(new BigDecimal(0)) > 0) {
            BigDecimal[] result = number.divideAndRemainder(part);
            if (result[1].compareTo(new BigDecimal(0)) != 0) {
                showMessage(String.format(getString(R.string.wallet_transfer_ch_part), partStr));
                return false;
            }

        }

        String minNumStr = selectedSet.minnum;

        String maxNumStr = selectedSet.maxnum;

        String balance = selectedSet.balance;

        // An empty balance or an empty minimum skips that check.
        if (!TextUtils.isEmpty(balance)) {
            BigDecimal lesserstr = new BigDecimal(balance);
            if (number.compareTo(lesserstr) > 0) {
                showMessage(String.format(getString(R.string.wallet_transfer_limit), balance));
                return false;
            }
        }

        if (!TextUtils.isEmpty(minNumStr)) {

            BigDecimal lesserstr = new BigDecimal(minNumStr);
            if (number.compareTo(lesserstr) < 0) {
                showMessage(String.format(getString(R.string.wallet_transfer_ch_minnum), minNumStr));
                return false;
            }
        }

        BigDecimal max = null;
        if (!TextUtils.isEmpty(maxNumStr)) {
            try {
                max = new BigDecimal(maxNumStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The maximum applies only if it parses and is above zero, so 0 means no upper limit.
        if (!TextUtils.isEmpty(maxNumStr) && max != null && max.compareTo(new BigDecimal(0)) > 0) {
            if (number.compareTo(new BigDecimal(maxNumStr)) > 0) {
                showMessage(String.format(getString(R.string.wallet_transfer_ch_maxnum), maxNumStr));
                return false;
            }
        }

        if (TextUtils.isEmpty(codeInput.getText().toString())) {
            showMessage("请输入短信验证码");
            return false;
        }

        // Only a fully valid form produces a new transferInfo, with trimmed values. On any earlier
        // failure the previous object is left untouched.
        String remark = remarkInput.getText().toString();
        transferInfo = new TransferFeeBean.TransferInfo();
        transferInfo.number = numberStr.trim();
        transferInfo.transfer_set = selectedSet.id;
        transferInfo.transfer_to = transferTo.trim();
        transferInfo.new_userid = newUserId.trim();
        transferInfo.remark = remark.trim();

        return true;
    }

    /**
     * 转账类型选择
     */
    public final void selectTransferSet(int pos){
        // Makes the chosen set current and refills the recipient spinner list. When recipients
        // exist, it takes the first one as transferTo and shows or hides the user-id fields. With
        // no recipients, transferTo keeps its previous value.
        selectedSet = transferSets.get(pos);
        if(selectedSet == null)return;
        List<TransferFeeBean.SpinnerItem> users = selectedSet.transferUsers;
        userNames.clear();
        if (users != null) for (TransferFeeBean.SpinnerItem ff: users) {
            userNames.add(ff.name);
        }
        typeAdapter.notifyDataSetChanged();
        if (users == null) { init(); return; }

        TransferFeeBean.SpinnerItem selectedUser = users.get(0);
        if (selectedUser.value.equals(meValue)) {
            transferUserLayout.setVisibility(View.GONE);
        }
        if (selectedUser.value.equals(youValue)) {
            transferUserLayout.setVisibility(View.VISIBLE);
        }
        transferTo = selectedUser.value;

        init();

    }

    /**
     * 选择转账对象
     */
    public final void selectTransferUser(int pos){
        if(selectedSet == null) return;
        // pos indexes transferUsers directly, because userNames was filled from that same list in
        // the same order.
        TransferFeeBean.SpinnerItem selectedUser = selectedSet.transferUsers.get(pos);
        if (selectedUser.value.equals(meValue)) {
            transferUserLayout.setVisibility(View.GONE);
        }
        if (selectedUser.value.equals(youValue)) {
            transferUserLayout.setVisibility(View.VISIBLE);
        }
        transferTo = selectedUser.value;
    }

}
