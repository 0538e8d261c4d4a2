/*
 * Stores and queries saved ("collected") chat messages in a local greenDAO table, and exposes each
 * operation as an RxJava Observable whose database work runs only when it is subscribed. An insert
 * condenses a list of messages into one row. That row holds a tag chosen by getTag, summaries of
 * the first two messages built by getMsgInfo, and the comma-joined stanza ids of every message.
 * Delete, list and search all filter rows by owner; search runs a content match, a tag match or
 * the full list, depending on which arguments are non-empty. The session, database and DAO are
 * fetched once in the constructor and shared by every call.
 */
package messager.app.im.model.local.im_collects;

import android.text.TextUtils;

import common.app.im.exception.db.ImFriendsException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.ImCollectListDao;
import common.app.im.model.entity.ImCollectList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

import messager.app.im.model.local.ImLocalContract;

import org.tigase.messenger.chat.XsyMessage;

public class ImMyCollectsListImpl implements ImLocalContract.IMyCollectList {

    public static final String TAG = "ImFriendsImpl";
    /**
     * Shared by all operations; mDatabase is used only to wrap the insert in a transaction.
     */
    public DaoSession mDaoSession;
    public Database mDatabase;
    public ImCollectListDao mImCollectListDao;
    /**
     * Keys of the map built by getMsgInfo; INFO_IMG and INFO_IMG_LOCAL are filled only for image
     * and video messages, so reading them for other types gives null.
     */
    public final String INFO_CONTENT = "content";
    public final String INFO_TYPE = "type";
    public final String INFO_IMG = "image";
    public final String INFO_IMG_LOCAL = "local_image";

    public ImMyCollectsListImpl() {
        mDaoSession = DBHelper.getInstance();
        this.mDatabase = DBHelper.getDatabase();
        this.mImCollectListDao = mDaoSession.getImCollectListDao();
    }

    /**
     * 获取消息信息
     */
    private Map<String,String> getMsgInfo(XsyMessage xsyMessage){
        // A null message gives null; otherwise the map always holds content plus a numeric type
        // code stored as a string, which the insert parses with Integer.valueOf.
        if (xsyMessage == null){
            return null;
        }
        Map<String,String> info = new HashMap<>();
        // Type codes: text 0, location 1, file 2, image 3, video 4, voice 6; any unlisted type
        // falls back to the text body with code 0, so it is stored like plain text.
        switch (xsyMessage.getType()){
            case TXT:
                info.put(INFO_CONTENT, xsyMessage.getBody().getText());
                info.put(INFO_TYPE, "0");
                break;
            case FILE:
                info.put(INFO_TYPE,"2");
                info.put(INFO_CONTENT,"[文件]"+xsyMessage.getBody().getFileName());
                break;
            case IMAGE:
                info.put(INFO_CONTENT,"[图片]");
                info.put(INFO_TYPE,"3");
                info.put(INFO_IMG,xsyMessage.getBody().getRemoteUrl());
                info.put(INFO_IMG_LOCAL,xsyMessage.getBody().getLocalUrl());
                break;
            case VIDEO:
                info.put(INFO_CONTENT,"[视频]");
                info.put(INFO_TYPE,"4");
                // Video stores its thumbnail URLs in the same image keys that image messages use
                // for the picture itself.
                info.put(INFO_IMG,xsyMessage.getBody().getThumbnailUrl());
                info.put(INFO_IMG_LOCAL,xsyMessage.getBody().getLocalThumbnail());
                break;
            case VOICE:
                info.put(INFO_CONTENT,"[语音]");
                info.put(INFO_TYPE,"6");
                break;
            case LOCATION:
                info.put(INFO_CONTENT,"[位置]");
                info.put(INFO_TYPE,"1");
                break;
            default:
                info.put(INFO_CONTENT,xsyMessage.getBody().getText());
                info.put(INFO_TYPE,"0");
                break;
        }
        return info;
    }

    /**
     * 根据消息数量和首条消息类型确定收藏标签
     */
    private String getTag(List<XsyMessage> xsyMessageList){
        // A null or empty list gives null; two or more messages give "chats" whatever their types;
        // a single message maps by type, so one VOICE message gives "voice" and TXT or any
        // unlisted type gives "text".
        if (xsyMessageList == null || xsyMessageList.size() == 0){
            return null;
        } else if (xsyMessageList.size() > 1){
            return "chats";
        } else {
            XsyMessage message = xsyMessageList.get(0);
            switch (message.getType()){
                case IMAGE:
                    return "img";
                case VOICE:
                    return "voice";
                case LOCATION:
                    return "location";
                case VIDEO:
                    return "video";
                case FILE:
                    return "file";
                default:
                    return "text";
            }
        }
    }

    @Override
    public Observable<Boolean> insertMyCollects(List<XsyMessage> xsyMessageList, String owner,String ownerEmail, String title, String info) {
        // Checked at call time, so the caller gets an error Observable and the database is never
        // touched.
        if (xsyMessageList == null || xsyMessageList.size() == 0){
            return Observable.error(new IllegalArgumentException("getMyCollects error ,dataOwner should not be null"));
        }
        // Nothing is written until subscription, and each subscription inserts a new row.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                try {
                    //开始事务
                    mDatabase.beginTransaction();
                    // With a one-message list, the second-message fields stay empty strings and
                    // type 0; image fields can turn null when getMsgInfo leaves those keys unset.
                    String msg1Content = "", msg1Sender= "",img1="",local_img1="",msg2Content = "",msg2Sender = "",img2 = "",local_img2="";
                    int type1 = 0,type2 = 0;
                    //取前两条消息信息并拼接消息id
                    String msgIds = "";
                    // Only indexes 0 and 1 feed the summary, but every message adds its stanza id;
                    // for ids a, b, c the separator goes after all but the last index, giving
                    // "a,b,c".
                    for (int i = 0,size = xsyMessageList.size();i<size;i++){
                        XsyMessage message = xsyMessageList.get(i);
                        if (i == 0){
                            msg1Sender = message.getFrom();
                            Map<String,String> msg = getMsgInfo(message);
                            if (msg != null){
                                msg1Content = msg.get(INFO_CONTENT);
                                img1 = msg.get(INFO_IMG);
                                local_img1 = msg.get(INFO_IMG_LOCAL);
                                type1 = Integer.valueOf(msg.get(INFO_TYPE));
                            }
                        } else if (i == 1){
                            msg2Sender = message.getFrom();
                            Map<String,String> msg = getMsgInfo(message);
                            if (msg != null){
                                msg2Content = msg.get(INFO_CONTENT);
                                img2 = msg.get(INFO_IMG);
                                local_img2 = msg.get(INFO_IMG_LOCAL);
                                type2 = Integer.valueOf(msg.get(INFO_TYPE));
                            }
                        }
                        if (i != xsyMessageList.size()-1){
                            msgIds += message.getStanzaId()+",";
                        } else {
                            msgIds += message.getStanzaId();
                        }
                    }
                    //保存数据
                    String tag = getTag(xsyMessageList);
                    // The collect time is the current epoch millis, which getMyCollects sorts on
                    // to list newest first.
                    ImCollectList collectList = new ImCollectList();
                    collectList.setOwner(owner);
                    collectList.setBareJid(ownerEmail);
                    collectList.setChatInfo(info);
                    collectList.setCollcetTime(System.currentTimeMillis());
                    collectList.setCollectTag(tag);
                    collectList.setCollectTitle(title);
                    collectList.setMsg1Content(msg1Content);
                    collectList.setMsg1Type(type1);
                    collectList.setMsg1Sender(msg1Sender);
                    collectList.setMsg1Img(img1);
                    collectList.setMsg1ImgLocal(local_img1);
                    collectList.setMsg2Content(msg2Content);
                    collectList.setMsg2Sender(msg2Sender);
                    collectList.setMsg2Type(type2);
                    collectList.setMsg2Img(img2);
                    collectList.setMsg2ImgLocal(local_img2);
                    collectList.setMsgIds(msgIds);
                    mImCollectListDao.insert(collectList);
                    observableEmitter.onNext(true);
                    //提交事务
                    mDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    // Any exception, including a bad type string or a failed insert, is reported
                    // with account and owner prepended; because setTransactionSuccessful was not
                    // reached, endTransaction in finally rolls the insert back.
                    observableEmitter.onError(new ImFriendsException(String.format("insertMyCollects  error ,  account: %s owner: %s ",ownerEmail,owner)+e.getMessage()));
                } finally {
                    //结束事务
                    mDatabase.endTransaction();
                    observableEmitter.onComplete();
                }

            }
        });
    }

    @Override
    public Observable<Boolean> deleteMyCollects(ImCollectList collectList, String dataOwner) {
        // Both a non-null entity and a non-empty owner are required; the check runs before any
        // database work.
        if (collectList == null||TextUtils.isEmpty(dataOwner)) {
            return Observable.error(new IllegalArgumentException("deleteMyCollects error ,dataOwner or collect should not be null"));
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                try {
                    // Matches owner and id together, so a row with this id but another owner stays
                    // in place; entities already loaded in the session remain cached, and true is
                    // emitted even when nothing matched.
                    mImCollectListDao.queryBuilder()
                            .where(ImCollectListDao.Properties.Owner.eq(dataOwner),
                                    ImCollectListDao.Properties.Id.eq(collectList.id))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    observableEmitter.onNext(true);
                } catch (Exception e){
                    observableEmitter.onError(new ImFriendsException(String.format("deleteMyCollects  error ,  msg: %s ",e.getMessage())));
                } finally {
                    observableEmitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<List<ImCollectList>> getMyCollects(String dataOwner) {
        // An empty owner is rejected at call time rather than returning every row.
        if (TextUtils.isEmpty(dataOwner)) {
            return Observable.error(new IllegalArgumentException("getMyCollects error ,dataOwner should not be null"));
        }
        return Observable.create(new ObservableOnSubscribe<List<ImCollectList>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImCollectList>> observableEmitter) throws Exception {
                try {
                    // Rows for the owner come back newest first by collect time; forCurrentThread
                    // binds the query to whichever thread the subscription runs on.
                    observableEmitter.onNext(mImCollectListDao.queryBuilder()
                            .where(ImCollectListDao.Properties.Owner.eq(dataOwner))
                            .orderDesc(ImCollectListDao.Properties.CollcetTime)
                            .build()
                            .forCurrentThread()
                            .list());
                } catch (Exception e){
                    observableEmitter.onError(new ImFriendsException(String.format("getMyCollects  error ,  msg: %s ",e.getMessage())));
                } finally {
                    observableEmitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<List<ImCollectList>> searchMyCollects(final String searchConternt, String searchTag, String dataOwner) {
        if (TextUtils.isEmpty(dataOwner)) {
            return Observable.error(new IllegalArgumentException("getMyCollects error ,dataOwner should not be null"));
        }
        // With neither content nor tag given, search is the plain owner list; when both are given,
        // content wins and the tag is ignored, e.g. content "hi" with tag "img" runs only the
        // content match.
        if (TextUtils.isEmpty(searchConternt)&&TextUtils.isEmpty(searchTag)){
           return getMyCollects(dataOwner);
        }
        if (!TextUtils.isEmpty(searchConternt)){
           return Observable.create(new ObservableOnSubscribe<List<ImCollectList>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ImCollectList>> observableEmitter) throws Exception {
                    try {
                        // Combines as owner AND (msg1 content LIKE OR msg2 content LIKE); the text
                        // is placed between % signs as given, so only the two stored summaries are
                        // searched, not full message bodies.
                        observableEmitter.onNext(mImCollectListDao.queryBuilder()
                                .where(ImCollectListDao.Properties.Owner.eq(dataOwner))
                                .whereOr(ImCollectListDao.Properties.Msg1Content.like("%"+searchConternt+"%"),
                                        ImCollectListDao.Properties.Msg2Content.like("%"+searchConternt+"%"))
                                .build()
                                .forCurrentThread()
                                .list());
                    } catch (Exception e){
                        observableEmitter.onError(new ImFriendsException(String.format("getMyCollects  error ,  msg: %s ",e.getMessage())));
                    } finally {
                        observableEmitter.onComplete();
                    }
                }
            });
        }else if (!TextUtils.isEmpty(searchTag)){
            return Observable.create(new ObservableOnSubscribe<List<ImCollectList>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ImCollectList>> observableEmitter) throws Exception {
                    try {
                        // An exact match on the stored tag, so useful values are those getTag
                        // produces, such as "img" or "chats".
                        observableEmitter.onNext(mImCollectListDao.queryBuilder()
                                .where(ImCollectListDao.Properties.Owner.eq(dataOwner),
                                        ImCollectListDao.Properties.CollectTag.eq(searchTag))
                                .build()
                                .forCurrentThread()
                                .list());
                    } catch (Exception e){
                        observableEmitter.onError(new ImFriendsException(String.format("getMyCollects  error ,  msg: %s ",e.getMessage())));
                    } finally {
                        observableEmitter.onComplete();
                    }
                }
            });
        }
        return Observable.error(new IllegalArgumentException("getMyCollects searchConternt ,tag ,dataOwner may invalida value"));
    }

}
