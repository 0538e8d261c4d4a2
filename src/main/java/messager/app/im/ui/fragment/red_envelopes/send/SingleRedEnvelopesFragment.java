/*
 * Screen for sending a red packet in a one-to-one chat. The user types an amount on an in-page
 * number pad instead of the system keyboard, can add a greeting, and taps the button to create the
 * packet. The button hands the target, greeting and amount to the presenter. The reply arrives in
 * showRedPacketResult, which keeps the packet and opens the payment screen for a result. When
 * payment returns OK, onActivityResult sends the paid packet to the chat by its id and closes the
 * activity, while the amount text decides the shown total and whether the button is enabled.
 */
package messager.app.im.ui.fragment.red_envelopes.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.TopBackBar;
import common.app.mall.PaymentOptions;

import app.common.util.SpanUtils;
import app.common.FormatUtils;
import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;

import im.core.AnimIds;
import im.core.ColorRes;
import im.core.DimenIds;
import im.core.DrawableRes;
import im.core.LayoutIds;
import im.core.R;
import im.core.StringIds;
import app.redpacket.group.SingleRedPacketPresenter;
import app.redpacket.group.SingleRedPacketView;
import app.redpacket.group.SingleRedPacketPresenterImpl;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import messager.app.im.pojo.redpacket.RedPaketSBack;
import messager.app.im.ui.fragment.red_envelopes.all.YearRedPacketFragment;
import messager.app.im.ui.view.keyboard.VirtualKeyboardView;

/**
 * Function: 单聊发红包
 */
public class SingleRedEnvelopesFragment extends BaseFragment<SingleRedPacketPresenter> implements SingleRedPacketView {

    /**
     * Slide animations for the number pad, loaded by loadAnimations in initViews and reused for
     * every show and hide.
     */
    public Animation inAnim;
    public Animation outAnim;
    @BindView(R.id.single_read_envelop_bar)
    public TopBackBar mSingleReadEnvelopBar;
    @BindView(R.id.single_read_envelop_tv_total_money)
    public TextView mSingleReadEnvelopTvTotalMoney;
    @BindView(R.id.single_read_envelop_tv_money_unit)
    public TextView mSingleReadEnvelopTvMoneyUnit;
    @BindView(R.id.single_read_envelop_et_money_amount)
    public EditText mSingleReadEnvelopEtMoneyAmount;
    @BindView(R.id.single_money_amount_layout)
    public RelativeLayout mSingleMoneyAmountLayout;
    @BindView(R.id.single_red_envelopes_message)
    public TextView mSingleRedEnvelopesMessage;
    @BindView(R.id.single_read_envelop_ed_greeting)
    public EditText mSingleReadEnvelopEdGreeting;
    @BindView(R.id.single_red_envelopes_tv_money)
    public TextView mSingleRedEnvelopesTvMoney;
    @BindView(R.id.single_btn_group_put_money)
    public Button mSingleBtnGroupPutMoney;
    @BindView(R.id.single_red_envelopes_fee)
    public TextView mSingleRedEnvelopesFee;                    //手续费
    @BindView(R.id.single_red_envelopes_keyboard)
    public VirtualKeyboardView mSingleRedEnvelopesKeyboard;

    /**
     * The pad's key grid and its labels; valueList is filled in initViews and indexed by grid
     * position in initEvents, where each entry's "name" is the text that key appends.
     */
    public GridView gridView;
    public ArrayList<Map<String, String>> valueList;
    /**
     * Chat partner id taken from the fragment parameter; it stays null if that parameter is not a
     * String.
     */
    public String targetId;
    /**
     * Filled only through setPresenter; initViews creates the presenter but does not store it
     * itself.
     */
    public SingleRedPacketPresenter presenter;
    /**
     * Packet returned by the presenter, kept so the payment result handler can send it by id; null
     * until showRedPacketResult runs.
     */
    public RedPaketSBack redPacket;

    @Override
    public void setPresenter(SingleRedPacketPresenter presenter) {
        this.presenter = presenter;
    }

    //加载进入/移出动画
    public final void loadAnimations() {
        inAnim = AnimationUtils.loadAnimation(this.mActivity, AnimIds.push_bottom_in);
        outAnim = AnimationUtils.loadAnimation(this.mActivity, AnimIds.push_bottom_out);
    }

    @Override
    public void getBundleData(boolean isNewFragment) {
        // The base call always gets true, whatever isNewFragment is, and fills mParamData before
        // it is checked below.
        super.getBundleData(true);
        if (mParamData instanceof String) {
            targetId = (String) mParamData;
        }
    }

    public final void showKeyboard(View view) {
        // Does nothing if the pad is already visible, so repeated touches on the amount field
        // don't replay the entry animation.
        boolean isKeyboardShowing = mSingleRedEnvelopesKeyboard.getVisibility() == View.VISIBLE;
        if (!isKeyboardShowing) {
            //隐藏输入法
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closes the system keyboard for the touched view's window so only the pad is shown.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            mSingleRedEnvelopesKeyboard.setFocusable(true);
            mSingleRedEnvelopesKeyboard.setFocusableInTouchMode(true);
            mSingleRedEnvelopesKeyboard.startAnimation(inAnim);
            mSingleRedEnvelopesKeyboard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvents() {
        //键盘设置
        gridView = mSingleRedEnvelopesKeyboard.getGridView();
        //值过滤，无效值不响应
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Grid positions map to keys: 0 to 10 except 9 are digits, 9 is the decimal point and
            // 11 is backspace; any higher position does nothing. A digit is appended to the
            // trimmed text, so 1 then 2 gives "12".
            if (position < 11 && position != 9) {   //点击数字按钮
                String amount = mSingleReadEnvelopEtMoneyAmount.getText().toString().trim();
                amount += valueList.get(position).get("name");
                mSingleReadEnvelopEtMoneyAmount.setText(amount);
                CharSequence charSequence = mSingleReadEnvelopEtMoneyAmount.getText();
                // Puts the caret after the text just set, so it stays at the end while keys are
                // typed.
                mSingleReadEnvelopEtMoneyAmount.setSelection(charSequence.length());
            } else {
                if (position == 9) {      //点击.
                    String amount = mSingleReadEnvelopEtMoneyAmount.getText().toString().trim();
                    // A second point is ignored. A point on empty text gets a leading zero: ""
                    // becomes "." and then "0.", while "5" becomes "5.".
                    if (!amount.contains(".")) {
                        amount += valueList.get(position).get("name");
                        if (amount.trim().length() == 1) {
                            amount = "0" + amount;
                            mSingleReadEnvelopEtMoneyAmount.setText(amount);
                        } else {
                            mSingleReadEnvelopEtMoneyAmount.setText(amount);
                        }
                        CharSequence charSequence = mSingleReadEnvelopEtMoneyAmount.getText();
                        mSingleReadEnvelopEtMoneyAmount.setSelection(charSequence.length());
                    }
                }
                if (position == 11) {      //点击退格键
                    String amount = mSingleReadEnvelopEtMoneyAmount.getText().toString().trim();
                    // Backspace on empty text does nothing; otherwise it drops the last character,
                    // so "12.34" becomes "12.3".
                    if (amount.length() > 0) {
                        amount = amount.substring(0, amount.length() - 1);
                        mSingleReadEnvelopEtMoneyAmount.setText(amount);
                        CharSequence charSequence = mSingleReadEnvelopEtMoneyAmount.getText();
                        mSingleReadEnvelopEtMoneyAmount.setSelection(charSequence.length());
                    }
                }
            }
        });

        //屏幕键盘设置
        mSingleRedEnvelopesKeyboard.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                mSingleRedEnvelopesKeyboard.startAnimation(outAnim);
                mSingleRedEnvelopesKeyboard.setVisibility(View.GONE);
            }
        });

        //输入金额
        mSingleReadEnvelopEtMoneyAmount.setOnTouchListener((v, event) -> {
            showKeyboard(v);
            return false;
        });

        //输入祝福
        mSingleReadEnvelopEdGreeting.setOnTouchListener((v, event) -> {
            boolean isKeyboardShowing = mSingleRedEnvelopesKeyboard.getVisibility() == View.VISIBLE;
            if (isKeyboardShowing) {
                mSingleRedEnvelopesKeyboard.startAnimation(outAnim);
                mSingleRedEnvelopesKeyboard.setVisibility(View.GONE);
            }
            return false;
        });

        //监听输入金额
        mSingleReadEnvelopEtMoneyAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                //金额只能有两个小数位
                if (temp.contains(".")) {
                    // Cuts the text to two digits after the point and writes it back through
                    // FormatUtils. For "12.345" the point is at index 2 and 6-1-2=3 decimals
                    // remain, so the text is cut to "12.34". The setText runs this watcher again,
                    // and the shorter text then passes the check.
                    if ((temp.length() - 1 - temp.indexOf(".")) > 2) {// 只能输入两位小数
                        temp = temp.substring(0, temp.indexOf(".") + 3);
                        mSingleReadEnvelopEtMoneyAmount.setText(FormatUtils.formatDecimal(Float.valueOf(temp)));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the shown total and the button state from the trimmed text on every
                // change.
                String amount = mSingleReadEnvelopEtMoneyAmount.getText().toString().trim();

                //动态显示发送金额
                if (amount.length() > 0) {
                    BigDecimal bigDecimal = new BigDecimal(amount);
                    // The button is enabled only for amounts above zero: "0.00" or "0." falls to
                    // the disabled branch, while "0.01" enables it.
                    boolean amountGtZero = bigDecimal.subtract(new BigDecimal("0.0")).floatValue() > 0.0f;
                    if (amountGtZero) {
                        // count_money is filled with the typed text as it stands, not with a
                        // reformatted number.
                        String text = String.format(getString(StringIds.count_money), amount);
                        mSingleRedEnvelopesTvMoney.setText(SpanUtils.createTwoToneText(text
                                , ColorRes.redpacket_top_bg, 1
                                , getDimension(DimenIds.red_send_env_prefix), getDimension(DimenIds.red_send_env_money)));
                        mSingleBtnGroupPutMoney.setEnabled(true);       //可触发事件
                    } else {
                        mSingleRedEnvelopesTvMoney.setText(SpanUtils.createTwoToneText(String.format(getString(StringIds.count_money), FormatUtils.formatDecimal(0.00f))
                                , ColorRes.redpacket_top_bg, 1
                                , getDimension(DimenIds.red_send_env_prefix), getDimension(DimenIds.red_send_env_money)));
                        mSingleBtnGroupPutMoney.setEnabled(false);        //禁用，不触发事件
                    }
                } else {
                    // Empty text shows a zero total and disables the button, the same as a zero
                    // amount.
                    mSingleRedEnvelopesTvMoney.setText(SpanUtils.createTwoToneText(String.format(getString(StringIds.count_money), FormatUtils.formatDecimal(0.00f))
                            , ColorRes.redpacket_top_bg, 1
                            , getDimension(DimenIds.red_send_env_prefix), getDimension(DimenIds.red_send_env_money)));
                    mSingleBtnGroupPutMoney.setEnabled(false);        //禁用，不触发事件
                }
            }
        });

        //塞钱进红包
        mSingleBtnGroupPutMoney.setOnClickListener(v -> {
            // An empty greeting is replaced by the default read_packet_tips text. The amount is
            // parsed as a float; the button is only enabled once afterTextChanged has seen a
            // positive number.
            String amount = mSingleReadEnvelopEtMoneyAmount.getText().toString().trim();
            String greeting = mSingleReadEnvelopEdGreeting.getText().toString().trim();
            if (greeting != null && greeting.length() == 0) {
                greeting = getString(StringIds.read_packet_tips);
            }
            // The presenter's reply comes back in showRedPacketResult, which starts payment.
            presenter.sendSingleRedPacket(targetId, greeting, Float.valueOf(amount));
        });
    }

    @Override
    public void initViews() {
        // The new presenter is not assigned here; the field is only set when setPresenter is
        // called.
        new SingleRedPacketPresenterImpl(this);

        // The key handler in initEvents reads this list on every tap, so it must be set before the
        // first tap.
        valueList = mSingleRedEnvelopesKeyboard.getValueList();
        loadAnimations();
        //红包顶部导航栏
        mSingleReadEnvelopBar.setLeftButton(StringIds.close, ColorRes.white, DrawableRes.redpacket_left_normal, DrawableRes.redpacket_left_press,
                v -> {
                    mActivity.finish();
                });
        mSingleReadEnvelopBar.setTitleText(StringIds.s_red_envelops, ColorRes.white);
        mSingleReadEnvelopBar.setRightButton(StringIds.s_red_envelops_record, ColorRes.white,
                v -> {
                    // The right button opens YearRedPacketFragment as the record page.
                    targetFragment(YearRedPacketFragment.class.getName());
                });
        mSingleReadEnvelopBar.setBarBackground(ColorRes.rp_top_red_color);

        //填充默认金额
        String content = getString(StringIds.default_money);
        // The total shown before anything is typed.
        mSingleRedEnvelopesTvMoney.setText(SpanUtils.createTwoToneText(content
                , ColorRes.redpacket_top_bg, 1
                , getDimension(DimenIds.red_send_env_prefix), getDimension(DimenIds.red_send_env_money)));

        // 禁止EditText弹出系统键盘
        // 3.0之前的版本
        if (Build.VERSION.SDK_INT <= 10) {
            // 控制不显示系统输入框
            mSingleReadEnvelopEtMoneyAmount.setInputType(InputType.TYPE_NULL);
            mSingleReadEnvelopEtMoneyAmount.setInputType(InputType.TYPE_NULL);
        } else {
            // 控制不显示系统输入框
            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // 3.0及以上
            try {
                // 查询setShowSoftInputOnFocus方法
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                method.setAccessible(true);
                // 将方法执行置为false
                method.invoke(mSingleReadEnvelopEtMoneyAmount, Boolean.FALSE);
                method.invoke(mSingleReadEnvelopEtMoneyAmount, Boolean.FALSE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付完成
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回结果
        if (Activity.RESULT_OK == resultCode && requestCode == 4097) {
            String amount = mSingleReadEnvelopEtMoneyAmount.getText().toString().trim();
            String greeting = mSingleReadEnvelopEdGreeting.getText().toString().trim();
            if (greeting != null && greeting.length() == 0) {
                greeting = getString(StringIds.read_packet_tips);
            }
            //发送单聊红包
            presenter.sendPrivateReadPacket(targetId, greeting, redPacket.mId);
            mActivity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the pad is visible, back only hides it; a second back reaches the base handling.
        if (mSingleRedEnvelopesKeyboard != null && mSingleRedEnvelopesKeyboard.getVisibility() == View.VISIBLE) {
            //隐藏键盘
            mSingleRedEnvelopesKeyboard.startAnimation(outAnim);
            mSingleRedEnvelopesKeyboard.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ScreenUtils.setStatusBarColor(this.getHostActivity(), -2994364);//设置状态栏颜色
        View view = inflater.inflate(LayoutIds.fragment_single_red_envelopes, container, false);
        // Views are bound before the base onCreateView runs, and mUnbinder keeps the binding so it
        // can be released later.
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void showRedPacketResult(RedPaketSBack redPaketSBack) {
        this.redPacket = redPaketSBack;
        // Opens the payment screen by class name with the packet id, its mTname as order type and
        // the red-packet page marker. The request code 4097 is the one onActivityResult waits for.
        Intent intent = ActivityRouter.getIntent(mActivity, "common.app.mall.PaymentOptions");
        intent.putExtra("id", redPaketSBack.mId);
        intent.putExtra("orderType", redPaketSBack.mTname);
        intent.putExtra("fromPage", PaymentOptions.PAGE_RED);

        startActivityForResult(intent, 4097);
    }
}
