package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * IM area of the backend stand-in (the IM host): the social model behind the chat, per account
 * (keyed by innerAccount, the XMPP local part): who follows whom (a friend is a mutual follow, a
 * fan follows you), remarks, shield / do-not-disturb marks, groups (owner, managers, members, name,
 * avatar, notice; each group is the MUC room "<id>@muc.<domain>" that its members join) and the
 * chat settings. State is kept in public fields with small public methods so that other areas
 * (friends, groups, IM settings) read and change the same model.
 * Actions here are the ones the IM login sync and its listeners call: fans/relationlistsmy,
 * fans/fetch, group/groupListMy, group/groupInfo, member/memberLists, member/memberSingle,
 * chat/chatUser; and user/im/getTencentSign, the caller's TRTC user id with a plain stand-in
 * signature (TRTC's sign-in service is not rebuilt).
 */
public class Im {

    public static class Group {
        public String id;
        public String name;
        public String avatar = "";
        public String notice = "";
        public String owner;
        public int auth;
        public long createTime = System.currentTimeMillis() / 1000;
        public final List<String> managers = new ArrayList<>();
        /** Members in joining order, the owner first. */
        public final List<String> members = new ArrayList<>();
        /** Nickname in this group, by member. */
        public final Map<String, String> nicknames = new HashMap<>();
        /** Members who shield the group / turned its notices off. */
        public final Set<String> shielded = new LinkedHashSet<>();
        public final Set<String> notDisturbed = new LinkedHashSet<>();
    }

    /** Chat settings of one account, named as the app's ImSetting; 1 on, 0 off. */
    public static class ChatSetting {
        public int voiceAvailable = 1;
        public int vibrateAvailable = 1;
        public int receiver2Voice;
        public int rNotice = 1;
        public int sNotice = 1;
        public int enter4SendMsg;
        public int disturbPattern;
        public long beginTime;
        public long endTime;
    }

    private final Backend backend;
    /** Accounts each account follows. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** Remark names each account gave others. */
    public final Map<String, Map<String, String>> remarks = new HashMap<>();
    /** Accounts each account shields / silenced. */
    public final Map<String, Set<String>> shielded = new HashMap<>();
    public final Map<String, Set<String>> notDisturbed = new HashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, ChatSetting> settings = new HashMap<>();
    /** Group ids (MUC room names) go on from the clock, so rooms of earlier runs on the same chat server are not reused. */
    private static final AtomicInteger nextGroupId = new AtomicInteger((int) (System.currentTimeMillis() / 100 % 1000000000L));

    Im(Backend backend) {
        this.backend = backend;
        backend.route("fans/relationlistsmy", call -> relationList(me(call), Integer.parseInt("0" + call.get("relation"))));
        backend.route("fans/fetch", call -> friend(me(call), account(call.need("uid", "用户不存在")).innerAccount));
        backend.route("group/groupListMy", call -> {
            String me = me(call);
            List<Object> list = new ArrayList<>();
            for (Group group : groups.values()) {
                if (group.members.contains(me) && (!"1".equals(call.get("is_icreate")) || me.equals(group.owner))) {
                    list.add(groupInfo(me, group, false));
                }
            }
            return list;
        });
        backend.route("group/groupInfo", call -> groupInfo(me(call), group(call.get("id")), "1".equals(call.get("is_get_member"))));
        backend.route("member/memberLists", call -> {
            String me = me(call);
            Group group = group(call.get("id"));
            List<String> wanted = call.get("id_str").isEmpty() ? group.members : List.of(call.get("id_str").split(","));
            List<Object> list = new ArrayList<>();
            for (String member : wanted) {
                if (group.members.contains(member)) list.add(member(me, group, member));
            }
            return list;
        });
        backend.route("member/memberSingle", call -> {
            Group group = group(call.get("id"));
            if (!group.members.contains(call.get("uid"))) throw new Backend.Fail("该用户不在群中");
            return member(me(call), group, call.get("uid"));
        });
        backend.route("chat/chatUser", call -> setting(me(call)));
        backend.route("user/im/getTencentSign", call -> Map.of("sign", Backend.md5(me(call)), "uid", me(call)));
    }

    /** innerAccount of the request's user. */
    public String me(Backend.Call call) {
        return call.user().innerAccount;
    }

    /** The user with this innerAccount; refused when there is none. */
    public Accounts.User account(String innerAccount) {
        for (Accounts.User user : backend.accounts.users.values()) {
            if (user.innerAccount.equals(innerAccount)) return user;
        }
        throw new Backend.Fail("用户不存在");
    }

    public Group group(String id) {
        Group group = groups.get(id);
        if (group == null) throw new Backend.Fail("群不存在");
        return group;
    }

    public Set<String> followsOf(String account) {
        return follows.computeIfAbsent(account, key -> new LinkedHashSet<>());
    }

    public void follow(String who, String whom) {
        followsOf(who).add(whom);
    }

    public void unfollow(String who, String whom) {
        followsOf(who).remove(whom);
    }

    /** Both follow each other. */
    public void befriend(String one, String other) {
        follow(one, other);
        follow(other, one);
    }

    /** As the app's Friends.relation: 1 friend, 2 followed by me, 3 my fan, 0 none. */
    public int relation(String me, String other) {
        boolean mine = followsOf(me).contains(other);
        boolean theirs = followsOf(other).contains(me);
        return mine && theirs ? 1 : mine ? 2 : theirs ? 3 : 0;
    }

    /** Everyone related to me, or only those of one relation (0 = all). */
    public List<Object> relationList(String me, int relation) {
        Set<String> others = new LinkedHashSet<>(followsOf(me));
        for (Map.Entry<String, Set<String>> entry : follows.entrySet()) {
            if (entry.getValue().contains(me)) others.add(entry.getKey());
        }
        List<Object> list = new ArrayList<>();
        for (String other : others) {
            if (relation == 0 || relation(me, other) == relation) list.add(friend(me, other));
        }
        return list;
    }

    /** The other user as I see them (the app's Friends). */
    public Map<String, Object> friend(String me, String other) {
        Accounts.User user = account(other);
        Map<String, Object> friend = new LinkedHashMap<>();
        friend.put("account", user.innerAccount);
        friend.put("userName", user.username);
        friend.put("nickName", user.nickname);
        friend.put("mobile", user.mobile);
        friend.put("avatar", user.logo);
        friend.put("remarkName", remarks.getOrDefault(me, Map.of()).getOrDefault(other, ""));
        friend.put("relation", relation(me, other));
        friend.put("isShield", shielded.getOrDefault(me, Set.of()).contains(other) ? 1 : 0);
        friend.put("isBother", notDisturbed.getOrDefault(me, Set.of()).contains(other) ? 1 : 0);
        return friend;
    }

    /** A new group of this owner and members (innerAccounts). */
    public Group createGroup(String owner, String name, List<String> members) {
        Group group = new Group();
        group.id = String.valueOf(nextGroupId.incrementAndGet());
        group.name = name;
        group.owner = owner;
        group.members.add(owner);
        for (String member : members) {
            account(member);
            if (!group.members.contains(member)) group.members.add(member);
        }
        groups.put(group.id, group);
        return group;
    }

    /** "0" owner, "2" manager, "1" member, as GroupMember.role. */
    public String role(Group group, String member) {
        return member.equals(group.owner) ? "0" : group.managers.contains(member) ? "2" : "1";
    }

    /** The group as this account sees it (the app's ImGroup), with its first 50 members if asked. */
    public Map<String, Object> groupInfo(String me, Group group, boolean withMembers) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("groupId", group.id);
        info.put("groupName", group.name);
        info.put("gType", "1");
        info.put("groupLogo", group.avatar);
        info.put("groupDesc", group.notice);
        info.put("groupOwner", group.owner);
        info.put("managers", String.join(",", group.managers));
        info.put("auth", group.auth);
        info.put("createTime", group.createTime);
        info.put("mMemberCount", group.members.size());
        info.put("nickName", group.nicknames.getOrDefault(me, ""));
        info.put("isShield", group.shielded.contains(me) ? 1 : 0);
        info.put("isBother", group.notDisturbed.contains(me) ? 1 : 0);
        info.put("mInGroup", group.members.contains(me) ? 1 : 0);
        for (java.util.function.BiConsumer<Group, Map<String, Object>> extra : infoExtras) extra.accept(group, info);
        if (withMembers) {
            List<Object> list = new ArrayList<>();
            for (String member : group.members.subList(0, Math.min(50, group.members.size()))) list.add(member(me, group, member));
            info.put("mUserList", list);
        }
        return info;
    }

    /** One member of a group as this account sees them (the app's GroupMember: the user as a friend, with group fields). */
    public Map<String, Object> member(String me, Group group, String member) {
        Map<String, Object> row = friend(me, member);
        row.put("gid", group.id);
        row.put("groupNickName", group.nicknames.getOrDefault(member, ""));
        row.put("role", role(group, member));
        return row;
    }

    public ChatSetting setting(String account) {
        return settings.computeIfAbsent(account, key -> new ChatSetting());
    }

    /** Fields other areas add to a group's info (the groups area: invite flags, all-mute, circle settings). */
    public final List<java.util.function.BiConsumer<Group, Map<String, Object>>> infoExtras = new ArrayList<>();
}
