/*
 * Runs a chat screen's input bar: the text field, the voice record button, a three-page emotion
 * pager with its tab strip, the multi-select action row, and the handling of results from the
 * pickers this bar opens. Arguments from newInstance are parsed in getBundleData. initViews then
 * creates the presenter and the EmojiKeyboard and builds the pages and tabs, and initEvents wires
 * listeners that depend on those objects, so it has to run after initViews. The fields talkMode,
 * inputState, selectedTab, atMember/atAccounts and useYhjf/yhjfAmount are shared by the listeners
 * and decide which presenter send method a message goes through. The function panel and bus events
 * arrive through succeed, which acts only while the fragment is resumed.
 */
package messager.app.im.ui.fragment.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import common.app.ActivityRouter;
import app.core2.AppManager;
import app.core2.EventBus;
import app.core2.support.callback.ResultCallback;
import app.media.picker.ImagePicker;
import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImCollectList;
import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;
import common.app.mall.MapActivity;
import lib.common.event.EventMessage;
import common.app.qq_file.activity.MainFragmentActivity;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;
import app.media.FileInfoFactory;
import app.common.mvp.base.BaseFragment;
import app.im.emoji.ChatSendView;
import app.im.emoji.ChatSendPresenter;
import app.im.emoji.EmojiFragmentFactory;
import app.im.emoji.EmojiFunctionFragment;
import app.im.emoji.EmojiPageFragment;
import app.im.emoji.EmojiPermissionCallback;
import app.im.emoji.EmojiPhizFragment;
import app.im.emoji.SendPresenter;
import app.file.base.PermissionCallback;
import app.common.util.ApiConfig;
import app.common.util.ImageFiles;
import app.common.util.Logger;
import app.common.util.NetworkUtils;
import app.media.ScreenUtils;
import app.core2.widget.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import messager.app.R;
import messager.app.R2;
import app.chat.ChatSdk;
import app.chat.model.ConversionFunction;
import messager.app.im.model.ImDataRepository;
import messager.app.im.model.entity.TencentSignBean;
import messager.app.im.pojo.EmojiTabModel;
import chat.app.module.message.call.trtc.TrtcConfig;
import messager.app.im.ui.fragment.collect.MyCollectsFragment;
import messager.app.im.ui.fragment.emoji.adapter.EmojiPagerAdapter;
import messager.app.im.ui.fragment.emoji.adapter.EmojiTabAdapter;
import messager.app.im.ui.fragment.emoji.audio.manager.EmojiTracker;
import messager.app.im.ui.fragment.emoji.listener.EmojiClickListenerFactory;
import messager.app.im.ui.fragment.emoji.recoder.view.AudioRecordButton;
import messager.app.im.ui.fragment.noticepeople.NoticePeopleFragment;
import messager.app.im.ui.fragment.red_envelopes.send.SRedEnvelopesFragment;
import messager.app.im.ui.fragment.red_envelopes.send.SingleRedEnvelopesFragment;
import messager.app.im.ui.fragment.transfer.TransferSnedFragment;
import messager.app.im.ui.keyboard.EmojiKeyboard;
import messager.app.im.ui.trtcvideo.TRTCMainActivity;
import messager.app.im.ui.view.EmojiViewPager;

import org.tigase.messenger.chat.XsyMessage;

/**
 * Chat input bar covering text, voice, emoji pages, the function panel and activity results.
 * Everything it sends goes through ChatSendPresenter.
 */
public class EmojiFragment extends BaseFragment<ChatSendPresenter> implements ChatSendView {


    /**
     * Pager for the three emotion pages; its current item is kept equal to selectedTab by the tab,
     * focus and click handlers.
     */
    @BindView(R2.id.vp_emotionview_layout)
    public EmojiViewPager mVpEmotionviewLayout;
    /**
     * Horizontal tab strip; set INVISIBLE when the function page is shown and VISIBLE again when
     * the input gains focus.
     */
    @BindView(R2.id.recyclerview_horizontal)
    public RecyclerView mRecyclerviewHorizontal;
    /**
     * Adapter over tabModels; it is created in setupEmotionTabs and stays null until then.
     */
    public EmojiTabAdapter tabAdapter;
    @BindView(R2.id.ll_emotion_layout)
    public RelativeLayout mLlEmotionLayout;
    /**
     * Pages in pager order: index 0 is the emoji page, 1 the phiz page and 2 the function page;
     * only indices 0 and 1 get tab models.
     */
    public List<BaseFragment> pageFragments = new ArrayList<>();
    @BindView(R2.id.iv_talk_keyboard)
    public ImageView mIvTalkKeyboard;
    /**
     * Voice record button; its finished listener in initEvents sends the recording as a voice
     * message.
     */
    @BindView(R2.id.bt_talk)
    public AudioRecordButton mBtTalk;
    @BindView(R2.id.et_cons_content)
    public EditText mEtConsContent;
    @BindView(R2.id.iv_emoji_keyboard)
    public ImageView mIvEmojiKeyboard;
    /**
     * Shows a plus drawable with no text while the field is empty, and a send background with text
     * once the field has content.
     */
    @BindView(R2.id.iv_more_send)
    public TextView mIvMoreSend;
    /**
     * Normal input row; setMultiSelectMode shows either this row or lShowMoreSelect, never both.
     */
    @BindView(R2.id.emoji_top_send)
    public LinearLayout mEmojiTopSend;

    @BindView(R2.id.lMoreDel)
    public LinearLayout lMoreDel;
    @BindView(R2.id.lMoreShouCang)
    public LinearLayout lMoreShouCang;
    @BindView(R2.id.lMoreCheHui)
    public LinearLayout lMoreCheHui;
    /**
     * Row holding the delete, favorite and recall actions shown in multi-select mode.
     */
    @BindView(R2.id.lShowMoreSelect)
    public LinearLayout lShowMoreSelect;


    /**
     * Handed to EmojiKeyboard in initViews, so setRootView must be called before that.
     */
    public View rootView;
    /**
     * Message list that scrollToBottom moves; while it is null, scrolling does nothing.
     */
    public ListView listView;

    public String chatId;
    public Friends friend;
    public EmojiKeyboard emojiKeyboard;
    /**
     * Captured media file; set to null before the recorder starts, then filled from the returned
     * path in the request-code-2 result branch.
     */
    public File tempFile;

    /**
     * Raw chat type from the arguments; 0 is a single chat, and every other value is handled as a
     * group (getChatType returns 1 for it).
     */
    public int chatType;
    public boolean isGroupChat;
    public ChatSendPresenter presenter;
    public List<EmojiTabModel> tabModels = new ArrayList<>();

    public ImGroup group;

    /**
     * 0 is text mode with the field visible; 1 is voice mode with the record button visible.
     */
    public int talkMode = 0;

    /**
     * 0 while the field is empty and 1 once it has text; the keyboard click listener uses it to
     * choose between opening the function page and sending.
     */
    public int inputState = 0;

    /**
     * Index of the shown pager page; 2 means the function page, which has no tab model, so code
     * indexing tabModels must bounds-check it.
     */
    public int selectedTab = 0;

    /**
     * True between onResume and onPause; succeed ignores every callback while it is false.
     */
    public boolean resumed = false;

    /**
     * A non-null atMember makes the next group send use sendSelectGroupMemberText with atAccounts,
     * a comma-joined list of picked member accounts; both are cleared after that send.
     */
    public GroupMember atMember = null;
    public String atAccounts = "";


    @Override
    public void setPresenter(ChatSendPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Encodes the arguments as [chatType, id], the order getBundleData reads back; for example (1,
     * "g42") gives ["1", "g42"].
     */
    public static ArrayList<String> buildParams(int chatType, String id) {
        ArrayList<String> params = new ArrayList<>();
        params.add(String.valueOf(chatType));
        params.add(id);
        return params;
    }

    /**
     * Stores the list under "PARAM_DATA"; getBundleData reads it back from the base class's
     * mParamData.
     */
    public static EmojiFragment newInstance(int chatType, String id) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("PARAM_DATA", buildParams(chatType, id));
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * The argument is ignored and the array-string form is always requested; Integer.parseInt
     * throws NumberFormatException if the first entry isn't a number, and any nonzero type sets
     * isGroupChat.
     */
    @Override
    public void getBundleData(boolean arrayString) {
        super.getBundleData(true);
        if (mIsArrayString) {
            ArrayList<String> params = (ArrayList<String>) mParamData;
            chatType = Integer.parseInt(params.get(0));
            chatId = params.get(1);
            isGroupChat = chatType != 0;
        }
    }

    public void setFriend(Friends friend) {
        this.friend = friend;
    }

    public void setGroup(ImGroup group) {
        this.group = group;
    }

    /**
     * When useYhjf is on and yhjfAmount is above 0, text sends and image sends go through the
     * presenter's Yhjf variants with this amount.
     */
    public boolean useYhjf = false;
    public int yhjfAmount = 0;

    /**
     * Group chats always turn the mode off; single chats read the per-chat setting and map it
     * through getMuteSeconds, so setting 3 gives 600, while an unmapped setting such as 7 sets the
     * flag but leaves the amount at 0, so sends stay plain.
     */
    public final void refreshYhjfState() {
        if (!this.isGroupChat) {
            int imYhjfSetting = ApiConfig.getImYhjfSetting(this.chatId);
            if (imYhjfSetting != 0) {
                this.useYhjf = true;
                this.yhjfAmount = getMuteSeconds(imYhjfSetting);
                return;
            }
            this.useYhjf = false;
            return;
        }
        this.useYhjf = false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false; ButterKnife fills the @BindView fields, and the
        // unbinder is kept in the base class's mUnbinder.
        View view = layoutInflater.inflate(R.layout.fragment_emoji, viewGroup, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The scroll runs on the list's message queue after a 500 ms delay, not at once.
     */
    public void scrollToBottom() {
        if (listView != null) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(listView.getBottom());
                }
            }, 500);
        }

    }

    @Override
    public void initViews() {
        // Read before any send listener is wired, so the first text or image send already sees the
        // current mode.
        refreshYhjfState();
        // The new presenter object is not kept in a local here; the calls below reach it only
        // through the presenter field.
        new SendPresenter(this);

        // presenter is assigned only through setPresenter, so it must have been set by the line above,
        // or this call throws NullPointerException.
        presenter.start();
        // All setters must be called before build(); the built keyboard is stored because
        // initEvents and the mute and talk handlers use it.
        EmojiKeyboard keyboard = EmojiKeyboard.create(mActivity);
        keyboard.setEmotionLayout(mLlEmotionLayout);
        keyboard.setRootView(rootView);
        keyboard.setInputView(mEtConsContent);
        keyboard.setEmojiButton(mIvEmojiKeyboard);
        keyboard.setMoreButton(mIvMoreSend);
        keyboard.build();
        emojiKeyboard = keyboard;

        // Must run before initEvents, which uses tabAdapter and tabModels.
        setupEmotionTabs();

        EmojiClickListenerFactory emojiClickListenerFactory = EmojiClickListenerFactory.create(mActivity);
        emojiClickListenerFactory.bindInput(mEtConsContent);
        // This send path always uses plain sendText, with no Yhjf or @mention handling, unlike the
        // Enter key and the keyboard click.
        emojiClickListenerFactory.setOnSendListener(text -> {
            if (!checkTalkPermission()) {
                return;
            }
            // hidden comes from friend.hidden == 1; with no friend set, as in group chats, it is
            // false.
            boolean hidden = false;
            if (friend != null) {
                hidden = (friend.hidden == 1);
            }
            presenter.sendText(getChatType(), chatId, text, hidden);
            scrollToBottom();
        });
    }

    @Override
    public void initEvents() {
        mEtConsContent.setOnClickListener(view -> scrollToBottom());
        // Only an Enter ACTION_DOWN acts, and only when the settings provider allows sending;
        // returning true consumes the key even when the talk check fails, so no newline reaches
        // the field.
        mEtConsContent.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                    && ChatSdk.getInstance().getSettingsProvider().canSend()) {
                if (checkTalkPermission()) {
                    boolean hidden = false;
                    if (friend != null) {
                        hidden = (friend.hidden == 1);
                    }
                    // Priority: the Yhjf send first, then a group @mention send with trimmed text,
                    // then a plain send with untrimmed text.
                    if (useYhjf && yhjfAmount > 0) {
                        presenter.sendYhjfText(getChatType(), chatId, mEtConsContent.getText().toString(), hidden, yhjfAmount);
                    } else {
                        if (isGroupChat && atMember != null) {
                            presenter.sendSelectGroupMemberText(getChatType(),
                                    chatId, mEtConsContent.getText().toString().trim(), hidden, atAccounts);
                            // Clearing the mention here makes the next message a plain send unless
                            // a member is picked again.
                            atMember = null;
                            atAccounts = "";
                        } else {
                            presenter.sendText(getChatType(), chatId, mEtConsContent.getText().toString(), hidden);
                        }
                    }
                    scrollToBottom();
                }
                return true;
            } else {
                return false;
            }
        });
        // On focus, returns to text mode and tab 0 and shows the tab strip again, which the
        // function page had hidden.
        emojiKeyboard.setOnFocusChangeListener((v, isFocus) -> {
            if (isFocus) {
                talkMode = 0;
                int oldTab = selectedTab;
                if (oldTab != 0) {
                    // The check is needed because oldTab can be 2, the function page, and
                    // tabModels holds only two entries.
                    if (oldTab >= 0 && oldTab < tabModels.size()) {
                        tabModels.get(oldTab).isSelected = false;
                    }
                    selectedTab = 0;
                    tabModels.get(selectedTab).isSelected = true;
                    tabAdapter.notifyItemChanged(oldTab);
                    tabAdapter.notifyItemChanged(selectedTab);
                    mVpEmotionviewLayout.setCurrentItem(selectedTab, false);
                }
                mRecyclerviewHorizontal.setVisibility(View.VISIBLE);
                updateTalkView();
            }
        });
        // Click callback from the keyboard: with an empty field it opens the function page; with
        // text it sends the field.
        emojiKeyboard.setOnEmojiClickListener(view -> {
            talkMode = 0;
            updateTalkView();
            // The returned false or true is passed back to EmojiKeyboard, which decides what it
            // means.
            if (inputState == 0) {
                mIvEmojiKeyboard.setImageResource(R.drawable.common_chat_smile);

                if (2 != selectedTab) {
                    // Deselects every tab model except index 2 and refreshes only rows that were
                    // selected; for example, with tab 1 selected only row 1 is redrawn.
                    for (int i = 0; i < mRecyclerviewHorizontal.getAdapter().getItemCount(); i++) {
                        if (2 != i) {
                            boolean selected = tabModels.get(i).isSelected;
                            tabModels.get(i).isSelected = false;
                            if (selected) {
                                tabAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                    mRecyclerviewHorizontal.setVisibility(View.INVISIBLE);
                    selectedTab = 2;
                    mVpEmotionviewLayout.setCurrentItem(selectedTab, false);
                }
                return false;
            } else if (1 != selectedTab) {
                selectedTab = 0;
                if (checkTalkPermission()) {
                    boolean hidden = false;
                    if (friend != null) {
                        hidden = (friend.hidden == 1);
                    }
                    if (useYhjf && yhjfAmount > 0) {
                        presenter.sendYhjfText(getChatType(), chatId, mEtConsContent.getText().toString(), hidden, yhjfAmount);
                    } else {
                        if (isGroupChat && atMember != null) {
                            presenter.sendSelectGroupMemberText(getChatType(),
                                    chatId, mEtConsContent.getText().toString().trim(), hidden, atAccounts);
                            atMember = null;
                            atAccounts = "";
                        } else {
                            presenter.sendText(getChatType(), chatId, mEtConsContent.getText().toString(), hidden);
                        }
                    }
                    scrollToBottom();
                }
            } else {
                selectedTab = 1;
            }

            return true;
        });
        // Resizes and restyles mIvMoreSend between its empty and non-empty states and starts the
        // @mention picker when the text ends in "@".
        mEtConsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher can fire after the views are unbound, when this field is null.
                if (mIvMoreSend == null) {
                    return;
                }
                Drawable drawable;
                if (s == null || s.length() == 0) {
                    inputState = 0;
                    //图片大小
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvMoreSend.getLayoutParams();
                    // Empty state: a 28 x 28 dp square with a 5 dp bottom margin and no top
                    // margin.
                    layoutParams.width = ScreenUtils.dp2px(mActivity, 28);
                    layoutParams.height = ScreenUtils.dp2px(mActivity, 28);

                    int i = ScreenUtils.dp2px(mActivity, 5);
                    layoutParams.setMargins(layoutParams.leftMargin,
                            0,
                            layoutParams.rightMargin,
                            i);

                    mIvMoreSend.setLayoutParams(layoutParams);

                    mIvMoreSend.setText("");
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.common_chat_add);
                } else {
                    //图片大小
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvMoreSend.getLayoutParams();
                    // Non-empty state: widened to 42 x 28 dp so the send label fits, with the same
                    // margins.
                    layoutParams.width = ScreenUtils.dp2px(mActivity, 42);
                    layoutParams.height = ScreenUtils.dp2px(mActivity, 28);

                    int i = ScreenUtils.dp2px(mActivity, 5);
                    layoutParams.setMargins(layoutParams.leftMargin,
                            0,
                            layoutParams.rightMargin,
                            i);

                    mIvMoreSend.setLayoutParams(layoutParams);

                    inputState = 1;
                    // Typing resets selectedTab to 0, which lets the keyboard click send instead
                    // of stopping at the tab-1 case.
                    selectedTab = 0;
                    mIvMoreSend.setText(getString(R.string.sends));
                    drawable = ContextCompat.getDrawable(mActivity, R.drawable.lin_blue_bg_send);
                }
                mIvMoreSend.setBackgroundDrawable(drawable);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: "hi @" opens the member picker, while "hi @bob" does not; for "" both
                // lastIndexOf and length - 1 are -1, so the isEmpty check is what stops it.
                String str = s.toString();
                boolean isLast = str.lastIndexOf("@") == str.length() - 1;
                if (!TextUtils.isEmpty(str) && str.contains("@") && isLast && group != null && isGroupChat) {
                    hideSoftInput();
                    // The picked member or "all members" comes back through the result-code
                    // branches of onActivityResult.
                    targetFragment4PForResult(NoticePeopleFragment.class.getName(),
                            group);
                }
            }
        });

        // The voice toggle first asks for record-audio and storage permission; what happens next
        // is up to EmojiPermissionCallback.
        mIvTalkKeyboard.setOnClickListener(view -> mActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, new EmojiPermissionCallback(this)));
        mBtTalk.setAudioFinishedListener((recordTime, filePath) -> {
            // Casting recordTime to int drops any fractional part before it is sent as the
            // duration in seconds.
            int second = (int) recordTime;
            if (checkTalkPermission()) {
                presenter.sendVoice(getChatType(), chatId, filePath, second);
                scrollToBottom();
            }
        });
    }


    /**
     * setText("") also fires the watcher, which returns the send button to its 28 dp empty layout;
     * the drawable and text are then set explicitly.
     */
    public final void resetInput() {
        inputState = 0;
        mEtConsContent.setText("");
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.common_chat_add);
        mIvMoreSend.setText("");
        mIvMoreSend.setBackgroundDrawable(drawable);
    }

    /**
     * initEmotionPages leaves three pages, but only indices 0 and 1 get tab models; the index-1
     * label gets the suffix "1".
     */
    public void setupEmotionTabs() {
        initEmotionPages();

        for (int i = 0; i < pageFragments.size(); i++) {
            if (i == 0) {
                EmojiTabModel emojiTabModel = new EmojiTabModel();
                emojiTabModel.icon = ContextCompat.getDrawable(mActivity, R.drawable.ic_emotion);
                emojiTabModel.flag = getString(R.string.classics_face);
                emojiTabModel.isSelected = true;
                tabModels.add(emojiTabModel);
            } else if (i == 1) {
                EmojiTabModel emojiTabModel = new EmojiTabModel();
                emojiTabModel.icon = ContextCompat.getDrawable(mActivity, R.drawable.daihbiaoqing);
                emojiTabModel.flag = getString(R.string.other_face) + i;
                emojiTabModel.isSelected = false;
                tabModels.add(emojiTabModel);
            }
        }

        tabAdapter = new EmojiTabAdapter(mActivity, tabModels);
        mRecyclerviewHorizontal.setHasFixedSize(true);
        mRecyclerviewHorizontal.setAdapter(tabAdapter);
        // A horizontal grid with a span count of 1 lays the tabs out as a single row.
        mRecyclerviewHorizontal.setLayoutManager(new GridLayoutManager(getViewContext(), 1, GridLayoutManager.HORIZONTAL, false));
        tabAdapter.setOnClickItemListener(new EmojiTabAdapter.OnTabClickListener() {
            @Override
            public void onItemClick(View view, int position, List<EmojiTabModel> datas) {
                // A tap on the already selected tab does nothing; otherwise both rows are redrawn
                // and the pager jumps to the tab without animation.
                int oldPosiotion = selectedTab;
                if (position != selectedTab) {
                    datas.get(oldPosiotion).isSelected = false;
                    selectedTab = position;
                    datas.get(selectedTab).isSelected = true;
                    tabAdapter.notifyItemChanged(oldPosiotion);
                    tabAdapter.notifyItemChanged(selectedTab);
                    mVpEmotionviewLayout.setCurrentItem(position, false);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, List<EmojiTabModel> datas) {

            }
        });


        //批量删除
        lMoreDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoreDelete();
            }
        });

        // 收藏
        lMoreShouCang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFavorites();
            }
        });

        // 撤回
        lMoreCheHui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRecall();
            }
        });

    }


    /**
     * Factory codes 1, 3 and 2 give the page, phiz and function fragments in pager order 0, 1, 2;
     * the casts throw ClassCastException if another type comes back, and each call appends three
     * more pages.
     */
    public final void initEmotionPages() {
        EmojiFragmentFactory factory = EmojiFragmentFactory.getInstance();
        EmojiPageFragment pagerFragment1 = (EmojiPageFragment) factory.createFragment(1, this.isGroupChat);
        EmojiPhizFragment pagerFragment2 = (EmojiPhizFragment) factory.createFragment(3, this.isGroupChat);
        EmojiFunctionFragment pagerFragment3 = (EmojiFunctionFragment) factory.createFragment(2, this.isGroupChat);

        pageFragments.add(pagerFragment1);
        pageFragments.add(pagerFragment2);
        pageFragments.add(pagerFragment3);

        EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(getChildFragmentManager(), pageFragments);
        mVpEmotionviewLayout.setAdapter(emojiPagerAdapter);
    }


    /**
     * Text mode shows the field and the voice icon; voice mode shows the record button and the
     * keyboard icon.
     */
    public final void updateTalkView() {
        if (talkMode == 0) {
            mBtTalk.setVisibility(View.GONE);
            mIvTalkKeyboard.setImageResource(R.drawable.common_chat_voice);
            mEtConsContent.setVisibility(View.VISIBLE);
        } else {
            mBtTalk.setVisibility(View.VISIBLE);
            mIvTalkKeyboard.setImageResource(R.drawable.common_chat_keyboard);
            mEtConsContent.setVisibility(View.GONE);
        }
    }

    // 按当前输入模式切换语音/键盘图标
    public final void updateTalkIcon() {
        if (talkMode == 0) {
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.common_chat_voice);
            mIvTalkKeyboard.setImageDrawable(drawable);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.common_chat_keyboard);
            mIvTalkKeyboard.setImageDrawable(drawable);
        }
    }


    /**
     * While the network type is 0, the keyboard's voice flag is set to true and the mode stays the
     * same.
     */
    public final void toggleTalkMode() {
        if (NetworkUtils.getNetworkType(mActivity.getApplicationContext()) == 0) {
            emojiKeyboard.setVoiceEnabled(true);
            return;
        }

        if (talkMode == 0) {
            // Entering voice mode turns off the keyboard's voice flag, hides every panel and
            // resets the emoji icon before the views are swapped.
            emojiKeyboard.setVoiceEnabled(false);
            emojiKeyboard.hideAll();
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.common_chat_keyboard);
            mIvTalkKeyboard.setImageDrawable(drawable);
            mIvEmojiKeyboard.setImageResource(R.drawable.common_chat_smile);
            talkMode = 1;
            updateTalkView();
        } else {
            //切换到语音图标
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.common_chat_voice);
            mIvTalkKeyboard.setImageDrawable(drawable);
            talkMode = 0;
            // Leaving voice mode brings back the soft keyboard before the field is shown again.
            emojiKeyboard.showKeyboard();
            updateTalkView();
        }
    }

    //非好友时检查是否允许发消息
    public final boolean checkTalkPermission() {
        // Only non-friends are limited (friend set and relation not 1); they may still talk if the
        // global setting allows it or their own talk setting is 1. Group chats, which have no
        // friend, always pass.
        if (friend != null && 1 != friend.relation) {
            boolean talkAllow = ChatSdk.getInstance().getSettingsProvider().isTalkAllowed();
            if (!talkAllow) {
                if (friend.getTalkSetting() != 1) {
                    showMsg(R.string.not_friends_not_talk);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * A null message is dropped without a call to the presenter.
     */
    public final void sendMessage(XsyMessage message) {
        if (message != null) {
            presenter.sendMessage(message);
        }
    }

    /**
     * The chosen item comes back as "selectContent" in the request-code-5 branch.
     */
    public final void openCollects() {
        if (checkTalkPermission()) {
            startActivityForResult(ActivityRouter.getStrContentIntent(getContext(), MyCollectsFragment.class.getName(), "openSelected"), 5);
        }


    }

    /**
     * These actions only post bus events: 26 for delete, 28 for recall, 27 for favorites.
     */
    public void openMoreDelete() {
        EventBus.getInstance().post(new EventMessage(26));
    }

    public void sendRecall() {
        EventBus.getInstance().post(new EventMessage(28));
    }

    public void openFavorites() {
        EventBus.getInstance().post(new EventMessage(27));
    }

    /**
     * true shows the multi-select action row in place of the input row; false restores the input
     * row.
     */
    public void setMultiSelectMode(boolean isSelfSelect) {
        if (isSelfSelect) {
            mEmojiTopSend.setVisibility(View.GONE);
            lShowMoreSelect.setVisibility(View.VISIBLE);
        } else {
            mEmojiTopSend.setVisibility(View.VISIBLE);
            lShowMoreSelect.setVisibility(View.GONE);
        }
    }


    /**
     * tempFile is cleared so a file from an earlier capture is not sent again; the recorder is
     * started with option 3 under request code 2.
     */
    public final void requestCaptureMedia() {
        if (!checkTalkPermission()) {
            return;
        }
        mActivity.requestPermissions(new String[]{
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionCallback() {

                    @Override
                    public void onGranted() {
                        tempFile = null;
                        Intent intent = ActivityRouter.getIntent(mActivity, "com.app.my.recording.RecordVideo");
                        intent.putExtra("set_option", 3);
                        startActivityForResult(intent, 2);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        onPermissionDenied();
                    }
                });

    }


    /**
     * The picked media are read with PictureSelector in the request-code-3 branch of
     * onActivityResult.
     */
    public final void openGallery() {
        if (!checkTalkPermission()) {
            return;
        }

        mActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ImagePicker.fromFragment(EmojiFragment.this)
                                .selectAllMedia(3, 9);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        onPermissionDenied();
                    }
                });
    }


    /**
     * MapActivity is started under request code 1; its result must include "city", or no location
     * is sent.
     */
    public final void openLocationPicker() {
        if (!checkTalkPermission()) {
            return;
        }
        mActivity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, MapActivity.class);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        onPermissionDenied();
                    }
                });
    }

    //转账
    public final void openTransfer() {
        // The transfer screen gets only the chat id.
        if (checkTalkPermission()) {
            targetFragment4S(TransferSnedFragment.class.getName(), chatId);
        }
    }


    //红包发送
    public final void openRedEnvelope() {
        // Single chats open the one-to-one red-envelope screen, and groups open the group one.
        if (checkTalkPermission()) {
            if (getChatType() == 0) {
                targetFragment4S(SingleRedEnvelopesFragment.class.getName(), chatId);
            } else {
                targetFragment4S(SRedEnvelopesFragment.class.getName(), chatId);
            }
        }
    }

    /**
     * Request code 4; the chosen files are later read from FileDao, not from the result intent.
     */
    public final void openFileChooser() {
        if (!checkTalkPermission()) {
            return;
        }
        mActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionCallback() {

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, MainFragmentActivity.class);
                        startActivityForResult(intent, 4);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        onPermissionDenied();
                    }
                });
    }

    public final void startLiveCall() {
        if (!checkTalkPermission()) {
            return;
        }
        mActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO",
                        "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionCallback() {

                    @Override
                    public void onGranted() {
                        // The room id is "1024" followed by the chat id, read as a number; for
                        // example, chat "57" gives room 102457. intValue keeps only the low 32
                        // bits of a longer number, and a non-numeric id throws
                        // NumberFormatException. Room type 4.
                        startTrtcCall(new BigDecimal("1024" + chatId).intValue(), chatId, 4);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        onPermissionDenied();
                    }
                });
    }


    public final void startCallWithChatId() {
        if (!checkTalkPermission()) {
            return;
        }
        mActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionCallback() {

                    @Override
                    public void onGranted() {
                        // Same room id rule as the live call, but with room type 1.
                        startTrtcCall(new BigDecimal("1024" + chatId).intValue(), chatId, 1);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        onPermissionDenied();
                    }
                });
    }

    /**
     * Unlike the other call starters, there is no talk-permission check, and the room is built
     * from the current user's inner account instead of the chat id.
     */
    public final void startCallWithAccount() {
        mActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {

            @Override
            public void onGranted() {
                String account = AppManager.getInstance().getAccount().innerAccount;

                startTrtcCall(new BigDecimal("1024" + account).intValue(), account, 1);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                onPermissionDenied();
            }
        });
    }

    /**
     * ConversionFunction types 0 to 7, 9 and 10 each start one action, and other types do nothing;
     * EventMessage 24 refreshes the mute state and 29 sends event.content as an image path.
     */
    @Override
    public void succeed(Object obj) {
        if (!resumed) {
            return;
        }
        if (obj instanceof ConversionFunction) {
            int flag = ((ConversionFunction) obj).getType();
            switch (flag) {
                case 0:
                    //摄像头
                    requestCaptureMedia();
                    break;
                case 1:
                    //图片
                    openGallery();
                    break;
                case 2:
                    //位置
                    openLocationPicker();

                    break;
                case 4:
                    //红包
                    openRedEnvelope();
                    break;

                case 3:
                    //转账
                    openTransfer();
                    break;
                case 5:
                    //文件
                    openFileChooser();
                    break;
                case 7:
                    //视频
                    startCallWithChatId();
                    break;
                case 6:
                    //直播
                    startLiveCall();
                    break;
                case 10:
                    //多人会议
                    if (isGroupOwner() || isCurrentUserManager()) {
                        startCallWithAccount();
                    } else {
                        ToastUtils.show("群主或者群管理员才能发起群会议");
                    }
                    break;
                case 9:
                    //群收藏
                    openCollects();
                    break;
            }
        } else if (obj instanceof EventMessage) {
            EventMessage event = (EventMessage) obj;
            int action = event.code;

            if (24 == action) {
                //禁言状态
                applyMuteState();
            } else if (29 == action){
                sendImagePath(event.content);
            }
        }
    }


    /**
     * The call screen opens only inside onResult, after the signature request for this chat id
     * returns; the user id passed on comes from that response.
     */
    public final void startTrtcCall(int roomId, String chatId, int romType) {
        ImDataRepository.getInstance().getTenVideoSign(chatId, new ResultCallback<TencentSignBean>(this, "") {

            @Override
            public void onResult(TencentSignBean callBean) {
                Intent intent = new Intent(EmojiFragment.this.getContext(), TRTCMainActivity.class);
                int sdkAppId = TrtcConfig.SDK_APP_ID;
                String sign = callBean.getSign();
                intent.putExtra("sdk_app_id", sdkAppId);
                intent.putExtra("user_sig",  sign);
                intent.putExtra("room_id", roomId);
                intent.putExtra("user_id", callBean.getUid());
                intent.putExtra("app_scene", 0);
                intent.putExtra("custom_capture", false);
                intent.putExtra("romtype", romType);
                EmojiFragment.this.startActivity(intent);

            }
        });
    }

    //禁言状态
    public final void applyMuteState() {
        // Muted: every input is disabled, cleared and given the mute hint. Not muted: every input
        // is enabled and the hint cleared. Both branches empty the field.
        boolean isJinYan = ApiConfig.isJinYan(chatId);
        if (isJinYan) {
            emojiKeyboard.hideAll();
            mEtConsContent.setVisibility(View.VISIBLE);
            mEtConsContent.setClickable(false);
            mEtConsContent.setEnabled(false);
            mEtConsContent.setText("");
            mEtConsContent.setHint(getString(R.string.im_jinyan_ing));
            resetInput();
            mIvMoreSend.setClickable(false);
            mIvMoreSend.setEnabled(false);
            mIvEmojiKeyboard.setClickable(false);
            mIvEmojiKeyboard.setEnabled(false);
            // In the muted branch only the voice/keyboard icon is reset; the record button's
            // visibility is not changed.
            talkMode = 0;
            updateTalkIcon();
            mIvTalkKeyboard.setClickable(false);
            mIvTalkKeyboard.setEnabled(false);

        } else {
            mEtConsContent.setClickable(true);
            mEtConsContent.setEnabled(true);
            mEtConsContent.setText("");
            mEtConsContent.setHint("");
            mIvMoreSend.setClickable(true);
            mIvMoreSend.setEnabled(true);
            mIvEmojiKeyboard.setClickable(true);
            mIvEmojiKeyboard.setEnabled(true);
            mIvTalkKeyboard.setClickable(true);
            mIvTalkKeyboard.setEnabled(true);
        }

        // The group owner is enabled again when the chat is muted but not under the top-group
        // mute; for example, muted with no top mute lets the owner type, while both flags true
        // keeps even the owner disabled.
        if (!ApiConfig.isTopGroupJinYan(chatId) && isJinYan && group != null) {
            Account account = AppManager.getInstance().getAccount();
            if (account.innerAccount.equals(group.groupOwner)) {
                mEtConsContent.setClickable(true);
                mEtConsContent.setEnabled(true);
                mEtConsContent.setText("");
                mEtConsContent.setHint("");
                mIvMoreSend.setClickable(true);
                mIvMoreSend.setEnabled(true);
                mIvEmojiKeyboard.setClickable(true);
                mIvEmojiKeyboard.setEnabled(true);
                mIvTalkKeyboard.setClickable(true);
                mIvTalkKeyboard.setEnabled(true);
            }
        }
    }


    /**
     * The mention-picker result codes are checked first, whatever the request code; only after
     * that are RESULT_OK results dispatched by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == NoticePeopleFragment.allMembersResultCode) {
            // 圈所有人
            if (data != null) {
                // An empty GroupMember only marks that a mention is pending; atAccounts is
                // replaced by the "memberuid" extra, and the "all" label plus two spaces is
                // appended.
                atMember = new GroupMember();
                atAccounts = data.getStringExtra("memberuid");


                String atAll = getString(R.string.at_select_all);
                String msgText = mEtConsContent.getText().toString().trim() + atAll + "  ";
                mEtConsContent.setText(msgText);
                mEtConsContent.setSelection(msgText.length());
                // After 500 ms the field is focused and the soft keyboard is shown, because the
                // picker had hidden it.
                mEtConsContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEtConsContent.requestFocus();
                        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (keyboard != null) {
                            keyboard.showSoftInput(mEtConsContent, 0);
                        }

                    }
                }, 500);

            }
        } else if (resultCode == NoticePeopleFragment.selectMemberResultCode) {
            // 选中提醒的人
            if (data != null) {
                // Accounts are joined with commas: picking "a" and then "b" gives "a,b", and after
                // an "all" pick the new account follows the memberuid value.
                if (atMember != null) {
                    atAccounts = atAccounts + ",";
                }
                atMember = data.getParcelableExtra("member");
                atAccounts = atAccounts + atMember.account;

                // The nickname is shown, or the user name when the nickname is empty.
                String name = atMember.nickName;
                if (TextUtils.isEmpty(name)) {
                    name = atMember.userName;
                }
                String msgText = mEtConsContent.getText().toString().trim() + name + "  ";
                mEtConsContent.setText(msgText);
                mEtConsContent.setSelection(msgText.length());
                mEtConsContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEtConsContent.requestFocus();
                        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (keyboard != null) {
                            keyboard.showSoftInput(mEtConsContent, 0);
                        }

                    }
                }, 500);

            }
        } else if (resultCode == Activity.RESULT_OK) {


            // Request code 2 sends an existing tempFile as an image; otherwise it reads "path" and
            // "mimeType" from the intent and sends "image" as an image and "video" with "thumPath"
            // and a fixed duration of 10.
            if (requestCode == 2) {

                if (tempFile != null && tempFile.exists()) {
                    if (checkTalkPermission()) {
                        sendImagePath(tempFile.getAbsolutePath());
                    }
                } else {
                    if (checkTalkPermission()) {
                        if (data != null) {
                            String path = data.getStringExtra("path");
                            String mimeType = data.getStringExtra("mimeType");


                            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(mimeType)) {
                                tempFile = new File(path);
                                if (tempFile != null && tempFile.exists()) {

                                    if ("image".equals(mimeType)) {
                                        sendImagePath(tempFile.getAbsolutePath());
                                    } else if ("video".equals(mimeType)) {
                                        String thumPath = data.getStringExtra("thumPath");
                                        sendVideoPath(getChatType(), chatId, tempFile.getAbsolutePath(), thumPath, 10);
                                    }

                                }
                            }
                        }
                    }
                }
            }
            //图库
            else if (requestCode == 3) {
                if (data != null) {
                    List<LocalMedia> list = PictureSelector.obtainSelectorList(data);

                    // Each item is handled on its own, so an exception shows its message and the
                    // loop goes on with the next item.
                    for (int i = 0; i < list.size(); ++i) {
                        try {
                            String fileUrl = ImagePicker.getPathFromUriString(list.get(i).getPath());
                            // wmv, rmvb, avi and mp4 files go out as video with a first-frame
                            // thumbnail; every other file goes out as an image.
                            if (FileInfoFactory.hasExtension(fileUrl, new String[]{"wmv", "rmvb", "avi", "mp4"})) {
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                Bitmap bitmap;
                                try {
                                    mmr.setDataSource(fileUrl);
                                    bitmap = mmr.getFrameAtTime();
                                } finally {
                                    mmr.release();
                                }

                                String thumbPath = ImageFiles.saveBitmapJpeg(bitmap);
                                Log.d("EmojiFragment", "sendVideo()" + thumbPath + ", " + fileUrl);
                                // The duration is converted from milliseconds to seconds,
                                // truncated: 12500 becomes 12.
                                sendVideoPath(getChatType(), chatId, fileUrl, thumbPath, (int) (list.get(i).getDuration() / 1000));
                            } else {
                                sendImagePath(fileUrl);
                            }
                        } catch (Exception e) {
                            showMsg(e.getMessage());
                        }
                    }
                }

            } else if (requestCode == 1) {
                //位置
                double lat = data.getDoubleExtra("latitude", 0);
                double lng = data.getDoubleExtra("longitude", 0);
                String address = data.getStringExtra("city");
                if (address == null) {
                    showMsg(R.string.unable_to_get_loaction);
                } else {
                    this.presenter.sendLocation(getChatType(), chatId, (float) lat, (float) lng, address);
                    scrollToBottom();
                }
            } else if (requestCode == 4) {
                //文件
                List<FileInfo> files = FileDao.queryAll();
                if (files != null && files.size() > 0) {
                    presenter.sendFiles(getChatType(), chatId, files);
                    scrollToBottom();
                }
            } else if (requestCode == 5) {
                // Each collected message is copied and restamped with the current time, this
                // chat's type and this chat id, then sent; one that fails is printed and the rest
                // still go.
                ImCollectList imCollectList = data.getParcelableExtra("selectContent");
                if (imCollectList != null && !TextUtils.isEmpty(imCollectList.msgIds)) {
                    ImDataRepository.getInstance().getMesseges(imCollectList.msgIds, new ResultCallback<List<XsyMessage>>() {
                        @Override
                        public void onResult(List<XsyMessage> list) {

                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    try {
                                        XsyMessage msg = XsyMessage.copy(list.get(i));

                                        msg.setTime(System.currentTimeMillis());
                                        if (getChatType() == 0) {
                                            msg.setChatType(XsyMessage.ChatType.Chat);
                                        } else {
                                            msg.setChatType(XsyMessage.ChatType.GroupChat);
                                        }
                                        msg.setTo(chatId);
                                        sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                        }
                    });
                }
            }

        }

    }

    /**
     * Images are always sent with hidden false; the Yhjf variant is used only when the mode is on
     * and the amount is above 0.
     */
    public final void sendImagePath(String selectPath) {
        if (useYhjf && yhjfAmount > 0) {
            this.presenter.sendYhjfImage(getChatType(), chatId, selectPath, false, yhjfAmount);
        } else {
            this.presenter.sendImage(getChatType(), chatId, selectPath, false);
        }
        scrollToBottom();
    }

    public final void sendVideoPath(int chatTypeIndex, String accountId, String videoPath, String imgPath, int duration) {
        presenter.sendVideo(chatTypeIndex, accountId, videoPath, imgPath, duration);
        scrollToBottom();
    }

    /**
     * Maps a setting code to seconds: 1 → 20, 2 → 60, 3 → 600, 4 → 1800, 5 → 3600, 6 → 7200; 0 and
     * unknown codes give 0.
     */
    public final int getMuteSeconds(int type) {
        if (type == 0) {
            return 0;
        } else if (type == 1) {
            return 20;
        } else if (type == 2) {
            return 60;
        } else if (type == 3) {
            return 10 * 60;
        } else if (type == 4) {
            return 30 * 60;
        } else if (type == 5) {
            return 60 * 60;
        } else if (type == 6) {
            return 2 * 60 * 60;
        } else {
            return 0;
        }
    }


    /**
     * Always returns false; the log line records that value.
     */
    @Override
    public boolean needAutoHide() {

        Logger.log("shop", "laalla" + false);

        return false;
    }

    /**
     * Collapses the raw type to 0 or 1, for example 2 gives 1.
     */
    public final int getChatType() {
        return this.chatType == 0 ? 0 : 1;
    }


    public final void onPermissionDenied() {
        showMsg(R.string.permission_deny);
    }


    /**
     * False when no group is set; otherwise compares the current inner account with the group
     * owner.
     */
    public final boolean isGroupOwner() {
        boolean result = false;
        if (group != null) {
            Account account = AppManager.getInstance().getAccount();
            result = account.innerAccount.equals(group.groupOwner);
        }
        return result;
    }

    /**
     * False when no group is set; otherwise checks whether the managers list contains the current
     * inner account.
     */
    public final boolean isCurrentUserManager() {
        boolean result = false;
        if (group != null) {
            Account account = AppManager.getInstance().getAccount();
            result = group.managers.contains(account.innerAccount);
        }
        return result;
    }

    public final void hideSoftInput() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void onChatEvent(Chat event) {

    }

    @Override
    public void onResume() {
        // resumed is set before super.onResume, and the Yhjf setting is read again, so changes
        // made elsewhere apply on return.
        resumed = true;
        super.onResume();
        EmojiTracker.resume();
        refreshYhjfState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after super.onPause, and from then on succeed ignores callbacks.
        resumed = false;
        EmojiTracker.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tracker is released together with the fragment's views.
        EmojiTracker.release();
    }

    public boolean isKeyboardVisible() {
        return emojiKeyboard.isVisible();
    }

    /**
     * Clearing the field also fires the watcher, which shrinks the button back; tab selection is
     * realigned only when selectedTab indexes a tab model, so on the function page (2) the tabs
     * stay as they are.
     */
    @Override
    public void onMessageSent() {
        // 如果发送完成，输入框内容置空
        inputState = 0;
        if (mEtConsContent != null && mIvMoreSend != null) {
            mEtConsContent.setText("");
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.common_chat_add);
            mIvMoreSend.setText("");
            mIvMoreSend.setBackgroundDrawable(drawable);

            if (this.selectedTab >= 0 && this.selectedTab < this.tabModels.size()) {
                for (EmojiTabModel tabModel : this.tabModels) {
                    tabModel.isSelected = false;
                }
                this.tabModels.get(this.selectedTab).isSelected = true;
                tabAdapter.notifyDataSetChanged();
                mVpEmotionviewLayout.setCurrentItem(this.selectedTab, false);
            }
        }
    }
}
