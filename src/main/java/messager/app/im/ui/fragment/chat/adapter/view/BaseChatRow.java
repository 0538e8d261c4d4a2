/*
 * Draws one conversation row: the avatar, the name, the time and a one-line digest of the last
 * message. The constructor calls initViews, which runs the subclass's bindViews, finds the four
 * shared views and then calls setupListeners. bindData swaps in a new entry and calls
 * updateContent, which loads a missing name and icon through ImDataRepository and picks the digest
 * text by message type. Asynchronous callbacks compare the id in nameView's tag with their own, so
 * a row rebound to another conversation ignores stale results. One static Gson instance parses
 * JSON message bodies for all rows.
 */
package messager.app.im.ui.fragment.chat.adapter.view;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;
import common.app.im.pojo.Share2Con;
import common.app.lg4e.entity.Account;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.common.util.DateUtils2;
import app.common.util.ImageLoader;
import app.common.mvp.base.BaseFragment;
import app.core2.support.callback.ResultCallback;

import chat.app.ColorRes;
import chat.app.DrawableRes;
import chat.app.IdRes;
import chat.app.StringIds;
import app.chat.adapter.ConversationAdapter;
import app.chat.message.util.MessageHelper;
import app.common.MessageFormatter;

import app.core2.AppContext;
import app.core2.AppManager;
import app.media.picker.ImageLoaderUtils;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Pattern;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.RobotNotice;
import messager.app.im.ui.fragment.chat.pojo.ConversionEntity;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public abstract class BaseChatRow extends RelativeLayout {

	public ConversationAdapter adapter;
	public ConversionEntity entry;

	public Context context;
	public Activity activity;
	public XsyMessage message;
	public LayoutInflater inflater;

	public ImageView avatarView;
	public TextView timeView;
	public TextView nameView;
	public TextView contentView;
	public Share2Con shareCon;

	/**
	 * The fragment must be a BaseFragment, or the cast throws. initViews runs inside this
	 * constructor, so subclass overrides of bindViews and setupListeners execute before the
	 * subclass's own field initializers and constructor body.
	 */
	public BaseChatRow(Fragment fragment, ConversionEntity entry, int position, ConversationAdapter adapter) {
		super(fragment.getContext());
		BaseFragment base = (BaseFragment) fragment;
		this.context = fragment.getContext();
		this.activity = fragment.getActivity();
		this.entry = entry;
		this.adapter = adapter;
		this.inflater = LayoutInflater.from(fragment.getContext());
		initViews();
	}

	private String getMessageDigest() {
		// Covers only non-text types. A received location shows the sender id and a sent one shows
		// a fixed prefix; any other type logs an error and yields an empty string.
		switch (message.getType()) {
			case LOCATION:
				if (message.getDirect() == XsyMessage.Direct.RECEIVE) {
					return String.format(MessageHelper.getAppString(StringIds.location_recv), message.getFromId());
				} else {
					return MessageHelper.getAppString(StringIds.location_prefix);
				}
			case IMAGE:
				return MessageHelper.getAppString(StringIds.picture);
			case VOICE:
				return MessageHelper.getAppString(StringIds.voice_msg);
			case VIDEO:
				return MessageHelper.getAppString(StringIds.video);
			case FILE:
				return MessageHelper.getAppString(StringIds.file);
			default:
				System.err.println("error, unknow type");
				return "";
		}
	}


	/**
	 * findViewById searches this row's children, so bindViews must first attach a layout that
	 * holds these ids.
	 */
	public final void initViews() {
		bindViews();

		avatarView = (ImageView) findViewById(IdRes.riv_chat_list_item_ico);
		timeView = (TextView) findViewById(IdRes.tv_chatlist_item_time);
		nameView = (TextView) findViewById(IdRes.tv_chat_list_item_name);
		contentView = (TextView) findViewById(IdRes.tv_chatlist_item_content);

		setupListeners();
	}

	public void updateName() {
		XsyMessage msg = entry.mConversation.getLastMessage();
		// When the last message failed to send, the name is prefixed with an error icon and drawn
		// in the error color.
		if (msg != null && msg.getStatus() == XsyMessage.Status.FAIL) {
			SpannableString spannableString = new SpannableString("[smile] "+ entry.mName);
			Drawable errorDrawable = ContextCompat.getDrawable(activity, DrawableRes.con_msg_err);
			errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
			ImageSpan imageSpan = new ImageSpan(errorDrawable, ImageSpan.ALIGN_BASELINE);
			// In the eight-character prefix "[smile] ", the first seven characters are replaced by
			// the icon. The span from index 7 colors the space and the name at the view's current
			// text size.
			spannableString.setSpan(imageSpan, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ColorStateList colors = ColorStateList.valueOf(ContextCompat.getColor(activity, ColorRes.default_error_color));
			TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan("default", 0, (int) nameView.getTextSize(), colors, null);
			spannableString.setSpan(textAppearanceSpan, 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameView.setText(spannableString);
		} else {
			nameView.setText(entry.mName);
		}
	}

	public final void updateContent() {
		// A null mName means the name and icon are not loaded yet; onFriendsChanged in the
		// fragment nulls them to force this path.
		if (entry.mName == null) {
			String uid = entry.mConversation.getTargetId();
			// The tag records which conversation this row shows, so callbacks can drop results
			// that arrive after the row was rebound.
			nameView.setTag(uid);

			if (entry.mConversation.isGroup()) {
				//群组
				ImDataRepository.getInstance().getSingleGroupInfo(uid, new ResultCallback<ImGroup>() {
					@Override
					public void onFailure(Throwable err) {
						// On failure the name and icon become empty strings. mName is then no
						// longer null, so the next bind does not retry.
						if (!TextUtils.equals(uid, nameView.getTag().toString())) return;
						entry.mName = "";
						entry.mIco = "";
						refreshHeader();
					}

					@Override
					public void onSuccess(ImGroup group) {
						// A null group leaves mName null, so the next bind tries again.
						if (null == group) return;
						if (!TextUtils.equals(uid, nameView.getTag().toString())) return;
						entry.mName = group.groupName;
						entry.mIco = group.groupLogo;
						entry.mCount = group.mMemberCount;
						refreshHeader();
					}
				});
			} else {
				//用户
				ImDataRepository.getInstance().getUserInfo(uid, new ResultCallback<Friends>() {
					@Override
					public void onFailure(Throwable err) {
						if (!TextUtils.equals(uid, nameView.getTag().toString())) return;
						entry.mName = "";
						entry.mIco = "";
						refreshHeader();
					}

					@Override
					public void onSuccess(Friends friend) {
						if (!TextUtils.equals(uid, nameView.getTag().toString())) return;
						entry.mName = MessageHelper.getFriendDisplayName(friend);
						entry.mIco = friend.avatar;
						refreshHeader();
					}
				});
			}
		} else {
			refreshHeader();
		}

		// The digest comes from the last message. When there is no message yet, the time and
		// content views are left as they were.
		message = entry.mConversation.getLastMessage();
		String conUid = entry.mConversation.getTargetId();
		//未发消息的时候为null
		if(message == null){
			return;
		}
		timeView.setText(DateUtils2.formatSmartTime(new Date(message.getTime())));
		// MSG_TYPE defaults to an empty string when the attribute is absent.
		String type = message.getAttribute("MSG_TYPE", "");
		if (type != null && type.equals("REVOKE_ACTION")) {
			//撤回消息
			if(entry.mConversation.isGroup()){
				//群聊
				contentView.setTag(message.getFromId());
				// For groups, the sender id goes into the content tag and the presenter's
				// showRevokeName receives the view plus the adapter's name and icon data.
				// One-to-one chats pick the incoming or own revoke text instead.
				contentView.setText(StringIds.revoke_msg);
				adapter.getPresenter().showRevokeName(message.getFromId(),
						contentView,adapter.getNameIcons());
			}else{
				if (MessageHelper.isIncoming(message)) {
					contentView.setText(StringIds.revoke_single_msg);
				} else {
					contentView.setText(StringIds.revoke_single_msg_me);
				}
			}

		} else {
			if (message.getType() == XsyMessage.Type.TXT) {
				MessageBody body = message.getBody();
				if (MessageHelper.isReadPacketActionType(type)) {
					// Group red-packet digests put the sender's remark name, or else nickname,
					// before the body, then replace every occurrence of the current user's
					// nickname (or username when the nickname is empty) with the you string. E.g.
					// sender Ann, body " opened Bob's packet" and own nickname Bob give "Ann
					// opened <you>'s packet".
					if (entry.mConversation.isGroup()) {
						//抢红包信息
						ImDataRepository.getInstance().getUserInfo(message.getFromId(), new ResultCallback<Friends>() {
							@Override
							public void onSuccess(Friends model) {
								if (!TextUtils.equals(conUid, nameView.getTag().toString())) return;
								String name = !TextUtils.isEmpty(model.remarkName) ? model.remarkName : model.nickName;
								String str = name + body.getText();
								Account account = AppManager.getInstance().getAccount();
								if (account != null) {
									String nickname = account.nickName;
									if (TextUtils.isEmpty(nickname)) {
										nickname = account.userName;
									}
									if (!TextUtils.isEmpty(nickname))
										str = str.replace(nickname, MessageHelper.getAppString(StringIds.you));
								}
								contentView.setText(activity.getString(StringIds.read_packet) + MessageFormatter.format(1, context.getApplicationContext(), contentView.getTextSize(), str));
							}
							@Override
							public void onFailure(Throwable err) {
								if (!TextUtils.equals(conUid, nameView.getTag().toString())) return;
								contentView.setText(activity.getString(StringIds.read_packet) + MessageFormatter.format(1, context.getApplicationContext(), contentView.getTextSize(), body.getText()));
							}
						});
					} else {
						//抢红包消息
						if (MessageHelper.isIncoming(message) && MessageHelper.isReadPacketBack(message)) {
							// In one-to-one chats, only an incoming packet-back message needs the
							// sender's name; other red-packet messages show the body text
							// directly.
							ImDataRepository.getInstance().getUserInfo(message.getFromId(), new ResultCallback<Friends>() {
								@Override
								public void onSuccess(Friends model) {
									if (!TextUtils.equals(conUid, nameView.getTag().toString())) return;
									String rv = String.format(AppContext.getContext().getString(StringIds.read_packet_back),
											TextUtils.isEmpty(model.remarkName) ? model.nickName : model.remarkName, MessageHelper.getAppString(StringIds.you));
									contentView.setText(activity.getString(StringIds.read_packet) + MessageFormatter.format(1, context.getApplicationContext(), contentView.getTextSize(), rv));
								}
							});
						} else {
							contentView.setText(activity.getString(StringIds.read_packet) + MessageFormatter.format(1, context.getApplicationContext(), contentView.getTextSize(), body.getText()));
						}
					}
				} else if (MessageHelper.isTransferType(type)) {
					contentView.setText(StringIds.chat_list_transfer);
				} else if (MessageHelper.isGroupInviteType(type)) {
					if (AppInstance.getInstance().getUserId().equals(message.getFromId())) {
						if (body != null && !TextUtils.isEmpty(body.getText())) {
							String me = body.getText();
							int index = me.indexOf("邀请");
							// For the user's own invites whose text contains 邀请 and whose type is
							// GROUP_INVITE_ACTION, everything before that word becomes 你, e.g.
							// "Alice邀请Bob" turns into "你邀请Bob". Pattern.quote is needed because
							// replaceFirst treats its first argument as a regex.
							if (index != -1 && "GROUP_INVITE_ACTION".equals(type)) {
								contentView.setText(me.replaceFirst(Pattern.quote(me.substring(0, index)), "你"));
							} else {
								contentView.setText(body.getText());
							}
						} else {
							contentView.setText(body.getText());
						}
					} else {
						contentView.setText(body.getText());
					}
				}else if (MessageHelper.isNewPushMessage(message)) {
					// Push messages carry a JSON Share2Con body, and its mDigst is shown.
					shareCon = jsonConverter.fromJson(body.getText(), Share2Con.class);
					String con = shareCon.mDigst;
					contentView.setText(con);
				}
				else if (MessageHelper.isFocus(message)) {
					// Follow messages name the other party: the target when the current user sent
					// it, otherwise the sender. Each uses the remark name before the nickname.
					if (AppInstance.getInstance().getUserId().equals(message.getFromId())) {
						ImDataRepository.getInstance().getUserInfo(message.getTargetId(), new ResultCallback<Friends>() {
							@Override
							public void onSuccess(Friends model) {
								if (!TextUtils.equals(conUid, nameView.getTag().toString())) return;
								String rv = String.format(AppContext.getContext().getString(StringIds.addfriends_some_one),
										TextUtils.isEmpty(model.remarkName) ? model.nickName : model.remarkName);
								contentView.setText(rv);
							}
						});
					} else {
						ImDataRepository.getInstance().getUserInfo(message.getFromId(), new ResultCallback<Friends>() {
							@Override
							public void onSuccess(Friends model) {
								if (!TextUtils.equals(conUid, nameView.getTag().toString())) return;
								String rv = String.format(AppContext.getContext().getString(StringIds.addnewfriends_some_one),
										TextUtils.isEmpty(model.remarkName) ? model.nickName : model.remarkName);
								contentView.setText(rv);
							}
						});

					}
				} else if (MessageHelper.isVoiceCall(message)) {
					//语音消息
					contentView.setText("[音频消息]");
				} else if (MessageHelper.isVideoCall(message)) {
					//视频消息
					contentView.setText("[视频消息]");
				} else {
					// Other text is first tried as a RobotNotice JSON body, showing its
					// mUrlTitleType. Any exception, such as a body that is not that JSON, falls
					// back to the formatted plain text.
					try {
						String txt = body.getText();
						RobotNotice robotNotice = jsonConverter.fromJson(txt,RobotNotice.class);
						contentView.setText(robotNotice.mUrlTitleType);
					} catch (Exception err) {
						contentView.setText(MessageFormatter.format(1, context.getApplicationContext(), contentView.getTextSize(), body.getText()));
					}
				}
			} else {
				contentView.setText(getMessageDigest());
			}
		}
	}

	public final void bindFooter() {

	}

	/**
	 * 绑定视图数据
	 */
	public void bindData(ConversionEntity entry, int position) {
		// Replacing entry before updateContent is what lets a recycled row show a different
		// conversation. bindExtras then lets the subclass draw its own parts, and bindFooter does
		// nothing here.
		this.entry = entry;
		updateContent();
		bindExtras();
		bindFooter();
	}

	public final void refreshHeader() {
		// Robot conversations use the bundled robot icon; others load mIco, which may be empty
		// after a failed lookup.
		String uid = entry.mConversation.getTargetId();
		nameView.setTag(entry.mConversation.getTargetId());
		updateName();
		if (TextUtils.equals(uid, "robot")) {
			ImageLoader.loadResource(context, DrawableRes.robot_notice_ico, avatarView);
		} else {
			ImageLoaderUtils.loadHeadImage(context,
					entry.mIco, avatarView);
		}
	}

	public abstract void setupListeners();

	public abstract void bindViews();

	public abstract void bindExtras();

	/**
	 * Writes every number as a JSON string and drops a trailing ".0": 3.0 becomes "3", 2.5 stays
	 * "2.5", and 1.0E10 keeps its form because it does not end in ".0". This affects only
	 * serialization, not the fromJson calls above.
	 */
	public static JsonSerializer<Number> numberSerializer = new JsonSerializer<Number>() {
		@Override
		public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
			final String repr = String.valueOf(src);
			final String srepr = repr.endsWith(".0") ? repr.substring(0, repr.indexOf(".")) : repr;
			return new JsonPrimitive(srepr);
		}
	};

	/**
	 * Built once in the static block below and shared by all rows; each boxed numeric type is
	 * registered with the serializer.
	 */
	public static Gson jsonConverter;
	static {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Integer.class, numberSerializer);
		builder.registerTypeAdapter(Long.class, numberSerializer);
		builder.registerTypeAdapter(Float.class, numberSerializer);
		builder.registerTypeAdapter(Double.class, numberSerializer);
		jsonConverter = builder.create();
	}
}
