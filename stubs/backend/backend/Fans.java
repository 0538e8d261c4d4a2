package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contacts and friends area of the backend stand-in (the IM host, and user/share on the main host),
 * over the social model of backend.im: follow and unfollow (a follow that is not returned is a
 * friend request, agreed or rejected once), user search by name or number, the phone-book match,
 * remarks, the share text and the group search by name (shield and do-not-disturb marks are
 * ImSettings' fans/shield).
 * Actions: fans/follow, fans/followProcess, fans/search, fans/find, member/memberRemark,
 * user/share/GetShareData, group/groupList.
 */
public class Fans {

    private final Backend backend;
    private final Im im;
    /** Friend requests waiting for each account's answer: who asked. */
    public final Map<String, Set<String>> requests = new HashMap<>();

    Fans(Backend backend) {
        this.backend = backend;
        this.im = backend.im;
        backend.route("fans/follow", call -> {
            String me = im.me(call);
            String other = im.account(call.need("id", "用户不存在")).innerAccount;
            if (me.equals(other)) throw new Backend.Fail("不能关注自己");
            if ("1".equals(call.get("type"))) {
                request(me, other);
            } else {
                im.unfollow(me, other);
                requestsOf(other).remove(me);
            }
            return true;
        });
        backend.route("fans/followProcess", call -> {
            String me = im.me(call);
            String other = call.need("id", "用户不存在");
            if (!requestsOf(me).remove(other)) throw new Backend.Fail("该请求已处理");
            if ("1".equals(call.get("type"))) im.follow(me, other);
            return true;
        });
        backend.route("fans/search", call -> {
            String me = im.me(call);
            String key = call.need("search_item", "请输入搜索内容").toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Accounts.User user : backend.accounts.users.values()) {
                if (user.innerAccount == null || user.innerAccount.equals(me)) continue;
                if (contains(user.username, key) || contains(user.nickname, key) || contains(user.mobile, key) || contains(user.innerAccount, key)) {
                    found.add(im.friend(me, user.innerAccount));
                }
            }
            return found;
        });
        backend.route("fans/find", call -> {
            String me = im.me(call);
            List<Map<String, String>> contacts = backend.gson.fromJson(call.get("list"), new TypeToken<List<Map<String, String>>>() {
            }.getType());
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Object> followed = new ArrayList<>();
            List<Object> followable = new ArrayList<>();
            for (Map<String, String> contact : contacts == null ? List.<Map<String, String>>of() : contacts) {
                String phone = String.valueOf(contact.get("phone")).replaceAll("[^0-9+]", "");
                for (Accounts.User user : backend.accounts.users.values()) {
                    if (user.innerAccount == null || user.innerAccount.equals(me) || !phone.equals(user.mobile)) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", contact.get("name"));
                    row.put("phone", contact.get("phone"));
                    row.put("account", user.innerAccount);
                    row.put("nickName", user.nickname);
                    row.put("avatar", user.logo);
                    (im.followsOf(me).contains(user.innerAccount) ? followed : followable).add(row);
                }
            }
            answer.put("firends", followed);
            answer.put("fansAble", followable);
            return answer;
        });
        backend.route("member/memberRemark", call -> {
            String me = im.me(call);
            String other = im.account(call.need("id", "用户不存在")).innerAccount;
            Map<String, String> mine = im.remarks.computeIfAbsent(me, key -> new HashMap<>());
            if (call.get("remark").isEmpty()) mine.remove(other);
            else mine.put(other, call.get("remark"));
            return true;
        });
        backend.route("user/share/GetShareData", call -> {
            Accounts.User me = call.user();
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", "优来商城");
            share.put("content", (me.nickname == null ? me.username : me.nickname) + "邀请你加入优来商城，购物聊天两不误");
            share.put("link", backend.url() + "share?type=" + call.get("type") + "&target=" + call.get("target") + "&invite=" + me.username);
            return share;
        });
        backend.route("group/groupList", call -> {
            String me = im.me(call);
            String key = call.need("groupname", "请输入群名称").toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Im.Group group : im.groups.values()) {
                if (contains(group.name, key) || group.id.equals(key)) found.add(im.groupInfo(me, group, false));
            }
            return found;
        });
    }

    public Set<String> requestsOf(String account) {
        return requests.computeIfAbsent(account, key -> new LinkedHashSet<>());
    }

    /** who follows whom; unless they are friends now, whom gets a friend request from who. */
    public void request(String who, String whom) {
        im.follow(who, whom);
        if (im.relation(who, whom) == 1) requestsOf(who).remove(whom);
        else requestsOf(whom).add(who);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }
}
