package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accounts area of the backend stand-in: users (passwords stored as the app sends them, already
 * encoded by the app), SMS verify codes issued and checked here (the "outbox" is readable through
 * lastCode(mobile) and the action stub/sms), login tokens, user info, wallet index, order counts,
 * linked accounts for switching (user/bind/*), logout.
 * One demo user is there from the start: demo / 13800000000, password "123456".
 */
public class Accounts {

    public static class User {
        public String username;
        public String mobile;
        public String password;
        public String innerAccount;
        public String nickname;
        public String logo = "";
        public String isShop = "";
        public Map<String, String> wallets = new LinkedHashMap<>();
        public List<Integer> orderStatuses = new ArrayList<>();
        public List<String> bound = new ArrayList<>();
    }

    private static class Code {
        String code;
        String type;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    Accounts(Backend backend) {
        addUser("demo", "13800000000", Backend.md5("123456"));
        backend.route("user/verify/SendSms", this::sendSms);
        backend.route("user/verify/CheckSms", call -> {
            checkCode(call, false);
            return true;
        });
        backend.route("stub/sms", call -> lastCode(call.get("mobile")));
        backend.route("user/register/MobileRequire", call -> Map.of("mobile_require", 1, "introducer_require", 0));
        backend.route("user/register/CheckMobile", call -> byName(call.need("mobile", "请输入手机号")) != null);
        backend.route("user/register/Register", this::register);
        backend.route("user/login/Login", this::login);
        backend.route("user/login/AutoLogin", call -> call.user() != null);
        backend.route("user/login/FindPwd", this::findPwd);
        backend.route("user/login/Logout", call -> {
            User user = call.user();
            tokens.values().removeIf(name -> name.equals(user.username));
            return true;
        });
        backend.route("user/bind/BindUser", this::bindUser);
        backend.route("user/bind/BindUserList", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String name : call.user().bound) list.add(Map.of("user_id", name, "userlogo", users.get(name).logo));
            return list;
        });
        backend.route("user/bind/RemoveBindUser", call -> call.user().bound.remove(call.get("bind_username")));
        backend.route("user/bind/BindLogin", call -> {
            if (!call.user().bound.contains(call.get("username"))) throw new Backend.Fail("未关联该账号");
            return session(users.get(call.get("username")));
        });
        backend.route("user/user/getUserInfo", call -> userInfo(call.user()));
        backend.route("own/user/GetIndex", call -> walletIndex(call.user()));
        backend.route("buyer/order/GetStatusCount", call -> statusCounts(call.user(), call.get("status")));
    }

    public User addUser(String username, String mobile, String encodedPassword) {
        User user = new User();
        user.username = username;
        user.mobile = mobile;
        user.password = encodedPassword;
        user.innerAccount = String.valueOf(nextId++);
        user.nickname = username;
        user.wallets.put("money", "0.00");
        user.wallets.put("score", "0.00");
        user.wallets.put("xiaofz", "0.00");
        users.put(username, user);
        return user;
    }

    /** The user with this user name or mobile number. */
    public User byName(String name) {
        for (User user : users.values()) {
            if (user.username.equals(name) || user.mobile.equals(name)) return user;
        }
        return null;
    }

    public User byToken(String token) {
        String username = tokens.get(token);
        return username == null ? null : users.get(username);
    }

    /** The code last sent to this mobile ("" if none), as the phone would show it. */
    public String lastCode(String mobile) {
        Code code = codes.get(mobile);
        return code == null ? "" : code.code;
    }

    private Object sendSms(Backend.Call call) {
        String mobile = call.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Backend.Fail("手机号格式不正确");
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.type = call.get("type");
        codes.put(mobile, code);
        return true;
    }

    /** The code sent to "mobile" must equal "verify" (and be of "type" when given); used up if asked. */
    private void checkCode(Backend.Call call, boolean useUp) {
        String mobile = call.need("mobile", "请输入手机号");
        Code code = codes.get(mobile);
        String type = call.get("type");
        if (code == null || !code.code.equals(call.get("verify")) || (!type.isEmpty() && !type.equals(code.type))) {
            throw new Backend.Fail("验证码错误");
        }
        if (useUp) codes.remove(mobile);
    }

    private Object register(Backend.Call call) {
        String mobile = call.need("mobile", "请输入手机号");
        String password = call.need("password", "请输入密码");
        String username = call.get("username").isEmpty() ? mobile : call.get("username");
        if (byName(mobile) != null || byName(username) != null) throw new Backend.Fail("该账号已注册");
        checkCode(call, true);
        User user = addUser(username, mobile, password);
        if (!call.get("nickname").isEmpty()) user.nickname = call.get("nickname");
        return Map.of("username", user.username, "mobile", user.mobile);
    }

    private Object login(Backend.Call call) {
        User user = byName(call.need("username", "请输入账号"));
        if (!call.get("password").isEmpty()) {
            if (user == null || !user.password.equals(call.get("password"))) throw new Backend.Fail("账号或密码错误");
        } else {
            if (user == null) throw new Backend.Fail("账号不存在");
            call.params.put("mobile", user.mobile);
            call.params.put("type", "1");
            checkCode(call, true);
        }
        return session(user);
    }

    /** A new login token for the user, answered as the app's Account. */
    private Object session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.username);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("userName", user.username);
        account.put("innerAccount", user.innerAccount);
        account.put("accessToken", token);
        account.put("account", user.mobile);
        account.put("nickName", user.nickname);
        account.put("ico", user.logo);
        account.put("is_shop", user.isShop);
        return account;
    }

    /** Links another account (its user name and password) to the logged-in one, for switching. */
    private Object bindUser(Backend.Call call) {
        User user = call.user();
        User other = users.get(call.need("bind_username", "请输入账号"));
        if (other == null || !other.password.equals(call.get("passwd"))) throw new Backend.Fail("账号或密码错误");
        if (other == user) throw new Backend.Fail("不能关联自己");
        if (!user.bound.contains(other.username)) user.bound.add(other.username);
        return true;
    }

    private Object findPwd(Backend.Call call) {
        User user = byName(call.need("mobile", "请输入手机号"));
        if (user == null) throw new Backend.Fail("该手机号未注册");
        String password = call.need("password", "请输入新密码");
        if (!password.equals(call.get("repassword"))) throw new Backend.Fail("两次输入的密码不一致");
        checkCode(call, true);
        user.password = password;
        tokens.values().removeIf(name -> name.equals(user.username));
        return true;
    }

    private Object userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("username", user.username);
        info.put("nickname", user.nickname);
        info.put("logo", user.logo);
        info.put("mobile", user.mobile);
        info.put("is_shop", user.isShop);
        info.put("rank_name", "");
        info.put("isSign", "0");
        info.put("fav_product_num", "0");
        info.put("fav_supply_num", "0");
        info.put("history_num", "0");
        info.put("approve_user", -1);
        return info;
    }

    private Object walletIndex(User user) {
        List<Map<String, String>> show = new ArrayList<>();
        for (Map.Entry<String, String> wallet : user.wallets.entrySet()) {
            show.add(Map.of("money_type", wallet.getKey(), "name", Wallet.NAMES.getOrDefault(wallet.getKey(), wallet.getKey()), "value", wallet.getValue()));
        }
        return Map.of("money_show", show);
    }

    /** One count per asked status ("0,1,2"), over the user's orders. */
    private Object statusCounts(User user, String statuses) {
        List<Integer> counts = new ArrayList<>();
        for (String status : statuses.split(",")) {
            if (status.trim().isEmpty()) continue;
            int wanted = Integer.parseInt(status.trim());
            counts.add((int) user.orderStatuses.stream().filter(s -> s == wanted).count());
        }
        return counts;
    }
}
