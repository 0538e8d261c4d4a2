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
    if (messageList == null || messageList.size() == 0 || TextUtils.isEmpty(dataOwner)) {
      return Observable.error(new IllegalArgumentException("saveFriend error ,friends 、 dataOwner or friends.account should not be null"));
    }
    return Observable.create((ObservableEmitter<Boolean> e) -> {
        try {
          mDatabase.beginTransaction();
          mImCollectMsgsDao.detachAll();
          //处理重复数据
          for (int j = 0; j < messageList.size(); j++) {
            XsyMessage message = messageList.get(j);
            String stanzaId = message.G();
            mImCollectMsgsDao.queryBuilder().where(ImCollectMsgsDao.Properties.Stanza_id.eq(stanzaId),
                    ImCollectMsgsDao.Properties.Owner.eq(dataOwner)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
          }
          for (int i = 0; i < messageList.size(); i++) {
            XsyMessage message = messageList.get(i);
            ImCollectMsgs msg = convertByXsyMsg(message, dataOwner);
            mImCollectMsgsDao.insert(msg);
          }
          // onNext fires before setTransactionSuccessful and endTransaction, so subscribers hear
          // of success before the transaction is closed.
          e.onNext(true);
          mDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
          e.onError(new ImFriendsException(ex.getMessage()));
        } finally {
          // endTransaction is in finally, so the transaction is closed even if a lookup or insert
          // threw.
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
          // stanz is never empty here because of the guard above, so this branch always runs.
          if (!TextUtils.isEmpty(stanz)) {
            // Java's split drops trailing empty pieces, so "a,b," gives two ids. Each id is
            // wrapped in quotes: "a,b'c" becomes 'a','b''c'.
            String[] strings = ids.split(",");
            StringBuilder idStr = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
              // 转义单引号，避免拼接 SQL 出错
              String id = strings[i].replace("'", "''");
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
          // The IN list is appended as raw SQL text, which is why each id was quoted and its
          // single quotes doubled above.
          List<ImCollectMsgs> colletsMesseges = mImCollectMsgsDao.queryBuilder().where(new WhereCondition.StringCondition(ImCollectMsgsDao.Properties.Stanza_id.columnName + "  IN (" + ids + ")"),
                  ImCollectMsgsDao.Properties.Owner.eq(dataOwner)).build().forCurrentThread().list();
          List<XsyMessage> messages = new ArrayList<>();
          // When nothing matches, an empty list is emitted rather than an error.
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

  private ImCollectMsgs convertByXsyMsg(XsyMessage message, String dataOwner) {
    if (message == null)
      return null;

    ImCollectMsgs msgs = new ImCollectMsgs();
    msgs.setOwner(dataOwner);
    msgs.setTo(message.K());
    msgs.setFrom(message.y());
    msgs.setOffline(message.P());

    // These codes must stay mirrored in convertByCollectMsg: TXT 0, LOCATION 1, FILE 2, IMAGE 3,
    // VIDEO 4, VOICE 6, CMD 65. Any other type is stored as 0 and reads back as TXT.
    switch (message.L()) {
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
    // Every chat type other than Chat is stored as 1 and reads back as GroupChat.
    if (message.w() == XsyMessage.ChatType.Chat) {
      msgs.setChatType(0);
    } else {
      msgs.setChatType(1);
    }
    // Only FAIL (3) and INPROGRESS (5) survive the round trip. Every other status is stored as 0
    // and reads back as SUCCESS.
    if (message.p0() == XsyMessage.Status.FAIL)
      msgs.setStatus(3);
    else if (message.p0() == XsyMessage.Status.INPROGRESS)
      msgs.setStatus(5);
    else
      msgs.setStatus(0);
    if (message.r() == XsyMessage.Direct.SEND) {
      msgs.setDirect(0);
    } else {
      msgs.setDirect(1);
    }
    msgs.setConversionId(message.b());
    msgs.setMsgId(message.C());
    msgs.setStanza_id(message.G());
    msgs.setThread_id(message.J());
    msgs.setMsgTime(message.D());
    // ext_data is written only for a non-empty map and is read back as a Map only when the stored
    // string is non-empty.
    if (message.s() != null && !message.s().isEmpty()) {
      msgs.setExt_data(gson.toJson(message.s()));
    }
    // When message.t() is null, all body, file and location columns stay unset.
    if (message.t() != null) {
      msgs.setBody(message.t().c());
      msgs.setFilePath(message.t().f());
      msgs.setFileName(message.t().e());
      msgs.setFileSize(message.t().g());
      msgs.setRemoteUrl(message.t().o());
      msgs.setThumUrl(message.t().p());
      msgs.setLocalThumUrl(message.t().j());
      msgs.setLocalUrl(message.t().k());
      msgs.setLength(message.t().i());
      msgs.setVideoFileLength(message.t().r());
      msgs.setLatitude(message.t().h());
      msgs.setLongitude(message.t().m());
      msgs.setLocationAddress(message.t().l());
    }
    return msgs;

  }

  private XsyMessage convertByCollectMsg(ImCollectMsgs msg, String dataOwner) {
    if (msg == null)
      return null;
    XsyMessage message = new XsyMessage();
    message.m0(msg.getTo());
    message.b0(msg.getFrom());
    message.h0(msg.isOffline());

    switch (msg.getType()) {
      case 1:
        message.n0(XsyMessage.Type.LOCATION);
        break;
      case 0:
        message.n0(XsyMessage.Type.TXT);
        break;
      case 3:
        message.n0(XsyMessage.Type.IMAGE);
        break;
      case 4:
        message.n0(XsyMessage.Type.VIDEO);
        break;
      case 6:
        message.n0(XsyMessage.Type.VOICE);
        break;
      case 2:
        message.n0(XsyMessage.Type.FILE);
        break;
      case 65:
        message.n0(XsyMessage.Type.CMD);
        break;
      default:
        message.n0(XsyMessage.Type.TXT);
    }
    if (msg.getChatType() == 0) {
      message.Y(XsyMessage.ChatType.Chat);
    } else {
      message.Y(XsyMessage.ChatType.GroupChat);
    }
    if (msg.getStatus() == 3)
      message.k0(XsyMessage.Status.FAIL);
    else if (msg.getStatus() == 5)
      message.k0(XsyMessage.Status.INPROGRESS);
    else
      message.k0(XsyMessage.Status.SUCCESS);
    if (msg.getDirect() == 0) {
      message.a0(XsyMessage.Direct.SEND);
    } else {
      message.a0(XsyMessage.Direct.RECEIVE);
    }
    message.Z(msg.getConversionId());
    message.f0(msg.getMsgId());
    message.j0(msg.getStanza_id());
    message.l0(msg.getThread_id());
    message.g0(msg.getMsgTime());
    if (!TextUtils.isEmpty(msg.getExt_data())) {
      message.X(gson.fromJson(msg.getExt_data(), Map.class));
    }
    // A MessageBody is always attached, even when the row was saved without one, so callers get a
    // body whose fields hold the stored values, possibly null.
    MessageBody body = new MessageBody();
    body.s(msg.getBody());
    body.v(msg.getFilePath());
    body.u(msg.getFileName());
    body.w(msg.getFileSize());
    body.E(msg.getRemoteUrl());
    body.G(msg.getThumUrl());
    body.z(msg.getLocalThumUrl());
    body.A(msg.getLocalUrl());
    body.y(msg.getLength());
    body.H(msg.getVideoFileLength());
    body.x(msg.getLatitude());
    body.C(msg.getLongitude());
    body.B(msg.getLocationAddress());
    message.a(body);
    return message;
  }
}
