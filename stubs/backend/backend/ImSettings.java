package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ObjIntConsumer;

/**
 * IM settings area of the backend stand-in: each account's chat settings (chat/chatUserSet
 * changes the ChatSetting that chat/chatUser returns) and its blacklist, the accounts it shields
 * (fans/shield marks or unmarks one; user/fans/ShieldLists lists them as the app's BlackUser);
 * and all groups page by page (group/groupListsFav, the app's BaseImGroup).
 * State lives in backend.im, shared with the other IM areas.
 */
public class ImSettings {
    private static final int PAGE_SIZE = 20;
    /** The on/off settings by the parameter that sets them. */
    private static final Map<String, ObjIntConsumer<Im.ChatSetting>> SWITCHES = Map.of(
            "is_rec_msg", (setting, on) -> setting.rNotice = on,
            "is_show_msg", (setting, on) -> setting.sNotice = on,
            "is_voice", (setting, on) -> setting.voiceAvailable = on,
            "is_vibrate", (setting, on) -> setting.vibrateAvailable = on,
            "is_receiver_voice", (setting, on) -> setting.receiver2Voice = on,
            "is_enter_msg", (setting, on) -> setting.enter4SendMsg = on);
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
                return true;
            }
            for (Map.Entry<String, ObjIntConsumer<Im.ChatSetting>> entry : SWITCHES.entrySet()) {
                if (!call.get(entry.getKey()).isEmpty()) {
                    entry.getValue().accept(setting, flag(call, entry.getKey()));
                    return true;
                }
            }
            throw new Backend.Fail("参数错误");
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
