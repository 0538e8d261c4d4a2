/*
 * Shows a confirmation dialog for forwarding chat messages to one contact or group, and sends them
 * when the user confirms. The static show methods pick a factory from the message count and type.
 * Each factory packs the target and content into the arguments under PARAM_DATA in one of three
 * shapes: a Share2Con, a ForwardData or a string list. initData unpacks them into fields, and
 * initViews builds the preview and creates the presenter. The OK handler sends each message
 * through the presenter, then the optional note, then closes the dialog, clears the shared forward
 * list and finishes the host activity.
 */
package app.im.forward;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.Friends;
import common.app.im.pojo.Share2Con;
import common.app.my.Photo;

import app.core2.EventBus;
import app.core2.mvp.base.BaseDialogFragment;
import app.common.event.model.ActionEvent;
import app.common.util.ImageLoader;
import app.common.util.Logger;
import app.core2.widget.toast.ToastUtils;

import app.im.R;

import java.util.ArrayList;

import messager.app.im.pojo.ForwardBean;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;

/**
 * Typed on ForwardPresenter; the presenter that initEvents and sendMessage call is the
 * ForwardPresenterImpl created in initViews.
 */
public class ForwardDialogFragment extends BaseDialogFragment<ForwardPresenter> implements ForwardView {
    /**
     * Message-type tags, stored as the first entry of the string-list arguments and in
     * messageType, and matched in initViews, initEvents and sendMessage.
     */
    public static final String TYPE_TEXT = "TYPE_TEXT";
    public static final String TYPE_IMAGE = "TYPE_IMAGE";
    /**
     * sendMessage accepts TYPE_VIDEO but sends nothing, and initViews has no preview case for it.
     */
    public static final String TYPE_VIDEO = "TYPE_VIDEO";
    public static final String TYPE_SHARE = "TYPE_SHARE";
    public static final String TYPE_MORE = "TYPE_MORE";
    /**
     * Which object PARAM_DATA holds depends on the factory; the chat type, id, name and logo keys
     * are only used by the share and multi-message factories.
     */
    public static final String PARAM_DATA = "PARAM_DATA";
    public static final String PARAM_CHATTYPE = "PARAM_CHATTYPE";
    public static final String PARAM_NAME = "PARAM_NAME";
    public static final String PARAM_ID = "PARAM_ID";
    public static final String PARAM_LOGO = "PARAM_LOGO";

    public RoundImageView logoView;
    public TextView titleView;
    public TextView cancelButton;
    public TextView okButton;
    public TextView messageView;
    public ImageView imageView;
    public EditText tipsEdit;
    public View rootView;

    /**
     * Filled by initData from the arguments; digest holds the text, the image path or the share
     * preview text, depending on messageType.
     */
    public String forwardName;
    public String tips;
    public String messageType;
    public int chatType;
    public String targetId;
    public String digest;
    public String logoUrl;

    /**
     * sendMessage reads this field for every share send, so it must hold the card about to go out.
     */
    public Share2Con share;
    public ForwardData forwardData;

    public interface FriendCheckCallback {
        void onResult(boolean isFriend);
    }

    /**
     * Reports true to any non-null callback, so the OK handler goes straight to sending; a null
     * callback is ignored.
     */
    public final void runIfFriend(final FriendCheckCallback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * A single message picks its dialog from its own type; any other count, an empty list
     * included, takes the multi-message path (CON_MORE). Types other than CON_IMG to CON_MORE open no dialog.
     */
    public static void show(String toAccount, String forwardName, String forwardAvatar, boolean isGroup, ForwardData forwardData, FragmentManager fragmentManager) {
        ForwardBean forwardBean = new ForwardBean();
        int forwardType = 0;
        if (forwardData.getData().size() == 1) {
            forwardType = forwardData.getData().get(0).getmType();
            forwardBean = forwardData.getData().get(0);
        } else {
            forwardType = ForwardData.CON_MORE;
        }

        BaseDialogFragment fragment = null;
        switch (forwardType) {
            case ForwardData.CON_IMG:
                // isGroup maps to chat type 1 and a direct chat to 0; a single image or text goes
                // through the string-list factories, with getmData as its content.
                fragment = ForwardDialogFragment.newImageInstance(isGroup ? 1 : 0, toAccount, forwardBean.getmData(), forwardName, forwardAvatar);
                break;
            case ForwardData.CON_TEXT://文本
                fragment = ForwardDialogFragment.newTextInstance(isGroup ? 1 : 0, toAccount, forwardBean.getmData(), forwardName, forwardAvatar);
                break;
            case ForwardData.CON_SHARE:
                fragment = ForwardDialogFragment.newShareInstance(isGroup ? 1 : 0, toAccount, forwardName, forwardAvatar, forwardBean.getmCon());
                break;
            case ForwardData.CON_MORE://多条转发
                fragment = ForwardDialogFragment.newDataInstance(isGroup ? 1 : 0, toAccount, forwardName, forwardAvatar, forwardData);
                break;
        }

        if (null != fragment)
            fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }

    /**
     * 给特定的联系人转发
     */
    public static void showForFriend(Friends friends, ForwardData forwardData, FragmentManager fragmentManager) {
        // The display name prefers the remark name and falls back to the nickname when the remark
        // name is null or empty.
        String toAccount = friends.account;
        String forwardName = friends.remarkName;
        if (TextUtils.isEmpty(forwardName)) {
            forwardName = friends.nickName;
        }
        String forwardAvatar = friends.avatar;

        ForwardBean forwardBean = new ForwardBean();
        int forwardType = 0;
        if (forwardData.getData().size() == 1) {
            forwardType = forwardData.getData().get(0).getmType();
            forwardBean = forwardData.getData().get(0);
        } else {
            forwardType = ForwardData.CON_MORE;
        }

        BaseDialogFragment fragment = null;
        switch (forwardType) {
            case ForwardData.CON_IMG:
                // The chat type is fixed at 0 here, the value show() uses for non-group chats.
                fragment = ForwardDialogFragment.newImageInstance(0, toAccount, forwardBean.getmData(), forwardName, forwardAvatar);
                break;
            case ForwardData.CON_TEXT://文本
                fragment = ForwardDialogFragment.newTextInstance(0, toAccount, forwardBean.getmData(), forwardName, forwardAvatar);
                break;
            case ForwardData.CON_SHARE:
                fragment = ForwardDialogFragment.newShareInstance(0, toAccount, forwardName, forwardAvatar, forwardBean.getmCon());
                break;
            // As in show(), several messages open the multi-message dialog, and OK sends each one.
            case ForwardData.CON_MORE://多条转发
                fragment = ForwardDialogFragment.newDataInstance(0, toAccount, forwardName, forwardAvatar, forwardData);
                break;
        }

        if (null != fragment)
            fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }

    public static ForwardDialogFragment newTextInstance(int charType, String targetId, String message, String targetName, String targetLogo) {
        return newInstance(charType, targetId, message, TYPE_TEXT, targetName, targetLogo);
    }

    public static ForwardDialogFragment newImageInstance(int charType, String targetId, String imagePath, String targetName, String targetLogo) {
        return newInstance(charType, targetId, imagePath, ForwardDialogFragment.TYPE_IMAGE, targetName, targetLogo);
    }

    /**
     * Stores the whole ForwardData as a parcelable, which initData recognises and turns into
     * TYPE_MORE.
     */
    public static ForwardDialogFragment newDataInstance(int charType, String targetId, String targetName, String targetLogo, ForwardData forwardData) {
        ForwardDialogFragment fragment = new ForwardDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(PARAM_CHATTYPE, charType);
        bundle.putString(PARAM_ID, targetId);
        bundle.putString(PARAM_NAME, targetName);
        bundle.putString(PARAM_LOGO, targetLogo);
        bundle.putParcelable(PARAM_DATA, forwardData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The Share2Con parcelable makes initData choose TYPE_SHARE and take the preview text from its
     * mDigst.
     */
    public static ForwardDialogFragment newShareInstance(int charType, String targetId, String targetName, String targetLogo, Share2Con share) {
        ForwardDialogFragment fragment = new ForwardDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(PARAM_CHATTYPE, charType);
        bundle.putString(PARAM_ID, targetId);
        bundle.putString(PARAM_NAME, targetName);
        bundle.putString(PARAM_LOGO, targetLogo);
        bundle.putParcelable(PARAM_DATA, share);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Packs positions 0 to 5 as type, chat type as a string, target, content, name and logo; e.g.
     * (1, "g42", "hi", TYPE_TEXT, "Team", null) is read back as chat type 1 with digest "hi".
     */
    public static ForwardDialogFragment newInstance(int charType, String targetId, String message, String messageType, String targetName, String targetLogo) {
        ForwardDialogFragment fragment = new ForwardDialogFragment();
        Bundle bundle = new Bundle();
        ArrayList<String> data = new ArrayList<String>();
        data.add(messageType);
        data.add(String.valueOf(charType));
        data.add(targetId);
        data.add(message);//消息内容
        data.add(targetName);
        data.add(targetLogo);
        bundle.putStringArrayList(PARAM_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEvents() {
        // On OK, sends either every message in forwardData or the single digest, then the trimmed
        // note as a separate text to the same target.
        okButton.setOnClickListener(v -> runIfFriend(isFriend -> {
            if (!isFriend) {
                showMsg(R.string.not_friends_not_talk);
                return;
            }
            // Trimming means a note of only spaces counts as empty and is not sent.
            tips = tipsEdit.getText().toString().trim();

            if (messageType.equals(TYPE_MORE)) {
                for (int i = 0; i < forwardData.getData().size(); i++) {
                    String type = "";
                    // Codes 4097, 4098 and 4099 map to image, text and share; any other code
                    // leaves type empty and that message is skipped.
                    switch (forwardData.getData().get(i).getmType()) {
                        case 4097:
                            type = ForwardDialogFragment.TYPE_IMAGE;
                            break;
                        case 4098://文本
                            type = ForwardDialogFragment.TYPE_TEXT;
                            break;
                        case 4099:
                            type = ForwardDialogFragment.TYPE_SHARE;
                            // sendMessage takes the card from the share field, not from its
                            // message argument, so the field is set before each share send.
                            share = forwardData.getData().get(i).getmCon();
                            break;
                    }
                    Logger.d("zzz", "4097发送类型" + forwardData.getData().get(i).getmType());
                    if (TextUtils.isEmpty(type))
                        continue;
                    sendMessage(type, forwardData.getData().get(i).getmData());
                }
            } else {
                // For a single share, digest is only preview text; the card actually sent is the
                // share field set by initData.
                sendMessage(messageType, digest);
            }

            if (!TextUtils.isEmpty(tips)) {
                presenter.sendText(chatType, targetId, tips);
            }

            // Closes the dialog, posts the event, empties the ThreadLocalForward list so a later
            // forward starts empty, shows the toast and finishes the host activity.
            dismiss();
            EventBus.getDefault().post(new ActionEvent(8));
            //清空多转发
            ThreadLocalForward.getInstance().clear();
            ToastUtils.show(R.string.forward_success);
            activity.finish();
        }));
        // Cancel only closes the dialog; nothing is sent and the ThreadLocalForward list is left
        // as it is.
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void initViews() {
        // The constructor passes itself to setPresenter, which is where the presenter used by the
        // click handlers comes from.
        new ForwardPresenterImpl(this);
        titleView = rootView.findViewById(R.id.forward_title);
        logoView = rootView.findViewById(R.id.logo);
        cancelButton = rootView.findViewById(R.id.forward_cancel);
        okButton = rootView.findViewById(R.id.forward_ok);
        messageView = rootView.findViewById(R.id.forward_message);
        imageView = rootView.findViewById(R.id.forward_image);
        tipsEdit = rootView.findViewById(R.id.forward_tips);

        String format = getString(R.string.format_forward_name);
        titleView.setText(forwardName + "");
        ImageLoader.load(getContext(), logoUrl, logoView);
        // Needs messageType already set by initData, since a switch on a null String throws
        // NullPointerException; TYPE_VIDEO matches no case and leaves both views as the layout set
        // them.
        switch (messageType) {
            case TYPE_IMAGE:
                showImage();
                break;
            case TYPE_MORE:
                imageView.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                // The count comes from forwardData, so three messages show 转发3条消息.
                messageView.setText("转发" + forwardData.getData().size() + "条消息");
                break;
            case TYPE_SHARE:
            case TYPE_TEXT:
                imageView.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(digest);
                break;
        }
    }

    /**
     * digest holds an image path here; a tap opens it in the single-image viewer through
     * Photo.createSingleImageIntent.
     */
    public final void showImage() {
        imageView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        ImageLoader.display(getContext(), digest, imageView);
        imageView.setOnClickListener(v -> {

            Intent intent = Photo.createSingleImageIntent(getContext(), digest);
            ForwardDialogFragment.this.startActivity(intent);
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The type of this one object decides the mode: Share2Con gives TYPE_SHARE, ForwardData
        // gives TYPE_MORE, and anything else is read as the string list from newInstance.
        Object obj = bundle.get(PARAM_DATA);
        if (obj instanceof Share2Con) {
            messageType = TYPE_SHARE;
            share = (Share2Con) obj;
            chatType = bundle.getInt(PARAM_CHATTYPE);
            targetId = bundle.getString(PARAM_ID);
            digest = share.mDigst;
            forwardName = bundle.getString(PARAM_NAME);
            logoUrl = bundle.getString(PARAM_LOGO);
        } else if (obj instanceof ForwardData) {
            messageType = TYPE_MORE;
            forwardData = (ForwardData) obj;
            chatType = bundle.getInt(PARAM_CHATTYPE);
            targetId = bundle.getString(PARAM_ID);
            forwardName = bundle.getString(PARAM_NAME);
            logoUrl = bundle.getString(PARAM_LOGO);
        } else {
            ArrayList<String> data = (ArrayList<String>) obj;
            messageType = data.get(0);
            // The chat type was stored as a string, so a non-numeric entry would throw
            // NumberFormatException here.
            chatType = Integer.parseInt(data.get(1));
            targetId = data.get(2);
            digest = data.get(3);//消息内容
            forwardName = data.get(4);
            // The logo is read only when a sixth entry exists; newInstance always writes six.
            if (data.size() > 5) {
                logoUrl = data.get(5);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToRoot false, because the dialog adds the view to its own window.
        rootView = inflater.inflate(R.layout.fragment_for_ward_dialog, container, false);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fully transparent window background, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Unknown types and TYPE_VIDEO do nothing; for TYPE_SHARE the message argument is ignored.
     */
    public final void sendMessage(String messageType, String message) {
        switch (messageType) {
            case TYPE_TEXT: {
                presenter.sendText(chatType, targetId, message);
                break;
            }
            case TYPE_IMAGE: {
                presenter.sendImage(chatType, targetId, message);
                break;
            }
            case TYPE_VIDEO: {
                break;
            }
            case TYPE_SHARE: {
                presenter.sendShare(chatType, targetId, share);
                break;
            }
        }
    }
}
