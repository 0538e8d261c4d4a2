/*
 * Adds wallet, account and payment routes to the Backend in memory, keeping per-username Own
 * state, coupon tickets and trade numbers, with one nextId counter shared by withdrawals,
 * transfers, cards, tickets and trades. The constructor wraps the getUserInfo and BindUser
 * handlers already registered, so it must run after they exist. This class changes balances, kept
 * as decimal strings in user.wallets, through move, which refuses a negative result, rounds to two
 * places and records the change newest-first. Payment routes resolve a Payable by payname: wallet
 * payment debits and calls paid, while a third-party trade is always reported unpaid.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet and account area of the backend stand-in: balances per account and wallet type (the
 * user's Accounts.User.wallets), wallet-to-wallet transfers with their sets (fee, limits, SMS code,
 * pay password) and records, withdrawals and their cancelling, the pay password (set, checked),
 * real-name approval states, bank cards, profile edits, mobile binding, tips (打赏), coupon tickets
 * of offline shops, customer service and the robot's questions. State is kept per user name.
 * User info (Accounts' user/user/getUserInfo) is answered with this area's fields added.
 */
public class Wallet {

    /** What this area keeps for one user. */
    public static class Own {
        public String payPassword = "";
        public int approve = -1;
        public Map<String, Object> approveInfo = new LinkedHashMap<>();
        public Map<String, Object> profile = new LinkedHashMap<>();
        public int isLh;
        public List<Map<String, Object>> records = new ArrayList<>();
        public List<Map<String, Object>> transfers = new ArrayList<>();
        public List<Map<String, Object>> withdrawals = new ArrayList<>();
        public List<Map<String, Object>> outs = new ArrayList<>();
        public List<Map<String, Object>> tips = new ArrayList<>();
        public List<Map<String, Object>> cards = new ArrayList<>();
    }

    /** A way of transfer: from wallet bank to wallet to (to me) or to the same wallet of another user. */
    private static final String[][] SETS = {
            // id, bank, to, name, tome, toyou, tax %, taxlow, taxtop, intnum, minnum, maxnum
            {"1", "xiaofz", "money", "消费值转余额", "1", "0", "0", "0", "0", "0", "1", "0"},
            {"2", "xiaofz", "xiaofz", "消费值转赠", "0", "1", "1", "0.5", "50", "0", "1", "10000"},
            {"3", "money", "money", "余额转赠", "0", "1", "1", "0.5", "50", "0", "1", "10000"},
    };
    public static final Map<String, String> NAMES = Map.of("money", "余额", "score", "积分", "xiaofz", "消费值",
            "xfmoney", "消费钱包", "fxfmoney", "复消钱包", "yizhi", "管理");
    private static final String[][] BANKS = {{"1", "中国工商银行"}, {"2", "中国建设银行"}, {"3", "中国农业银行"}};
    private static final String[][] ROBOT = {
            {"1", "怎么修改支付密码？", "在“我的-设置-修改支付密码”里输入新的支付密码即可。"},
            {"2", "提现多久到账？", "提现审核通过后一个工作日内到账，审核中的提现可以撤销。"},
            {"3", "怎么实名认证？", "在“我的-设置-实名认证”填写姓名、身份证号并上传身份证正反面。"},
    };
    public static final BigDecimal GREEN_PRICE = new BigDecimal("2");

    /** Something paid through the payment page (buyer/pay/*): its amount for this payer, and what paying it does. */
    public interface Payable {
        BigDecimal amount(String ids, Accounts.User payer);

        void paid(String ids, Accounts.User payer);
    }

    /** Payables by their order type (tname), e.g. "redpacket", "transfer". */
    public final Map<String, Payable> payables = new HashMap<>();
    private final Map<String, String> trades = new HashMap<>();
    private final Backend backend;
    private final Map<String, Own> own = new HashMap<>();
    private final Map<String, Map<String, Object>> tickets = new LinkedHashMap<>();
    private int nextId = 1;

    Wallet(Backend backend) {
        this.backend = backend;
        Backend.Handler userInfo = backend.routes.get("user/user/getUserInfo");
        backend.route("user/user/getUserInfo", call -> {
            @SuppressWarnings("unchecked") Map<String, Object> info = (Map<String, Object>) userInfo.handle(call);
            Own mine = own(call.user());
            info.putAll(mine.profile);
            info.put("pay_password", mine.payPassword.isEmpty() ? "" : "1");
            info.put("approve_user", mine.approve);
            info.put("is_lh", mine.isLh);
            return info;
        });
        // Linked accounts switch both ways: the linked account gets the link back.
        Backend.Handler bindUser = backend.routes.get("user/bind/BindUser");
        backend.route("user/bind/BindUser", call -> {
            Object linked = bindUser.handle(call);
            List<String> back = backend.accounts.users.get(call.get("bind_username")).bound;
            if (!back.contains(call.user().username)) back.add(call.user().username);
            return linked;
        });
        backend.route("user/user/UpdateInfo", this::updateInfo);
        backend.route("user/verify/SendCode", this::sendCode);
        backend.route("user/user/BindMobile", this::bindMobile);
        backend.route("user/security/ResetPwd", this::resetPayPwd);
        backend.route("user/wallet/GetWalletInfo", call -> {
            List<Map<String, Object>> wallets = new ArrayList<>();
            for (Map.Entry<String, String> w : call.user().wallets.entrySet()) {
                wallets.add(Map.of("field", w.getKey(), "name", NAMES.getOrDefault(w.getKey(), w.getKey()),
                        "balance", w.getValue(), "logo", "", "type", 0));
            }
            return Map.of("wallets", wallets);
        });
        backend.route("user/wallet/XfzRecordLists", this::records);
        backend.route("user/wallet/RecordLists", this::records);
        backend.route("user/wallet/OutLists", call -> page(own(call.user()).outs, call));
        backend.route("user/transfer/GetRule", this::transferRule);
        backend.route("user/transfer/CheckUser", call -> {
            Accounts.User other = backend.accounts.byName(call.need("userid", "请输入用户编号"));
            if (other == null) throw new Backend.Fail("用户不存在");
            return other.username;
        });
        backend.route("user/transfer/Add", this::transfer);
        backend.route("user/transfer/Lists", call -> Map.of("list", page(own(call.user()).transfers, call)));
        backend.route("user/withdraw/Lists", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : own(call.user()).withdrawals) {
                int type = call.get("type").isEmpty() ? 0 : Integer.parseInt(call.get("type"));
                if ((call.get("wallet_type").isEmpty() || call.get("wallet_type").equals(w.get("wallet_type")))
                        && (type == 0 || w.get("status").equals(new int[]{0, 0, 1, 3}[type]))) list.add(w);
            }
            return Map.of("list", page(list, call));
        });
        backend.route("user/withdraw/Cancel", this::cancelWithdrawal);
        backend.route("user/bank/Lists", call -> {
            List<Map<String, String>> banks = new ArrayList<>();
            for (String[] bank : BANKS) banks.add(Map.of("id", bank[0], "name", bank[1], "logo", ""));
            return banks;
        });
        backend.route("user/bankcard/Lists", call -> Map.of("list", own(call.user()).cards));
        backend.route("user/bankcard/Add", this::addCard);
        backend.route("user/bankcard/Delete", call -> own(call.user()).cards.remove(card(call)));
        backend.route("user/bankcard/SetDefault", call -> {
            Map<String, Object> card = card(call);
            for (Map<String, Object> c : own(call.user()).cards) c.put("is_default", c == card ? "1" : "0");
            return true;
        });
        backend.route("user/approve/GetInfo", call -> {
            Own mine = own(call.user());
            Map<String, Object> state = new LinkedHashMap<>(mine.approveInfo);
            state.put("status", String.valueOf(mine.approve));
            return state;
        });
        backend.route("user/approve/Submit", this::submitApprove);
        backend.route("own/supply/Show", call -> Map.of("green_price", GREEN_PRICE, "bili_min", "0.1", "bili_max", "0.5"));
        backend.route("user/dashang/Check", call -> recipient(call.need("to_username", "请输入对方编号")).nickname);
        backend.route("user/dashang/Send", this::tip);
        backend.route("user/dashang/GetList", call -> page(own(call.user()).tips, call));
        backend.route("user/robot/GetServiceList", call -> List.of(
                Map.of("id", "kefu", "nickname", "在线客服", "logo", "", "mobile", "4000000000")));
        backend.route("user/robot/GetCustomerList", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] q : ROBOT) list.add(Map.of("id", q[0], "title", q[1]));
            return list;
        });
        backend.route("user/robot/GetCustomerResponse", call -> {
            for (String[] q : ROBOT) {
                if (q[0].equals(call.get("id"))) return Map.of("title", q[1], "content", q[2], "nickname", "小优");
            }
            throw new Backend.Fail("问题不存在");
        });
        backend.route("buyer/pay/GetPayConf", this::payConf);
        backend.route("buyer/pay/Pay", this::pay);
        // Third-party payments are confirmed only by their SDKs, which answer unpaid here.
        backend.route("buyer/pay/GetPayStatus", call -> {
            if (!trades.containsKey(call.get("out_trade_no"))) throw new Backend.Fail("支付流水不存在");
            throw new Backend.Fail("未支付");
        });
        backend.route("supply/ticket/GetInfo", call -> ticket(call));
        backend.route("supply/ticket/Check", call -> {
            Map<String, Object> ticket = ticket(call);
            if ("已核销".equals(ticket.get("orderStatus"))) throw new Backend.Fail("该券码已核销");
            ticket.put("orderStatus", "已核销");
            return true;
        });
    }

    public Own own(Accounts.User user) {
        return own.computeIfAbsent(user.username, name -> new Own());
    }

    /** The user's balance in this wallet (0 if none). */
    public BigDecimal balance(Accounts.User user, String wallet) {
        return new BigDecimal(user.wallets.getOrDefault(wallet, "0"));
    }

    /** Adds amount (negative to debit) to the wallet and records it; a debit over the balance is refused. */
    public void move(Accounts.User user, String wallet, BigDecimal amount, String remark) {
        BigDecimal after = balance(user, wallet).add(amount);
        if (after.signum() < 0) throw new Backend.Fail("余额不足");
        user.wallets.put(wallet, after.setScale(2, RoundingMode.HALF_UP).toPlainString());
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("wallet", wallet);
        record.put("inout", amount.signum() < 0 ? "out" : "ru");
        record.put("number", amount.toPlainString());
        record.put("remain", user.wallets.get(wallet));
        record.put("remark", remark);
        record.put("type", wallet);
        record.put("type_name", NAMES.getOrDefault(wallet, wallet));
        record.put("typname", NAMES.getOrDefault(wallet, wallet));
        record.put("w_time", now());
        own(user).records.add(0, record);
    }

    /** The app sends the pay password encoded; it must equal the one the user set. */
    public void checkPayPassword(Accounts.User user, String encoded) {
        String set = own(user).payPassword;
        if (set.isEmpty()) throw new Backend.Fail("请先设置支付密码");
        if (!set.equals(encoded)) throw new Backend.Fail("支付密码错误");
    }

    /** A withdrawal request: the amount leaves the wallet at once and waits for review (status 0). */
    public Map<String, Object> withdraw(Accounts.User user, String wallet, String amount) {
        move(user, wallet, new BigDecimal(amount).negate(), "提现");
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", String.valueOf(nextId++));
        w.put("wallet_type", wallet);
        w.put("number", amount);
        w.put("tax", "0");
        w.put("status", 0);
        w.put("status_name", "审核中");
        w.put("w_time", now());
        w.put("remark", "");
        own(user).withdrawals.add(0, w);
        return w;
    }

    /** A coupon ticket of an order bought at an offline shop; returns its number. */
    public String addTicket(Accounts.User shop, Accounts.User buyer, String product, String price) {
        String no = String.format("%012d", 100000000000L + nextId++);
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("shop", shop.username);
        ticket.put("order", Map.of("order_no", "T" + no, "username", buyer.username, "w_time", String.valueOf(now()), "sell_price_total", price));
        ticket.put("orderStatus", "待核销");
        ticket.put("product", Map.of("image", "", "product_name", product, "sell_price", price));
        tickets.put(no, ticket);
        return no;
    }

    public Object ticketStatus(String no) {
        return tickets.get(no).get("orderStatus");
    }

    private Map<String, Object> ticket(Backend.Call call) {
        Map<String, Object> ticket = tickets.get(call.need("ticket_no", "请输入券码"));
        if (ticket == null || !call.user().username.equals(ticket.get("shop"))) throw new Backend.Fail("券码不存在");
        return ticket;
    }

    private Object updateInfo(Backend.Call call) {
        Accounts.User user = call.user();
        for (Map.Entry<String, String> p : call.params.entrySet()) {
            switch (p.getKey()) {
                case "nickname":
                    if (p.getValue().trim().isEmpty()) throw new Backend.Fail("昵称不能为空");
                    user.nickname = p.getValue();
                    break;
                case "avatar":
                    user.logo = p.getValue();
                    break;
                case "gender":
                    own(user).profile.put("sex", p.getValue());
                    break;
                case "device":
                    break;
                default:
                    own(user).profile.put(p.getKey(), p.getValue());
            }
        }
        return true;
    }

    /** A code to "account" (blank: the user's own mobile); is_new 1 asks for a mobile not yet registered. */
    private Object sendCode(Backend.Call call) {
        String mobile = call.get("account").isEmpty() ? call.user().mobile : call.get("account");
        if ("1".equals(call.get("is_new")) && backend.accounts.byName(mobile) != null) throw new Backend.Fail("该手机号已注册");
        return backend.routes.get("user/verify/SendSms").handle(backend.new Call("user/verify/SendSms", Map.of("mobile", mobile)));
    }

    /** The SMS code last sent to mobile must be verify. */
    private void checkCode(String mobile, String verify) {
        if (verify.isEmpty()) throw new Backend.Fail("请输入短信验证码");
        backend.routes.get("user/verify/CheckSms").handle(backend.new Call("user/verify/CheckSms", Map.of("mobile", mobile, "verify", verify)));
    }

    private Object bindMobile(Backend.Call call) {
        Accounts.User user = call.user();
        String mobile = call.need("mobile", "请输入手机号");
        Accounts.User holder = backend.accounts.byName(mobile);
        if (holder != null && holder != user) throw new Backend.Fail("该手机号已被绑定");
        checkCode(mobile, call.get("verify"));
        user.mobile = mobile;
        return true;
    }

    /** type=pay: the password arrives under the key "" (the app's literal); a code, when sent, must match. */
    private Object resetPayPwd(Backend.Call call) {
        Accounts.User user = call.user();
        if (!"pay".equals(call.get("type"))) throw new Backend.Fail("不支持的密码类型");
        String password = call.need("", "请输入支付密码");
        if (!call.get("verify_sms").isEmpty()) checkCode(user.mobile, call.get("verify_sms"));
        own(user).payPassword = password;
        return Map.of("guid", call.get("device"));
    }

    private Object records(Backend.Call call) {
        Own mine = own(call.user());
        String wallet = call.get("wallet_type").isEmpty() ? "xiaofz" : call.get("wallet_type");
        List<Map<String, Object>> list = new ArrayList<>();
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (Map<String, Object> r : mine.records) {
            if (!wallet.equals(r.get("wallet"))) continue;
            BigDecimal n = new BigDecimal((String) r.get("number"));
            if (n.signum() < 0) out = out.add(n.negate());
            else in = in.add(n);
            if (call.get("numtype").isEmpty() || call.get("numtype").equals(r.get("inout"))) list.add(r);
        }
        Map<String, Object> history = new LinkedHashMap<>();
        history.put("total_remain", balance(call.user(), wallet).toPlainString());
        history.put("total_in", in.toPlainString());
        history.put("total_out", out.toPlainString());
        history.put("recharge_open", "1");
        history.put("takecash_open", "1");
        history.put("list", page(list, call));
        return history;
    }

    private Object transferRule(Backend.Call call) {
        List<Map<String, String>> sets = new ArrayList<>();
        for (String[] s : SETS) {
            Map<String, String> set = new LinkedHashMap<>();
            set.put("id", s[0]);
            set.put("bank", s[1]);
            set.put("bankName", NAMES.get(s[1]));
            set.put("bankToBankName", s[3]);
            set.put("tome", s[4]);
            set.put("toyou", s[5]);
            set.put("tax", s[6]);
            set.put("taxlow", s[7]);
            set.put("taxtop", s[8]);
            set.put("intnum", s[9]);
            set.put("minnum", s[10]);
            set.put("maxnum", s[11]);
            set.put("hint_num", "最少" + s[10]);
            set.put("hint_tax", "手续费" + s[6] + "%");
            sets.add(set);
        }
        return Map.of("set", sets, "wallet", call.user().wallets, "need_pwd", 1);
    }

    private Object transfer(Backend.Call call) {
        Accounts.User user = call.user();
        String[] set = null;
        for (String[] s : SETS) if (s[0].equals(call.get("transfer_set"))) set = s;
        if (set == null) throw new Backend.Fail("请选择转赠方式");
        Accounts.User to = user;
        String toWallet = set[2];
        if ("2".equals(call.get("transfer_to")) && "1".equals(set[5])) {
            to = backend.accounts.byName(call.need("new_userid", "请输入对方编号"));
            if (to == null) throw new Backend.Fail("用户不存在");
            if (to == user) throw new Backend.Fail("不能转给自己");
        } else if (!"1".equals(call.get("transfer_to")) || !"1".equals(set[4])) {
            throw new Backend.Fail("不支持的转赠对象");
        }
        BigDecimal number;
        try {
            number = new BigDecimal(call.need("number", "请输入数量"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("数量格式不正确");
        }
        BigDecimal intnum = new BigDecimal(set[9]), min = new BigDecimal(set[10]), max = new BigDecimal(set[11]);
        if (number.signum() <= 0 || number.compareTo(min) < 0) throw new Backend.Fail("数量不能少于" + set[10]);
        if (max.signum() > 0 && number.compareTo(max) > 0) throw new Backend.Fail("数量不能多于" + set[11]);
        if (intnum.signum() > 0 && number.remainder(intnum).signum() != 0) throw new Backend.Fail("数量须为" + set[9] + "的整数倍");
        checkPayPassword(user, call.get("pass2"));
        checkCode(user.mobile, call.get("verify_sms"));
        BigDecimal fee = number.multiply(new BigDecimal(set[6])).divide(new BigDecimal(100));
        if (new BigDecimal(set[7]).signum() > 0 && fee.compareTo(new BigDecimal(set[7])) < 0) fee = new BigDecimal(set[7]);
        if (new BigDecimal(set[8]).signum() > 0 && fee.compareTo(new BigDecimal(set[8])) > 0) fee = new BigDecimal(set[8]);
        if (balance(user, set[1]).compareTo(number.add(fee)) < 0) throw new Backend.Fail("余额不足");
        move(user, set[1], number.add(fee).negate(), set[3]);
        move(to, toWallet, number, set[3]);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(nextId++));
        record.put("bankToBankName", set[3]);
        record.put("number", number.toPlainString());
        record.put("new_userid", to.username);
        record.put("to_username", to.nickname);
        record.put("remark", call.get("remark"));
        record.put("w_time", now());
        own(user).transfers.add(0, record);
        return true;
    }

    private Object cancelWithdrawal(Backend.Call call) {
        Accounts.User user = call.user();
        for (Map<String, Object> w : own(user).withdrawals) {
            if (!w.get("id").equals(call.get("id"))) continue;
            if (!Integer.valueOf(0).equals(w.get("status"))) throw new Backend.Fail("该提现不能撤销");
            w.put("status", 3);
            w.put("status_name", "已撤销");
            move(user, (String) w.get("wallet_type"), new BigDecimal((String) w.get("number")), "撤销提现");
            return true;
        }
        throw new Backend.Fail("提现记录不存在");
    }

    private Map<String, Object> card(Backend.Call call) {
        for (Map<String, Object> c : own(call.user()).cards) if (c.get("id").equals(call.get("id"))) return c;
        throw new Backend.Fail("银行卡不存在");
    }

    private Object addCard(Backend.Call call) {
        Own mine = own(call.user());
        String bankName = null;
        for (String[] bank : BANKS) if (bank[0].equals(call.get("bank_id"))) bankName = bank[1];
        if (bankName == null) throw new Backend.Fail("请选择银行");
        String cardNo = call.need("card_no", "请输入卡号");
        if (!cardNo.matches("\\d{12,19}")) throw new Backend.Fail("卡号格式不正确");
        for (Map<String, Object> c : mine.cards) if (cardNo.equals(c.get("card_no"))) throw new Backend.Fail("该卡已绑定");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", String.valueOf(nextId++));
        card.put("bank_id", call.get("bank_id"));
        card.put("bank_name", bankName);
        card.put("card_no", cardNo);
        card.put("truename", call.need("truename", "请输入持卡人"));
        card.put("branch", call.get("branch"));
        card.put("is_default", mine.cards.isEmpty() ? "1" : "0");
        mine.cards.add(card);
        return true;
    }

    /** Under review (0) or passed (1) can't be sent again; the review itself is the reviewer's (review()). */
    private Object submitApprove(Backend.Call call) {
        Own mine = own(call.user());
        if (mine.approve == 0 || mine.approve == 1) throw new Backend.Fail("实名认证已提交");
        String cardNo = call.need("card_no", "请输入身份证号");
        if (!cardNo.matches("\\d{17}[0-9Xx]|\\d{15}")) throw new Backend.Fail("身份证号格式不正确");
        String images = call.need("img_card", "请上传身份证照片");
        if (images.split(",").length != 2) throw new Backend.Fail("请上传身份证正反面照片");
        mine.approveInfo.put("truename", call.need("truename", "请输入真实姓名"));
        mine.approveInfo.put("cardNo", cardNo);
        mine.approveInfo.put("imgCard", List.of(images.split(",")));
        mine.approve = 0;
        return true;
    }

    /** The reviewer's decision on a submitted approval. */
    public void review(Accounts.User user, boolean pass, String comment) {
        Own mine = own(user);
        if (mine.approve != 0) throw new Backend.Fail("没有待审核的认证");
        mine.approve = pass ? 1 : 2;
        mine.approveInfo.put("comment", comment);
    }

    private Accounts.User recipient(String name) {
        Accounts.User to = backend.accounts.byName(name);
        if (to == null) throw new Backend.Fail("用户不存在");
        return to;
    }

    /** A tip: number × bili leaves the tipper's money, and its worth in points (÷ green price) reaches the recipient's score. */
    private Object tip(Backend.Call call) {
        Accounts.User user = call.user();
        Accounts.User to = recipient(call.need("to_username", "请输入对方编号"));
        if (to == user) throw new Backend.Fail("不能打赏自己");
        BigDecimal number, bili;
        try {
            number = new BigDecimal(call.get("number"));
            bili = new BigDecimal(call.get("bili"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("请输入正确的金额和比例");
        }
        if (number.signum() <= 0) throw new Backend.Fail("消费金额须大于0");
        if (bili.compareTo(new BigDecimal("0.1")) < 0 || bili.compareTo(new BigDecimal("0.5")) > 0) throw new Backend.Fail("比例超出范围");
        checkPayPassword(user, call.get("pwd"));
        BigDecimal amount = number.multiply(bili).setScale(2, RoundingMode.HALF_UP);
        move(user, "money", amount.negate(), "打赏" + to.nickname);
        move(to, "score", amount.divide(GREEN_PRICE, 2, RoundingMode.HALF_UP), "获得打赏");
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("to_username", to.username);
        tip.put("nickname", to.nickname);
        tip.put("number", number.toPlainString());
        tip.put("bili", bili.toPlainString());
        tip.put("amount", amount.toPlainString());
        tip.put("w_time", now());
        own(user).tips.add(0, tip);
        return true;
    }

    private Payable payable(Backend.Call call) {
        Payable payable = payables.get(call.get("payname"));
        if (payable == null) throw new Backend.Fail("订单类型错误");
        return payable;
    }

    /** One rule (wallet money, whole amount) and one third-party way. */
    private Object payConf(Backend.Call call) {
        Accounts.User user = call.user();
        String amount = payable(call).amount(call.get("ids"), user).toPlainString();
        Map<String, Object> money = new LinkedHashMap<>();
        money.put("wallet_en", "money");
        money.put("wallet_cn", NAMES.get("money"));
        money.put("logo", "");
        money.put("balance", balance(user, "money").toPlainString());
        money.put("ratio", "1");
        money.put("limit_min", "0");
        money.put("limit_max", "0");
        money.put("is_edit", 0);
        money.put("status", 1);
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("rule_id", "1");
        rule.put("title", "钱包支付");
        rule.put("number", amount);
        rule.put("is_deduct", 0);
        rule.put("is_elect_voucher", 0);
        rule.put("conf_detail", List.of(money));
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("tname", call.get("payname"));
        conf.put("ids", call.get("ids"));
        conf.put("number_all", amount);
        conf.put("auto_recive_day", "7");
        conf.put("online_only", 0);
        conf.put("pay_method", List.of(Map.of("type", "WeiXinApp", "name", "微信支付", "memo", "", "logo", "")));
        conf.put("conf_all", List.of(rule));
        return conf;
    }

    /** Paid from the chosen wallet (pay password checked), or a third-party trade left unpaid. */
    private Object pay(Backend.Call call) {
        Accounts.User user = call.user();
        Payable payable = payable(call);
        String ids = call.get("payids");
        BigDecimal amount = payable.amount(ids, user);
        String wallet = call.get("wallet_check_1").isEmpty() ? call.get("wallet_money_check_1") : call.get("wallet_check_1");
        if (!wallet.isEmpty()) {
            if (!user.wallets.containsKey(wallet)) throw new Backend.Fail("钱包不存在");
            checkPayPassword(user, call.get("pay_pwd_set"));
            move(user, wallet, amount.negate(), "支付" + call.get("payname") + ids);
            payable.paid(ids, user);
            return Map.of("out_trade_no", "", "pay_link", "");
        }
        if (call.get("pay_check").isEmpty()) throw new Backend.Fail("请选择支付方式");
        String no = "T" + (nextId++);
        trades.put(no, call.get("payname") + ":" + ids);
        return Map.of("out_trade_no", no, "pay_link", "");
    }

    /** One page (10 a page, "page" from 1) in the app's paging shape. */
    public static Map<String, Object> page(List<?> items, Backend.Call call) {
        int page = call.get("page").isEmpty() ? 1 : Integer.parseInt(call.get("page"));
        int per = 10;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current_page", page);
        result.put("per_page", per);
        result.put("total", items.size());
        result.put("data", items.subList(Math.min(items.size(), (page - 1) * per), Math.min(items.size(), page * per)));
        return result;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
