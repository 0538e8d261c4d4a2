/*
 * Keeps a shared conversation list in step with the chat manager's in-memory conversations. start
 * registers content observers and posts an immediate refresh. Change notifications either tell the
 * view that friends changed or schedule a refresh, and refreshHandler's one-second debounce merges
 * a burst of them. A refresh builds, filters and sorts entities through RxUtils.applySchedulers,
 * then copies them into the caller's list before notifying the view. Callbacks check view for null
 * because destroy drops it.
 */
package app.chat.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import common.app.im.model.entity.Friends;
import common.app.lg4e.entity.Account;

import lib.json.convert.JsonConverter;
import app.common.util.Logger;

import app.core2.AppManager;
import core.base.util.RxUtils;
import app.core2.support.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import im.app.StringIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.NameIco;
import messager.app.im.pojo.UnNumBean;
import messager.app.im.ui.fragment.chat.pojo.ConversionEntity;

import org.tigase.messenger.chat.XsyImConversation;

import androidx.collection.ArrayMap;

public class ChatListPresenterImpl implements ChatListPresenter {
  // android 管理上下文
  public Activity activity;
  public ImDataRepository repository;

  public CompositeDisposable disposables;
  public ChatListView view;

  /**
   * The caller's own list, cleared in the constructor and refilled in place on each load.
   */
  public List<ConversionEntity> conversations;

  /**
   * In merge mode 0 keeps one-to-one chats and 1 keeps groups; registerObservers also uses it to
   * pick which uri to watch.
   */
  public int type = 0;

  public ChatListPresenterImpl(ChatListView view, List<ConversionEntity> conversations, int type) {
    new JsonConverter();
    this.view = view;
    activity = view.getActivity();
    view.setPresenter(this);

    this.conversations = conversations;
    this.conversations.clear();
    this.type = type;
    repository = ImDataRepository.getInstance();
    disposables = new CompositeDisposable();
  }

  @Override public void start() {
    registerObservers();
    // Dropping any queued refresh first keeps start from running two loads back to back.
    refreshHandler.removeMessages(0);
    refreshHandler.sendEmptyMessage(0);
  }

  @Override public void destroy() {
    unregisterObservers();
    // clear disposes the pending loads but leaves the container usable if start runs again.
    disposables.clear();
    view = null;
  }

  @Override public void getUnNum() {
    ImDataRepository.getInstance().getUnNum(new ResultCallback<UnNumBean>() {
      @Override
      public void onSuccess(UnNumBean unNumBean) {
        if (view != null) {
          view.showUnNum(unNumBean);
        }
      }

      @Override
      public void onError(Throwable throwable) {
        if (view != null) {
          // Errors still reach the view, with an empty UnNumBean, so it always gets an answer.
          view.showUnNum(new UnNumBean());
        }
      }
    });
  }

  public final void logError(Throwable throwable) {
    Logger.i("ChatPresenter", Log.getStackTraceString(throwable));
  }

  /**
   * Stores type so later timed refreshes reuse it. The query runs on subscription, results go to
   * onConversationsLoaded and errors only to the log, and the Disposable is kept so destroy can
   * cancel a pending load.
   */
  public void loadConversations(final int type) {
    this.type = type;
    disposables.add(Observable.create(new ObservableOnSubscribe<List<ConversionEntity>>() {
      @Override public void subscribe(ObservableEmitter<List<ConversionEntity>> emitter) throws Exception {
        emitter.onNext(queryConversations(type));
      }
    }).compose(RxUtils.applySchedulers()).subscribe(this::onConversationsLoaded, this::logError));
  }

  /**
   * In merge mode a merged chat is relabelled as group when type is 1 and as non-group otherwise,
   * and is always kept. Other chats are kept only when their group flag matches type, so any type
   * other than 0 or 1 keeps only merged chats. Outside merge mode every conversation with messages
   * is kept whatever the type. The result is sorted by last time.
   */
  public final List<ConversionEntity> queryConversations(final int type) {
    Map<String, XsyImConversation> conversations = AppInstance.getInstance().getChatManager().getConversations();

    List<ConversionEntity> entities = new ArrayList<>();

    if (conversations == null) {
      return new ArrayList<>();
    }

    // Locks the map itself while iterating, so other code that locks the same map cannot change it
    // mid-loop.
    synchronized (conversations) {
      for (Map.Entry<String, XsyImConversation> entry : conversations.entrySet()) {
        XsyImConversation conversation = entry.getValue();

        if (AppInstance.getInstance().isMergeMode()) {
          if (AppInstance.getInstance().isMergedChat(conversation.getChatId())) {
            if (type == 1) {
              conversation.setGroup(true);
            }
            else {
              conversation.setGroup(false);
            }
          }

          if (conversation.getMessageCount() != 0) {
            ConversionEntity entity = new ConversionEntity();
            entity.mConversation = conversation;
            if (AppInstance.getInstance().isMergedChat(conversation.getChatId())) {
              entities.add(entity);
            }
            else {
              if (type == 1 && entity.mConversation.isGroup()) {
                entities.add(entity);
              }
              else if (type == 0 && !entity.mConversation.isGroup()) {
                entities.add(entity);
              }
            }
          }
        }
        else {
          if (conversation.getMessages().size() != 0) {
            ConversionEntity entity = new ConversionEntity();
            entity.mConversation = conversation;

            entities.add(entity);
          }
        }
      }
    }

    ConversionEntity.sortConByLastTime(entities);

    return entities;
  }

  public ContentObserver conversationObserver = new ContentObserver(new Handler()) {
    @Override public boolean deliverSelfNotifications() {
      return super.deliverSelfNotifications();
    }

    @Override public void onChange(boolean selfChange) {

    }

    // Exact friends or imgroup uris make the view refresh friend data, while conversion or
    // imgroup/del schedule a debounced reload. Any other uri, such as a msg/id child, still
    // schedules a reload if it starts with one of the listed prefixes. Nothing happens once the
    // view or its activity is gone.
    @Override public void onChange(boolean selfChange, Uri uri) {
      if (view != null && view.getActivity() != null) {
        int obType = -1;
        switch (uri.toString()) {
          case "content://com.youlaishop.app.notify.provider/imgroup":
            obType = 1;
            break;
          case "content://com.youlaishop.app.notify.provider/conversion":
            obType = 3;
            break;
          case "content://com.youlaishop.app.notify.provider/friends":
            obType = 0;
            break;
          case "content://com.youlaishop.app.notify.provider/imgroup/del":
            obType = 2;
            break;
          default:
            break;
        }
        switch (obType) {
          case 0:
          case 1:
            view.onFriendsChanged();
            break;
          case 2:
          case 3:
            scheduleRefresh();
            break;
          default:
            String newUri = uri.toString();
            if (newUri != null && (newUri.startsWith("content://com.youlaishop.app.notify.provider/msg/id") || newUri.startsWith("content://com.youlaishop.app.notify.provider/imgroup/del") || newUri.startsWith("content://com.youlaishop.app.notify.provider/imgroup") || newUri.startsWith("content://com.youlaishop.app.notify.provider/conversion"))) {
              scheduleRefresh();
            }
            break;
        }
      }
    }
  };

  /**
   * Registers three uris with descendants included: imgroup for type 1 or friends otherwise, plus
   * conversion and msg/id. They share one observer, so unregisterObservers removes all of them in
   * a single call.
   */
  public final void registerObservers() {
    ContentResolver resolver = activity.getContentResolver();
    List<Uri> uris = new ArrayList<>();
    // 群聊监听群变化，否则监听好友变化
    if (type == 1) {
      uris.add(Uri.parse("content://com.youlaishop.app.notify.provider/imgroup"));
    }
    else {
      uris.add(Uri.parse("content://com.youlaishop.app.notify.provider/friends"));
    }
    uris.add(Uri.parse("content://com.youlaishop.app.notify.provider/conversion"));
    uris.add(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"));

    if (uris.size() < 1) {
      return;
    }

    for (int i = 0; i < uris.size(); i++) {
      resolver.registerContentObserver(uris.get(i), true, conversationObserver);
    }
  }

  /**
   * Writes the revoke text only if the TextView's tag still equals userId when the answer arrives,
   * which drops answers for a view that has since been tagged for another user. The chosen name
   * and avatar are then cached under userId.
   */
  @Override public void showRevokeName(final String userId, final TextView content, final ArrayMap<String, NameIco> nameCache) {
    repository.getUserInfo(userId, new ResultCallback<Friends>() {
      @Override public void onSuccess(Friends friend) {
        if (userId.equals(content.getTag()) && friend != null && view != null) {
          // 显示姓名
          NameIco nameIco = new NameIco();
          nameIco.ico = friend.avatar;
          nameIco.tag = false;
          // 三种情况显示用户名
          // 好友备注名，好友昵称，好友用户名
          if (!TextUtils.isEmpty(friend.remarkName)) {
            nameIco.name = friend.remarkName;
          }
          else if (!TextUtils.isEmpty(friend.nickName)) {
            nameIco.name = friend.nickName;
          }
          else {
            nameIco.name = friend.userName;
          }
          String format = view.getContext().getString(StringIds.revoke_group_msg);
          content.setText(String.format(format, nameIco.name));
          nameCache.put(userId, nameIco);
        }
      }
    });
  }

  /**
   * Replaces contents in place, so the list object shared with the caller stays the same one.
   */
  public final void onConversationsLoaded(List<ConversionEntity> conversations) {
    this.conversations.clear();
    this.conversations.addAll(conversations);
    if (view != null) {
      view.onConversationsChanged();
    }
  }

  public final void unregisterObservers() {
    activity.getContentResolver().unregisterContentObserver(conversationObserver);
  }

  /**
   * Message 0 starts a load unless no account is logged in. The handler is bound to the looper of
   * the thread that built the presenter.
   */
  public Handler refreshHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        Account account = AppManager.getInstance().getAccount();
        if (account == null) {
          return;
        }
        loadConversations(type);
      }
    }
  };

  @Override
  public void scheduleRefresh() {
    refreshHandler.removeMessages(0);
    refreshHandler.sendEmptyMessageDelayed(0, 1000);
  }
}
