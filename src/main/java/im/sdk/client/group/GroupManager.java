/*
 * Keeps the user's group rooms, each named by the id's local part at the server domain, entered
 * over Smack, and sends owner and admin changes through the MucRoomModule. Public calls check the
 * connection where needed, then queue the network work with async or sdk.execute, so errors in the
 * queued work only reach the log, apart from createGroup's callback. join records each room id in
 * groups and hooks listeners once per MultiUserChat object. Those listeners, and the invitation
 * listener set up in rejoin, post events to every GroupChangeListener. groups holds what rejoin
 * enters again after a login; removals, kicks and destroys drop an id from it, and clear empties
 * it.
 */
package im.sdk.client.group;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.ParticipantStatusListener;
import org.jivesoftware.smackx.muc.UserStatusListener;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.muc.MucRoomModule;
import im.client.core.AppInstance;
import tigase.jaxmpp.core.client.BareJID;
import tigase.jaxmpp.core.client.JID;
import tigase.jaxmpp.core.client.SessionObject;
import tigase.jaxmpp.core.client.xmpp.modules.muc.AbstractRoomsManager;
import tigase.jaxmpp.core.client.xmpp.modules.muc.Room;
import tigase.jaxmpp.core.client.exceptions.JaxmppException;
import xmpp.client.core.LoginCallback;

/**
 * Groups as MUC rooms gid@muc.domain, the user's nickname being its account: joins the user's
 * groups, invites and removes members, hands ownership on, leaves and destroys rooms, and tells
 * the GroupChangeListeners about invitations, kicks, destroyed rooms and new members. Owner and
 * admin requests (ownership, membership, kicks, destroy) go through the app's MucRoomModule.
 * Network work runs on the SDK's thread; the methods return at once.
 */
public class GroupManager {

    public static final String TAG = "GroupManager";

    private final AppInstance sdk;
    /**
     * Copy-on-write, so the posted loops below can iterate while listeners are added or removed on
     * another thread; addGroupChangeListener skips a listener already present.
     */
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Local parts of the rooms to enter again in rejoin, guarded by its own monitor because join
     * runs on the SDK thread while removeGroup and clear run on the caller's thread.
     */
    private final Set<String> groups = new HashSet<>();
    /**
     * Keys made of the room JID, '/' and the identity hash of a MultiUserChat object; listen hooks
     * an object only the first time its key is seen, and a new object for the same room gets a new
     * key.
     */
    private final Set<String> listened = new HashSet<>();

    public GroupManager(AppInstance sdk) {
        this.sdk = sdk;
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Throws JaxmppException when there is no Jaxmpp or it is not connected; public methods call
     * it before queuing work, so an offline call throws to the caller at once instead of only
     * being logged.
     */
    private XMPPTCPConnection connection() throws JaxmppException {
        if (sdk.getJaxmpp() == null || !sdk.getJaxmpp().isConnected()) {
            throw new JaxmppException("not logged in");
        }
        return sdk.getJaxmpp().getConnection();
    }

    private static String local(String id) {
        return id != null && id.contains("@") ? id.substring(0, id.indexOf('@')) : id;
    }

    private MultiUserChat room(String groupId) throws Exception {
        EntityBareJid jid = JidCreate.entityBareFrom(local(groupId) + "@" + sdk.getConfig().getServerDomain());
        return MultiUserChatManager.getInstanceFor(connection()).getMultiUserChat(jid);
    }

    /**
     * Accounts live in the account domain and rooms in the server domain: 'bob@x' becomes
     * bob@<account domain>.
     */
    private Jid user(String account) throws Exception {
        return JidCreate.entityBareFrom(local(account) + "@" + sdk.getConfig().getAccountDomain());
    }

    /** The app's MUC module (owner and admin requests) on the current stream. */
    private MucRoomModule muc() throws JaxmppException {
        // Only the connection check; the module itself is built fresh on each call around a new
        // SessionObject of the current Jaxmpp.
        connection();
        MucRoomModule module = new MucRoomModule(new AbstractRoomsManager() {
        });
        module.setContext(new tigase.jaxmpp.core.client.Context(new SessionObject(sdk.getJaxmpp())));
        return module;
    }

    /**
     * The module works on its own Room object, with the user id as nickname, marked joined only
     * when Smack's MultiUserChat for the room has been entered.
     */
    private Room mucRoom(String groupId) throws Exception {
        Room room = new Room(BareJID.bareJIDInstance(local(groupId) + "@" + sdk.getConfig().getServerDomain()), sdk.getUserId());
        if (room(groupId).isJoined()) {
            room.setState(Room.State.joined);
        }
        return room;
    }

    private JID mucUser(String account) throws Exception {
        // A bare JID with no resource, from the same string user() gives.
        return JID.jidInstance(BareJID.bareJIDInstance(user(account).toString()));
    }

    /**
     * Like Runnable but allowed to throw, so the queued bodies need no try blocks of their own.
     */
    private interface Work {
        void run() throws Exception;
    }

    /**
     * Runs the work on the SDK executor; any exception is logged under the label and swallowed, so
     * callers learn nothing of the outcome.
     */
    private void async(String what, Work work) {
        sdk.execute(() -> {
            try {
                work.run();
            } catch (Exception e) {
                Log.e(TAG, what, e);
            }
        });
    }

    /** Enters the room (creating it as an instant room when it does not exist); blocking. */
    public void join(String groupId) throws Exception {
        String id = local(groupId);
        MultiUserChat room = room(id);
        // Recorded before entering, so a failed createOrJoin still leaves the id for the next
        // rejoin.
        synchronized (groups) {
            groups.add(id);
        }
        // Listeners go on before the room is entered, so events during the entry are already
        // heard.
        listen(id, room);
        if (!room.isJoined()) {
            // Smack returns a config handle only when the room was newly created; makeInstant
            // accepts the default configuration, which unlocks the new room.
            MultiUserChat.MucCreateConfigFormHandle created = room.createOrJoin(Resourcepart.from(sdk.getUserId()));
            if (created != null) {
                created.makeInstant();
            }
        }
    }

    private void listen(String id, MultiUserChat room) {
        synchronized (listened) {
            // Set.add returns false for a key seen before, which ends the call without adding
            // listeners a second time.
            if (!listened.add(room.getRoom().toString() + "/" + System.identityHashCode(room))) {
                return;
            }
        }
        room.addUserStatusListener(new UserStatusListener() {
            @Override
            public void kicked(Jid actor, String reason) {
                // A kick and a revoked membership are handled alike: the id is dropped and
                // onUserRemoved is reported.
                userRemoved(id);
            }

            @Override
            public void membershipRevoked() {
                userRemoved(id);
            }

            @Override
            public void roomDestroyed(MultiUserChat alternateMUC, String reason) {
                // Listeners get the local part as both id and group name; no other name is known
                // here.
                forget(id);
                sdk.post(() -> {
                    for (GroupChangeListener listener : listeners) {
                        listener.onGroupDestroyed(id, id);
                    }
                });
            }
        });
        room.addParticipantStatusListener(new ParticipantStatusListener() {
            @Override
            public void joined(EntityFullJid participant) {
                // The occupant's nickname, the resource of its room JID, checked against the user
                // id below.
                String member = participant.getResourceOrEmpty().toString();
                // The user's own entry, made under the user id as nickname in join, is not
                // reported.
                if (!member.equals(sdk.getUserId())) {
                    sdk.post(() -> {
                        for (GroupChangeListener listener : listeners) {
                            listener.onMemberJoined(id, member);
                        }
                    });
                }
            }
        });
    }

    private void userRemoved(String id) {
        // Dropped first, so a later rejoin no longer enters the room.
        forget(id);
        sdk.post(() -> {
            for (GroupChangeListener listener : listeners) {
                listener.onUserRemoved(id, id);
            }
        });
    }

    private void forget(String id) {
        synchronized (groups) {
            groups.remove(id);
        }
    }

    /** After a logout: the next account enters none of the rooms entered before. */
    public void clear() {
        // Only the saved ids go; listeners and the listened keys stay.
        synchronized (groups) {
            groups.clear();
        }
    }

    /** Enters the rooms of the user's groups. */
    public void syncJoinedGroups(List<String> groupIds) {
        // Each id is queued as its own task, so one failed join is logged and does not stop the
        // others.
        for (String id : groupIds) {
            addGroup(id);
        }
    }

    /** After a login: enters the rooms entered before and accepts room invitations. */
    public void rejoin() {
        try {
            // Added on each call, to the manager of the current connection; without a connection
            // the method returns and enters nothing.
            MultiUserChatManager.getInstanceFor(connection()).addInvitationListener(
                    (conn, room, inviter, reason, password, message, invitation) -> {
                        String id = room.getRoom().getLocalpartOrNull().toString();
                        // A missing inviter gives '' as from; the room is entered before listeners
                        // hear of it, and the invite reason is passed on as the message.
                        String from = inviter == null ? "" : inviter.getLocalpartOrThrow().toString();
                        async("accept invitation " + id, () -> {
                            join(id);
                            sdk.post(() -> {
                                for (GroupChangeListener listener : listeners) {
                                    listener.onAutoAcceptInvitationFromGroup(id, from, reason);
                                }
                            });
                        });
                    });
        } catch (JaxmppException e) {
            return;
        }
        List<String> ids;
        synchronized (groups) {
            // Copied under the lock because join, running on the SDK thread, adds to the set while
            // the loop runs.
            ids = new ArrayList<>(groups);
        }
        syncJoinedGroups(ids);
    }

    public void addGroup(String groupId) {
        async("join " + groupId, () -> join(groupId));
    }

    /** Enters the group after the server added the user to it. */
    public void addMember(String groupId) {
        addGroup(groupId);
    }

    /** Makes the accounts members of the group and invites them into the room. */
    public void addMembers(String groupId, String[] accounts) {
        async("add members " + groupId, () -> {
            // Entered first; an error in join ends the whole task.
            join(groupId);
            MultiUserChat room = room(groupId);
            for (String account : accounts) {
                if (TextUtils.isEmpty(account)) {
                    continue;
                }
                try {
                    // A failed grant is only logged and the invite still goes out, but a failed
                    // invite ends the loop for the remaining accounts.
                    room.grantMembership(user(account));
                } catch (Exception e) {
                    Log.w(TAG, "membership " + account + ": " + e);
                }
                room.invite(JidCreate.entityBareFrom(user(account)), "");
            }
        });
    }

    /** Takes membership away from the accounts and removes them from the room. */
    public void removeMembers(String groupId, String[] accounts) throws JaxmppException {
        // Synchronous check, so an offline call throws here; empty accounts are skipped below.
        connection();
        async("remove members " + groupId, () -> {
            List<JID> users = new ArrayList<>();
            for (String account : accounts) {
                if (!TextUtils.isEmpty(account)) {
                    users.add(mucUser(account));
                }
            }
            MucRoomModule module = muc();
            Room room = mucRoom(groupId);
            // Affiliations are removed first, then the same users are kicked from the room.
            module.removeAffiliations(room, users);
            module.kickOccupants(room, users);
        });
    }

    /** Creates the room of a new group (name = group id) and invites the members. */
    public void createGroup(String groupId, String description, String[] members, String reason, LoginCallback callback) {
        sdk.execute(() -> {
            try {
                // Creates the room if needed; unlike addMembers, a failed grant or invite here
                // aborts the rest and reports an error.
                join(groupId);
                MultiUserChat room = room(groupId);
                for (String account : members) {
                    if (!TextUtils.isEmpty(account)) {
                        room.grantMembership(user(account));
                        room.invite(JidCreate.entityBareFrom(user(account)), reason);
                    }
                }
                if (callback != null) {
                    sdk.post(callback::onSuccess);
                }
            } catch (Exception e) {
                Log.e(TAG, "create " + groupId, e);
                if (callback != null) {
                    // Every failure reports code 500; a null message becomes the text 'null'.
                    sdk.post(() -> callback.onError(500, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public void setGroupOwner(String groupId, String account) throws JaxmppException {
        connection();
        async("owner " + groupId, () -> muc().grantOwnership(mucRoom(groupId), mucUser(account)));
    }

    /** After handing ownership on: the account becomes a plain member. */
    public void refreshGroupMember(String groupId, String account) throws JaxmppException {
        connection();
        // grantMembership sets the account's affiliation to member, e.g. from owner after
        // setGroupOwner.
        async("member " + groupId, () -> muc().grantMembership(mucRoom(groupId), mucUser(account)));
    }

    /** Leaves the room the user was removed from. */
    public void removeGroup(String groupId) {
        // Forgotten at once on the caller's thread, so rejoin skips the room even if the leave
        // below fails or is still queued.
        forget(local(groupId));
        async("leave " + groupId, () -> {
            MultiUserChat room = room(groupId);
            // Nothing is sent when the room was never entered.
            if (room.isJoined()) {
                room.leave();
            }
        });
    }

    public void exitGroup(String groupJid) throws JaxmppException {
        // Unlike removeGroup called on its own, this throws when offline.
        connection();
        removeGroup(groupJid);
    }

    public void destroyGroup(String groupId) throws JaxmppException {
        connection();
        // Forgotten before the destroy is sent, so a destroy that fails is only logged and the id
        // stays out of groups.
        forget(local(groupId));
        async("destroy " + groupId, () -> muc().destroyRoom(mucRoom(groupId)));
    }

    /** Leaves the group and deletes its conversation. */
    public void deleteGroup(String groupId) throws JaxmppException {
        removeGroup(groupId);
        // The conversation id is the room's bare JID, built the same way as in room().
        sdk.getChatManager().clearConversation(local(groupId) + "@" + sdk.getConfig().getServerDomain(), true);
    }

    private SharedPreferences prefs() {
        // One private preferences file; each account keeps its own shield set under shielded_ plus
        // its user id.
        return sdk.getContext().getSharedPreferences("xsy_chat", Context.MODE_PRIVATE);
    }

    /** Shielded groups keep their messages but raise no notice. */
    public boolean isShielded(String groupId) {
        // False when there is no context; ids are compared by local part, so a full room JID
        // matches the same entry.
        return sdk.getContext() != null
                && prefs().getStringSet("shielded_" + sdk.getUserId(), new HashSet<>()).contains(local(groupId));
    }

    public void shieldGroup(String groupId, LoginCallback callback) {
        shield(groupId, true, callback);
    }

    public void unshieldGroup(String groupId, LoginCallback callback) {
        shield(groupId, false, callback);
    }

    private void shield(String groupId, boolean on, LoginCallback callback) {
        String key = "shielded_" + sdk.getUserId();
        // Copied because the set from getStringSet must not be changed in place; the new set is
        // written back whole.
        Set<String> ids = new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
        if (on) {
            ids.add(local(groupId));
        } else {
            ids.remove(local(groupId));
        }
        // apply writes in the background; the callback always gets onSuccess, straight after the
        // edit.
        prefs().edit().putStringSet(key, ids).apply();
        if (callback != null) {
            sdk.post(callback::onSuccess);
        }
    }
}
