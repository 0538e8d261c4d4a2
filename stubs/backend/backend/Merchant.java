package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merchant area of the backend stand-in: each user's shop application (user/register/EnterInfo,
 * the form submitted to user/register/Enter), its states (-2 none, 0 under review, 1 approved,
 * 2 rejected with a comment), the entry fee order (user/register/CreateEnterOrder, one unpaid
 * order per application, table "enter_order"; paying it is the payment area's work, which calls
 * feePaid), the profit share of an approved shop (user/register/SetProfitBili), the shop's own
 * details and today's report (supply/supply/Info, supply/report/Today) and its logistics cost
 * templates (supply/freight/Lists, Info, Delete; the client sends the template id under a blank
 * key). The back office is the methods review and openShop. Images must be uploads kept by
 * Uploads; the industry must be one of the mall's industries.
 */
public class Merchant {

    public static class Shop {
        public int approveSupply = -2;
        public String comment = "";
        public Map<String, String> form = new LinkedHashMap<>();
        public String profitBili = "0";
        public String feeOrderId = "";
        public boolean feePaid;
        public int nextTemplate = 1;
        public Map<String, String> templates = new LinkedHashMap<>();
    }

    private static final String[] REQUIRED = {"name", "店铺名称", "industry_id", "所属行业", "logo", "店铺头像",
            "truename", "真实姓名", "card_no", "身份证号", "img_license", "营业执照", "province", "所在地区",
            "city", "所在地区", "county", "所在地区", "town", "乡镇街道", "town_code", "乡镇街道", "detail", "详细地址"};

    /** The entry fee; "0" means none is due. */
    public String enterFee = "100.00";
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    private final Backend backend;
    private int nextOrder = 1;

    Merchant(Backend backend) {
        this.backend = backend;
        backend.route("user/register/EnterInfo", call -> enterInfo(call.user()));
        backend.route("user/register/Enter", this::enter);
        backend.route("user/register/CreateEnterOrder", call -> {
            Shop shop = shop(call.user());
            if (shop.approveSupply != 0) throw new Backend.Fail("请先提交入驻资料");
            if (!feeDue(shop)) throw new Backend.Fail("无需缴纳入驻费");
            if (shop.feeOrderId.isEmpty()) shop.feeOrderId = "E" + (nextOrder++);
            return Map.of("order_id", shop.feeOrderId, "table_name", "enter_order", "money", enterFee);
        });
        backend.route("user/register/SetProfitBili", call -> {
            Shop shop = approved(call.user());
            double bili;
            try {
                bili = Double.parseDouble(call.need("num", "请输入让利比例"));
            } catch (NumberFormatException e) {
                throw new Backend.Fail("让利比例须为数字");
            }
            if (bili < 0 || bili > 100) throw new Backend.Fail("让利比例须在 0 到 100 之间");
            shop.profitBili = call.get("num");
            return true;
        });
        backend.route("supply/supply/Info", call -> {
            for (Accounts.User user : backend.accounts.users.values()) {
                Shop shop = shops.get(user.username);
                if (user.innerAccount.equals(call.get("uid")) && shop != null && shop.approveSupply == 1) {
                    return Map.of("name", shop.form.get("name"), "logo", shop.form.get("logo"), "backgroud", "");
                }
            }
            throw new Backend.Fail("店铺不存在");
        });
        backend.route("supply/report/Today", call -> {
            approved(call.user());
            return Map.of("order_today", "0", "browse_supply_today", "0", "income_today", "0.00");
        });
        backend.route("supply/freight/Lists", call -> {
            List<Map<String, String>> rows = new ArrayList<>();
            approved(call.user()).templates.forEach((id, name) -> rows.add(Map.of("id", id, "name", name)));
            return Mall.page(backend.gson.toJsonTree(rows).getAsJsonArray(), Mall.number(call.get("page"), 1), 10);
        });
        backend.route("supply/freight/Info", call -> {
            Shop shop = approved(call.user());
            String id = template(shop, call);
            return Map.of("id", id, "name", shop.templates.get(id));
        });
        backend.route("supply/freight/Delete", call -> {
            Shop shop = approved(call.user());
            shop.templates.remove(template(shop, call));
            return true;
        });
    }

    private Shop shop(Accounts.User user) {
        return shops.computeIfAbsent(user.username, name -> new Shop());
    }

    private Shop approved(Accounts.User user) {
        Shop shop = shop(user);
        if (shop.approveSupply != 1) throw new Backend.Fail("您还不是商家");
        return shop;
    }

    private static String template(Shop shop, Backend.Call call) {
        String id = call.params.getOrDefault("id", call.get(""));
        if (!shop.templates.containsKey(id)) throw new Backend.Fail("运费模板不存在");
        return id;
    }

    private boolean feeDue(Shop shop) {
        return !shop.feePaid && Double.parseDouble(enterFee) > 0;
    }

    private Object enter(Backend.Call call) {
        Shop shop = shop(call.user());
        if (shop.approveSupply == 0) throw new Backend.Fail("入驻资料审核中，请勿重复提交");
        if (shop.approveSupply == 1) throw new Backend.Fail("您已是商家");
        if (!"1".equals(call.get("agreement"))) throw new Backend.Fail("请同意入驻协议");
        for (int i = 0; i < REQUIRED.length; i += 2) call.need(REQUIRED[i], "请填写" + REQUIRED[i + 1]);
        if (!call.get("card_no").matches("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])")) throw new Backend.Fail("身份证号格式不正确");
        boolean industry = false;
        for (JsonElement each : backend.mall.data.getAsJsonArray("industries")) {
            industry |= Mall.text(each, "id").equals(call.get("industry_id"));
        }
        if (!industry) throw new Backend.Fail("所属行业不存在");
        String[] cards = call.get("img_card").split(",");
        if (cards.length != 2) throw new Backend.Fail("请上传身份证正反面");
        for (String image : new String[]{call.get("logo"), cards[0], cards[1], call.get("img_license")}) {
            if (!backend.uploads.kept(image)) throw new Backend.Fail("图片未上传");
        }
        if ("1".equals(call.get("is_offline"))) {
            call.need("desc", "请填写店铺简介");
            if (Mall.number(call.get("longitude").replaceAll("\\..*", ""), 0) == 0) throw new Backend.Fail("请选择店铺位置");
        }
        shop.form = new LinkedHashMap<>(call.params);
        shop.form.remove("device");
        shop.approveSupply = 0;
        shop.comment = "";
        return true;
    }

    private Map<String, Object> enterInfo(Accounts.User user) {
        Shop shop = shop(user);
        Map<String, Object> info = new LinkedHashMap<>(shop.form);
        info.put("sname", shop.form.getOrDefault("name", ""));
        info.put("nickname", user.nickname);
        info.put("username", user.username);
        info.put("approve_supply", String.valueOf(shop.approveSupply));
        info.put("comment", shop.comment);
        info.put("disabled", "0");
        info.put("shop_profit_bili", shop.profitBili);
        info.put("is_enter_pay", String.valueOf(feeDue(shop)));
        info.put("enter_pay_number", enterFee);
        info.put("img_card", List.of(shop.form.getOrDefault("img_card", ",").split(",", -1)));
        info.put("is_offline", Mall.number(shop.form.get("is_offline"), 0));
        info.put("address_detail", shop.form.getOrDefault("detail", ""));
        List<Map<String, String>> industries = new ArrayList<>();
        for (JsonElement each : backend.mall.data.getAsJsonArray("industries")) {
            industries.add(Map.of("iid", Mall.text(each, "id"), "iname", Mall.text(each, "name")));
        }
        info.put("industry", industries);
        return info;
    }

    /** Back office: passes (the shop opens, online or offline as applied) or rejects with a comment. */
    public void review(String username, boolean pass, String comment) {
        Shop shop = shops.get(username);
        if (shop == null || shop.approveSupply != 0) throw new Backend.Fail("没有待审核的入驻申请");
        if (pass && feeDue(shop)) throw new Backend.Fail("入驻费未缴纳");
        shop.approveSupply = pass ? 1 : 2;
        shop.comment = pass ? "" : comment;
        if (pass) backend.accounts.users.get(username).isShop = "1".equals(shop.form.get("is_offline")) ? "offline" : "online";
    }

    /** The payment area calls this once the fee order is paid. */
    public void feePaid(String orderId) {
        for (Shop shop : shops.values()) {
            if (shop.feeOrderId.equals(orderId)) shop.feePaid = true;
        }
    }

    /** Back office: opens a shop for the user directly, with its logistics cost templates. */
    public Shop openShop(String username, String name, String... templates) {
        Shop shop = shop(backend.accounts.users.get(username));
        shop.form.put("name", name);
        shop.form.put("logo", "");
        shop.approveSupply = 1;
        backend.accounts.users.get(username).isShop = "online";
        for (String template : templates) shop.templates.put(String.valueOf(shop.nextTemplate++), template);
        return shop;
    }
}
