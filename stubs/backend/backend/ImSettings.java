package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IM settings area of the backend stand-in: each account's chat settings (chat/chatUserSet
 * changes the ChatSetting that chat/chatUser returns) and its blacklist, the accounts it shields
 * (fans/shield marks or unmarks one; user/fans/ShieldLists lists them as the app's BlackUser);
 * and all groups page by page (group/groupListsFav, the app's BaseImGroup).
 * State lives in backend.im, shared with the other IM areas.
 */
public class ImSettings {
    private static final int PAGE_SIZE = 20;
    private final Im im;

    ImSettings(Backend backend) {
        this.im = backend.im;
        backend.route("chat/chatUserSet", call -> {
            Im.ChatSetting setting = im.setting(im.me(call));
            if (!call.get("is_not_disturb").isEmpty()) {
                setting.disturbPattern = flag(call, "is_not_disturb");
                if (setting.disturbPattern == 1) {
                    setting.beginTime = Long.parseLong(call.need("not_disturb_begin", "请选择开始时间"));
                    setting.endTime = Long.parseLong(call.need("not_disturb_end", "请选择结束时间"));
                }
            } else if (!call.get("is_rec_msg").isEmpty()) {
                setting.rNotice = flag(call, "is_rec_msg");
            } else if (!call.get("is_show_msg").isEmpty()) {
                setting.sNotice = flag(call, "is_show_msg");
            } else if (!call.get("is_voice").isEmpty()) {
                setting.voiceAvailable = flag(call, "is_voice");
            } else if (!call.get("is_vibrate").isEmpty()) {
                setting.vibrateAvailable = flag(call, "is_vibrate");
            } else if (!call.get("is_receiver_voice").isEmpty()) {
                setting.receiver2Voice = flag(call, "is_receiver_voice");
            } else if (!call.get("is_enter_msg").isEmpty()) {
                setting.enter4SendMsg = flag(call, "is_enter_msg");
            } else {
                throw new Backend.Fail("参数错误");
            }
            return true;
        });
        backend.route("fans/shield", call -> {
            String me = im.me(call);
            String other = im.account(call.need("id", "用户不存在")).innerAccount;
            String key = call.get("is_shield").isEmpty() ? "is_not_disturb" : "is_shield";
            Set<String> marked = (key.equals("is_shield") ? im.shielded : im.notDisturbed).computeIfAbsent(me, any -> new LinkedHashSet<>());
            if (flag(call, key) == 1) marked.add(other);
            else marked.remove(other);
            return true;
        });
        backend.route("group/groupListsFav", call -> groupPage(im.me(call), Math.max(1, Integer.parseInt("0" + call.get("page")))));
        backend.route("user/fans/ShieldLists", call -> {
            List<Object> list = new ArrayList<>();
            for (String other : im.shielded.getOrDefault(im.me(call), new LinkedHashSet<>())) {
                Accounts.User user = im.account(other);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("account", user.innerAccount);
                row.put("userName", user.username);
                row.put("nickName", user.nickname);
                row.put("avatar", user.logo);
                list.add(row);
            }
            return list;
        });
    }

    private Map<String, Object> groupPage(String me, int page) {
        List<Im.Group> all = new ArrayList<>(im.groups.values());
        List<Object> rows = new ArrayList<>();
        for (Im.Group group : all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE))) {
            rows.add(im.groupInfo(me, group, false));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current_page", page);
        result.put("per_page", PAGE_SIZE);
        result.put("total", all.size());
        result.put("data", rows);
        return result;
    }

    private static int flag(Backend.Call call, String key) {
        String value = call.get(key);
        if (!"0".equals(value) && !"1".equals(value)) throw new Backend.Fail("参数错误");
        return Integer.parseInt(value);
    }
}
