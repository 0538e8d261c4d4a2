/*
 * Holds packets and transfers in memory. Each is created unpaid and becomes visible only when
 * Wallet calls the matching payable's paid, which for red packets also fixes the shares through
 * split. Every route reads packets through packet(), which hides unpaid ones and applies the
 * 24-hour expiry only then. So refunds of expired packets and transfers happen when some route
 * next touches them, not on a timer.
 */
package backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Red packets and chat transfers of the backend stand-in (user/redpacket/*). A packet or transfer
 * is created unpaid and paid through the payment page (Wallet.payables "redpacket" / "transfer"),
 * which debits the sender's wallet. A paid group packet of the random kind is split at random into
 * its count of shares, each at least 0.01 and all summing to the total; the fixed kind gives each
 * share the same amount. Each account draws once; a single packet only its target. Group draws are
 * credited by UpdateWallet, single draws at once. After 24 hours what is left goes back to the
 * sender. A transfer waits for its target to receive it (money credited) or return it (money
 * refunded); after 24 hours it returns by itself. Users are named in chats by their inner account.
 */
public class RedPackets {
    public static final long EXPIRY = 86400;
    private static final BigDecimal CENT = new BigDecimal("0.01");

    /** A red packet (transfer = false) or a transfer (transfer = true). */
    public static class Packet {
        public String id;
        public boolean transfer;
        public Accounts.User sender;
        public int target;
        public String targetId;
        public int type;
        public int count;
        public BigDecimal money;
        public String remark;
        public boolean paid;
        /** Transfers: 1 waiting, 2 received, 3 returned or expired. */
        public int status = 1;
        public long time;
        public long updated;
        public List<BigDecimal> shares = new ArrayList<>();
        public List<Draw> draws = new ArrayList<>();
    }

    public static class Draw {
        public Accounts.User user;
        public BigDecimal money;
        public long time;
        public boolean credited;
    }

    private final Backend backend;
    private final Map<String, Packet> packets = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 5001;

    RedPackets(Backend backend) {
        this.backend = backend;
        backend.wallet.payables.put("redpacket", payable(false));
        backend.wallet.payables.put("transfer", payable(true));
        backend.route("user/redpacket/Send", this::send);
        backend.route("user/redpacket/Transfer", this::sendTransfer);
        backend.route("user/redpacket/Receive", call -> {
            Packet packet = packet(call);
            return packet.transfer ? receiveTransfer(packet, call.user()) : draw(packet, call.user(), true);
        });
        backend.route("user/redpacket/QuickReceive", call -> draw(packet(call), call.user(), false));
        backend.route("user/redpacket/UpdateWallet", call -> {
            for (Packet packet : packets.values()) {
                for (Draw draw : packet.draws) {
                    if (draw.user == call.user() && !draw.credited) credit(draw, packet);
                }
            }
            return true;
        });
        backend.route("user/redpacket/GetInfo", call -> info(packet(call), call.user()));
        backend.route("user/redpacket/GetInfoTransfer", call -> transferInfo(packet(call)));
        backend.route("user/redpacket/TransferReturn", call -> {
            Packet packet = packet(call);
            if (!packet.transfer || !packet.targetId.equals(call.user().innerAccount) || packet.status != 1) return false;
            giveBack(packet);
            return true;
        });
        backend.route("user/redpacket/GetReceiveList", call -> records(call, false));
        backend.route("user/redpacket/GetSendList", call -> records(call, true));
    }

    private Wallet.Payable payable(boolean transfer) {
        return new Wallet.Payable() {
            @Override
            public BigDecimal amount(String ids, Accounts.User payer) {
                Packet packet = packets.get(ids);
                if (packet == null || packet.transfer != transfer || packet.sender != payer) throw new Backend.Fail("订单不存在");
                if (packet.paid) throw new Backend.Fail("该订单已支付");
                return packet.money;
            }

            @Override
            public void paid(String ids, Accounts.User payer) {
                Packet packet = packets.get(ids);
                packet.paid = true;
                packet.time = Wallet.now();
                packet.updated = packet.time;
                if (!transfer) packet.shares = split(packet);
            }
        };
    }

    /** Random (type 2): count shares of at least a cent summing to the total; fixed: equal shares. */
    private List<BigDecimal> split(Packet packet) {
        long cents = packet.money.movePointRight(2).longValueExact();
        long[] cuts = new long[packet.count + 1];
        cuts[packet.count] = cents - packet.count;
        for (int i = 1; i < packet.count; i++) cuts[i] = packet.type == 2 ? (long) (random.nextDouble() * (cents - packet.count + 1)) : (cents - packet.count) * i / packet.count;
        Arrays.sort(cuts);
        List<BigDecimal> shares = new ArrayList<>();
        for (int i = 0; i < packet.count; i++) shares.add(BigDecimal.valueOf(cuts[i + 1] - cuts[i] + 1, 2));
        return shares;
    }

    public Accounts.User byInner(String inner) {
        for (Accounts.User user : backend.accounts.users.values()) {
            if (user.innerAccount.equals(inner)) return user;
        }
        return null;
    }

    private Packet packet(Backend.Call call) {
        Packet packet = packets.get(call.need("id", "红包不存在"));
        if (packet == null || !packet.paid) throw new Backend.Fail("红包不存在");
        expire(packet);
        return packet;
    }

    private BigDecimal amount(Backend.Call call) {
        try {
            BigDecimal money = new BigDecimal(call.need("money", "请输入金额"));
            if (money.signum() <= 0) throw new NumberFormatException();
            return money.setScale(2);
        } catch (NumberFormatException | ArithmeticException e) {
            throw new Backend.Fail("金额不正确");
        }
    }

    private Packet create(Backend.Call call, boolean transfer) {
        Packet packet = new Packet();
        packet.id = String.valueOf(nextId++);
        packet.transfer = transfer;
        packet.sender = call.user();
        packet.money = amount(call);
        packet.remark = call.get("remark");
        packet.time = Wallet.now();
        return packet;
    }

    private Object send(Backend.Call call) {
        Packet packet = create(call, false);
        packet.target = "2".equals(call.get("target")) ? 2 : 1;
        packet.targetId = call.need("target_id", "请选择发给谁");
        packet.type = "2".equals(call.get("type")) ? 2 : 1;
        try {
            packet.count = Integer.parseInt(call.get("count"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("请输入红包个数");
        }
        if (packet.target == 1) {
            Accounts.User to = byInner(packet.targetId);
            if (to == null) throw new Backend.Fail("用户不存在");
            if (to == packet.sender) throw new Backend.Fail("不能发给自己");
            if (packet.count != 1) throw new Backend.Fail("单聊红包只能是一个");
        }
        if (packet.count < 1) throw new Backend.Fail("请输入红包个数");
        if (packet.money.compareTo(CENT.multiply(BigDecimal.valueOf(packet.count))) < 0) throw new Backend.Fail("单个红包金额不能少于0.01元");
        if (packet.type == 1 && packet.money.remainder(CENT.multiply(BigDecimal.valueOf(packet.count))).signum() != 0) throw new Backend.Fail("金额不能平分");
        packets.put(packet.id, packet);
        return Map.of("id", packet.id, "tname", "redpacket");
    }

    private Object sendTransfer(Backend.Call call) {
        Packet packet = create(call, true);
        Accounts.User to = byInner(call.need("target_id", "请选择转账对象"));
        if (to == null) throw new Backend.Fail("用户不存在");
        if (to == packet.sender) throw new Backend.Fail("不能转给自己");
        packet.targetId = to.innerAccount;
        packet.target = 1;
        packet.count = 1;
        packets.put(packet.id, packet);
        return Map.of("id", packet.id, "tname", "transfer");
    }

    /** A draw: false when not the packet's target, already drawn, none left or expired. */
    private boolean draw(Packet packet, Accounts.User user, boolean creditNow) {
        if (packet.transfer || packet.status != 1) return false;
        if (packet.target == 1 && !packet.targetId.equals(user.innerAccount)) return false;
        for (Draw d : packet.draws) if (d.user == user) return false;
        if (packet.draws.size() >= packet.shares.size()) return false;
        Draw draw = new Draw();
        draw.user = user;
        draw.money = packet.shares.get(packet.draws.size());
        draw.time = Wallet.now();
        packet.draws.add(draw);
        if (packet.draws.size() == packet.shares.size()) packet.status = 2;
        if (creditNow) credit(draw, packet);
        return true;
    }

    private void credit(Draw draw, Packet packet) {
        draw.credited = true;
        backend.wallet.move(draw.user, "money", draw.money, "领取红包" + packet.id);
    }

    private boolean receiveTransfer(Packet packet, Accounts.User user) {
        if (!packet.targetId.equals(user.innerAccount) || packet.status != 1) return false;
        packet.status = 2;
        packet.updated = Wallet.now();
        backend.wallet.move(user, "money", packet.money, "收到转账" + packet.id);
        return true;
    }

    /** A transfer returned (or expired): its money goes back to the sender. */
    private void giveBack(Packet packet) {
        packet.status = 3;
        packet.updated = Wallet.now();
        backend.wallet.move(packet.sender, "money", packet.money, "转账退回" + packet.id);
    }

    /** Past 24 hours: a waiting transfer returns, and a packet's undrawn shares go back to the sender. */
    private void expire(Packet packet) {
        if (packet.status != 1 || Wallet.now() - packet.time <= EXPIRY) return;
        if (packet.transfer) {
            giveBack(packet);
            return;
        }
        packet.status = 3;
        BigDecimal left = BigDecimal.ZERO;
        for (int i = packet.draws.size(); i < packet.shares.size(); i++) left = left.add(packet.shares.get(i));
        if (left.signum() > 0) backend.wallet.move(packet.sender, "money", left, "红包过期退回" + packet.id);
    }

    private Object info(Packet packet, Accounts.User user) {
        if (packet.transfer) throw new Backend.Fail("红包不存在");
        Map<String, Object> info = new LinkedHashMap<>();
        Draw mine = null;
        BigDecimal drawn = BigDecimal.ZERO;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Draw d : packet.draws) {
            if (d.user == user) mine = d;
            drawn = drawn.add(d.money);
            list.add(Map.of("avatar", d.user.logo, "nickname", d.user.nickname, "money", d.money.toPlainString()));
        }
        boolean mayDraw = packet.status == 1 && mine == null && (packet.target == 2 || packet.targetId.equals(user.innerAccount));
        info.put("status", packet.status);
        info.put("uid", packet.sender.innerAccount);
        info.put("avatar", packet.sender.logo);
        info.put("nickname", packet.sender.nickname);
        info.put("is_received", mine == null ? 0 : 1);
        info.put("remark", packet.remark);
        info.put("type", packet.type);
        info.put("count_rec", packet.draws.size());
        info.put("count", packet.count);
        info.put("money", packet.money.toPlainString());
        info.put("money_rec", drawn.toPlainString());
        info.put("is_can_rec", mayDraw ? 1 : 0);
        info.put("target", packet.target);
        info.put("money_me", mine == null ? "0" : mine.money.toPlainString());
        info.put("list", list);
        return info;
    }

    private Object transferInfo(Packet packet) {
        if (!packet.transfer) throw new Backend.Fail("转账不存在");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("status", packet.status);
        info.put("nickname", byInner(packet.targetId).nickname);
        info.put("target_id", packet.targetId);
        info.put("money", packet.money.toPlainString());
        info.put("send_uid", packet.sender.innerAccount);
        info.put("w_time", packet.time);
        info.put("u_time", packet.updated);
        return info;
    }

    /** The year (of timestamp_year, in seconds) of the user's sent or received packets, newest first. */
    private Object records(Backend.Call call, boolean sent) {
        Accounts.User user = call.user();
        long stamp = call.get("timestamp_year").isEmpty() ? Wallet.now() : Long.parseLong(call.get("timestamp_year"));
        int year = Instant.ofEpochSecond(stamp).atZone(ZoneId.systemDefault()).getYear();
        List<Map<String, Object>> data = new ArrayList<>();
        BigDecimal all = BigDecimal.ZERO;
        int best = 0;
        for (Packet packet : packets.values()) {
            if (packet.transfer || !packet.paid) continue;
            if (sent) {
                if (packet.sender != user || yearOf(packet.time) != year) continue;
                all = all.add(packet.money);
                data.add(0, Map.of("money", packet.money.toPlainString(), "date_send", date(packet.time), "type", packet.type,
                        "count_rec", packet.draws.size(), "count", packet.count));
                continue;
            }
            BigDecimal most = BigDecimal.ZERO;
            for (Draw d : packet.draws) most = most.max(d.money);
            for (Draw d : packet.draws) {
                if (d.user != user || yearOf(d.time) != year) continue;
                all = all.add(d.money);
                if (packet.target == 2 && packet.draws.size() == packet.count && d.money.compareTo(most) == 0) best++;
                data.add(0, Map.of("money", d.money.toPlainString(), "date_rec", date(d.time), "nickname", packet.sender.nickname, "type", packet.type));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("avatar", user.logo);
        result.put("nickname", user.nickname);
        result.put("money_all", all.toPlainString());
        result.put("count_all", data.size());
        if (!sent) result.put("count_best", best);
        result.put("list", Wallet.page(data, call));
        return result;
    }

    /** A record's date as the records show it, e.g. 2026-12-16 14:30. */
    private static String date(long seconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    private static int yearOf(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).getYear();
    }
}
