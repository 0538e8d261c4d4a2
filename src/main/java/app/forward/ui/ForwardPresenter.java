/*
 * Loads the chat conversations for the forward screen, keeps keyword search results, and resolves
 * each row's display name and avatar. loadConversations filters and sorts the conversations and
 * emits them to updateConversations. It then builds id lists for a chained group and friend lookup
 * (searchGroups, then searchFriends), whose combined entries go to saveSearchEntities. The
 * conversation and search lists come from the constructor and are refilled in place before each
 * refreshList call. Row binding asks the repository for a group or user, writes the answer into
 * the caller's NameIco map, and drops it when the row was recycled for another target.
 */
package app.forward.ui;

import androidx.collection.ArrayMap;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.SearchEntity;

import app.common.util.Logger;
import core.base.util.RxUtils;
import app.core2.support.callback.ResultCallback;
import app.media.picker.ImageLoaderUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import im.client.DrawableRes;
import app.chat.message.util.MessageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.NameIco;

import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

public class ForwardPresenter implements ForwardActions {
    /**
     * Set to null by onDetach; the search and bind callbacks test for that before using it.
     */
    public ForwardHost view;

    /**
     * Same list object the constructor received; updateConversations clears and refills it rather
     * than replacing it, so any other holder of this reference sees the new content.
     */
    public List<XsyImConversation> conversations;
    /**
     * Likewise refilled in place by search.
     */
    public List<SearchEntity> searchResults;

    public ImDataRepository repository;

    public ForwardPresenter(ForwardHost view, List<XsyImConversation> conversations, List<SearchEntity> searchResults) {
        this.view = view;
        this.view.setPresenter(this);
        this.conversations = conversations;
        this.searchResults = searchResults;

        repository = ImDataRepository.getInstance();
    }

    /**
     * Receives each list emitted by loadConversations; replaces the content, then asks the view to
     * redraw.
     */
    public final void updateConversations(List<XsyImConversation> imConversations) {
        conversations.clear();
        conversations.addAll(imConversations);
        //通知刷新
        view.refreshList();
    }


    @Override
    public void search(String keyword) {
        repository.searchEntity(keyword, new ResultCallback<List<SearchEntity>>() {
            @Override
            public void onResult(List<SearchEntity> results) {
                // onDetach may have run while the query was pending; a detached presenter discards
                // the results.
                if (view == null) {
                    return;
                }
                // Clearing first means a new keyword replaces the previous hits instead of adding
                // to them.
                searchResults.clear();
                Logger.d("ForwardPresenter",results.toString());
                searchResults.addAll(results);
                view.refreshList();
            }
        });
    }

    @Override
    public void onStart() {
        loadConversations();
    }

    @Override
    public void onDetach() {
        view = null;
    }

    public final void logError(Throwable throwable) {
        Logger.e("ForwardPresenter", Log.getStackTraceString(throwable));
    }

    public void loadConversations() {
        // The work runs in subscribe; the RxUtils transformer is applied to the stream, each
        // emitted list goes to updateConversations and any exception goes to logError.
        Observable.create(new ObservableOnSubscribe<List<XsyImConversation>>() {
            @Override
            public void subscribe(ObservableEmitter<List<XsyImConversation>> emitter) throws Exception {
                //获取会话列表
                List<XsyImConversation> imConversations = filterConversations();
                // Emitted before the lookups start, so the list can appear with raw target ids
                // while names are still being queried; buildTargetQuery then runs inside the same
                // subscribe call.
                emitter.onNext(imConversations);
                //查询会话对应的群组和好友信息
                buildTargetQuery(imConversations);
            }
        })
                .compose(RxUtils.<List<XsyImConversation>>ioToMain())
                .subscribe(this::updateConversations, this::logError);
    }

    //查找朋友
    public final void searchFriends(final List<SearchEntity> results, final String account) {
        // With no account list nothing is fetched or saved; buildTargetQuery never passes both id
        // lists empty, because it returns early on an empty conversation list.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        repository.getFriends(account, new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> imFriends) {
                List<SearchEntity> searchEntities = new ArrayList<>();
                for (int i = 0; i < imFriends.size(); i++) {
                    Friends friends = imFriends.get(i);
                    // Friends become entries of type 0, which SearchAdapter labels with its
                    // nickname string; groups use type 1.
                    SearchEntity entity = new SearchEntity(friends.account, friends.avatar, 0, friends.nickName);
                    searchEntities.add(entity);
                }
                // Appends to the shared results list, which may already hold group entries from
                // searchGroups, then saves the combined list once.
                results.addAll(searchEntities);
                saveSearchEntities(results);
            }
        });
    }


    /**
     * Chains two lookups: groups for the ids in nickName first, then friends for account, so one
     * save covers both. Example: nickName "(g1)" with account "" saves only groups; nickName ""
     * with account "(a1)" goes straight to searchFriends.
     */
    public final void searchGroups(final List<SearchEntity> results, final String nickName, final String account) {
        //当nickName为空 查找朋友
        if (TextUtils.isEmpty(nickName)) {
            searchFriends(results, account);
            return;
        }
        // When called from buildTargetQuery, nickName carries the parenthesised group id list.
        repository.getGroups(nickName, new ResultCallback<List<ImGroup>>() {
            @Override
            public void onResult(List<ImGroup> imGroups) {
                List<SearchEntity> searchEntities = new ArrayList<>();
                for (int i = 0; i < imGroups.size(); i++) {
                    ImGroup imGroup = imGroups.get(i);
                    SearchEntity entity = new SearchEntity(imGroup.groupId, imGroup.groupLogo, 1, imGroup.groupName);
                    searchEntities.add(entity);
                }
                results.addAll(searchEntities);
                // Without friend ids the chain ends here; otherwise searchFriends appends the
                // friends and does the save.
                if (TextUtils.isEmpty(account)) {
                    saveSearchEntities(results);
                } else {
                    searchFriends(results, account);
                }
            }
        });
    }

    /**
     * Walks the conversation manager's map, skipping type 0 conversations and the one whose target
     * id is "robot"; only the new returned list is sorted, newest first.
     */
    public final List<XsyImConversation> filterConversations() {
        Map<String, XsyImConversation> conversations = AppInstance.getInstance().getConversationManager().getConversations();
        List<XsyImConversation> results = new ArrayList<XsyImConversation>();
        for (XsyImConversation conversation : conversations.values()) {
            if (conversation.getType() == 0) continue;
            if ("robot".equals(conversation.getTargetId())) continue;
            results.add(conversation);
        }
        sortByLatestMessage(results);
        return results;
    }

    //保存搜索结果集
    public final void saveSearchEntities(List<SearchEntity> searchEntities) {
        // The Boolean outcome of the save is not used.
        repository.saveSearchEntity(searchEntities, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
            }
        });
    }


    /**
     * Splits conversation targets into group ids and account ids, each joined as "(id1,id2)", and
     * starts the group-then-friend lookup. Example: groups g1 and g2 plus friend a1 give "(g1,g2)"
     * and "(a1)"; with no friends the account builder holds only "(" and becomes "".
     */
    public final void buildTargetQuery(List<XsyImConversation> conversations) {
        // An empty list would leave both builders holding only "("; returning early means
        // searchGroups is never reached with nothing to query.
        if (conversations.size() == 0) return;
        ArrayList<SearchEntity> results = new ArrayList<>();
        StringBuilder groupId = new StringBuilder();
        StringBuilder account = new StringBuilder();
        groupId.append("(");
        account.append("(");
        for (int i = 0; i < conversations.size(); i++) {
            XsyImConversation now = conversations.get(i);
            // Each target id is passed through resolveDisplayAccount before it is joined.
            String xid = MessageHelper.resolveDisplayAccount(now.getTargetId());
            //群组
            if (now.isGroup()) {
                groupId.append(xid).append(",");
            } else {
                account.append(xid).append(",");
            }

        }
        Logger.d("Error", groupId.toString() + "\t" + account.toString());

        // Length 1 means only the opening parenthesis was written; otherwise the trailing comma is
        // cut and the list closed.
        if (1 != groupId.length()) {
            groupId = new StringBuilder(groupId.substring(0, groupId.length() - 1));
            groupId.append(")");
        } else {
            groupId.setLength(0);
        }


        if (1 != account.length()) {
            account = new StringBuilder(account.substring(0, account.length() - 1));
            account.append(")");
        } else {
            account.setLength(0);
        }


        Logger.d("Error", groupId.toString() + "\t" + account.toString());
        searchGroups(results, groupId.toString(), account.toString());
    }


    public final void bindGroupConversation(final TextView name, final ImageView ico, final XsyImConversation conversation, final ArrayMap<String, NameIco> nameIcos) {
        //异步请求
        final String groupId = conversation.getTargetId();
        //获取群组信息
        repository.getSingleGroupInfo(groupId, new ResultCallback<ImGroup>() {
            @Override
            public void onResult(ImGroup imGroup) {
                // The adapter tags the name view with the target id of the row it shows; if the
                // row was recycled for another conversation before this reply arrived, the tags
                // differ and the stale result is dropped.
                if (conversation.getTargetId().equals(name.getTag())) {
                    //设置群名称
                    NameIco nameIco = new NameIco();
                    nameIco.name = imGroup.groupName;
                    nameIco.ico = imGroup.groupLogo;
                    //写入map
                    nameIcos.put(conversation.getTargetId(), nameIco);
                    setNameText(name, nameIco.name, conversation);
                    //加载头像
                    if (nameIco.ico == null || "".equals(nameIco.ico)) {
                        ico.setImageResource(DrawableRes.ic_head);
                    } else if (view != null) {
                        ImageLoaderUtils.loadHeadImage(view.getActivity(), nameIco.ico, ico);
                    }
                }
            }
        });
    }

    //设置姓名
    public final void setNameText(TextView name, String groupName, XsyImConversation conversation) {
        name.setText(groupName);
    }


    @Override
    public void bindConversation(final TextView name, final ImageView ico, final XsyImConversation conversation, final ArrayMap<String, NameIco> nameIcos) {
        if (conversation.isGroup()) {
            bindGroupConversation(name, ico, conversation, nameIcos);
            return;
        }
        bindFriendConversation(name, ico, conversation, nameIcos);
    }

    public final void bindFriendConversation(final TextView name, final ImageView ico, final XsyImConversation conversation, final ArrayMap<String, NameIco> nameIcos) {
        //异步请求
        repository.getUserInfo(conversation.getTargetId(), new ResultCallback<Friends>() {
            @Override
            public void onResult(Friends imFriends) {
                if (conversation.getTargetId().equals(name.getTag())) {
                    // A missing user leaves the row showing its target id and caches nothing, so
                    // the next bind of this target asks again.
                    if (imFriends == null) {
                        return;
                    }

                    String nickName = imFriends.nickName;
                    String remarkName = imFriends.remarkName;
                    // A non-empty remark name wins over the nickname: nickName "Ann" with
                    // remarkName "" shows "Ann", and with remarkName "Boss" shows "Boss".
                    String displayName = nickName;
                    if (!TextUtils.isEmpty(remarkName)) {
                        displayName = remarkName;
                    }
                    NameIco nameIco = new NameIco();
                    nameIco.name = MessageHelper.getNameOrSystemNotice(imFriends.account, displayName);
                    nameIco.ico = imFriends.getAvatar();

                    nameIcos.put(conversation.getTargetId(), nameIco);
                    //加载名字
                    if (nameIco.name == null || "".equals(nameIco.name)) {
                        setNameText(name, conversation.getTargetId(), conversation);
                    } else {
                        setNameText(name, nameIco.name, conversation);
                    }
                    //加载头像
                    if (nameIco.ico == null || "".equals(nameIco.ico)) {
                        ico.setImageResource(DrawableRes.ic_head);
                    } else if (view != null) {
                        ImageLoaderUtils.loadHeadImage(view.getActivity(), nameIco.ico, ico);
                    }
                }
            }
        });
    }


    //按最后一条消息时间倒序排列
    public final void sortByLatestMessage(List<XsyImConversation> conversations) {
        // The comparator returns 1 when rhs is newer, which places rhs first. Timestamps 100 (lhs)
        // and 200 (rhs) give 1, so the 200 conversation comes first. Equal timestamps keep their
        // order because Collections.sort is stable.
        Collections.sort(conversations, new Comparator<XsyImConversation>() {
            @Override
            public int compare(XsyImConversation lhs, XsyImConversation rhs) {
                XsyMessage rhsMessage = rhs.getLastMessage();
                XsyMessage lhsMessage = lhs.getLastMessage();
                if (rhsMessage.getTimestamp() == lhsMessage.getTimestamp()) return 0;
                return rhsMessage.getTimestamp() > lhsMessage.getTimestamp() ? 1 : -1;
            }
        });
    }
}
