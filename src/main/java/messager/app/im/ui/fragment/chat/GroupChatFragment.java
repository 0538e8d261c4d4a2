/*
 * Shows the group-chat conversation list with a search header and a footer of group shortcuts, and
 * routes taps to chat screens, dialogs, searches and activities. onCreateView inflates the layout,
 * header and footer, and initEvents and initViews then wire the top-bar popup, the list clicks and
 * the footer links. initViews also creates the presenter and adapter over one shared conversions
 * list. The view callbacks onConversationsChanged, onFriendsChanged and succeed redraw the list,
 * force names to reload, or toggle the network error banner. The static flags are shared by every
 * instance, and onResume asks the presenter for a refresh while sNeedRefresh is set.
 */
package messager.app.im.ui.fragment.chat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.ui.fragment.qrcode.QRCodeFragment;

import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;
import app.core.event.bean.ResultEvent;

import chat.app.AnimIds;
import chat.app.ColorRes;
import chat.app.DimenIds;
import chat.app.DrawableRes;
import chat.app.IdRes;
import chat.app.LayoutIds;
import chat.app.StringIds;
import app.chat.presenter.ChatListPresenter;
import app.chat.presenter.ChatListPresenterImpl;
import app.chat.presenter.ChatListView;
import app.chat.adapter.ConversationAdapter;
import messager.app.im.ui.view.popup.PopupUtils;
import app.netcheck.NetCheckFragment;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.event.Search;
import messager.app.im.pojo.UnNumBean;
import messager.app.im.ui.dialog.chat.ChatDialog;
import messager.app.im.ui.fragment.chat.pojo.ConversionEntity;
import messager.app.im.ui.fragment.contact.item.new_invitation.NewInvitationFragment;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.group.NewGroupNameFragment;
import messager.app.im.ui.fragment.new_chat.AllGroupChat;
import messager.app.im.ui.fragment.new_chat.MyGroupChat;
import messager.app.im.ui.fragment.search.NewSearchFragment;
import messager.app.im.ui.fragment.search.SearchFragment;
import messager.app.im.ui.view.bubble.BubbleLayout;

public class GroupChatFragment extends BaseFragment<ChatListPresenter> implements ChatListView {

	/**
	 * Static, so one value is shared by every instance of this fragment; both onPause and onResume
	 * set it to true.
	 */
	public static boolean sInForeground;
	/**
	 * Read in onResume but not reset there, so every resume schedules a refresh while it stays
	 * true.
	 */
	public static boolean sNeedRefresh;
	/**
	 * Filled by getBundleData only when the argument is a String; a non-empty value hides the top
	 * bar and skips the status-bar padding in initViews.
	 */
	public String paramData;
	@BindView(3688)
	public TopBackBar mChatTopBar;
	@BindView(3685)
	public ListView mChatRcv;
	public ConversationAdapter adapter;
	/**
	 * The presenter and the adapter both receive this same list, so changes made through the
	 * presenter appear once notifyDataSetChanged runs.
	 */
	public List<ConversionEntity> conversions = new ArrayList<>();
	@BindView(3686)
	public View mChatParent;
	/**
	 * Created in initPopupWindow, which initEvents calls right after installing the plus-icon
	 * listener that reads it.
	 */
	public PopupWindow popupWindow;
	public LinearLayout addFriendsItem;
	public LinearLayout qrcodeItem;
	public LinearLayout lookGroupItem;
	public LinearLayout createGroupItem;
	/**
	 * Kept so onActivityResult can read offsetY after a group search returns.
	 */
	public Search searchParam;
	public View headerView;
	public View footerView;
	public TextView createGroupView;
	public TextView lookGroupView;
	public TextView lookYouLikeView;
	public ChatDialog chatDialog;

	public static GroupChatFragment newInstance(String param) {
		Bundle bundle = new Bundle();
		bundle.putString("PARAM_DATA", param);
		GroupChatFragment fragment = new GroupChatFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onConversationsChanged() {
		// Runs before the adapter refresh, so the footer's top view is revealed as soon as any
		// conversation exists.
		updateHeaderVisibility();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void getBundleData(boolean isNewInstance) {
		super.getBundleData(false);
		if (mParamData != null && mParamData instanceof String) {
			paramData = (String) mParamData;
		}
	}

	public final void openNetCheck() {
		targetFragment(NetCheckFragment.class.getName());
	}

	@Override
	public void initEvents() {
		mChatTopBar.setTitleRes(StringIds.shequn, ColorRes.default_titlebar_title_color);
		// Opening the popup dims the window to 0.8 alpha, and the dismiss listener set in
		// initPopupWindow restores it to 1; a tap while the popup is already showing does nothing.
		mChatTopBar.setRightIcon(DrawableRes.chat_rigth_topjiahao, DrawableRes.chat_rigth_topjiahao, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!popupWindow.isShowing()) {
					setWindowAlpha(0.8f);
					int[] location = new int[2];
					v.getLocationInWindow(location);
					final int popu_width = getDimension(DimenIds.popu_width);
					final int popu_height = getDimension(DimenIds.popu_height);
					// The popup's x is popu_width pixels left of the button, e.g. a button at
					// x=1000 with popu_width 400 gives x=600; y is the fixed popu_height from the
					// window top, not an offset from the button.
					popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
							location[0] - popu_width, popu_height);
				}
			}
		});
		initPopupWindow();
		mChatRcv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions include header rows, so the adapter index is position minus
				// headerCount, e.g. with the one search header a tap at position 3 opens adapter
				// item 2. Taps on the header itself are skipped, and a null entry is ignored.
				int headerCount = mChatRcv.getHeaderViewsCount();
				if (position >= headerCount) {
					ConversionEntity entry = (ConversionEntity) adapter.getItem(position - headerCount);
					if (null == entry) return;

					entry.mConversation.markAllMessagesAsRead();

					entry.mConversation.getLastMessage().putBoolean("UPDATE_MESSAGE_UNREAD", false);
					// Chat gets type 1 for a group and 0 for a one-to-one conversation, plus flag
					// 1 when the conversation is marked; the conversation is marked read and its
					// last message's unread flag is cleared before navigating.
					Chat chat = new Chat(entry.mConversation.isGroup() ? 1 : 0, entry.mConversation.getConversationId(),
							entry.mName, entry.mIco);
					chat.setFlag(entry.mConversation.isMarked() ? 1 : 0);
					targetFragment4P(ConversionFragment.class.getName(), chat);
				}
			}
		});
		mNetErr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openNetCheck();
			}
		});
		mChatRcv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the same header offset as the click handler. A long press on a conversation
				// opens ChatDialog for its id, and a long press on a header row at position 1
				// opens the network check. Returning true consumes every long press.
				int headerCount = mChatRcv.getHeaderViewsCount();
				if (position >= headerCount) {
					ConversionEntity entry = (ConversionEntity) adapter.getItem(position - headerCount);
					if (null == entry) return true;

					chatDialog = ChatDialog.newInstance(entry.mConversation.getConversationId(), false, entry.mConversation.isGroup());
					chatDialog.show(getChildFragmentManager(), chatDialog.getClass().getSimpleName());
				} else if (1 == position) {
					openNetCheck();
				}
				return true;
			}
		});
	}

	@Override
	public void initViews() {
		// Status-bar padding is added only inside MainActivity, on any API level except 22, and
		// only when no paramData was passed.
		if (ActivityRouter.isInstanceof(getActivity(), "com.app.base.activity.MainActivity")) {
			if (Build.VERSION.SDK_INT != 22 && TextUtils.isEmpty(paramData)) {
				mChatParent.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);
			}
		}


		new ChatListPresenterImpl(this, conversions, 1);
		adapter = new ConversationAdapter(this, conversions, mPresenter, 0);
		// The header and footer were already added in onCreateView, before setAdapter here, which
		// is the order ListView requires on older platforms.
		mChatRcv.setHeaderDividersEnabled(false);
		mChatRcv.setAdapter(adapter);
		mPresenter.start();

		// This is the same non-empty paramData case that skips the status-bar padding above.
		if (!TextUtils.isEmpty(paramData)) {
			mChatTopBar.setVisibility(View.GONE);
		}

		// These footer views are looked up in onCreateView, so initViews must run after it.
		createGroupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				targetFragment(NewGroupNameFragment.class.getName());
			}
		});
		lookGroupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The group list and the discovery screen are Activities started directly, not
				// fragments routed through targetFragment.
				Intent intent = new Intent(getActivity(), MyGroupChat.class);
				getActivity().startActivity(intent);
			}
		});

		lookYouLikeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AllGroupChat.class);
				getActivity().startActivity(intent);
			}
		});
	}

	public void setWindowAlpha(float alpha) {
		// FLAG_DIM_BEHIND is added on every call and is not cleared here. Lowering the whole
		// window's alpha darkens the screen behind the popup: 0.8 while it is open, and 1 after it
		// is dismissed.
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
		params.alpha = alpha;//背景透明度
		mActivity.getWindow().setAttributes(params);
	}

	public final void openGroupSearch() {
		// The Search object stays in the field so onActivityResult can animate by its offsetY; the
		// overridden transition plays the search enter and exit animations.
		searchParam = new Search(0);
		searchParam.type = "PARAM_SEARCH_GROUP";
		targetFragment4PForResult(NewSearchFragment.class.getName(), searchParam);
		mActivity.overridePendingTransition(AnimIds.search_enter, AnimIds.search_exit);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 1, the list container slides from -offsetY down to its place over 100
		// ms, and fillAfter keeps the final position; e.g. offsetY 120 starts it 120 pixels above.
		// Nothing happens if no group search ever set the field.
		if (requestCode == 1) {
			if (searchParam != null) {
				TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -searchParam.offsetY, 0.0f);
				animation.setDuration(100);
				animation.setFillAfter(true);
				mChatParent.startAnimation(animation);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_group_chat, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		headerView = LayoutInflater.from(mActivity).inflate(LayoutIds.common_search, null);
		footerView = LayoutInflater.from(mActivity).inflate(LayoutIds.bottom_group_chat, null);
		// Both rows are added as selectable, so their taps reach the item listeners, which skip
		// them through the header offset.
		mChatRcv.addHeaderView(headerView, null, true);
		mChatRcv.addFooterView(footerView, null, true);
		createGroupView = (TextView) footerView.findViewById(IdRes.create_group);
		lookGroupView = (TextView) footerView.findViewById(IdRes.look_group);
		lookYouLikeView = (TextView) footerView.findViewById(IdRes.look_youlike);
		TextView tvSearch = (TextView) headerView.findViewById(IdRes.search);
		tvSearch.setText(StringIds.enter_name_seach_shequn);
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGroupSearch();
			}
		});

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
		// Because sNeedRefresh is not reset here, each resume schedules another refresh until the
		// flag is set back to false.
		if (sNeedRefresh) {
			mPresenter.scheduleRefresh();
		}
	}

	public final void initPopupWindow() {
		// The popup content is inflated fresh on each call, and the four menu rows are found
		// inside it. Every row dismisses the popup, which fires the listener that restores window
		// alpha.
		BubbleLayout brl = (BubbleLayout) LayoutInflater.from(mActivity).inflate(LayoutIds.common_bubble_popup, null);
		popupWindow = PopupUtils.create(mActivity, brl);
		qrcodeItem = (LinearLayout) brl.findViewById(IdRes.tv_open_qrcode);
		createGroupItem = (LinearLayout) brl.findViewById(IdRes.tv_create_group);
		addFriendsItem = (LinearLayout) brl.findViewById(IdRes.tv_add_friends);
		lookGroupItem = (LinearLayout) brl.findViewById(IdRes.tv_look_group);

		addFriendsItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				targetFragment4S(NewInvitationFragment.class.getName(), "PARAM_SEARCH_CONTACT");
				popupWindow.dismiss();
			}
		});
		qrcodeItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				targetFragment(QRCodeFragment.class.getName());
			}
		});
		createGroupItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This menu row opens the group search, the same as the header search field.
				openGroupSearch();
				popupWindow.dismiss();
			}
		});

		lookGroupItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// A local Search shadows the field here, so onActivityResult still uses the offset
				// from the last group search.
				Search searchParam = new Search(0);
				searchParam.type = "PARAM_SEARCH_CONTACT";
				targetFragment4PForResult(SearchFragment.class.getName(), searchParam);
				mActivity.overridePendingTransition(AnimIds.search_enter, AnimIds.search_exit);
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
			}
		});
	}

	@Override
	public void onFriendsChanged() {
		// Clearing each cached name makes BaseChatRow.updateContent look the name and icon up
		// again the next time the row is bound after the scheduled refresh.
		for (int i = 0; i < conversions.size(); i++) {
			conversions.get(i).mName = null;
		}

		mPresenter.scheduleRefresh();
	}

	/**
	 * Left empty, so unread counts passed to this view are not shown.
	 */
	@Override
	public void showUnNum(UnNumBean unNumBean) {

	}

	@Override
	public void succeed(Object success) {
		// Only ResultEvent results are handled: code 0 hides the network error banner and any
		// other code shows it. Other objects are ignored.
		if (success instanceof ResultEvent) {
			if (((ResultEvent) success).getCode() == 0) {
				setNetErrorVisible(false);
			} else {
				setNetErrorVisible(true);
			}
		}
	}

	public final void updateHeaderVisibility() {
		// The footer's chat_top_view becomes visible once the adapter has any row; nothing here
		// hides it again when the list empties.
		if (adapter.getCount() > 0) {
			footerView.findViewById(IdRes.chat_top_view).setVisibility(View.VISIBLE);
		}
	}

	public void setNetErrorVisible(boolean error_visible) {
		if (!error_visible) {
			// Both branches do nothing when the fragment has no activity or the view has been
			// unbound.
			if (getActivity() != null && mNetErr != null)
				mNetErr.setVisibility(View.GONE);
		} else {
			if (getActivity() != null && mNetErr != null)
				mNetErr.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Bound like the fields above; initEvents gives it the tap that opens the network check.
	 */
	@BindView(4503)
	public TextView mNetErr;

}
