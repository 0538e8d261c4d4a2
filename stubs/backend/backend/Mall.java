package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mall area of the backend stand-in: the catalogue in stubs/backend/mall-data.json (adverts by
 * slot, home navigation, notices, categories, products, industries, offline shops and their
 * products), answered by real queries over it: adverts by the requested slots, product pages by
 * category (the root category is every product) and recommend type, product counts, offline shops
 * of a city ("全国" or no city = every city) ordered by their distance from the user's position
 * ("longitude,latitude"), the cities that have shops, a shop's detail and its products (keyword
 * filter); online shops (supplies): search by name with their first products, a shop's detail with
 * the caller's favourite flag, favourites per user, product detail (product, its shop, no promotion
 * or evaluations), description, shop counts and recommendations; brands by keyword; the product
 * list also filters by shop (uid), brand, keyword and the chosen brand names of its filter (the
 * brands of the listed products). Each user's cart (add merges the same spec,
 * lines grouped by shop, spec changed among the product's exts, delete by ids), a product's exts,
 * self-pickup points of a shop, quick orders to a shop (its owner is the account of the shop's
 * username; the buyer pays the total at the shop's quick_percent_pay %, the part price_fixed in full)
 * or to a person (the amount), kept unpaid in quickOrders until the payment page pays them
 * (Wallet.payables "quick_order": the buyer's wallet is debited, the owner's money credited).
 * Pages are {current_page, per_page, total, data}, 10 a page unless "limit" says otherwise.
 */
public class Mall {

    public final JsonObject data;

    Mall(Backend backend) {
        data = load();
        backend.route("basic/adv/Lists", this::adverts);
        backend.route("basic/nav/Lists", call -> {
            JsonArray navs = new JsonArray();
            for (JsonElement nav : data.getAsJsonArray("navs")) {
                String type = call.get("type");
                if (type.isEmpty() || type.equals(text(nav, "type"))) navs.add(nav);
            }
            return first(navs, number(call.get("limit"), navs.size()));
        });
        backend.route("basic/notice/Lists", call -> Map.of("data", data.getAsJsonArray("notices")));
        backend.route("basic/category/Lists", call -> data.getAsJsonArray("categories"));
        backend.route("supply/product/Lists", this::products);
        backend.route("supply/product/Count", call -> {
            int fresh = 0;
            for (JsonElement product : data.getAsJsonArray("products")) {
                if ("4".equals(text(product, "recommend_type"))) fresh++;
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("product_total", String.valueOf(data.getAsJsonArray("products").size()));
            count.put("product_new_total", String.valueOf(fresh));
            return Map.of("product_count", count);
        });
        backend.route("basic/industry/Lists", call -> page(data.getAsJsonArray("industries"), 1,
                number(call.get("limit"), 10)));
        backend.route("supply/supply/OfflineLists", this::offlineShops);
        backend.route("basic/area/GetHotArea", call -> {
            List<Map<String, String>> cities = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonElement shop : data.getAsJsonArray("shops")) {
                if (seen.contains(text(shop, "city"))) continue;
                seen.add(text(shop, "city"));
                cities.add(Map.of("id", text(shop, "city_code"), "name", text(shop, "city")));
            }
            return cities;
        });
        backend.route("supply/supply/GetSupplyInfo", call -> {
            JsonObject shop = shop("user_id", call.need("uid", "门店不存在"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("name", text(shop, "name"));
            detail.put("detailAddress", text(shop, "address"));
            detail.put("address", text(shop, "address"));
            detail.put("backgroud", text(shop, "backgroud"));
            detail.put("latitude", shop.get("latitude").getAsDouble());
            detail.put("longitude", shop.get("longitude").getAsDouble());
            detail.put("tel", text(shop, "tel"));
            return detail;
        });
        backend.route("basic/brand/Lists", call -> {
            JsonArray brands = new JsonArray();
            for (JsonElement brand : data.getAsJsonArray("brands")) {
                if (text(brand, "brand_name").contains(call.get("keyword"))) brands.add(brand);
            }
            return page(brands, number(call.get("page"), 1), number(call.get("limit"), 10));
        });
        backend.route("supply/supply/Lists", call -> {
            String keyword = call.get("supplyName").isEmpty() ? call.get("name") : call.get("supplyName");
            JsonArray rows = new JsonArray();
            for (JsonElement supply : data.getAsJsonArray("supplies")) {
                if (!text(supply, "name").contains(keyword)) continue;
                JsonObject row = supply.getAsJsonObject().deepCopy();
                JsonArray products = productsOf(text(supply, "user_id"));
                row.addProperty("product_num", String.valueOf(products.size()));
                row.add("products", first(products, 3));
                rows.add(row);
            }
            return Map.of("list", page(rows, number(call.get("page"), 1), number(call.get("limit"), 10)));
        });
        backend.route("supply/supply/Info", call -> {
            JsonObject supply = supply(call.need("uid", "店铺不存在"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", text(supply, "user_id"));
            info.put("name", text(supply, "name"));
            info.put("logo", text(supply, "logo"));
            info.put("product_num", String.valueOf(productsOf(text(supply, "user_id")).size()));
            info.put("fav_num", String.valueOf(favoriteCount(text(supply, "user_id"))));
            info.put("is_fav", call.get("device").isEmpty() ? 0 : favorites(call).contains(text(supply, "user_id")) ? 1 : 0);
            return info;
        });
        backend.route("user/favorite/SetFavorite", call -> {
            favorites(call).add(supply(call.need("favId", "店铺不存在")).get("user_id").getAsString());
            return true;
        });
        backend.route("user/favorite/Delete", call -> {
            favorites(call).remove(call.need("favId", "店铺不存在"));
            return true;
        });
        backend.route("supply/product/GetProductDetail", call -> {
            JsonObject product = product(call.need("product_id", "商品不存在"));
            JsonObject supply = supply(text(product, "user_id"));
            JsonObject info = product.deepCopy();
            info.addProperty("sell_type", 1);
            info.addProperty("symbol_price", "¥");
            Map<String, Object> supplyInfo = new LinkedHashMap<>();
            supplyInfo.put("id", text(supply, "user_id"));
            supplyInfo.put("name", text(supply, "name"));
            supplyInfo.put("logo", text(supply, "logo"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("productInfo", info);
            detail.put("supplyInfo", supplyInfo);
            detail.put("promotion", Map.of("promotion", "", "purchase_limit_max", 0));
            detail.put("showfield", new JsonArray());
            detail.put("sendAddress", "");
            detail.put("productEvaSum", Map.of("sum", 0));
            Map<String, Object> score = Map.of("score", "5.0");
            detail.put("supplyEvaluation", Map.of("wl_lev", score, "ms_lev", score, "fh_lev", score, "fw_lev", score));
            detail.put("productEvaluation", new JsonArray());
            detail.put("productQrcode", "");
            return detail;
        });
        backend.route("basic/product/Desc", call -> {
            JsonObject product = product(call.need("product_id", "商品不存在"));
            return "<p>" + text(product, "product_name") + "</p>";
        });
        backend.route("supply/product/GetSupplyProductInfo", call -> {
            JsonArray products = productsOf(supply(call.need("supply_id", "店铺不存在")).get("user_id").getAsString());
            int fresh = 0;
            for (JsonElement product : products) {
                if ("4".equals(text(product, "recommend_type"))) fresh++;
            }
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("productNumAll", products.size());
            counts.put("productNumNew", fresh);
            counts.put("favNumSupply", favoriteCount(call.get("supply_id")));
            return counts;
        });
        backend.route("supply/product/GetRecommendProductList", call ->
                page(productsOf(call.need("supply_id", "店铺不存在")), 1, 10));
        backend.route("supply/supply/OfflineProductLists", call -> {
            String username = text(shop("username", call.need("username", "门店不存在")), "username");
            JsonArray products = new JsonArray();
            for (JsonElement product : data.getAsJsonArray("offline_products")) {
                if (username.equals(text(product, "username"))
                        && text(product, "product_name").contains(call.get("keyword"))) products.add(product);
            }
            return page(products, number(call.get("page"), 1), number(call.get("limit"), 10));
        });
        backend.route("supply/product/GetFilter", call -> {
            List<String> brands = new ArrayList<>();
            for (JsonElement product : matching(call, false)) {
                String brand = brandName(text(product, "brand_id"));
                if (!brands.contains(brand)) brands.add(brand);
            }
            List<Map<String, String>> values = new ArrayList<>();
            for (String brand : brands) values.add(Map.of("name", brand));
            return Map.of("prop", List.of(Map.of("name", BRAND_PROP, "value", values)));
        });
        backend.route("basic/product_ext/Info", call -> {
            JsonArray exts = exts(product(call.need("product_id", "商品不存在")));
            if (call.get("spec_value").isEmpty()) return exts;
            return ext(exts, call.get("spec_value"));
        });
        backend.route("buyer/cart/Add", call -> {
            JsonObject product = product(call.need("product_id", "商品不存在"));
            JsonObject ext = ext(exts(product), call.get("spec_value"));
            int num = Math.max(1, number(call.get("num"), 1));
            List<Map<String, String>> lines = cart(call);
            for (Map<String, String> line : lines) {
                if (line.get("product_ext_id").equals(text(ext, "product_ext_id"))) {
                    line.put("num", String.valueOf(number(line.get("num"), 0) + num));
                    return true;
                }
            }
            Map<String, String> line = new LinkedHashMap<>();
            line.put("id", String.valueOf(++cartIds));
            line.put("product_id", text(product, "product_id"));
            line.put("num", String.valueOf(num));
            setExt(line, ext);
            lines.add(line);
            return true;
        });
        backend.route("buyer/cart/Lists", call -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, String> line : cart(call)) {
                JsonObject product = product(line.get("product_id"));
                JsonObject supply = supply(text(product, "user_id"));
                Map<String, Object> group = groups.computeIfAbsent(text(supply, "user_id"), id -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("supply_id", id);
                    g.put("supply_name", text(supply, "name"));
                    g.put("list", new ArrayList<Map<String, String>>());
                    return g;
                });
                Map<String, String> row = new LinkedHashMap<>(line);
                row.put("product_name", text(product, "product_name"));
                row.put("image", text(product, "image"));
                ((List<Map<String, String>>) group.get("list")).add(row);
            }
            return new ArrayList<>(groups.values());
        });
        backend.route("buyer/cart/GetClass", call -> {
            List<String> shops = new ArrayList<>();
            for (Map<String, String> line : cart(call)) {
                String name = text(supply(text(product(line.get("product_id")), "user_id")), "name");
                if (!shops.contains(name)) shops.add(name);
            }
            return shops;
        });
        backend.route("buyer/cart/Delete", call -> {
            List<String> ids = List.of(call.need("id", "请选择商品").split(","));
            if (!cart(call).removeIf(line -> ids.contains(line.get("id")))) throw new Backend.Fail("购物车里没有这件商品");
            return true;
        });
        backend.route("buyer/cart/Edit", call -> {
            for (Map<String, String> line : cart(call)) {
                if (line.get("id").equals(call.get("id"))) {
                    setExt(line, ext(exts(product(line.get("product_id"))), call.need("spec_value", "请选择规格")));
                    return true;
                }
            }
            throw new Backend.Fail("购物车里没有这件商品");
        });
        backend.route("buyer/order/GetZiti", call -> {
            String shop = call.need("sname_user_id", "店铺不存在");
            JsonArray points = new JsonArray();
            for (JsonElement point : data.getAsJsonArray("pickup_points")) {
                if (shop.equals(text(point, "supply_user_id"))) points.add(point);
            }
            return points;
        });
        backend.route("user/user/GetOtherInfo", call -> {
            Accounts.User user = payee(backend, call);
            Map<String, String> info = new LinkedHashMap<>();
            info.put("logo", user.logo);
            info.put("nickname", user.nickname);
            info.put("suoTruename", "");
            info.put("mobile", user.mobile);
            return info;
        });
        backend.route("buyer/quickorder/CreateUserQuickOrder", call -> {
            Map<String, String> order = quickOrder(call, payee(backend, call).username, call.get("pay_total"));
            order.put("remark", call.get("remark"));
            return order;
        });
        backend.route("buyer/quickorder/CreateQuickOrder", call -> {
            String shopId = call.need("supply_name", "商家不存在");
            JsonObject shop;
            try {
                shop = supply(shopId);
            } catch (Backend.Fail notOnline) {
                shop = shop("user_id", shopId);
            }
            Accounts.User owner = backend.accounts.byName(text(shop, "username"));
            if (owner == null) throw new Backend.Fail("商家未开通收款");
            Map<String, String> order = quickOrder(call, shopId, call.get("pay_total"));
            order.put("price_fixed", call.get("price_fixed"));
            order.put("owner", owner.username);
            order.put("money", discounted(shop, order.get("pay_total"), call.get("price_fixed")));
            return order;
        });
        backend.wallet.payables.put("quick_order", new Wallet.Payable() {
            @Override
            public BigDecimal amount(String ids, Accounts.User payer) {
                Map<String, String> order = quickOrders.get(ids);
                if (order == null || !order.get("buyer").equals(payer.username)) throw new Backend.Fail("订单不存在");
                if ("1".equals(order.get("status"))) throw new Backend.Fail("该订单已支付");
                return new BigDecimal(order.get("money"));
            }

            @Override
            public void paid(String ids, Accounts.User payer) {
                Map<String, String> order = quickOrders.get(ids);
                order.put("status", "1");
                backend.wallet.move(backend.accounts.byName(order.get("owner")), "money", new BigDecimal(order.get("money")), "收款" + ids);
            }
        });
    }

    /**
     * What the buyer pays to a shop, as its cashier shows it: the part not in the discount (price_fixed,
     * at most the total) in full, the rest at the shop's quick_percent_pay % (none set: in full).
     */
    private static String discounted(JsonObject shop, String total, String fixed) {
        BigDecimal all = new BigDecimal(total);
        BigDecimal notJoin;
        try {
            notJoin = fixed.isEmpty() ? BigDecimal.ZERO : new BigDecimal(fixed).min(all);
        } catch (NumberFormatException e) {
            throw new Backend.Fail("请输入正确的金额");
        }
        String percent = text(shop, "quick_percent_pay");
        BigDecimal rate = percent.isEmpty() ? BigDecimal.ONE : new BigDecimal(percent).movePointLeft(2);
        return notJoin.add(all.subtract(notJoin).multiply(rate)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Cart lines of each user, by username: id, product_id, num and the chosen spec (setExt). */
    private final Map<String, List<Map<String, String>>> carts = new LinkedHashMap<>();
    private int cartIds;
    /** Quick orders (pay to a shop or a person), by order id. */
    public final Map<String, Map<String, String>> quickOrders = new LinkedHashMap<>();

    private static Accounts.User payee(Backend backend, Backend.Call call) {
        Accounts.User user = backend.accounts.byName(call.need("uid", "用户不存在"));
        if (user == null) throw new Backend.Fail("用户不存在");
        return user;
    }

    private List<Map<String, String>> cart(Backend.Call call) {
        return carts.computeIfAbsent(call.user().username, k -> new ArrayList<>());
    }

    /** A product's specs as sold (product_ext_id, spec_value ids, spec_name, sell_price); one plain ext when it has no specs. */
    private static JsonArray exts(JsonObject product) {
        if (product.has("exts")) return product.getAsJsonArray("exts");
        JsonObject plain = new JsonObject();
        plain.addProperty("product_ext_id", text(product, "product_id"));
        plain.addProperty("spec_value", "");
        plain.addProperty("spec_name", "");
        plain.addProperty("sell_price", text(product, "sell_price"));
        JsonArray exts = new JsonArray();
        exts.add(plain);
        return exts;
    }

    private static JsonObject ext(JsonArray exts, String specValue) {
        for (JsonElement ext : exts) {
            if (specValue.equals(text(ext, "spec_value"))) return ext.getAsJsonObject();
        }
        throw new Backend.Fail("请选择规格");
    }

    private static void setExt(Map<String, String> line, JsonObject ext) {
        for (String key : new String[]{"product_ext_id", "spec_value", "spec_name", "sell_price"}) line.put(key, text(ext, key));
    }

    /** An unpaid quick order of the logged-in user to this payee, for the amount and to the payee unless the caller says otherwise. */
    public Map<String, String> quickOrder(Backend.Call call, String payee, String total) {
        double amount;
        try {
            amount = Double.parseDouble(total);
        } catch (NumberFormatException e) {
            throw new Backend.Fail("请输入金额");
        }
        if (amount <= 0) throw new Backend.Fail("请输入金额");
        Map<String, String> order = new LinkedHashMap<>();
        order.put("order_id", "Q" + (10000 + quickOrders.size() + 1));
        order.put("table_name", "quick_order");
        order.put("buyer", call.user().username);
        order.put("payee", payee);
        order.put("pay_total", String.format("%.2f", amount));
        order.put("status", "0");
        order.put("owner", payee);
        order.put("money", order.get("pay_total"));
        quickOrders.put(order.get("order_id"), order);
        return order;
    }

    /** Favourite shops (favType 1) of each user, by username. */
    private final Map<String, java.util.Set<String>> favorites = new LinkedHashMap<>();

    private java.util.Set<String> favorites(Backend.Call call) {
        return favorites.computeIfAbsent(call.user().username, k -> new java.util.LinkedHashSet<>());
    }

    private int favoriteCount(String supplyId) {
        int count = 0;
        for (java.util.Set<String> shops : favorites.values()) {
            if (shops.contains(supplyId)) count++;
        }
        return count;
    }

    private JsonObject supply(String userId) {
        for (JsonElement supply : data.getAsJsonArray("supplies")) {
            if (userId.equals(text(supply, "user_id"))) return supply.getAsJsonObject();
        }
        throw new Backend.Fail("店铺不存在");
    }

    private JsonObject product(String productId) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (productId.equals(text(product, "product_id"))) return product.getAsJsonObject();
        }
        throw new Backend.Fail("商品不存在");
    }

    private JsonArray productsOf(String supplyId) {
        JsonArray products = new JsonArray();
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (supplyId.equals(text(product, "user_id"))) products.add(product);
        }
        return products;
    }

    private Object adverts(Backend.Call call) {
        JsonObject slots = data.getAsJsonObject("adverts");
        Map<String, JsonElement> found = new LinkedHashMap<>();
        for (String flag : call.get("flag_str").split(",")) {
            if (slots.has(flag.trim())) found.put(flag.trim(), slots.get(flag.trim()));
        }
        return found;
    }

    private Object products(Backend.Call call) {
        return page(matching(call, true), number(call.get("page"), 1), number(call.get("limit"), 10));
    }

    /** The filter property that chooses brands by name. */
    private static final String BRAND_PROP = "品牌";

    private String brandName(String brandId) {
        for (JsonElement brand : data.getAsJsonArray("brands")) {
            if (brandId.equals(text(brand, "brand_id"))) return text(brand, "brand_name");
        }
        return "";
    }

    /** Products of the list's conditions; with the filter, also those of the chosen prop values ("品牌:a,b;..."). */
    private JsonArray matching(Backend.Call call, boolean filtered) {
        List<String> brands = null;
        for (String prop : filtered ? call.get("prop").split(";") : new String[0]) {
            if (prop.startsWith(BRAND_PROP + ":")) brands = List.of(prop.substring(BRAND_PROP.length() + 1).split(","));
        }
        String category = call.get("category_id");
        boolean all = category.isEmpty() || category.equals(text(data, "root_category"));
        JsonArray products = new JsonArray();
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (!all && !category.equals(text(product, "category_id"))) continue;
            if (!call.get("recommend").isEmpty() && !call.get("recommend").equals(text(product, "recommend_type"))) continue;
            if (!call.get("uid").isEmpty() && !call.get("uid").equals(text(product, "user_id"))) continue;
            if (!call.get("brand_id").isEmpty() && !call.get("brand_id").equals(text(product, "brand_id"))) continue;
            if (!text(product, "product_name").contains(call.get("keyword"))) continue;
            if (brands != null && !brands.contains(brandName(text(product, "brand_id")))) continue;
            products.add(product);
        }
        return products;
    }

    private Object offlineShops(Backend.Call call) {
        String city = trimCity(call.get("city"));
        double[] user = position(call.get("user_position"));
        List<JsonObject> rows = new ArrayList<>();
        Map<JsonObject, Double> kms = new IdentityHashMap<>();
        for (JsonElement element : data.getAsJsonArray("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (!city.isEmpty() && !city.equals("全国") && !city.equals(trimCity(text(shop, "city")))) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"user_id", "username", "name", "logo", "address"}) row.addProperty(key, text(shop, key));
            double km = user == null ? -1 : distanceKm(user[1], user[0],
                    shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
            row.addProperty("distance", km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
            kms.put(row, km);
            rows.add(row);
        }
        if (user != null) rows.sort((a, b) -> Double.compare(kms.get(a), kms.get(b)));
        JsonArray sorted = new JsonArray();
        for (JsonObject row : rows) sorted.add(row);
        return page(sorted, number(call.get("page"), 1), number(call.get("limit"), 10));
    }

    private JsonObject shop(String key, String value) {
        for (JsonElement shop : data.getAsJsonArray("shops")) {
            if (value.equals(text(shop, key))) return shop.getAsJsonObject();
        }
        throw new Backend.Fail("门店不存在");
    }

    /** {current_page, per_page, total, data} of the items on this 1-based page. */
    static Map<String, Object> page(JsonArray items, int page, int perPage) {
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (page - 1) * perPage); i < items.size() && i < page * perPage; i++) data.add(items.get(i));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current_page", page);
        result.put("per_page", perPage);
        result.put("total", items.size());
        result.put("data", data);
        return result;
    }

    private static JsonArray first(JsonArray items, int count) {
        JsonArray result = new JsonArray();
        for (int i = 0; i < items.size() && i < count; i++) result.add(items.get(i));
        return result;
    }

    static String text(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String trimCity(String city) {
        return city.trim().replaceAll("(市|自治州|自治区)$", "");
    }

    /** "longitude,latitude" as {longitude, latitude}, or null when there is no position. */
    private static double[] position(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** stubs/backend/mall-data.json, looked up from the working directory and from this class's location. */
    private static JsonObject load() {
        List<File> starts = new ArrayList<>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(Mall.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory alone
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File file = new File(d, "stubs/backend/mall-data.json");
                if (file.isFile()) {
                    try {
                        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("stubs/backend/mall-data.json not found");
    }
}
