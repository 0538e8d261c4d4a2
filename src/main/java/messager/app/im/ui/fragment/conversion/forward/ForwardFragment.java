/*
 * Prepares a forward payload from whatever the fragment was opened with, then lets the user pick a
 * recent conversation or a search result to send it to. getBundleData turns a single message, a
 * message list, a share object, a two-string list or a JSON string into a list of ForwardBean
 * items and stores it in the ThreadLocalForward singleton. A list click reads that payload back
 * and hands it to ForwardDialogFragment together with the chosen target. The searching flag
 * decides which adapter the list shows, which one refreshList notifies and how a clicked position
 * is read, and onDestroyView clears the stored payload.
 */
package messager.app.im.ui.fragment.conversion.forward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.model.entity.SearchEntity;
import common.app.im.pojo.Share2Con;

import lib.json.convert.JsonConverter;

import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;
import app.common.event.model.ActionEvent;

import chat.app.IdRes;
import chat.app.LayoutIds;
import chat.app.StringIds;
import app.forward.ui.ForwardHost;
import app.forward.ui.ForwardPresenter;
import app.forward.ui.ForwardActions;
import app.forward.ui.adapter.ForwardAdapter;
import app.forward.ui.adapter.SearchAdapter;
import app.im.forward.ForwardDialogFragment;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import messager.app.im.pojo.ForwardBean;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.NameIco;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.contact.ContactFragment;
import messager.app.im.ui.fragment.new_chat.GroupChat;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

/**
 * 消息转发
 */

public class ForwardFragment extends BaseFragment<ForwardActions> implements ForwardHost {

  /**
   * Filled in by ButterKnife.bind in onCreateView; these views are null before that call and again
   * after unbind.
   */
  @BindView(IdRes.forward_back) public ImageView mForwardBack;
  @BindView(IdRes.forward_more) public TextView mForwardMore;
  @BindView(IdRes.forward_search) public EditText mForwardSearch;
  @BindView(IdRes.forward_create_new_group) public TextView mForwardCreateNewGroup;
  @BindView(IdRes.forward_create_pic_group) public TextView mForwardCreatePicGroup;
  @BindView(IdRes.forward_latest_list) public ListView mForwardLatestList;

  /**
   * Both adapters read the same list objects the presenter receives in initViews, so presenter
   * updates show up once refreshList notifies the current adapter.
   */
  public ForwardAdapter conversationAdapter;
  public SearchAdapter searchAdapter;
  public List<XsyImConversation> conversationList;
  public List<SearchEntity> searchResults = new ArrayList<>();
  /**
   * Set only by the merged-forward branch of getBundleData, and read by saveMessagesForForward.
   */
  public ArrayList<XsyMessage> messages;
  public Share2Con shareConfig;
  /**
   * True while the search box holds non-blank text; refreshList and the item click both branch on
   * it.
   */
  public boolean searching;
  /**
   * shareType and shareText hold the first and second entries of a two-string parameter list;
   * buildImageBean also sets shareType.
   */
  public String shareText;
  public String shareType;
  /**
   * Used by buildForwardBean to parse share JSON; the JSON-string branch of getBundleData creates
   * its own converter instead.
   */
  public JsonConverter gson = new JsonConverter();

  /**
   * Puts the type tag first and the URL second, the same order the string-list branch of
   * getBundleData reads back as type then text.
   */
  public static Intent newIntent(Context context, String sharePhotoUrl) {
    ArrayList<String> array = new ArrayList<>();
    array.add("SHARETYPE_IMG");
    array.add(sharePhotoUrl);
    return getArrayStrIntent(context, array, ForwardFragment.class.getName());
  }

  @Override
  public void getBundleData(boolean isArrayString) {
    super.getBundleData(true);
    if (mParamData instanceof XsyMessage) {//单条转发
      XsyMessage message = (XsyMessage) mParamData;
      ArrayList<ForwardBean> messages = new ArrayList<>();
      ForwardBean forwardBean = new ForwardBean();
      //如果是文字类型，直接保存;
      if (null != message && message.getType().ordinal() == XsyMessage.Type.TXT.ordinal()) {
        forwardBean = buildForwardBean(message);
      } else if (null != message && message.getType().ordinal() == XsyMessage.Type.IMAGE.ordinal()) {//图片消息转换
        forwardBean = buildImageBean(message);
      }
      // For a message that is neither text nor image, this adds the empty bean from the default
      // constructor, so this branch stores exactly one item.
      messages.add(forwardBean);
      setForwardData(messages);
    } else if (mParamData instanceof ArrayList && !mIsArrayString) { //合并转发
      // No local list is declared in this branch, so this assigns the field that
      // saveMessagesForForward then reads.
      messages = (ArrayList<XsyMessage>) mParamData;
      saveMessagesForForward();
    } else if (mParamData instanceof Share2Con) {
      shareConfig = (Share2Con) mParamData;
      ArrayList<ForwardBean> messages = new ArrayList<>();
      ForwardBean forwardBean = new ForwardBean(ForwardData.CON_SHARE,
              shareConfig);
      messages.add(forwardBean);
      setForwardData(messages);
    } else if (mIsArrayString) {
      // Expects at least two entries, type first and text second; a shorter list makes get(1)
      // throw.
      ArrayList<String> arrayList = (ArrayList<String>) mParamData;
      shareType = arrayList.get(0);
      shareText = arrayList.get(1);
      ArrayList<ForwardBean> messages = new ArrayList<>();
      if ("SHARETYPE_TEXT".equals(shareType)) {
        ForwardBean forwardBean = new ForwardBean(ForwardData.CON_TEXT,
                shareText);
        messages.add(forwardBean);
      } else if ("SHARETYPE_IMG".equals(shareType)) {
        ForwardBean forwardBean = new ForwardBean(ForwardData.CON_IMG,
                shareText);
        messages.add(forwardBean);
      }

      // Stored even when the type tag matched neither case and the list is empty.
      setForwardData(messages);
    } else if (mParamData instanceof String) {
      // shared data arrives as a JSON string
      shareConfig = new JsonConverter().fromJson(mParamData.toString(), Share2Con.class);
      ArrayList<ForwardBean> messages = new ArrayList<>();
      ForwardBean forwardBean = new ForwardBean(ForwardData.CON_SHARE,
              shareConfig);
      messages.add(forwardBean);
      setForwardData(messages);
    }
  }

  /**
   * Wraps the list in a new ForwardData and puts it in the ThreadLocalForward singleton, where the
   * item click and onDestroyView find it.
   */
  public final void setForwardData(ArrayList<ForwardBean> messages) {
    ForwardData forwardData = new ForwardData();
    forwardData.setData(messages);
    ThreadLocalForward.getInstance().setMessage(forwardData);
  }

  /**
   * Keeps list order but drops any message that is neither text nor image, unlike the
   * single-message branch; the messages field must already be set.
   */
  public final void saveMessagesForForward() {
    ArrayList<ForwardBean> messages = new ArrayList<>();
    for (int i = 0; i < this.messages.size(); i++) {
      if (this.messages.get(i).getType() == XsyMessage.Type.TXT) {
        messages.add(buildForwardBean(this.messages.get(i)));
      } else if (this.messages.get(i).getType() == XsyMessage.Type.IMAGE) {
        messages.add(buildImageBean(this.messages.get(i)));
      }
    }
    ForwardData forwardData = new ForwardData();
    forwardData.setData(messages);
    ThreadLocalForward.getInstance().setMessage(forwardData);
  }

  /**
   * A text message whose MSG_TYPE attribute is MESSAGE_SHARE_TYPE carries its share as JSON in
   * MESSAGE_SHARE_DATA and becomes a share item; any other text message forwards its body text.
   */
  public final ForwardBean buildForwardBean(XsyMessage message) {
    ForwardBean forwardBean;
    if (isMessageType(message, "MESSAGE_SHARE_TYPE")) {
      String json = message.getAttribute("MESSAGE_SHARE_DATA", "");
      Share2Con share2Con = gson.fromJson(json, Share2Con.class);
      forwardBean = new ForwardBean(ForwardData.CON_SHARE, share2Con);
    } else {
      String body = message.getBody().getText();
      forwardBean = new ForwardBean(ForwardData.CON_TEXT, body);
    }
    return forwardBean;
  }

  /**
   * An absent attribute reads as an empty string, and a null value gives false.
   */
  public final boolean isMessageType(XsyMessage message, String value) {
    String typeExtra = message.getAttribute("MSG_TYPE", "");
    return null != value && value.equals(typeExtra);
  }

  public final ForwardBean buildImageBean(XsyMessage message) {
    MessageBody body = message.getBody();
    // prefer a local file (also given as a file URI), otherwise fall back to the body's other urls
    String bodyUrl = body.getLocalUrl();
    Logger.debug("ContextMenu", "oo" + bodyUrl);
    File localFile = new File(bodyUrl);
    if (!localFile.exists()) {
      // Parsing or File(URI) throws for strings that are not absolute file URIs; the exception is
      // only printed and localFile keeps the plain-path File, so the check below fails and the
      // remote URL is used.
      try {
        localFile = new File(new URI(bodyUrl));
      } catch (Exception localException) {
        localException.printStackTrace();
      }
      if (!localFile.exists()) {
        Logger.debug("ContextMenu", "oo" + bodyUrl);
        bodyUrl = body.getRemoteUrl();
      } else {
        bodyUrl = localFile.toString();
      }
      Logger.debug("ContextMenu", "oo" + bodyUrl);
    }
    // getText() is used only when bodyUrl is null, which here can only come from the
    // getRemoteUrl() fallback.
    String imageUrl = null == bodyUrl ? body.getText() : bodyUrl;
    shareType = "SHARETYPE_IMG";
    return new ForwardBean(ForwardData.CON_IMG, imageUrl);
  }

  @Override
  public void initViews() {
    // A fresh list for each view; the presenter and the adapter hold this same object.
    conversationList = new ArrayList<>();
    // the presenter attaches itself to this view as mPresenter
    new ForwardPresenter(this, conversationList, searchResults);
    // mPresenter is available only after the presenter constructor above has run, so these two
    // steps cannot be swapped.
    conversationAdapter =
        new ForwardAdapter(mActivity, conversationList, mPresenter);
    mForwardLatestList.setAdapter(conversationAdapter);

    searchAdapter = new SearchAdapter(mActivity, searchResults);

    // Started last, once both adapters exist for refreshList to notify.
    mPresenter.onStart();
  }

  @Override
  public void initEvents() {
    mForwardSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void afterTextChanged(Editable editable) {
        // The text is trimmed, so whitespace-only input counts as empty and brings back the recent
        // list.
        String s = mForwardSearch.getText().toString().trim();
        //默认搜索列表
        if (TextUtils.isEmpty(s)) {//默认状态显示最近联系人
          //显示最近列表
          mForwardLatestList.setAdapter(conversationAdapter);
          conversationAdapter.notifyDataSetChanged();
          searching = false;
        } else {
          //显示搜索列表
          searchAdapter.setKeyword(s);
          // Set before the search starts so that refreshList, when results arrive, notifies the
          // search adapter and clicks read search entries.
          searching = true;
          mForwardLatestList.setAdapter(searchAdapter);
          //搜索好友和群
          mPresenter.search(s);
        }
      }
    });

    mForwardBack.setOnClickListener(view -> mActivity.finish());

    // Hidden here; its listener shows the StringIds.exploit toast only while the view is visible.
    mForwardMore.setVisibility(View.GONE);
    mForwardMore.setOnClickListener(view -> Toast
        .makeText(mActivity, StringIds.exploit, Toast.LENGTH_SHORT).show());

    mForwardCreateNewGroup.setOnClickListener(view -> {
      targetFragment(ContactFragment.class.getName());
    });

    mForwardCreatePicGroup.setOnClickListener(view -> startActivity(new Intent(getContext(), GroupChat.class)));

    // The position is read from whichever adapter the searching flag names, which matches the
    // adapter the text watcher put on the list.
    mForwardLatestList.setOnItemClickListener((parent, view, position, id) -> {
      int type;//0群 1好友
      String jid;//群jid群主jid
      String groupName;//群名
      String groupIco;//群头像
      boolean isGroup;
      if (searching) {
        SearchEntity searchInfo = (SearchEntity) searchAdapter.getItem(position);
        type = searchInfo.type;
        jid = searchInfo.account;
        groupName = searchInfo.name;
        groupIco = searchInfo.ico;
        // Search type 0 is a friend, so any other type is a group.
        isGroup = searchInfo.type != 0;
      } else {
        XsyImConversation item = (XsyImConversation) conversationAdapter.getItem(position);
        isGroup = item.isGroup();
        jid = item.getConversationId();
        // isGroup() decides both isGroup and type: true gives 1, false gives 0.
        type = item.isGroup() ? 1 : 0;
        // Names and icons are looked up by target id, not by the conversation id used as jid.
        NameIco nameIco = conversationAdapter.getNameIcos().get(item.getTargetId());
        //像有这种情况，无法继续进行，return
        if (nameIco == null) return;
        groupName = nameIco.name;
        groupIco = nameIco.ico;
      }
      // Sends the payload stored by getBundleData together with the chosen target.
      ForwardDialogFragment.show(jid, groupName, groupIco, isGroup,
              ThreadLocalForward.getInstance().getMessage(),
              getChildFragmentManager());
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated without attaching to container; the binding result goes into the inherited
    // mUnbinder so the views can be released later.
    View view = inflater.inflate(LayoutIds.fragment_forward, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public boolean isNeedLogin() {
    return true;
  }

  @Override
  public void refreshList() {
    Logger.error("Error", conversationList.toString() + "\t" + searchResults.toString());
    // Notifies only the adapter currently on the list, chosen by the searching flag.
    if (searching) {
      searchAdapter.notifyDataSetChanged();
    } else {
      conversationAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the shared payload together with the view, so a later forward does not start with it.
    ThreadLocalForward.getInstance().clear();
  }

  @Override
  public void succeed(Object result) {
    super.succeed(result);
    if (result instanceof ActionEvent) {
      ActionEvent event = (ActionEvent) result;
      // Only an ActionEvent whose action equals 8 closes the hosting activity; other results just
      // reach the base class.
      if (8 == event.action) {
        mActivity.finish();
      }
    }
  }
}
