/*
 * Holds app settings decoded by Gson: login switches and app ids, on/off flags kept as ints, a
 * list of exchanges, the IM server address and upload endpoint, short-video length limits, logo
 * fields and a map key. Beyond plain accessors, it splits im_addr at its last colon to derive IM
 * host forms and a port. It also adds an https prefix to the upload address, scales video limits
 * by 1000 with fallbacks, and turns a null logo into "". getImUpload and getLogo_mobile store
 * their results back into their fields.
 */
package common.app.base.fragment.mall.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class SignSettingBean {
    /**
     * These names equal the Java field names, so the JSON keys are the same as without the
     * annotations.
     */
    @SerializedName("app_login_qq")
    public int app_login_qq;
    @SerializedName("app_login_wx")
    public int app_login_wx;
    /**
     * exchanges stays null when the key is absent, and getExchanges passes that null on.
     */
    public List<JiaoyisuoBean> exchanges;//交易所
    public String app_disable_msg;//app禁用提示
    public String qq_open_appid;
    public String wx_open_appid;
    /**
     * 是否显示签到
     */
    public int is_enable_sign;

    public int is_enable_offlinesupply;

    /**
     * 是否显示APP
     */
    public int is_enable_app;

    public String short_video_time_min;
    public String short_video_time_max;

    public int livevideo;

    public String im_addr;//im服务器地址
    public String im_addr_upload;//im上传文件接口
    public String copyright;
    public String im_appid;

    public int elect_voucher;

    public String getAllImUrl() {
        String imUrl = "";
        if (!TextUtils.isEmpty(im_addr) && im_addr.lastIndexOf(":") > 1) {
            imUrl += im_addr.substring(0, im_addr.lastIndexOf(":"));
        }

        if (!imUrl.startsWith("http")) {
            imUrl = "https://" + imUrl;
        }
        if (!imUrl.endsWith("/")) {
            imUrl = imUrl + "/";
        }

        return imUrl;
    }

    public String getApp_disable_msg() {
        return app_disable_msg;
    }

    public int getApp_login_qq() {
        return app_login_qq;
    }

    public int getApp_login_wx() {
        return app_login_wx;
    }

    public String getBaidu_map_ak() {
        return baidu_map_ak;
    }

    public String getCopyright() {
        return copyright;
    }

    public int getElect_voucher() {
        return elect_voucher;
    }

    public List<JiaoyisuoBean> getExchanges() {
        return exchanges;
    }

    /**
     * Splits at the last colon, as the URL getters do. For example,
     * "host:9000" gives "9000". It returns "" when im_addr is empty, when the colon is at index 0
     * or 1, or when nothing follows the colon.
     */
    public String getImPort() {
        String imPort = "";
        if (!TextUtils.isEmpty(im_addr) && im_addr.lastIndexOf(":") > 1) {
            if (im_addr.length() > im_addr.lastIndexOf(":") + 1) {
                imPort = im_addr.substring(im_addr.lastIndexOf(":") + 1, im_addr.length());
            }
        }
        return imPort;
    }

    public String getImUpload() {
        if (im_addr_upload != null && !im_addr_upload.startsWith("http")) {
            im_addr_upload = "https://" + im_addr_upload;
        }
        return im_addr_upload;
    }

    public String getImUrl() {
        String imUrl = "";
        if (!TextUtils.isEmpty(im_addr) && im_addr.lastIndexOf(":") > 1) {
            imUrl += im_addr.substring(0, im_addr.lastIndexOf(":"));
        }
        if (imUrl.startsWith("http")) {
            imUrl = imUrl.substring(imUrl.indexOf("://") + 3, imUrl.length());
        }
        return imUrl;
    }

    public String getIm_addr() {
        return im_addr;
    }

    public String getIm_addr_upload() {
        return im_addr_upload;
    }

    public String getIm_appid() {
        return im_appid;
    }

    public int getIs_enable_app() {
        return is_enable_app;
    }

    public int getIs_enable_offlinesupply() {
        return is_enable_offlinesupply;
    }

    public int getIs_enable_sign() {
        return is_enable_sign;
    }

    public int getLivevideo() {
        return livevideo;
    }

    public String getLogo_mobile() {
        // Replaces only null with "", and stores it. An empty string that came from JSON is
        // returned unchanged.
        if (logo_mobile == null) {
            logo_mobile = "";
        }
        return logo_mobile;
    }

    public String getLogo_mobile_abort_logo() {
        return logo_mobile_abort_logo;
    }

    public String getQq_open_appid() {
        return qq_open_appid;
    }

    public int getShort_video_time_max() {
        // BigDecimal parsing throws NumberFormatException for text that is not a number. Empty
        // text, or a value whose truncated integer part is below 1, falls back to 15000. Otherwise
        // the value is multiplied by 1000 and truncated, so "2.5" gives 2500 and "0.9" gives
        // 15000.
        if (TextUtils.isEmpty(short_video_time_max) || new BigDecimal(short_video_time_max).intValue() < 1) {
            return 15000;
        }
        return new BigDecimal(short_video_time_max).multiply(new BigDecimal(1000)).intValue();
    }

    public int getShort_video_time_min() {
        // Follows the same rule as the maximum but falls back to 3000, so "5" gives 5000 and ""
        // gives 3000.
        if (TextUtils.isEmpty(short_video_time_min) || new BigDecimal(short_video_time_min).intValue() < 1) {
            return 3000;
        }
        return new BigDecimal(short_video_time_min).multiply(new BigDecimal(1000)).intValue();
    }

    public String getWx_open_appid() {
        return wx_open_appid;
    }

    public void setApp_disable_msg(String app_disable_msg) {
        this.app_disable_msg = app_disable_msg;
    }

    public void setApp_login_qq(int app_login_qq) {
        this.app_login_qq = app_login_qq;
    }

    public void setApp_login_wx(int app_login_wx) {
        this.app_login_wx = app_login_wx;
    }

    public void setBaidu_map_ak(String baidu_map_ak) {
        this.baidu_map_ak = baidu_map_ak;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setElect_voucher(int elect_voucher) {
        this.elect_voucher = elect_voucher;
    }

    public void setExchanges(List<JiaoyisuoBean> exchanges) {
        this.exchanges = exchanges;
    }

    public void setIm_addr(String im_addr) {
        this.im_addr = im_addr;
    }

    public void setIm_addr_upload(String im_addr_upload) {
        this.im_addr_upload = im_addr_upload;
    }

    public void setIm_appid(String im_appid) {
        this.im_appid = im_appid;
    }

    public void setIs_enable_app(int is_enable_app) {
        this.is_enable_app = is_enable_app;
    }

    public void setIs_enable_offlinesupply(int is_enable_offlinesupply) {
        this.is_enable_offlinesupply = is_enable_offlinesupply;
    }

    public void setIs_enable_sign(int is_enable_sign) {
        this.is_enable_sign = is_enable_sign;
    }

    public void setLivevideo(int livevideo) {
        this.livevideo = livevideo;
    }

    public void setLogo_mobile(String logo_mobile) {
        this.logo_mobile = logo_mobile;
    }

    public void setLogo_mobile_abort_logo(String logo_mobile_abort_logo) {
        this.logo_mobile_abort_logo = logo_mobile_abort_logo;
    }

    public void setQq_open_appid(String qq_open_appid) {
        this.qq_open_appid = qq_open_appid;
    }

    public void setShort_video_time_max(String short_video_time_max) {
        this.short_video_time_max = short_video_time_max;
    }

    public void setShort_video_time_min(String short_video_time_min) {
        this.short_video_time_min = short_video_time_min;
    }

    public void setWx_open_appid(String wx_open_appid) {
        this.wx_open_appid = wx_open_appid;
    }

    /**
     * These fields and baidu_map_ak are declared after the methods, but Gson fills them by name
     * like the fields above.
     */
    public String logo_mobile;
    public String logo_mobile_abort_logo;


    public String baidu_map_ak;
}
