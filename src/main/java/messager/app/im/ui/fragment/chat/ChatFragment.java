package messager.app.im.ui.fragment.chat;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.ui.fragment.qrcode.QRCodeFragment;
import common.app.im.ui.view.RoundNumber;

import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;
import app.core.event.bean.ResultEvent;

import app.chat.adapter.ConversationAdapter;
import app.chat.presenter.ChatListPresenter;
import app.chat.presenter.ChatListPresenterImpl;
import app.chat.presenter.ChatListView;
import app.netcheck.NetCheckFragment;

import im.app.ColorRes;
import im.app.DimenIds;
import im.app.DrawableRes;
import im.app.IdRes;
import im.app.LayoutIds;
import im.app.StringIds;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.pojo.UnNumBean;
import messager.app.im.ui.dialog.chat.ChatDialog;
import messager.app.im.ui.fragment.chat.pojo.ConversionEntity;
import messager.app.im.ui.fragment.collect.MyCollectsFragment;
import messager.app.im.ui.fragment.contact.ContactFragment;
import messager.app.im.ui.fragment.contact.item.new_invitation.NewInvitationFragment;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.group.NewGroupNameFragment;
import messager.app.im.ui.fragment.new_chat.MyGroupChat;
import messager.app.im.ui.fragment.red_envelopes.all.YearRedPacketFragment;

/**
 * 聊天列表
 */
public class ChatFragment extends BaseFragment<ChatListPresenter> implements ChatListView {

    @BindView(IdRes.chat_top_bar)
    public TopBackBar mChatTopBar;

    @BindView(IdRes.chat_list)
    public ListView mChatRcv;

    @BindView(IdRes.chat_parent)
    public View mChatParent;

    @BindView(IdRes.chat_empty_img)
    public ImageView mChatEmptyImg;

    @BindView(IdRes.chat_empty_message)
    public TextView mChatEmptyMessage;

    @BindView(IdRes.chat_empty)
    public RelativeLayout mChatEmpty;

    @BindView(IdRes.lianxiren)
    public LinearLayout lianxiren;

    @BindView(IdRes.add_lianxiren)
    public LinearLayout addLianxiren;

    public List<ConversionEntity> mConversions = new ArrayList<>();
    public ConversationAdapter mAdapter;
    public ChatDialog mChatDialog;

    /**
     * Static flags, shared by every instance. onResume asks for a refresh while sNeedRefresh is
     * set and never clears it.
     */
    public static boolean sInForeground = false;

    public static boolean sNeedRefresh = false;

    public PopupWindow mPopupWindow;
    public LinearLayout mCreateGroupItem;      // 创建群聊
    public LinearLayout mAddFriendsItem;       // 添加好友
    public LinearLayout mOpenQrcodeItem;       // 扫一扫
    public LinearLayout mLookGroupItem;       // 查看群聊

    public RoundNumber mInvitesNum;
    public RoundNumber mFansNum;

    @BindView(IdRes.net_error)
    public TextView mNetErr;

    public String mDataParam;

    /**
     * The tag is stored under "PARAM_DATA". A non-empty tag hides the top bar and skips the
     * status-bar padding in initViews.
     */
    public static ChatFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("PARAM_DATA", tag);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * FLAG_DIM_BEHIND plus an alpha below 1 fades the host window while the popup is open. The
     * dismiss listener puts it back to 1.0.
     */
    public void setWindowAlpha(float bgAlpha) {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_chat, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        sInForeground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        sInForeground = true;
        if (sNeedRefresh) {
            mPresenter.scheduleRefresh();
        }
    }

    @Override
    public void getBundleData(boolean isNewBundle) {
        super.getBundleData(false);
        // Only a String argument is kept. Anything else leaves mDataParam null, which
        // TextUtils.isEmpty treats as empty.
        if (mParamData instanceof String) {
            mDataParam = (String) mParamData;
        }
    }

    @Override
    public void initEvents() {
        mChatTopBar.setMiddleTitle(StringIds.chat_middle_tb, ColorRes.default_titlebar_title_color);
        mChatTopBar.setRightButton(DrawableRes.chat_rigth_topjiahao, DrawableRes.chat_rigth_topjiahao,
                (v) -> {
                    // Taps while the popup is up do nothing. Each opening fetches the unread
                    // counts again.
                    if (!mPopupWindow.isShowing()) {
                        mPresenter.getUnNum();
                        showPopup(v);
                    }
                });

        // Must run before the right button can be tapped, because its handler reads mPopupWindow.
        initPopupWindow();

        lianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetFragment(ContactFragment.class.getName());
            }
        });

        addLianxiren.setOnClickListener(v -> targetFragment4S(NewInvitationFragment.class.getName(), "PARAM_SEARCH_CONTACT"));

        mChatRcv.setOnItemClickListener((parent, view, position, id) -> {
            // ListView positions include header views, so subtract them to index the adapter. With
            // one header, tapping position 3 opens item 2.
            int header = mChatRcv.getHeaderViewsCount();
            if (position >= header) {
                ConversionEntity c = (ConversionEntity) mAdapter.getItem(position - header);
                // Clears unread state, including the flag on the last message, before the chat is
                // opened.
                c.mConversation.markAllMessagesAsRead();
                if (c.mConversation.getLastMessage() != null) {
                    c.mConversation.getLastMessage().setAttribute("UPDATE_MESSAGE_UNREAD", false);
                }
                // 1 for a group conversation and 0 for a single chat, as passed to Chat.
                int type = c.mConversation.isGroup() ? 1 : 0;

                final Chat chat = new Chat(type, c.mConversation.conversationId(), c.mName, c.mIco);
                chat.setMarked(c.mConversation.isMarked() ? 1 : 0);

                targetFragment4P(ConversionFragment.class.getName(), chat);
            }
        });

        mNetErr.setOnClickListener(v -> {
            openTargetPage();
        });

        mChatRcv.setOnItemLongClickListener((parent, view, position, id) -> {
            int header = mChatRcv.getHeaderViewsCount();
            if (position >= header) {
                ConversionEntity c = (ConversionEntity) mAdapter.getItem(position - header);
                mChatDialog = ChatDialog.newInstance(
                        c.mConversation.conversationId(),
                        false,
                        c.mConversation.isGroup());

                mChatDialog.show(getChildFragmentManager(), mChatDialog.getClass().getSimpleName());
            } else if (position == 0) {
                openTargetPage();
            }
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });

    }

    public final void openTargetPage() {
        targetFragment(NetCheckFragment.class.getName());
    }

    @Override
    public void initViews() {
        if (ActivityRouter.isInstanceof(getHostActivity(), "com.app.base.activity.MainActivity")) {
            // 跳过 API 22，仅在无参数时为状态栏预留顶部空间
            if (Build.VERSION.SDK_INT != 22) {
                if (TextUtils.isEmpty(mDataParam)) {
                    mChatParent.setPadding(0, ScreenUtils.getStatusBarHeight(getHostActivity()), 0, 0);
                }
            }
        }

        // The result is not kept. The lines below rely on mPresenter being set during this
        // construction.
        new ChatListPresenterImpl(this, mConversions, 0);

        // mConversions is shared by the presenter and the adapter. Changes show after
        // onConversationsChanged.
        mAdapter = new ConversationAdapter(this, mConversions, mPresenter, 1);
        mChatRcv.setAdapter(mAdapter);

        mPresenter.start();

        if (!TextUtils.isEmpty(mDataParam)) {
            mChatTopBar.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化弹窗窗口
     */
    public final void initPopupWindow() {
        View view = LayoutInflater.from(mActivity).inflate(LayoutIds.common_bubble_popup, null);
        PopupWindow popupWindow = new PopupWindow(mActivity);
        popupWindow.setContentView(view);
        // Together with the background drawable, this lets a tap outside dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, DrawableRes.popup_window_transparent));

        this.mPopupWindow = popupWindow;

        this.mCreateGroupItem = (LinearLayout) view.findViewById(IdRes.tv_create_group);
        this.mAddFriendsItem = (LinearLayout) view.findViewById(IdRes.tv_add_friends);
        this.mOpenQrcodeItem = (LinearLayout) view.findViewById(IdRes.tv_open_qrcode);
        this.mLookGroupItem = (LinearLayout) view.findViewById(IdRes.tv_look_group);

        this.mInvitesNum = (RoundNumber) view.findViewById(IdRes.shequn_num);
        this.mFansNum = (RoundNumber) view.findViewById(IdRes.contact_num);

        this.mCreateGroupItem.setOnClickListener((v) -> {
            mPopupWindow.dismiss();
            targetFragment(NewGroupNameFragment.class.getName());
        });

        this.mAddFriendsItem.setOnClickListener((v) -> {
            targetFragment4S(NewInvitationFragment.class.getName(), "PARAM_SEARCH_CONTACT");
            mPopupWindow.dismiss();
        });

        this.mOpenQrcodeItem.setOnClickListener((v) -> {
            mPopupWindow.dismiss();
            targetFragment(QRCodeFragment.class.getName());
        });

        // Runs on every dismissal, including outside taps, so the window is never left faded.
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));


        // 查看群聊
        this.mLookGroupItem.setOnClickListener((v) -> {
            mPopupWindow.dismiss();
            Intent intent = new Intent(getHostActivity(), MyGroupChat.class);
            getHostActivity().startActivity(intent);
        });
        // These items navigate without dismissing the popup.
        view.findViewById(IdRes.lianxiren).setOnClickListener((v) -> {
            targetFragment(ContactFragment.class.getName());
        });
        view.findViewById(IdRes.pengyouquan).setOnClickListener((v) -> {
            Intent intent = ActivityRouter.getIntent(getHostActivity(),"com.app.my.dynamic.MyDynamic");
            getHostActivity().startActivity(intent);
        });
        view.findViewById(IdRes.hongbaojilv).setOnClickListener((v) -> {
            targetFragment(YearRedPacketFragment.class.getName());
        });

        view.findViewById(IdRes.shoucang).setOnClickListener((v) -> {
            targetFragment(MyCollectsFragment.class.getName());
        });

    }

    /**
     * 展示popup window
     */
    public final void showPopup(View anchor) {
        setWindowAlpha(0.8f);
        int anchorLoc[] = new int[2];
        // 获取anchor在窗口中的坐标
        anchor.getLocationInWindow(anchorLoc);
        //获取popupWindow宽度和高度
        int popuWidth = getDimension(DimenIds.popu_width);
        // x is the anchor's left edge minus the popup width, which places the popup to the
        // anchor's left: an anchor at x 900 with a width of 300 gives x 600. y is the fixed
        // popu_height value and does not depend on the anchor.
        int popuHeight = getDimension(DimenIds.popu_height);
        //显示PopupWindow
        mPopupWindow.showAtLocation(anchor,
                Gravity.NO_GRAVITY,
                anchorLoc[0] - popuWidth,
                popuHeight);

    }

    @Override
    public void onFriendsChanged() {
        // Clears the cached names of every conversation before the refresh.
        for (int i = 0; i < mConversions.size(); i++) {
            mConversions.get(i).mName = null;
        }

        mPresenter.scheduleRefresh();
    }

    @Override
    public void showUnNum(UnNumBean un) {
        if (un == null) return;

        // Badges are only updated once the popup views exist.
        if (mInvitesNum == null) return;

        // A count of 0 or less hides the badge.
        if (un.invites > 0) {
            mInvitesNum.setMessage("" + un.invites);
            mInvitesNum.setVisibility(View.VISIBLE);
        } else {
            mInvitesNum.setVisibility(View.GONE);
        }

        if (mFansNum == null) return;

        if (un.fans > 0) {
            mFansNum.setMessage("" + un.fans);
            mFansNum.setVisibility(View.VISIBLE);
        } else {
            mFansNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConversationsChanged() {
        updateEmptyView();
        // The empty view is switched first, based on mAdapter.getCount.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 对于网络出错情况的判断
     */
    @Override
    public void succeed(Object data) {
        // Only ResultEvent data affects the banner, and code 0 counts as success.
        if (data instanceof ResultEvent) {
            if (((ResultEvent) data).getCode() == 0) {
                setNetErrVisible(false);
            } else {
                setNetErrVisible(true);
            }
        }

    }

    public final void updateEmptyView() {
        if (mAdapter.getCount() <= 0) {
            mChatRcv.setVisibility(View.GONE);
            mChatEmpty.setVisibility(View.VISIBLE);
        } else {
            mChatRcv.setVisibility(View.VISIBLE);
            mChatEmpty.setVisibility(View.GONE);
        }
    }

    public void setNetErrVisible(boolean isVisible) {
        if (isVisible) {
            if (getHostActivity() != null && mNetErr != null) {
                mNetErr.setVisibility(View.VISIBLE);

            }
        } else {
            if (getHostActivity() != null && mNetErr != null) {
                mNetErr.setVisibility(View.GONE);
            }
        }

    }
}
