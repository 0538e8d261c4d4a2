/*
 * Shows a year's red packet records as a list under a summary header, in either sent mode (tabMode
 * 0) or received mode (tabMode 1). initViews builds both headers, starts in received mode and asks
 * the presenter for records. The presenter answers through showSendRecords or showReceiveRecords,
 * which fill the header on the first reply and hand the items to the adapter. The top bar's right
 * button opens a bottom sheet that swaps header, adapter and mode, and the LoadMoreFooter calls
 * loadMore to request more. sentData and receivedData hold what was last shown and go back with
 * each request.
 */
package messager.app.im.ui.fragment.red_envelopes.all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;

import com.cocosw.bottomsheet.BottomSheet;

import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;
import app.media.picker.ImageLoaderUtils;

import im.app.R;
import app.im.main.ui.chat.redpacket.record.RedPacketRecordPresenter;
import app.im.main.ui.chat.redpacket.record.RedPacketRecordPresenterImpl;
import app.im.main.ui.chat.redpacket.record.RedPacketRecordView;
import app.im.main.ui.chat.redpacket.record.adapter.ReceiveRecordAdapter;
import app.im.main.ui.chat.redpacket.record.adapter.SendRecordAdapter;
import app.common.FormatUtils;

import messager.app.im.pojo.redpacket.RedPactetRList;
import messager.app.im.pojo.redpacket.RedPactetSList;
import messager.app.im.ui.view.ListView;
import messager.app.im.ui.view.LoadMoreFooter;

public class YearRedPacketFragment extends BaseFragment<RedPacketRecordPresenter> implements RedPacketRecordView,LoadMoreFooter.OnLoadMoreListener{
    @BindView(R.id.year_red_packet_topbar)
    public TopBackBar mYearRedPacketTopbar;
    @BindView(R.id.red_packet_year_list)
    public ListView mRedPacketYearList;
    public View sendHeader;
    public View receivedHeader;

    public ReceiveRecordAdapter receivedAdapter;
    public SendRecordAdapter sendAdapter;
    /**
     * Read by loadMore and by the menu listener to pick which presenter call and which adapter to
     * use.
     */
    public int tabMode = 0;// 0 send, 1 received

    public BottomSheet.Builder moreMenuDialog;
    public LoadMoreFooter loadMoreFooter;
    /**
     * A null value means the header has not been filled for this mode yet; the menu listener nulls
     * the other mode's data on each switch.
     */
    public RedPactetSList sentData;
    public RedPactetRList receivedData;

    public LinearLayout sendMoneyParent;
    public TextView sendMoneyAmount;
    public TextView sendMoneyCount;
    public RoundImageView sendAvatar;
    public TextView sendUsername;

    public LinearLayout receivedCountParent;
    public LinearLayout receivedBestCountParent;
    public RoundImageView receivedAvatar;
    public TextView receivedUsername;
    public TextView receivedMoneyAmount;
    public TextView receivedCount;
    public TextView receivedBestCount;

    public final void findHeaderViews() {
        // Both headers are inflated up front without a parent, so either one can be added to or
        // removed from the list when the mode changes.
        sendHeader = LayoutInflater.from(mActivity).inflate(R.layout.rp_send_record_list_header, null);
        receivedHeader = LayoutInflater.from(mActivity).inflate(R.layout.rp_received_record_list_header, null);

        sendMoneyParent = (LinearLayout) sendHeader.findViewById(R.id.rp_send_money_parent);

        receivedCountParent = (LinearLayout)receivedHeader.findViewById(R.id.rp_received_received_count_parent);
        receivedBestCountParent = (LinearLayout) receivedHeader.findViewById(R.id.rp_received_best_count_parent);

        receivedAvatar = (RoundImageView) receivedHeader.findViewById(R.id.rp_received_iv_avatar);
        receivedUsername = (TextView) receivedHeader.findViewById(R.id.rp_received_tv_username);
        receivedMoneyAmount = (TextView) receivedHeader.findViewById(R.id.rp_received_money_amount);
        receivedCount = (TextView) receivedHeader.findViewById(R.id.rp_received_received_count);
        receivedBestCount = (TextView) receivedHeader.findViewById(R.id.rp_received_best_count);

        sendAvatar = (RoundImageView) sendHeader.findViewById(R.id.rp_send_iv_avatar);
        sendUsername = (TextView) sendHeader.findViewById(R.id.rp_send_tv_username);
        sendMoneyAmount = (TextView) sendHeader.findViewById(R.id.rp_send_money_amount);
        sendMoneyCount = (TextView) sendHeader.findViewById(R.id.rp_send_money_count);
    }

    @Override
    public void initViews() {
        findHeaderViews();
        // Hides the send fields before the first data arrives.
        setSendHeaderVisible(false);
        new RedPacketRecordPresenterImpl(this);
        // The screen always opens in received mode.
        tabMode = 1;
        if (tabMode == 1) {
            receivedAdapter = new ReceiveRecordAdapter(mActivity, null);
            mRedPacketYearList.addHeaderView(receivedHeader, null, true);
            mRedPacketYearList.setAdapter(receivedAdapter);
            // The time goes out in seconds: for example, 1234567 ms / 1000 gives 1234 s.
            // receivedData is still null here, so the reply fills the header.
            mPresenter.loadReceiveRecords(receivedData, System.currentTimeMillis() / 1000);
        } else {
            sendAdapter = new SendRecordAdapter(mActivity, null);
            mRedPacketYearList.addHeaderView(sendHeader, null, true);
            mRedPacketYearList.setAdapter(sendAdapter);
            mPresenter.loadSendRecords(
                    sentData, System.currentTimeMillis() / 1000);
        }
        // Each show callback updates the footer's load state, and its trigger calls loadMore.
        loadMoreFooter = new LoadMoreFooter(mActivity, mRedPacketYearList, this);
        mRedPacketYearList.setHeaderDividersEnabled(false);
        mYearRedPacketTopbar.setLeftButton(R.string.close, R.color.white, R.drawable.redpacket_left_normal, R.drawable.redpacket_left_press, view->mActivity.finish());
        // moreMenuDialog is still null at this point; the lambda reads it only on click, after the
        // builder below has been assigned.
        mYearRedPacketTopbar.setRightTextButton(R.string.group_action, R.color.white, v->moreMenuDialog.build().show());
        mYearRedPacketTopbar.setBarBackgroundColor(R.color.rp_top_red_color);

        moreMenuDialog = new BottomSheet.Builder(mActivity, com.cocosw.bottomsheet.R.style.BottomSheet_Dialog);
        // The sheet ids 1 and 2 are the which values handled by the listener below.
        moreMenuDialog.sheet(1, getString(R.string.code_send_red_packet));
        moreMenuDialog.sheet(2, getString(R.string.code_receive_red_packet));

        moreMenuDialog.listener((dialog, which) -> {
            switch (which) {
                case 1:
                    // Header and adapter are swapped only when leaving received mode. Picking send
                    // mode again while already in it keeps them and just requests with the held
                    // sentData.
                    if (1 == tabMode) {
                        mRedPacketYearList.removeHeaderView(receivedHeader);
                        mRedPacketYearList.addHeaderView(sendHeader, null, true);
                        sendAdapter = new SendRecordAdapter(mActivity, null);
                        mRedPacketYearList.setAdapter(sendAdapter);
                        setSendHeaderVisible(true);
                    }
                    tabMode = 0;
                    // Clearing the other mode's data means switching back refills its header from
                    // the next reply.
                    receivedData = null;
                    mPresenter.loadSendRecords(sentData, System.currentTimeMillis() / 1000);
                    break;
                case 2:
                    // Same pattern as case 1, for moving back to received mode.
                    if (tabMode == 0) {
                        mRedPacketYearList.removeHeaderView(sendHeader);
                        mRedPacketYearList.addHeaderView(receivedHeader, null, true);
                        receivedAdapter = new ReceiveRecordAdapter(mActivity, null);
                        mRedPacketYearList.setAdapter(receivedAdapter);
                        setSendHeaderVisible(false);
                    }
                    tabMode = 1;
                    sentData = null;
                    mPresenter.loadReceiveRecords(receivedData, System.currentTimeMillis() / 1000);
                    break;
            }
        });
    }

    @Override
    public void initEvents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the status bar colour on the host activity before inflating the layout.
        ScreenUtils.setStatusBarColor(getHostActivity(), 0xffd24f44);
        View view = inflater.inflate(R.layout.fragment_year_red_packet, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public final void setSendHeaderVisible(boolean isSend) {
        // isSend true shows only the send fields and false only the received ones; each header's
        // own fields are toggled even while that header is detached.
        receivedAvatar.setVisibility(isSend ? View.GONE : View.VISIBLE);
        receivedUsername.setVisibility(isSend ? View.GONE : View.VISIBLE);
        receivedMoneyAmount.setVisibility(isSend ? View.GONE : View.VISIBLE);
        receivedCount.setVisibility(isSend ? View.GONE : View.VISIBLE);
        receivedBestCount.setVisibility(isSend ? View.GONE : View.VISIBLE);
        receivedCountParent.setVisibility(isSend ? View.GONE : View.VISIBLE);
        receivedBestCountParent.setVisibility(isSend ? View.GONE : View.VISIBLE);

        sendAvatar.setVisibility(isSend ? View.VISIBLE : View.GONE);
        sendUsername.setVisibility(isSend ? View.VISIBLE : View.GONE);
        sendMoneyAmount.setVisibility(isSend ? View.VISIBLE : View.GONE);
        sendMoneyCount.setVisibility(isSend ? View.VISIBLE : View.GONE);
        sendMoneyParent.setVisibility(isSend ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSendRecords(RedPactetSList info) {
        // The header text and avatar are set only on the first reply after entering send mode.
        if (sentData == null) {
            ImageLoaderUtils.loadHeadImage(mActivity,
                    info.mIco, sendAvatar);
            sendUsername.setText(info.mNickname);
            sendMoneyAmount.setText(String.valueOf(info.mAmountBanlace));
            sendMoneyCount.setText(String.valueOf(info.mAmountCount));
        }

        sentData = info;
        // The adapter's items are replaced with the list from this reply, not appended to.
        sendAdapter.setItems(sentData.mRecorders.mItems);
        sendAdapter.notifyDataSetChanged();
        // The load state is 2 once the adapter holds at least mTotal records, otherwise 3: for
        // example, 20 of 20 gives 2 and 10 of 20 gives 3.
        loadMoreFooter.setLoadState(sendAdapter.getCount() >= sentData.mRecorders.mTotal ? 2 : 3);
    }

    @Override
    public void showReceiveRecords(RedPactetRList info) {
        if (receivedData == null) {
            ImageLoaderUtils.loadHeadImage(mActivity,
                    info.mIco, receivedAvatar);
            // The nickname is formatted into a string resource rather than shown as it is.
            receivedUsername.setText(FormatUtils.formatResString(R.string.year_receive_format, info.mNickname));
            receivedMoneyAmount.setText(String.valueOf(info.mAmountBanlace));
            receivedCount.setText(String.valueOf(info.mAmountCount));
            receivedBestCount.setText(String.valueOf(info.mBestCount));
        }

        receivedData = info;
        receivedAdapter.setItems(receivedData.mRecorders.mItems);
        receivedAdapter.notifyDataSetChanged();
        // Same rule as for sent records, using the received total.
        loadMoreFooter.setLoadState(receivedAdapter.getCount() >= receivedData.mRecorders.mTotal ? 2 : 3);
    }

    @Override
    public void loadMore() {
        // Sends the current mode's held data and the time in seconds, in the same form as the
        // first request.
        if (tabMode == 0) {
            mPresenter.loadSendRecords(sentData,
                    System.currentTimeMillis() / 1000);
        } else {
            mPresenter.loadReceiveRecords(receivedData,
                    System.currentTimeMillis() / 1000);
        }
    }
}
