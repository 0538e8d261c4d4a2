/*
 * Collects an amount, a packet count and a greeting for a group red packet, using a custom number
 * pad instead of the system keyboard. The amount and count watchers both feed onInputChanged and
 * updateTotalText, which read the two fields and redraw the total line. singleMode decides what
 * the amount field means: in random mode it is the total, and in fixed mode it is the amount for
 * each packet, multiplied by the count. The presenter answers through showGroupInfo, which stores
 * the group for the member-count checks, and through showRedPacketResult, which opens payment. An
 * OK payment result then posts the packet and closes the activity.
 */
package messager.app.im.ui.fragment.red_envelopes.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImGroup;
import common.app.mall.PaymentOptions;

import app.common.util.SpanUtils;
import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;

import im.kit.AnimIds;
import im.kit.ColorRes;
import im.kit.DimenIds;
import im.kit.DrawableRes;
import im.kit.IdRes;
import im.kit.LayoutIds;
import im.kit.StringIds;

import app.redpacket.group.GroupRedPacketPresenter;
import app.redpacket.group.GroupRedPacketPresenterImpl;
import app.redpacket.group.GroupRedPacketView;
import app.keyboard.adapter.KeyboardAdapter;
import app.common.FormatUtils;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import messager.app.im.pojo.redpacket.RedPaketSBack;
import messager.app.im.ui.fragment.red_envelopes.all.YearRedPacketFragment;
import messager.app.im.ui.view.keyboard.VirtualKeyboardView;

public class SRedEnvelopesFragment extends BaseFragment<GroupRedPacketPresenter> implements GroupRedPacketView {
    /**
     * Group id taken from the fragment's String parameter in getBundleData; every presenter call
     * in this class receives it.
     */
    public String targetId;
    /**
     * Result of the create request, held until the payment screen returns so that onActivityResult
     * can reuse its mId.
     */
    public RedPaketSBack redPacket;
    /**
     * Set through setPresenter; initViews uses it on the line right after constructing the
     * presenter implementation, so it must be set by then.
     */
    public GroupRedPacketPresenter presenter;
    /**
     * Null until showGroupInfo runs; while it is null, neither the count watcher nor the send
     * button checks the count against the member count.
     */
    public ImGroup group;
    /**
     * Key entries of the custom pad, indexed by grid position; the "name" entry of each map is the
     * text appended when that key is tapped.
     */
    public ArrayList<Map<String, String>> keyValues;
    public GridView keyboardGrid;
    /**
     * Slide-in and slide-out animations for the custom pad; initAnimations loads them at the start
     * of initViews, before any show or hide uses them.
     */
    public Animation showAnimation;
    public Animation hideAnimation;
    @BindView(IdRes.read_envelop_bar)
    public TopBackBar mReadEnvelopBar;
    @BindView(IdRes.read_envelop_tv_total_money)
    public TextView mTvTotalMoney;
    @BindView(IdRes.read_envelop_iv_random_icon)
    public ImageView mIvRandomIcon;
    @BindView(IdRes.read_envelop_tv_money_unit)
    public TextView mTvMoneyUnit;
    @BindView(IdRes.read_envelop_et_money_amount)
    public EditText mEtMoneyAmount;
    @BindView(IdRes.money_amount_layout)
    public RelativeLayout mMoneyAmountLayout;
    @BindView(IdRes.read_envelop_tv_type_info)
    public TextView mTvTypeInfo;
    // 类型
    @BindView(IdRes.read_envelop_tv_change_type)
    public TextView mTvChangeType;
    @BindView(IdRes.read_envelop_tv_money_count)
    public TextView mTvMoneyCount;
    @BindView(IdRes.read_envelop_tv_count_unit)
    public TextView mTvCountUnit;
    @BindView(IdRes.et_money_count)
    public EditText mEtMoneyCount;
    @BindView(IdRes.read_envelop_tv_group_count)
    public TextView mTvGroupCount;
    @BindView(IdRes.red_envelopes_message)
    public TextView mMessage;
    @BindView(IdRes.read_envelop_ed_greeting)
    public EditText mEdGreeting;
    @BindView(IdRes.red_envelopes_tv_money)
    public TextView mTvMoney;
    @BindView(IdRes.btn_group_put_money)
    public Button mBtnGroupPutMoney;
    @BindView(IdRes.red_envelopes_fee)
    public TextView mFee;
    @BindView(IdRes.red_envelopes_keyboard)
    public VirtualKeyboardView mRedEnvelopesKeyboard;
    // 单个模式(拼手气)
    public boolean singleMode = true;
    /**
     * False until a non-empty text has passed through onInputChanged once; onInputChanged
     * refreshes the total only while it is true, and the watchers clear it again when a field
     * empties.
     */
    public boolean hasInput = false;

    @Override
    public boolean needAutoHide() {
        return super.needAutoHide();
    }

    @Override
    public void setPresenter(GroupRedPacketPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Always passes true to the base method, whatever isInit is; a String parameter becomes the
     * target group id, and any other type leaves targetId unchanged.
     */
    @Override
    public void getBundleData(boolean isInit) {
        super.getBundleData(true);
        if (mParamData instanceof String) {
            targetId = (String) mParamData;
        }
    }

    public final void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(mActivity, AnimIds.push_bottom_in);
        hideAnimation = AnimationUtils.loadAnimation(mActivity, AnimIds.push_bottom_out);
    }

    @Override
    public void initViews() {
        initAnimations();
        // The new instance is not stored here; the presenter field read on the next line is the
        // one handed to setPresenter.
        new GroupRedPacketPresenterImpl(this);
        // The group arrives later through showGroupInfo, so the count checks stay off until then.
        presenter.loadGroupInfo(targetId);
        keyValues = mRedEnvelopesKeyboard.getValueList();
        mReadEnvelopBar.setLeftButton(StringIds.close, ColorRes.white, DrawableRes.redpacket_left_normal, DrawableRes.redpacket_left_press, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mReadEnvelopBar.setTitleText(StringIds.s_red_envelops, ColorRes.white);
        mReadEnvelopBar.setRightText(StringIds.s_red_envelops_record, ColorRes.white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetFragment(YearRedPacketFragment.class.getName());
            }
        });
        mReadEnvelopBar.setBarBackgroundColor(ColorRes.rp_top_red_color);

        // Toggles between a random split and a fixed amount for each packet, swapping labels and
        // the random icon. It then recomputes the total, because the meaning of the amount field
        // has changed.
        mTvChangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleMode = !singleMode;
                if (singleMode) {
                    mTvTotalMoney.setText(StringIds.group_money_total);
                    mTvChangeType.setText(StringIds.group_change_normal);
                    mTvTypeInfo.setText(StringIds.group_rule_tips_random);
                    mIvRandomIcon.setVisibility(View.VISIBLE);
                } else {
                    mIvRandomIcon.setVisibility(View.GONE);
                    mTvTotalMoney.setText(StringIds.group_money_total_1);
                    mTvChangeType.setText(StringIds.group_change_normal_1);
                    mTvTypeInfo.setText(StringIds.group_rule_tips_random_1);
                }
                updateTotalText();
            }
        });
        // Default total shown before any input; onInputChanged restores this same styled text when
        // a field is emptied.
        String tempMoney = getString(StringIds.default_money);
        mTvMoney.setText(SpanUtils.createTwoToneText(tempMoney, ColorRes.redpacket_top_bg, 1, getDimension(DimenIds.red_send_env_prefix), getDimension(DimenIds.red_send_env_money)));

        // On API 10 and below, TYPE_NULL keeps the system keyboard from opening. Newer versions
        // hide it for the window and turn off setShowSoftInputOnFocus by reflection, so the fields
        // still take focus and a cursor while only the custom pad types. A failed reflective call
        // is printed and otherwise ignored.
        if (Build.VERSION.SDK_INT <= 10) {
            mEtMoneyAmount.setInputType(InputType.TYPE_NULL);
            mEtMoneyCount.setInputType(InputType.TYPE_NULL);
        } else {
            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // 屏蔽系统软键盘，使用自定义键盘输入
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(mEtMoneyAmount, false);
                method.invoke(mEtMoneyCount, false);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        // Keys write into whichever money field has focus; when the amount field lacks focus, the
        // count field receives the key.
        keyboardGrid = mRedEnvelopesKeyboard.getGridView();
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText edText = null;
                if (mEtMoneyAmount.isFocused()) {
                    edText = mEtMoneyAmount;
                } else {
                    edText = mEtMoneyCount;
                }
                // Grid positions 0 to 8 and 10 append their key's name, 9 is the decimal point and
                // 11 is backspace; any higher position does nothing.
                if (position < 11 && position != 9) {
                    edText.setText(edText.getText().toString().trim() + keyValues.get(position).get("name"));
                    // Each rewrite moves the cursor to the end so that it follows the text just
                    // appended.
                    Editable ea = edText.getText();
                    edText.setSelection(ea.length());
                } else {
                    if (position == 9) {
                        // 数字键盘上的.
                        if (edText == mEtMoneyCount) return;
                        String curText = edText.getText().toString().trim();
                        if (!curText.contains(".")) {
                            edText.setText(curText + keyValues.get(position).get("name"));
                            Editable ea = edText.getText();
                            edText.setSelection(ea.length());
                        }
                    }
                    if (position == 11) {// 点击退格键
                        // 输入框的当前的字符串
                        String amountStr = edText.getText().toString().trim();

                        if (amountStr.length() > 0) {// 当且仅当输入框的字符串长度大于0时，才执行删除的动作
                            // 删除后的字符串
                            edText.setText(amountStr.substring(0, amountStr.length() - 1));
                            Editable edtable = edText.getText();
                            edText.setSelection(edtable.length());
                        }
                    }
                }
            }
        });
    }

    /**
     * Acts only while the custom pad is hidden: it closes any system keyboard on the touched
     * view's window, makes the pad focusable and slides it in. A call while the pad is showing
     * does nothing.
     */
    public final void showKeyboard(final View view) {
        boolean visible = mRedEnvelopesKeyboard.getVisibility() == View.VISIBLE;
        if (!visible) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            mRedEnvelopesKeyboard.setFocusable(true);
            mRedEnvelopesKeyboard.setFocusableInTouchMode(true);
            mRedEnvelopesKeyboard.startAnimation(showAnimation);
            mRedEnvelopesKeyboard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvents() {
        // Touching the greeting field slides the custom pad away; returning false lets the field
        // still handle the touch.
        mEdGreeting.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean show = mRedEnvelopesKeyboard.getVisibility() == View.VISIBLE;
                if (show) {
                    mRedEnvelopesKeyboard.startAnimation(hideAnimation);
                    mRedEnvelopesKeyboard.setVisibility(View.GONE);
                }
                return false;
            }
        });
        mEtMoneyAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the amount at two decimals: "1.234" has 5 - 1 - 1 = 3 digits after the
                // point, so it is cut to "1.23" and reformatted, and a lone "." becomes "0.". Each
                // setText here re-enters this watcher with the new text.
                String text = s.toString();
                if (text.contains(".")) {
                    if (text.length() - 1 - text.indexOf(".") > 2) {
                        text = text.substring(0, text.indexOf(".") + 3);
                        mEtMoneyAmount.setText(FormatUtils.formatDecimal(Float.valueOf(text)));
                    }
                    if (text.trim().length() == 1) {
                        mEtMoneyAmount.setText("0" + text);
                    }
                    Editable ea = mEtMoneyAmount.getText();
                    mEtMoneyAmount.setSelection(ea.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty amount clears hasInput and passes the count text instead, so
                // onInputChanged sees whether the other field still holds a value.
                String text = mEtMoneyAmount.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    hasInput = false;
                    String count = mEtMoneyCount.getText().toString().trim();
                    onInputChanged(count);
                } else {
                    onInputChanged(text);
                }
            }
        });
        mEtMoneyCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0, the same as a typed "0". A count above the member count
                // only shows an error and skips the refresh; e.g. 12 in a 10-member group leaves
                // the total as it was and the text in place.
                String text = mEtMoneyCount.getText().toString().trim();
                int max = 0;
                if (!TextUtils.isEmpty(text)) max = Integer.parseInt(text);
                if (group != null) {
                    if (max > group.mMemberCount) {
                        showMsg(StringIds.red_packet_group_count_err);
                        return;
                    }
                }
                if (max == 0) {
                    hasInput = false;
                    String money = mEtMoneyAmount.getText().toString().trim();
                    onInputChanged(money);
                } else {
                    onInputChanged(text);
                }
            }
        });
        // The pad's own back control hides it and leaves both fields unchanged.
        mRedEnvelopesKeyboard.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedEnvelopesKeyboard.startAnimation(hideAnimation);
                mRedEnvelopesKeyboard.setVisibility(View.GONE);
            }
        });
        mEtMoneyAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each money field loads its own key list into the shared adapter before the pad
                // opens, so amount and count can show different keys. Returning false lets the
                // field still take focus from the touch.
                KeyboardAdapter mAdapter = mRedEnvelopesKeyboard.getKeyBoardAdapter();
                mAdapter.setItems(mRedEnvelopesKeyboard.getAmountKeyList());
                mAdapter.notifyDataSetChanged();
                showKeyboard(view);
                return false;
            }
        });
        mEtMoneyCount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardAdapter mAdapter = mRedEnvelopesKeyboard.getKeyBoardAdapter();
                mAdapter.setItems(mRedEnvelopesKeyboard.getCountKeyList());
                mAdapter.notifyDataSetChanged();
                showKeyboard(view);
                return false;
            }
        });
        mBtnGroupPutMoney.setOnClickListener(new View.OnClickListener() { // 塞钱进红包
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before anything is sent. Fixed mode sends the
                // amount times the count, e.g. 2.50 × 4 = 10.0, and random mode sends the amount
                // as typed. An empty greeting falls back to the default tip. The count is checked
                // against the member count again, because the watcher only warns and leaves the
                // text in place.
                String moneyStr = mEtMoneyAmount.getText().toString().trim();
                String total = mEtMoneyCount.getText().toString().trim();
                if (TextUtils.isEmpty(moneyStr)) {
                    showMsg(StringIds.send_redpacket_sigle_err);
                    return;
                }
                if (TextUtils.isEmpty(total)) {
                    showMsg(StringIds.send_redpacket_sigle_count_err);
                    return;
                }
                BigDecimal singleDecimal = new BigDecimal(moneyStr);
                float money = singleDecimal.multiply(new BigDecimal(total)).floatValue();
                String greeting = mEdGreeting.getText().toString().trim();
                if (TextUtils.isEmpty(greeting))
                    greeting = getString(StringIds.read_packet_tips);
                if (group != null) {
                    int childCount = Integer.parseInt(total);
                    if (childCount > group.mMemberCount) {
                        showMsg(StringIds.red_packet_group_count_err);
                        return;
                    }
                }
                if (singleMode)
                    presenter.sendRandomGroupRedPacket(targetId, greeting, singleDecimal.floatValue(), total);
                else presenter.sendGroupRedPacket(targetId, greeting, money, total);
            }
        });
    }

    /**
     * Called by the presenter with the loaded group: stores it for the member-count checks and
     * writes the member count into the group-count line.
     */
    @Override
    public void showGroupInfo(ImGroup group) {
        this.group = group;
        mTvGroupCount.setText(String.format(getString(StringIds.red_packet_format), String.valueOf(group.getMemberCount())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the base call, so the bound fields are already set when it runs;
        // the unbinder is kept in the base class's mUnbinder.
        ScreenUtils.setStatusBarColor(getHostActivity(), 0xffd24f44);
        View view = inflater.inflate(LayoutIds.fragment_sred_envelopes, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Works in two steps. While hasInput is false, a non-empty s only sets it to true and nothing
     * is redrawn. Once it is true, a non-empty s refreshes the total and an empty s restores the
     * default total. Both branches leave the put-money button enabled.
     */
    public final void onInputChanged(String s) {
        if (hasInput) {
            if (s.length() > 0) {
                updateTotalText();
                mBtnGroupPutMoney.setEnabled(true);
            } else {
                String tempMoney = getString(StringIds.default_money);
                mTvMoney.setText(SpanUtils.createTwoToneText(tempMoney, ColorRes.redpacket_top_bg, 1, getDimension(DimenIds.red_send_env_prefix), getDimension(DimenIds.red_send_env_money)));
                mBtnGroupPutMoney.setEnabled(true);
            }
        } else {
            if (s.length() > 0) {
                hasInput = true;
            } else hasInput = false;
        }
    }

    /**
     * Returns early unless both fields hold text. Random mode shows the amount field as it is, and
     * fixed mode multiplies it by the count, e.g. "2.5" and "4" give 10.0. The result is then
     * formatted into the count_money string.
     */
    public final void updateTotalText() {
        String singleMoney = mEtMoneyAmount.getText().toString().trim();
        String total = mEtMoneyCount.getText().toString().trim();
        if (TextUtils.isEmpty(singleMoney) || TextUtils.isEmpty(total))
            return;
        String moneyStr = null;
        if (singleMode) {
            moneyStr = mEtMoneyAmount.getText().toString().trim();
        } else {
            float singleMoney1 = Float.valueOf(singleMoney);
            int total1 = Integer.valueOf(total);
            BigDecimal singleDecimal = new BigDecimal(singleMoney1);
            moneyStr = singleDecimal.multiply(new BigDecimal(total1)).toString();
        }
        String totalStr = String.format(getString(StringIds.count_money), FormatUtils.formatDecimal(Float.parseFloat(moneyStr)));
        mTvMoney.setText(SpanUtils.createTwoToneText(totalStr, ColorRes.redpacket_top_bg, 1, getDimension(DimenIds.red_send_env_prefix), getDimension(DimenIds.red_send_env_money)));
    }

    /**
     * Opens the payment screen for the created packet, passing its id, its type name and the
     * red-packet page marker; the result comes back under request code 4097.
     */
    @Override
    public void showRedPacketResult(RedPaketSBack result) {
        redPacket = result;
        Intent intent = ActivityRouter.getIntent(mActivity, "common.app.mall.PaymentOptions");
        intent.putExtra("id", result.mId);
        intent.putExtra("orderType", result.mTname);
        intent.putExtra("fromPage", PaymentOptions.PAGE_RED);
        startActivityForResult(intent, 4097);
    }

    /**
     * Only an OK result for request 4097 is handled. The packet is posted with the current
     * greeting, or the default tip when the greeting is empty, using the call that matches the
     * current mode. The activity then closes without waiting for the presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 4097) {
                String greeting = mEdGreeting.getText().toString().trim();
                if (greeting != null && greeting.length() == 0)
                    greeting = getString(StringIds.read_packet_tips);
                if (singleMode)
                    presenter.sendReadPacketAgain(targetId, greeting, redPacket.mId);
                else
                    presenter.sendReadPacket(targetId, greeting, redPacket.mId);
                mActivity.finish();
            }
        }
    }

    /**
     * Back first closes the custom pad if it is showing; only a press while it is hidden, or when
     * the pad is missing, reaches the base handler.
     */
    @Override
    public void onBackPressed() {
        if (mRedEnvelopesKeyboard != null) {
            boolean show = mRedEnvelopesKeyboard.getVisibility() == View.VISIBLE;
            if (show) {
                mRedEnvelopesKeyboard.startAnimation(hideAnimation);
                mRedEnvelopesKeyboard.setVisibility(View.GONE);
            } else
                super.onBackPressed();
        } else
            super.onBackPressed();
    }
}
