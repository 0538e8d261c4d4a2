/*
 * Shows the detail screen for one red packet. The fragment reads a packet id from its parameter
 * data, sets up a top bar and a ListView with an inflated header and footer, and asks its
 * presenter to load the packet. When the presenter answers through showRedPacketInfo, the header,
 * summary text, received-amount block, footer link and shared list of drawing users are refreshed.
 * The list is handed to the adapter once, so later loads change it in place and only notify the
 * adapter.
 */
package messager.app.im.ui.fragment.red_envelopes.detial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;

import app.common.util.Logger;
import app.common.util.SpanUtils;
import app.common.FormatUtils;
import app.common.mvp.base.BaseFragment;
import app.media.picker.ImageLoaderUtils;
import app.redpacket.detail.RedPacketDetailPresenter;
import app.redpacket.detail.RedPacketInfoPresenter;
import app.redpacket.detail.RedPacketInfoView;
import app.redpacket.detail.adapter.RedPacketItemAdapter;
import chat.app.ColorRes;
import chat.app.DrawableRes;
import chat.app.IdRes;
import chat.app.LayoutIds;
import chat.app.StringIds;
import app.media.ScreenUtils;
import im.client.core.AppInstance;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.pojo.redpacket.RedPacketInfo;
import messager.app.im.ui.fragment.red_envelopes.all.YearRedPacketFragment;

public class RedEnvelopesDetialFragment extends BaseFragment<RedPacketDetailPresenter> implements RedPacketInfoView {

    @BindView(4754)
    public TopBackBar mRedPacketInfoTopbar;
    @BindView(4752)
    public ListView mRedPacketInfoList;

    public View headerView;
    public View footerView;
    public RoundImageView avatarView;
    public TextView nameView;
    public TextView blessingView;
    public TextView balanceView;

    public TextView amountView;
    public TextView walletView;
    public TextView yearView;
    public TextView footerTextView;

    public String packetId;

    public RedPacketInfo packetInfo;
    public List<RedPacketInfo.DrawUser> drawUsers;
    public RedPacketItemAdapter adapter;

    @Override
    public void getBundleData(boolean notivy) {
        // Always passes true to the base class, whatever notivy holds. packetId stays null when
        // the parameter data is not a String, and that null then reaches the load call in
        // initViews.
        super.getBundleData(true);
        if(mParamData instanceof String){
            packetId = (String)mParamData;
        }
    }

    @Override
    public void initEvents() {
        walletView.setOnClickListener(v -> {
        });
    }

    @Override
    public void initViews() {
        Logger.log("ConRowNotice", packetId + "====");
        // Headers and footers are added here, before setAdapter further down, because ListView on
        // older Android releases rejects addHeaderView once an adapter is set.
        initHeaderAndFooter();
        new RedPacketInfoPresenter(this);

        // The adapter keeps this same list instance, so showRedPacketInfo must clear and refill it
        // rather than replace it.
        drawUsers = new ArrayList<>();
        mRedPacketInfoTopbar.setBarBackground(ColorRes.redpacket_top_bg);
        // The left action finishes the whole host activity, not just this fragment.
        mRedPacketInfoTopbar.setLeftAction(StringIds.close, ColorRes.white, DrawableRes.redpacket_left_normal, DrawableRes.redpacket_left_press, v -> mActivity.finish());
        mRedPacketInfoTopbar.setTitle(StringIds.read_packet_title, ColorRes.white);
        mRedPacketInfoTopbar.setTitleSize(16.0F);

        mPresenter.loadRedPacketInfo(packetId);

        adapter = new RedPacketItemAdapter(drawUsers, mActivity);
        mRedPacketInfoList.setAdapter(adapter);
    }

    public final void initHeaderAndFooter(){
        headerView = LayoutInflater.from(mActivity).inflate(LayoutIds.repacket_head_layout, null);
        footerView = LayoutInflater.from(mActivity).inflate(LayoutIds.read_packet_footer_layout, null);

        // Header and footer are added as selectable rows with no data object, and the dividers
        // around them are turned off below.
        mRedPacketInfoList.addHeaderView(headerView,null, true);
        mRedPacketInfoList.addFooterView(footerView, null, true);

        mRedPacketInfoList.setHeaderDividersEnabled(false);
        mRedPacketInfoList.setFooterDividersEnabled(false);

        // These lookups cache the header and footer child views. showRedPacketInfo writes to them,
        // so this method must run before any packet is shown.
        avatarView = (RoundImageView) headerView.findViewById(IdRes.red_packet_info_ico);
        nameView = (TextView) headerView.findViewById(IdRes.red_packet_info_name);
        blessingView = (TextView) headerView.findViewById(IdRes.red_packet_info_bless);
        balanceView = (TextView) headerView.findViewById(IdRes.red_packet_info_balance);
        amountView = (TextView) headerView.findViewById(IdRes.red_packet_info_amount);
        walletView = (TextView) headerView.findViewById(IdRes.red_packet_info_wallet);
        yearView = (TextView) footerView.findViewById(IdRes.red_packet_info_year);
        footerTextView = (TextView) footerView.findViewById(IdRes.read_envelop_footer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenUtils.setStatusBarColor(getHostActivity(), 0xffd24f44);
        View rootView = inflater.inflate(LayoutIds.fragment_rred_envelopes, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void showRedPacketInfo(RedPacketInfo info) {
        this.packetInfo = info;
        drawUsers.clear();
        drawUsers.addAll(packetInfo.mDrawUsers);
        ImageLoaderUtils.loadHeadImage(mActivity, packetInfo.mIco, avatarView);
        nameView.setText(packetInfo.mNickname);
        blessingView.setText(packetInfo.mBlessing);

        // Only when mIsGroup equals 2 is one of the two group formats chosen. Any other value uses
        // the single-packet formats below.
        if(packetInfo.mIsGroup == 2){
            // The fuller format with both balances is used only when the packet's uid matches the
            // signed-in user id.
            if(TextUtils.equals(packetInfo.mUid, AppInstance.getInstance().getUserId())){
                balanceView.setText(String.format(getString(StringIds.read_packet_info_group_format),
                        String.valueOf(packetInfo.mCountRec), String.valueOf(packetInfo.mAmount),
                        String.valueOf(FormatUtils.formatDecimal(packetInfo.mBalanceRec)),
                        String.valueOf(FormatUtils.formatDecimal(packetInfo.mAmountBalancce))));
            }else{
                balanceView.setText(String.format(getString(StringIds.read_packet_info_group_receive_format),
                        String.valueOf(packetInfo.mCountRec), String.valueOf(packetInfo.mAmount)));
            }
        }else{
            // Compares mAmount with mCountRec. With 5 and 5 the first format is used and the
            // footer text at the end is hidden. With 5 and 3 the single format with the waiting
            // text is used and the footer is shown.
            if(packetInfo.mAmount == packetInfo.mCountRec){
                balanceView.setText(String.format(getString(StringIds.read_packet_info_format),
                        String.valueOf(packetInfo.mAmount), String.valueOf(FormatUtils.formatDecimal(packetInfo.mAmountBalancce))));
            }else{
                balanceView.setText(String.format(getString(StringIds.read_packet_info_format_single),
                        String.valueOf(FormatUtils.formatDecimal(packetInfo.mAmountBalancce)), getString(StringIds.receive_wait)));
            }
        }

        // The gain line and wallet link appear only when mIsGroup equals 2 and mReceived equals 1.
        // In every other case both are hidden.
        if(packetInfo.mIsGroup == 2 && packetInfo.mReceived == 1){
            // Show the amount this user received
            String str = String.format(getString(StringIds.balabce_unit), String.valueOf(FormatUtils.formatDecimal(packetInfo.mGain)));
            // The style covers only the final character of str, at half the amount text size. For
            // a six-character string that is index 5 up to 6.
            amountView.setText(SpanUtils.createStyledSpan(str, str.length() - 1, str.length() + 0, (int) amountView.getTextSize() / 2, ColorRes.default_text_color));
            walletView.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.VISIBLE);
        }else{
            amountView.setVisibility(View.GONE);
            walletView.setVisibility(View.GONE);
        }

        // The year link is shown and wired to open YearRedPacketFragment only when mCountRec is
        // above zero.
        if(packetInfo.mCountRec > 0){
            yearView.setVisibility(View.VISIBLE);
            yearView.setOnClickListener(v -> targetFragment(YearRedPacketFragment.class.getName()));
        }else{
            yearView.setVisibility(View.GONE);
        }

        // Needed because drawUsers was changed in place above.
        adapter.notifyDataSetChanged();

        footerTextView.setVisibility(packetInfo.mAmount == packetInfo.mCountRec ? View.GONE : View.VISIBLE);
    }

}
