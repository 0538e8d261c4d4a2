package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups area of the backend stand-in: the group, member and group-circle actions the group
 * screens call, over the IM area's groups (backend.im). Rules: the owner renames, sets the avatar,
 * the invite mode (auth 0 owner only, 1 members invite with the owner's approval, 2 free joining),
 * transfers the group, sets managers and dismisses it; owner and managers remove members, mute them
 * for a time or all at once and write the announcement; members leave, set their nickname, shield
 * and do-not-disturb. A joining request follows the invite mode. A group's circle lists the
 * articles the articles area keeps for it; its owner sets them on top, owner and author delete them.
 * The MUC room itself is changed by the app after each answer.
 */
public class Groups {

    /** A member's invitation of others that waits for the owner (member/memberInviteInfo). */
    public static class Invite {
        public String id;
        public String group;
        public String inviter;
        public List<String> targets;
    }

    private final Backend backend;
    private final Im im;
    /** Muted members of each group: account → muted until (seconds). */
    public final Map<String, Map<String, Long>> muted = new HashMap<>();
    /** Groups whose members may all not speak. */
    public final Map<String, Boolean> allMuted = new HashMap<>();
    public final Map<String, Integer> authSee = new HashMap<>();
    public final Map<String, String> backgrounds = new HashMap<>();
    public final Map<String, Invite> invites = new LinkedHashMap<>();
    /** Circle articles (of the articles area) set on top by their group's owner. */
    public final Set<String> topped = new HashSet<>();
    private int nextId;

    Groups(Backend backend) {
        this.backend = backend;
        this.im = backend.im;
        im.infoExtras.add((group, info) -> {
            info.put("allowinvites", group.auth >= 1 ? 1 : 0);
            info.put("invite_need_confirm", group.auth == 1 ? 1 : 0);
            info.put("visitor_auth", allMuted.getOrDefault(group.id, false) ? 1 : 0);
            info.put("auth_see", authSee.getOrDefault(group.id, 0));
            info.put("background", backgrounds.getOrDefault(group.id, ""));
        });
        backend.route("group/chkUserInGroup", call -> im.groupInfo(im.me(call), im.group(call.get("id")), false));
        backend.route("group/groupUpdate", call -> {
            Im.Group group = owned(call, "id");
            if (call.params.containsKey("name")) group.name = call.need("name", "群名称不能为空");
            if (call.params.containsKey("avatar")) group.avatar = call.get("avatar");
            if (call.params.containsKey("auth")) group.auth = Integer.parseInt(call.get("auth"));
            if (call.params.containsKey("background")) backgrounds.put(group.id, call.get("background"));
            if (call.params.containsKey("auth_see")) authSee.put(group.id, Integer.parseInt(call.get("auth_see")));
            return true;
        });
        backend.route("group/groupSet", call -> {
            String me = im.me(call);
            Im.Group group = joined(call, "id");
            if (call.params.containsKey("is_shield")) mark(group.shielded, me, call.get("is_shield"));
            if (call.params.containsKey("is_not_disturb")) mark(group.notDisturbed, me, call.get("is_not_disturb"));
            if (call.params.containsKey("nickname")) group.nicknames.put(me, call.get("nickname"));
            return true;
        });
        backend.route("group/groupOwner", call -> {
            Im.Group group = owned(call, "gid");
            String uid = member(group, call.get("uid"));
            group.managers.remove(uid);
            group.owner = uid;
            return true;
        });
        backend.route("member/memberListsFlag", call -> joined(call, "id").members);
        backend.route("member/managerList", call -> {
            Im.Group group = im.group(call.get("group_id"));
            List<Object> list = new ArrayList<>();
            for (String manager : group.managers) list.add(im.friend(im.me(call), manager));
            return list;
        });
        backend.route("member/memberroleset", call -> {
            Im.Group group = owned(call, "group_id");
            String id = member(group, call.get("id"));
            if (id.equals(group.owner)) throw new Backend.Fail("不能设置群主");
            group.managers.remove(id);
            if ("1".equals(call.get("set_type"))) group.managers.add(id);
            return true;
        });
        backend.route("member/memberSpeakSet", call -> {
            Im.Group group = managed(call, "group_id");
            String opt = call.get("opt");
            if (opt.equals("3") || opt.equals("2")) {
                allMuted.put(group.id, opt.equals("3"));
                return true;
            }
            Map<String, Long> until = muted.computeIfAbsent(group.id, key -> new HashMap<>());
            for (String id : call.need("id_str", "请选择成员").split(",")) {
                if (!im.role(group, member(group, id)).equals("1") && !group.owner.equals(im.me(call))) throw new Backend.Fail("不能禁言管理员");
                if (id.equals(group.owner)) throw new Backend.Fail("不能禁言群主");
                if (opt.equals("1")) until.put(id, now() + Long.parseLong(call.need("mute_time", "请选择禁言时间")));
                else until.remove(id);
            }
            return true;
        });
        backend.route("member/memberNotSpeakLists", call -> {
            Im.Group group = im.group(call.get("group_id"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> entry : muted.getOrDefault(group.id, Map.of()).entrySet()) {
                if (entry.getValue() > now() && group.members.contains(entry.getKey())) list.add(im.member(im.me(call), group, entry.getKey()));
            }
            return list;
        });
        backend.route("member/memberInviteInfo", call -> {
            Invite invite = invite(call.get("invite_id"));
            Accounts.User inviter = im.account(invite.inviter);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("invite_id", Integer.parseInt(invite.id));
            info.put("user_id", inviter.innerAccount);
            info.put("user_nick", inviter.nickname);
            info.put("user_avatar", inviter.logo);
            info.put("invite_num", String.valueOf(invite.targets.size()));
            List<Object> targets = new ArrayList<>();
            for (String target : invite.targets) {
                Accounts.User user = im.account(target);
                targets.add(Map.of("user_id", user.innerAccount, "user_nick", user.nickname, "user_avatar", user.logo));
            }
            info.put("target_users", targets);
            return info;
        });

        backend.route("user/groupchat/GroupAdd", call -> {
            String me = im.me(call);
            // the chosen accounts (content) that are the creator's friends join with them
            List<String> members = new ArrayList<>();
            for (String id : call.get("content").split(",")) if (im.relation(me, id) == 1) members.add(id);
            Im.Group group = im.createGroup(me, call.need("name", "群名称不能为空"), members);
            group.auth = Integer.parseInt("0" + call.get("auth"));
            group.avatar = call.get("avatar");
            return im.groupInfo(me, group, true);
        });
        backend.route("user/groupchat/MemberAdd", call -> {
            String me = im.me(call);
            Im.Group group = im.group(call.get("id"));
            List<String> ids = Arrays.asList(call.need("id_str", "请选择成员").split(","));
            ids.forEach(im::account);
            boolean join = ids.equals(List.of(me)) && !group.members.contains(me);
            if (!join && !group.members.contains(me)) throw new Backend.Fail("你不在该群中");
            String inviteId = "0";
            if (join ? group.auth == 2 : group.auth == 2 || !im.role(group, me).equals("1")) {
                for (String id : ids) if (!group.members.contains(id)) group.members.add(id);
            } else if (group.auth == 1) {
                Invite invite = new Invite();
                invite.id = inviteId = String.valueOf(++nextId);
                invite.group = group.id;
                invite.inviter = me;
                invite.targets = ids;
                invites.put(invite.id, invite);
            } else if (!join) {
                throw new Backend.Fail("仅群主可以邀请");
            }
            // the app's ImGroup: the invitation (0 = added at once) and who was invited
            Map<String, Object> info = im.groupInfo(me, group, true);
            info.put("mInviteId", inviteId);
            List<String> names = new ArrayList<>();
            for (String id : ids) names.add(im.account(id).nickname);
            info.put("invitePeople", String.join(",", names));
            return info;
        });
        backend.route("user/groupchat/MemberDelete", call -> {
            String me = im.me(call);
            Im.Group group = joined(call, "id");
            for (String id : call.need("id_str", "请选择成员").split(",")) {
                member(group, id);
                if (id.equals(group.owner)) throw new Backend.Fail(id.equals(me) ? "群主不能退出群聊，请先转让或解散" : "不能移除群主");
                if (!id.equals(me) && (im.role(group, me).equals("1") || group.managers.contains(id) && !me.equals(group.owner))) {
                    throw new Backend.Fail("没有权限移除该成员");
                }
                group.members.remove(id);
                group.managers.remove(id);
                group.nicknames.remove(id);
            }
            return im.groupInfo(me, group, true);
        });
        backend.route("user/groupchat/GroupDelete", call -> {
            Im.Group group = owned(call, "id");
            im.groups.remove(group.id);
            backend.articles.articles.values().removeIf(article -> article.groupId.equals(group.id));
            return true;
        });
        backend.route("user/groupchat/GroupInfo", call -> {
            Map<String, Object> info = im.groupInfo(im.me(call), im.group(call.get("id")), false);
            info.put("announcement", im.group(call.get("id")).notice);
            return info;
        });
        backend.route("user/groupchat/GroupUpdate", call -> {
            managed(call, "id").notice = call.get("announcement");
            return true;
        });
        backend.route("user/groupchat/GroupAvatar", call -> im.group(call.get("id")).avatar);
        backend.route("user/groupchat/MemberInviteAudit", call -> {
            Invite invite = invite(call.get("invite_id"));
            Im.Group group = im.group(invite.group);
            if (!im.me(call).equals(group.owner)) throw new Backend.Fail("只有群主可以审核");
            invites.remove(invite.id);
            if ("1".equals(call.get("is_allow"))) {
                for (String id : invite.targets) if (!group.members.contains(id)) group.members.add(id);
            }
            return im.groupInfo(im.me(call), group, true);
        });

        backend.route("user/grouparticle/Lists", call -> {
            Im.Group group = im.group(call.get("group_id"));
            List<Articles.Article> list = new ArrayList<>();
            for (Articles.Article article : backend.articles.articles.values()) {
                if (article.groupId.equals(group.id) && article.title.contains(call.get("keyword"))) list.add(0, article);
            }
            list.sort((a, b) -> Boolean.compare(topped.contains(b.id), topped.contains(a.id)));
            List<Object> rows = new ArrayList<>();
            for (Articles.Article article : list) rows.add(article(article));
            return page(rows, call);
        });
        backend.route("user/grouparticle/Top", call -> {
            Articles.Article article = article(call);
            owned(call, "group_id");
            if (!topped.remove(article.id)) topped.add(article.id);
            return true;
        });
        backend.route("user/grouparticle/Del", call -> {
            Articles.Article article = article(call);
            if (!article.author.equals(call.user().username) && !im.me(call).equals(im.group(article.groupId).owner)) throw new Backend.Fail("没有权限删除");
            backend.articles.articles.remove(article.id);
            topped.remove(article.id);
            return true;
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static void mark(Set<String> set, String me, String on) {
        if ("1".equals(on)) set.add(me);
        else set.remove(me);
    }

    /** The group named by this parameter, the caller being one of its members. */
    private Im.Group joined(Backend.Call call, String key) {
        Im.Group group = im.group(call.get(key));
        if (!group.members.contains(im.me(call))) throw new Backend.Fail("你不在该群中");
        return group;
    }

    /** ... the caller being its owner. */
    private Im.Group owned(Backend.Call call, String key) {
        Im.Group group = im.group(call.get(key));
        if (!im.me(call).equals(group.owner)) throw new Backend.Fail("只有群主可以操作");
        return group;
    }

    /** ... the caller being its owner or a manager. */
    private Im.Group managed(Backend.Call call, String key) {
        Im.Group group = joined(call, key);
        if (im.role(group, im.me(call)).equals("1")) throw new Backend.Fail("只有群主或管理员可以操作");
        return group;
    }

    private String member(Im.Group group, String id) {
        if (!group.members.contains(id)) throw new Backend.Fail("该用户不在群中");
        return id;
    }

    private Invite invite(String id) {
        Invite invite = invites.get(id);
        if (invite == null) throw new Backend.Fail("邀请已失效");
        return invite;
    }

    /** The circle article "id" of group "group_id" (kept by the articles area). */
    private Articles.Article article(Backend.Call call) {
        Articles.Article article = backend.articles.articles.get(call.get("id"));
        if (article == null || !article.groupId.equals(call.get("group_id"))) throw new Backend.Fail("文章不存在");
        return article;
    }

    /** The app's GroupArticleBean. */
    private Map<String, Object> article(Articles.Article article) {
        Accounts.User author = backend.accounts.users.get(article.author);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("article_id", article.id);
        row.put("title", article.title);
        row.put("author", author.nickname);
        row.put("imgs", List.of(article.cover));
        row.put("look_num", 0);
        row.put("is_top", topped.contains(article.id) ? 1 : 0);
        row.put("user_id", author.innerAccount);
        row.put("u_time", article.time);
        row.put("w_time", article.time);
        return row;
    }

    /** Page "page" (from 1) of "limit" rows (10), as the app's PageData. */
    private static Map<String, Object> page(List<Object> rows, Backend.Call call) {
        int page = Math.max(1, Integer.parseInt("0" + call.get("page")));
        int limit = call.get("limit").isEmpty() ? 10 : Integer.parseInt(call.get("limit"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", page);
        data.put("per_page", limit);
        data.put("total", rows.size());
        data.put("data", rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit)));
        return data;
    }
}
