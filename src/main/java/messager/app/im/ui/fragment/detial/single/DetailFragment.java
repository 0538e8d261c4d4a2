/*
 * Shows the detail screen for one contact, built from either a Chat or a Friends record, and
 * passes the user's actions to a FriendPresenter. getBundleData stores whichever record was passed
 * in. initViews then sets row visibility from the chat's type and flags and, when no Friends was
 * given, asks the presenter to load one. The loaded friend comes back through showFriend, which
 * stores it and redraws through refreshFriendInfo. The chat and friends fields are read by every
 * click handler at click time, a yhjf key per account is kept in ApiConfig, and jinYanState
 * decides what tapping the mute status does.
 */
package messager.app.im.ui.fragment.detial.single;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.RoundImageView;
import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;

import com.cocosw.bottomsheet.BottomSheet;

import app.common.util.Logger;
import app.common.util.ApiConfig;
import app.common.mvp.base.BaseFragment;
import app.common.event.model.ActionEvent;
import app.media.picker.ImageLoaderUtils;
import app.core2.EventBus;
import base.core.ui.dialog.ConfirmDialog;

import imkit.core.ColorRes;
import imkit.core.DrawableRes;
import imkit.core.LayoutIds;
import imkit.core.R2;
import imkit.core.StringIds;
import imkit.core.StyleIds;

import app.friend.FriendPresenter;
import app.friend.FriendPresenterImpl;
import app.friend.FriendView;

import app.im.chat.deletedialog.DeleteMessageDialog;

import java.util.ArrayList;

import im.client.core.AppInstance;

import messager.app.im.ui.dialog.edit.EditDialogFragment;
import messager.app.im.ui.fragment.con_search.ConversionSearchFragment;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.detial.jinyan.JinYanTimeFragment;
import messager.app.im.ui.fragment.detial.single.more.DetailMoreFragment;
import messager.app.im.ui.fragment.pic.vp.PicFragment;
import messager.app.im.ui.view.NoUnderlineSpan;

/**
 * im 详情页面
 */
public class DetailFragment extends BaseFragment<FriendPresenter> implements FriendView {

    /**
     * Set only when the bundle parameter is a Chat; it drives the chatType 1 layout and supplies
     * the jid, chat id and group id.
     */
    private Chat chat;
    /**
     * Comes from the bundle or, later, from showFriend; it stays null until one of them sets it,
     * so several handlers return early on null.
     */
    private Friends friends;

    @BindView(R2.id.detial_topbar)
    TopBackBar mDetialTopbar;
    @BindView(R2.id.detial_ico)
    RoundImageView mDetialIco;
    @BindView(R2.id.detial_id)
    TextView mDetialId;
    @BindView(R2.id.detial_nickName)
    TextView mDetialNickName;
    @BindView(R2.id.detial_me)
    RelativeLayout mDetialMe;
    @BindView(R2.id.detial_lcoal)
    TextView mDetialLcoal;
    @BindView(R2.id.detial_content)
    TextView mDetialContent;
    @BindView(R2.id.detial_clear_cache)
    TextView mDetialClearCache;
    @BindView(R2.id.detial_disturbing)
    TextView mDetialDisturbing;
    @BindView(R2.id.detial_line)
    View mDetialLine;
    @BindView(R2.id.detial_shield)
    TextView mDetialShield;
    @BindView(R2.id.detial_chat)
    Button mDetialChat;
    @BindView(R2.id.detial_focus)
    Button mDetialFocus;
    @BindView(R2.id.detial_disturbing_slide)
    SlideSwitchButton mDetialDisturbingSlide;
    @BindView(R2.id.detial_shield_slide)
    SlideSwitchButton mDetialShieldSlide;
    @BindView(R2.id.detial_ck_nick_name)
    TextView mDetialCkNickName;
    @BindView(R2.id.detial_album)
    TextView mDetialAlbum;
    @BindView(R2.id.phone_top_divider)
    View mPhoneTopDivider;
    @BindView(R2.id.yhjf_layout)
    LinearLayout yhjifLayout;
    @BindView(R2.id.yhjf_switch)
    Switch myhjfSwitch;
    @BindView(R2.id.yhjf_status)
    TextView mYhjfStatus;
    @BindView(R2.id.jinyan_state_tv)
    TextView tvJinYanStatus;
    @BindView(R2.id.jinyan_layout)
    LinearLayout mJinYanLayout;
    @BindView(R2.id.middle_lin)
    View middle_lin;
    /**
     * showSpeakState copies the presenter's value straight into jinYanState, so 1 means muted and
     * 0 normal; 2 is set only locally by onMemberSpeakChanged.
     */
    public static int STATE_JINYAN = 1;
    public static int STATE_JINYAN_CLEARED = 2;
    public static int STATE_NORMAL = 0;
    private int jinYanState = STATE_NORMAL;
    private EditDialogFragment editDialog;
    private DeleteMessageDialog clearCacheDialog;
    private ConfirmDialog deleteFriendDialog;
    private BottomSheet.Builder yhjfDialog;
    /**
     * The host activity's "from" extra, default 0, read only for Chat input; the chat button
     * reopens the conversation when it is 0.
     */
    private int entryFrom = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_dital, container, false);
        // Fills the @BindView fields through DetailFragment_ViewBinding; every view field stays
        // null until this runs.
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public boolean isNeedLogin() {
        return true;
    }


    @Override
    public void getBundleData(boolean isBundle) {
        // Always passes true to the base class, whatever isBundle holds.
        super.getBundleData(true);
        if (mParamData instanceof Chat) {
            chat = (Chat) mParamData;
            // Read from the activity intent rather than the bundle.
            entryFrom = getHostActivity().getIntent().getIntExtra("from", 0);
        } else if (mParamData instanceof Friends) {
            Friends friends = (Friends) mParamData;
            this.friends = friends;
        }
    }

    @Override
    public void initViews() {
        // Created before the first mPresenter call below.
        new FriendPresenterImpl(this);
        mDetialTopbar.setBackListener(view -> {
            mActivity.finish();
        });
        mDetialTopbar.setTitle(StringIds.detial_title, ColorRes.default_titlebar_title_color);
        // "more": the remark edit of this friend
        mDetialTopbar.setRightIcon(DrawableRes.mall_ic_more, 0, view -> targetFragment4P(DetailMoreFragment.class.getName(), friends));
        setRightDrawable(mDetialContent, DrawableRes.righter_arrow_selector);
        setRightDrawable(mDetialClearCache, DrawableRes.righter_arrow_selector);

        // For chatType 1 the yhjf row is hidden. An admin flag shows the focus button. A focus
        // flag shows focus and hides chat. Otherwise chat, focus, the divider and the phone row
        // are all hidden.
        if (chat != null) {
            if (chat.getChatType() == 1) {
                yhjifLayout.setVisibility(View.GONE);
                if (chat.getAdminFlag() == 1) {
                    mDetialFocus.setVisibility(View.VISIBLE);
                } else if (chat.getFocusFlag() == 1) {
                    mDetialFocus.setVisibility(View.VISIBLE);
                    mDetialChat.setVisibility(View.GONE);
                } else {
                    mDetialChat.setVisibility(View.GONE);
                    mDetialFocus.setVisibility(View.GONE);
                    middle_lin.setVisibility(View.GONE);
                    mDetialLcoal.setVisibility(View.GONE);
                }
                // Only admins get the mute row, and its initial state is queried with the group id
                // and the chat id.
                if (chat.getAdminFlag() == 1) {
                    mJinYanLayout.setVisibility(View.VISIBLE);
                    String groupId = chat.getGroupId();
                    mPresenter.checkMuted(groupId, chat.getChatId());
                } else {
                    mJinYanLayout.setVisibility(View.GONE);
                }
            }
        }
        mPresenter.start();

        // Source 1 loads by chat id and nick name, and any other source loads by chat id alone;
        // this step dereferences chat, so one of the two records must have been passed.
        if (friends == null) {
            //通过jid 和 account 获取到friend实例
            if (chat.getSource() == 1) {
                mPresenter.loadFriendInfo(chat.getChatId(), chat.getNickName());
            } else {
                mPresenter.loadFriend(chat.getChatId());
            }
        }
        // Shows the friend's fields if one is already known, or just hides the phone row if not.
        refreshFriendInfo();
        //没有动态
        mDetialAlbum.setVisibility(View.GONE);
    }

    @Override
    public void initEvents() {
        //chart info
        mDetialContent.setOnClickListener(view -> {
            // The chat's jid is preferred over the friend's bare jid; an empty result cancels the
            // search navigation.
            String jid;
            if (chat != null) {
                jid = chat.getJid();
            } else if (friends != null) {
                jid = friends.getBareJid();
            } else {
                jid = "";
            }
            if (TextUtils.isEmpty(jid)) {
                return;
            }
            targetFragment4S(ConversionSearchFragment.class.getName(), jid);
        });

        mDetialCkNickName.setOnClickListener(view -> {
            // A new dialog is made on each tap. Empty text only shows a message, and anything else
            // is sent as the new remark for the current friend.
            editDialog = EditDialogFragment.newInstanceWithLimit(getString(StringIds.input_remarks_name), getString(StringIds.input_remarks_name_hint), true);
            editDialog.show(getChildFragmentManager(), editDialog.getClass().getSimpleName());
            editDialog.setListener((editView, text) -> {
                if (TextUtils.isEmpty(text)) {
                    showMsg(StringIds.market_name_not_empty);//姓名不能为空
                    return;
                }
                //和后台通行，修改名字
                mPresenter.updateRemark(friends, text);
            });
        });

        // Opens the avatar as a one-item list in the picture viewer, and does nothing before a
        // friend is loaded.
        mDetialIco.setOnClickListener(view -> {
            if (friends == null) {
                return;
            }
            //看大图 的 vp
            targetFragment4SList(PicFragment.class.getName(), PicFragment.createSingleParamList(friends.avatar));
        });

        // Without a chat, a type 0 Chat is built from the friend's account and nick name. With a
        // chat, the conversation is reopened as type 0 only when source is 1 or entryFrom is 0.
        // For example, entryFrom 3 with source 2 just closes the screen.
        mDetialChat.setOnClickListener(view -> {
            if (chat == null) {
                if (friends != null) {
                    Chat chat2 = new Chat(0, friends.getAccount(), friends.getNickName());
                    targetFragment4P(ConversionFragment.class.getName(), chat2);
                }
            } else {
                mActivity.finish();
                if (chat.getSource() == 1 || entryFrom == 0) {
                    chat.setChatType(0);
                    targetFragment4P(ConversionFragment.class.getName(), chat);
                }
            }

            mActivity.finish();
        });

        //关注  or  删除好友
        mDetialFocus.setOnClickListener(view -> {
            if (friends == null) {
                return;
            }
            if (!friends.isMyFriends()) {
                mPresenter.toggleFocus(friends);
            } else {
                //删除好友提示
                showDeleteFriendDialog();
            }
        });
        //消息免打扰切换
        mDetialDisturbingSlide.setSlideListener((isCheck, v) -> {
            // isCheck is the new slide state; the current friends value, possibly null, is passed
            // to the presenter.
            if (isCheck) {
                mPresenter.setDoNotDisturb(friends);
            } else {
                mPresenter.cancelDoNotDisturb(friends);
            }
        });
        //聊天消息放入黑名单
        mDetialShieldSlide.setSlideListener((isCheck, v) -> {

            // Shield works the same way as do-not-disturb: on sets it, off cancels it.
            if (isCheck) {
                mPresenter.setShielded(friends);
            } else {
                mPresenter.cancelShielded(friends);
            }

        });
        // The lambda reads clearCacheDialog only when tapped, so creating it in the next statement
        // is in time.
        mDetialClearCache.setOnClickListener(v -> clearCacheDialog.show());
        //删除cache
        clearCacheDialog = new DeleteMessageDialog(mActivity, StyleIds.ButtomDialogStyle, view -> {
            // The success message appears before the jid check, so it shows even when nothing is
            // cleared.
            showMsg(StringIds.delete_message_ok);//已删除所有的消息
            String jid = "";
            String chartId = "";
            // The chat's jid and chat id are preferred; the friend's bare jid and account are the
            // fallback.
            if (chat != null) {
                jid = chat.getJid();
                chartId = chat.getChatId();
            } else if (friends != null) {
                jid = friends.getBareJid();
                chartId = friends.getAccount();
            }
            if (TextUtils.isEmpty(jid)) {
                return;
            }
            // 这里更新 DB
            AppInstance.getInstance().getMessageManager().clearMessages(jid, true);
            // 通知 页面 更新
            Uri uri = Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/cleanmsg/id"), chartId);
            // Notifies observers of the cleanmsg URI with the chat id appended as the last path
            // segment, after the database has been cleared, and then closes the screen.
            mActivity.getContentResolver().notifyChange(uri, null);
            mActivity.finish();
        });
        mDetialAlbum.setOnClickListener(view -> {
            if (friends == null) {
                return;
            }
            // Opens the activity by class name through ActivityRouter, passing the friend's user
            // name and account as extras.
            Intent intent = ActivityRouter.getIntent(mActivity, "com.app.my.dynamic.MyDynamic");
            intent.putExtra("username", friends.userName);
            intent.putExtra("uid", friends.account);
            startActivity(intent);
        });

        myhjfSwitch.setOnClickListener(v -> {
            if (friends == null) return;
            // The switch has already toggled when the click arrives. Turning it on opens the delay
            // sheet, and turning it off stores 0, the off key, and blanks the label.
            if (myhjfSwitch.isChecked()) {
                showYhjfDialog();
            } else {
                ApiConfig.setImYhjfSetting(friends.account, 0);
                mYhjfStatus.setText("");
            }
        });

        tvJinYanStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (friends == null || chat == null) {
                    return;
                }
                String groupId = chat.getGroupId();
                if (TextUtils.isEmpty(groupId)) {
                    return;
                }

                // Normal re-queries the state using the friend's account. Muted asks for
                // confirmation to unmute. Any other state, such as 2, opens JinYanTimeFragment for
                // a result with the group id, account and display name.
                if (jinYanState == STATE_NORMAL) {
                    mPresenter.checkMuted(groupId, friends.account);
                } else if (jinYanState == STATE_JINYAN) {
                    confirmUnmute(groupId, friends.account, friends.getShowName());
                } else {
                    ArrayList<String> paramList = new ArrayList<>();
                    paramList.add(groupId);
                    paramList.add(friends.account);
                    paramList.add(friends.getShowName());
                    targetFragment4SListForResult(JinYanTimeFragment.class.getName(), paramList);
                }
            }
        });
    }

    private void confirmUnmute(String groupId, String userId, String userName) {
        // A new dialog is made per call; only confirm calls setMemberSpeak, and both buttons
        // dismiss it.
        final ConfirmDialog confirmDialog = new ConfirmDialog(
                getContext(),
                "您确定要取消禁言吗");
        confirmDialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                //取消禁言
                mPresenter.setMemberSpeak(groupId, userId, userName);
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 刷新页面显示
     */
    private void refreshFriendInfo() {
        // The name shown is nickName, falling back to userName. The remark shows or a placeholder
        // appears. Both slides are on when their flag equals 1. The focus label reads add for
        // non-friends and delete for friends.
        if (friends != null) {
            // 显示好友相关 信息
            ImageLoaderUtils.loadHeadImage(mActivity, friends.getAvatar(), mDetialIco);
            String id = friends.nickName;
            if (TextUtils.isEmpty(id)) {
                id = friends.userName;
            }
            mDetialId.setText(id);
            if (!TextUtils.isEmpty(friends.remarkName)) {
                mDetialNickName.setText(friends.remarkName);
            } else {
                mDetialNickName.setText(StringIds.gdetial_setting_remark);
            }
            Logger.debug("DetailFragment", friends.toString());
            mDetialDisturbingSlide.setDefaultState(friends.isBother == 1);
            mDetialShieldSlide.setDefaultState(friends.isShield == 1);
            Logger.debug("DetailFragment", friends.toString());
            if (!friends.isMyFriends()) {
                mDetialFocus.setText(StringIds.im_friends_add_btn);
            } else {
                mDetialFocus.setText(StringIds.im_friends_del_btn);
            }
            // The phone row needs both a mobile number and friendship; otherwise the row and its
            // divider are hidden.
            if (!TextUtils.isEmpty(friends.mobile) && friends.isMyFriends()) {
                mDetialLcoal.setVisibility(View.VISIBLE);
                mPhoneTopDivider.setVisibility(View.VISIBLE);
                mDetialLcoal.setText(String.format(getString(StringIds.detial_show_phone), friends.mobile));
                NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                // The span covers the whole text, but only when the TextView keeps its text as a
                // Spannable; otherwise nothing changes.
                if (mDetialLcoal.getText() instanceof Spannable) {
                    Spannable s = (Spannable) mDetialLcoal.getText();
                    s.setSpan(noUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            } else {
                mDetialLcoal.setVisibility(View.GONE);
                mPhoneTopDivider.setVisibility(View.GONE);
            }
            refreshYhjfStatus();

        } else {
            mDetialLcoal.setVisibility(View.GONE);
            mPhoneTopDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 删除好友提示
     */
    private void showDeleteFriendDialog() {
        // Built once and reused; onConfirm reads the friends field when tapped, so it acts on the
        // current friend.
        if (deleteFriendDialog == null) {
            deleteFriendDialog = new ConfirmDialog(mActivity, "确定删除该好友吗");
            deleteFriendDialog.initStyle();
            deleteFriendDialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    deleteFriendDialog.dismiss();
                    mPresenter.toggleFocus(friends);
                }

                @Override
                public void onCancel() {
                    deleteFriendDialog.dismiss();
                }
            });
        }
        deleteFriendDialog.show();
    }

    @Override
    public void showFriend(Friends friends) {
        // Stores the friend, gives it back to the presenter, redraws, and only then enables the
        // yhjf switch, which stays inert until a friend exists.
        this.friends = friends;
        mPresenter.setFriend(friends);
        refreshFriendInfo();
        myhjfSwitch.setEnabled(true);
        EventBus.getInstance().post(new ActionEvent(12));
    }

    /**
     * Keys 1 to 6 match the sheet item ids in showYhjfDialog, and 0 or any unknown key gives the
     * close label; for example, key 4 yields the 30m string.
     */
    private String getYhjfLabel(int key) {
        if (key == 0) {
            return getString(StringIds.xpy_yhji_close);
        } else if (key == 1) {
            return getString(StringIds.xpy_yhji_now);
        } else if (key == 2) {
            return getString(StringIds.xpy_yhji_1m);
        } else if (key == 3) {
            return getString(StringIds.xpy_yhji_10m);
        } else if (key == 4) {
            return getString(StringIds.xpy_yhji_30m);
        } else if (key == 5) {
            return getString(StringIds.xpy_yhji_1h);
        } else if (key == 6) {
            return getString(StringIds.xpy_yhji_2h);
        }
        return getString(StringIds.xpy_yhji_close);
    }

    /**
     * The stored key decides both controls: 0 unchecks the switch and blanks the label, and any
     * other key checks it and shows the label, so a key of 7 shows the close text with the switch
     * on.
     */
    private void refreshYhjfStatus() {
        if (friends == null) return;
        int key = ApiConfig.getImYhjfSetting(friends.account);
        String status = getYhjfLabel(key);
        if (key == 0) {
            myhjfSwitch.setChecked(false);
            mYhjfStatus.setText("");
        } else {
            myhjfSwitch.setChecked(true);
            mYhjfStatus.setText(status);
        }
    }


    @Override
    public void onMemberSpeakChanged() {
        // Hiding the status text stops further taps, so the cleared state is only left by a new
        // showSpeakState.
        jinYanState = STATE_JINYAN_CLEARED;
        tvJinYanStatus.setVisibility(View.GONE);
        showMsg(StringIds.operating_successful);
    }

    private void showYhjfDialog() {
        // The builder is cached, but each tap builds a fresh sheet. Because item ids equal the
        // stored keys, which is saved directly. On dismiss the switch is redrawn from storage, so
        // closing without a choice and with 0 stored unchecks it.
        if (yhjfDialog == null) {
            BottomSheet.Builder builder = new BottomSheet.Builder(mActivity, com.cocosw.bottomsheet.R.style.BottomSheet_Dialog);
            builder.sheet(1, StringIds.xpy_yhji_now);
            builder.sheet(2, StringIds.xpy_yhji_1m);
            builder.sheet(3, StringIds.xpy_yhji_10m);
            builder.sheet(4, StringIds.xpy_yhji_30m);
            builder.sheet(5, StringIds.xpy_yhji_1h);
            builder.sheet(6, StringIds.xpy_yhji_2h);
            builder.setOnDismissListener((dialog) -> {
                refreshYhjfStatus();
            });

            builder.listener((dialog, which) -> {
                if (friends == null) return;
                //保存时间范围
                ApiConfig.setImYhjfSetting(friends.account, which);
                String status = getYhjfLabel(which);
                mYhjfStatus.setText(status);
            });
            yhjfDialog = builder;
        }
        yhjfDialog.build().show();

    }

    /**
     * 显示当前群禁言状态
     */
    @Override
    public void showSpeakState(int forbid) {
        // Only 1 shows the muted text; any other value blanks the text and is still kept as the
        // state the tap handler reads.
        jinYanState = forbid;
        if (jinYanState == STATE_JINYAN) {
            //在禁言中
            tvJinYanStatus.setText(getString(StringIds.im_jinyan_ing));
        } else {
            tvJinYanStatus.setText("");
        }
    }
}
