/*
 * Holds configuration fields that have getters but no setters, so their values come only from
 * deserialization. Every field except logo_mobile is an int.
 */
package common.app.pojo;

/**
 * 服务端下发的应用配置（ApiConfig.getXsyConfig 保存的 JSON）。
 */
public class XsyConfigBean {

    /**
     * 地区数据版本，大于本地保存的版本时重新拉取城市表
     */
    private int area_version;
    private int elect_voucher;
    private int is_enable_sign;
    private int is_enable_offlinesupply;
    private int livevideo;
    private String logo_mobile;

    public int getArea_version() {
        return area_version;
    }

    public int getElect_voucher() {
        return elect_voucher;
    }

    public int getIs_enable_sign() {
        return is_enable_sign;
    }

    public int getIs_enable_offlinesupply() {
        return is_enable_offlinesupply;
    }

    public int getLivevideo() {
        return livevideo;
    }

    public String getLogo_mobile() {
        return logo_mobile;
    }
}
