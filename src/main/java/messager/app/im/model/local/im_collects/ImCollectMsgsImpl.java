/*
 * Saves chat messages into a collection table keyed by stanza id and owner, and reads them back.
 * saveMessages turns each XsyMessage into an ImCollectMsgs row through convertByXsyMsg. It deletes
 * any earlier rows with the same stanza ids and inserts the new ones, all in one transaction.
 * getMesseges takes a comma-separated list of stanza ids and queries with an SQL IN clause, then
 * turns rows back into messages with convertByCollectMsg. The two converters mirror each other's
 * numeric codes, and message attributes go through the shared Gson instance as a JSON string.
 */
package messager.app.im.model.local.im_collects;

import android.text.TextUtils;

import common.app.im.exception.db.ImFriendsException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.ImCollectMsgsDao;
import common.app.im.model.entity.ImCollectMsgs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.common.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

import messager.app.im.model.local.ImLocalContract;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ImCollectMsgsImpl implements ImLocalContract.ICollectMsgs {

  public static final String TAG = "ImCollectMsgsImpl";
  public DaoSession mDaoSession;
  public Database mDatabase;
  public ImCollectMsgsDao mImCollectMsgsDao;
  /**
   * HTML escaping is disabled, so characters such as < > & are kept literally in the stored
   * attribute JSON instead of becoming unicode escapes.
   */
  public Gson gson;

  public
  ImCollectMsgsImpl() {
    mDaoSession = DBHelper.getInstance();
    mDatabase = DBHelper.getDatabase();
    GsonBuilder converterBuilder = new GsonBuilder();
    converterBuilder.disableHtmlEscaping();
    gson = converterBuilder.create();
    mImCollectMsgsDao = mDaoSession.getImCollectMsgsDao();
  }

  @Override
  public Observable<Boolean> saveMessages(List<XsyMessage> messageList, String dataOwner) {
    // An empty owner is rejected here, while getMesseges only rejects a null owner.
    if (messageList == null || messageList.size() == 0 || TextUtils.isEmpty(dataOwner)) {
      return Observable.error(new IllegalArgumentException("saveFriend error ,friends 、 dataOwner or friends.account should not be null"));
    }
    return Observable.create((ObservableEmitter<Boolean> e) -> {
        try {
          mDatabase.beginTransaction();
          // Detaching all cached entities keeps the deletes and inserts below from mixing with
          // stale cached rows.
          mImCollectMsgsDao.detachAll();
          //处理重复数据
          for (int j = 0; j < messageList.size(); j++) {
            // Deleting first means that saving the same stanza id again replaces the row. If the
            // list itself holds one stanza id twice, both copies are inserted after the delete.
            XsyMessage message = messageList.get(j);
            String stanzaId = message.getStanzaId();
            mImCollectMsgsDao.queryBuilder().where(ImCollectMsgsDao.Properties.Stanza_id.eq(stanzaId),
                    ImCollectMsgsDao.Properties.Owner.eq(dataOwner)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
          }
          // Inserts start only after every delete is done; an exception anywhere skips
          // setTransactionSuccessful, so all deletes and inserts roll back together.
          for (int i = 0; i < messageList.size(); i++) {
            XsyMessage message = messageList.get(i);
            ImCollectMsgs msg = convertByXsyMsg(message, dataOwner);
            mImCollectMsgsDao.insert(msg);
          }
          e.onNext(true);
          mDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
          e.onError(new ImFriendsException(ex.getMessage()));
        } finally {
          mDatabase.endTransaction();
          e.onComplete();
        }
    });
  }

  @Override
  public Observable<List<XsyMessage>> getMesseges(final String stanz, final String dataOwner) {
    if (TextUtils.isEmpty(stanz) || dataOwner == null) {
      return Observable.error(new IllegalArgumentException("getMesseges error ,ids or dataOwner or bareJid should not be null"));
    }
    Logger.debug(TAG, stanz);
    return Observable.create((ObservableEmitter<List<XsyMessage>> e) -> {
        try {
          String ids = stanz;
          if (!TextUtils.isEmpty(stanz)) {
            String[] strings = ids.split(",");
            StringBuilder idStr = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
              // 转义单引号，避免拼接 SQL 出错
              String id = strings[i].replace("'", "''");
              // Each id is wrapped in quotes, with commas between ids. Example: input a,b'c
              // becomes 'a','b''c'.
              if (i == strings.length - 1) {
                idStr.append("'");
                idStr.append(id);
                idStr.append("'");
              } else {
                idStr.append("'");
                idStr.append(id);
                idStr.append("'");
                idStr.append(",");
              }
            }
            ids = idStr.toString();
          }
          // The IN list is raw SQL joined to an owner equality. Ids with no row are simply missing
          // from the result, and rows come back in database order, not input order.
          List<ImCollectMsgs> colletsMesseges = mImCollectMsgsDao.queryBuilder().where(new WhereCondition.StringCondition(ImCollectMsgsDao.Properties.Stanza_id.columnName + "  IN (" + ids + ")"),
                  ImCollectMsgsDao.Properties.Owner.eq(dataOwner)).build().forCurrentThread().list();
          List<XsyMessage> messages = new ArrayList<>();
          if (colletsMesseges != null && colletsMesseges.size() > 0) {
            for (int i = 0; i < colletsMesseges.size(); i++) {
              XsyMessage xsyMessage = convertByCollectMsg(colletsMesseges.get(i), dataOwner);
              messages.add(xsyMessage);
            }
          }
          e.onNext(messages);
        } catch (Exception ex) {
          e.onError(new ImFriendsException(String.format("getMesseges  error ,  msg: %s ", ex.getMessage())));
        } finally {
          e.onComplete();
        }
    });
  }

  /**
   * Builds a new row from a message; a null message gives null.
   */
  private ImCollectMsgs convertByXsyMsg(XsyMessage message, String dataOwner) {
    if (message == null)
      return null;

    ImCollectMsgs msgs = new ImCollectMsgs();
    msgs.setOwner(dataOwner);
    msgs.setTo(message.getTargetId());
    msgs.setFrom(message.getFromId());
    msgs.setOffline(message.isOffline());

    // Each message type maps to a fixed code that convertByCollectMsg reverses, e.g. IMAGE is
    // stored as 3 and read back as IMAGE. Any type not listed is stored as 0 and so reads back as
    // TXT.
    switch (message.getType()) {
      case LOCATION:
        msgs.setType(1);
        break;
      case TXT:
        msgs.setType(0);
        break;
      case IMAGE:
        msgs.setType(3);
        break;
      case VIDEO:
        msgs.setType(4);
        break;
      case VOICE:
        msgs.setType(6);
        break;
      case FILE:
        msgs.setType(2);
        break;
      case CMD:
        msgs.setType(65);
        break;
      default:
        msgs.setType(0);
    }
    // Any chat type other than Chat is stored as 1, and reading it back gives GroupChat.
    if (message.getChatType() == XsyMessage.ChatType.Chat) {
      msgs.setChatType(0);
    } else {
      msgs.setChatType(1);
    }
    // Only FAIL and INPROGRESS keep their own codes; every other status is stored as 0 and is read
    // back as SUCCESS.
    if (message.getStatus() == XsyMessage.Status.FAIL)
      msgs.setStatus(3);
    else if (message.getStatus() == XsyMessage.Status.INPROGRESS)
      msgs.setStatus(5);
    else
      msgs.setStatus(0);
    if (message.getDirect() == XsyMessage.Direct.SEND) {
      msgs.setDirect(0);
    } else {
      msgs.setDirect(1);
    }
    msgs.setConversionId(message.getConversationId());
    msgs.setMsgId(message.getDbId());
    msgs.setStanza_id(message.getStanzaId());
    msgs.setThread_id(message.getThreadId());
    msgs.setMsgTime(message.getTime());
    // With null or empty attributes, ext_data stays unset, and the reverse converter then leaves
    // the attributes untouched.
    if (message.getAttributes() != null && !message.getAttributes().isEmpty()) {
      msgs.setExt_data(gson.toJson(message.getAttributes()));
    }
    // When message.getBody() is null, all body, file and location columns stay unset.
    if (message.getBody() != null) {
      msgs.setBody(message.getBody().getText());
      msgs.setFilePath(message.getBody().getFilePath());
      msgs.setFileName(message.getBody().getFileName());
      msgs.setFileSize(message.getBody().getSize());
      msgs.setRemoteUrl(message.getBody().getRemoteUrl());
      msgs.setThumUrl(message.getBody().getThumbnailUrl());
      msgs.setLocalThumUrl(message.getBody().getLocalThumb());
      msgs.setLocalUrl(message.getBody().getLocalUrl());
      msgs.setLength(message.getBody().getDuration());
      msgs.setVideoFileLength(message.getBody().getVideoLength());
      msgs.setLatitude(message.getBody().getLatitude());
      msgs.setLongitude(message.getBody().getLongitude());
      msgs.setLocationAddress(message.getBody().getAddress());
    }
    return msgs;

  }

  /**
   * Rebuilds a message from a stored row; a null row gives null.
   */
  private XsyMessage convertByCollectMsg(ImCollectMsgs msg, String dataOwner) {
    if (msg == null)
      return null;
    XsyMessage message = new XsyMessage();
    message.setTargetId(msg.getTo());
    message.setFromId(msg.getFrom());
    message.setOffline(msg.isOffline());

    // Reverses the codes written by convertByXsyMsg; any unknown code becomes TXT.
    switch (msg.getType()) {
      case 1:
        message.setType(XsyMessage.Type.LOCATION);
        break;
      case 0:
        message.setType(XsyMessage.Type.TXT);
        break;
      case 3:
        message.setType(XsyMessage.Type.IMAGE);
        break;
      case 4:
        message.setType(XsyMessage.Type.VIDEO);
        break;
      case 6:
        message.setType(XsyMessage.Type.VOICE);
        break;
      case 2:
        message.setType(XsyMessage.Type.FILE);
        break;
      case 65:
        message.setType(XsyMessage.Type.CMD);
        break;
      default:
        message.setType(XsyMessage.Type.TXT);
    }
    if (msg.getChatType() == 0) {
      message.setChatType(XsyMessage.ChatType.Chat);
    } else {
      message.setChatType(XsyMessage.ChatType.GroupChat);
    }
    if (msg.getStatus() == 3)
      message.setStatus(XsyMessage.Status.FAIL);
    else if (msg.getStatus() == 5)
      message.setStatus(XsyMessage.Status.INPROGRESS);
    else
      message.setStatus(XsyMessage.Status.SUCCESS);
    if (msg.getDirect() == 0) {
      message.setDirect(XsyMessage.Direct.SEND);
    } else {
      message.setDirect(XsyMessage.Direct.RECEIVE);
    }
    message.setConversationId(msg.getConversionId());
    message.setDbId(msg.getMsgId());
    message.setStanzaId(msg.getStanza_id());
    message.setThreadId(msg.getThread_id());
    message.setTime(msg.getMsgTime());
    // Because Gson reads into a raw Map, JSON numbers come back as Double, so an attribute stored
    // as 5 is read as 5.0.
    if (!TextUtils.isEmpty(msg.getExt_data())) {
      message.setAttributes(gson.fromJson(msg.getExt_data(), Map.class));
    }
    // A body is always attached, even when the row was saved from a message with no body, in which
    // case its fields hold whatever the row's unset columns return.
    MessageBody body = new MessageBody();
    body.setContent(msg.getBody());
    body.setFilePath(msg.getFilePath());
    body.setFileName(msg.getFileName());
    body.setSize(msg.getFileSize());
    body.setRemoteUrl(msg.getRemoteUrl());
    body.setThumbnailUrl(msg.getThumUrl());
    body.setLocalThumb(msg.getLocalThumUrl());
    body.setLocalUrl(msg.getLocalUrl());
    body.setDuration(msg.getLength());
    body.setVideoLength(msg.getVideoFileLength());
    body.setLatitude(msg.getLatitude());
    body.setLongitude(msg.getLongitude());
    body.setAddress(msg.getLocationAddress());
    message.setBody(body);
    return message;
  }
}
