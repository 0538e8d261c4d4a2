package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Areas of the backend stand-in: the area tree the app stores as its city table (provinces →
 * cities → districts, each level's children in "child", a small real sample with the official
 * area codes) and the towns of a district, asked for by its code when the town is picked (not in
 * the tree: a district with none listed has none), and the home-screen campaign popup, which is
 * absent (no campaign running: the envelope has no data) unless a test sets one; and the app's
 * configuration (XsyConfigBean: the area data version, which is raised when the tree changes, and
 * the feature switches), or none when a test sets it to null; and the newest version of the app
 * that can be downloaded.
 */
public class Areas {

    public static class Area {
        public String id;
        public String code;
        public String name;
        public String parent_code;
        public List<Area> child;
    }

    public final List<Area> tree = new ArrayList<>();
    /** The towns of each district, by the district's code. */
    public final Map<String, List<Area>> towns = new HashMap<>();
    /** The popup ({image: url}) or null for none. */
    public Map<String, String> active;
    /** The app's configuration, read at each start. */
    public Map<String, Object> config = new HashMap<>();
    /** The newest app version: version_code, version_name, url, content. */
    public final Map<String, Object> version = new HashMap<>();

    Areas(Backend backend) {
        province("330000", "浙江省",
                city("330100", "杭州市", "330102", "上城区", "330106", "西湖区", "330110", "余杭区"),
                city("330200", "宁波市", "330203", "海曙区", "330212", "鄞州区"));
        province("440000", "广东省",
                city("440100", "广州市", "440104", "越秀区", "440106", "天河区"),
                city("440300", "深圳市", "440304", "福田区", "440305", "南山区"));
        province("430000", "湖南省",
                city("430100", "长沙市", "430102", "芙蓉区", "430104", "岳麓区"));
        province("110000", "北京市",
                city("110100", "北京市", "110101", "东城区", "110105", "朝阳区"));
        towns("330106", "330106001", "北山街道", "330106002", "西溪街道", "330106003", "灵隐街道");
        towns("110101", "110101001", "东华门街道", "110101002", "景山街道", "110101003", "交道口街道");
        backend.route("basic/area/GetAllArea", call -> tree);
        backend.route("basic/area/GetChildArea", call ->
                towns.getOrDefault(call.need("parent_code", "请选择地区"), new ArrayList<>()));
        backend.route("basic/active/GetActiveInfo", call -> active);
        config.put("area_version", 1);
        config.put("elect_voucher", 0);
        config.put("is_enable_sign", 1);
        config.put("is_enable_offlinesupply", 1);
        config.put("livevideo", 0);
        config.put("logo_mobile", "");
        backend.route("basic/config/GetConfig", call -> config);
        version.put("version_code", 1);
        version.put("version_name", "1.0");
        version.put("content", "");
        backend.route("basic/version/GetVersion", call -> {
            version.putIfAbsent("url", backend.url() + "download/youlaishop.apk");
            return version;
        });
    }

    private void province(String code, String name, Area... cities) {
        Area province = area(code, name, "0");
        province.child = new ArrayList<>();
        for (Area city : cities) {
            city.parent_code = code;
            province.child.add(city);
        }
        tree.add(province);
    }

    /** A district's towns, given as code, name pairs. */
    private void towns(String district, String... towns) {
        this.towns.put(district, city(district, null, towns).child);
    }

    /** A city and its districts (or a district and its towns), given as code, name pairs. */
    private static Area city(String code, String name, String... districts) {
        Area city = area(code, name, null);
        city.child = new ArrayList<>();
        for (int i = 0; i < districts.length; i += 2) {
            city.child.add(area(districts[i], districts[i + 1], code));
        }
        return city;
    }

    private static Area area(String code, String name, String parentCode) {
        Area area = new Area();
        area.id = code;
        area.code = code;
        area.name = name;
        area.parent_code = parentCode;
        return area;
    }
}
