/*
 * Gson model for a robot notification card: icons, titles, an image, a link button, key/value
 * extras and link targets. Besides holding data, it derives three things from the parsed fields.
 * It builds a web address by joining mUrl with mAppLinkUrl, and picks a router constant from mUrl.
 * It also picks a display type from mAppLinkUrl, mExt and mImg. Each serialized field also accepts
 * the server's snake_case key.
 */
package messager.app.im.pojo;

import android.text.TextUtils;

import common.app.base.model.http.config.HttpMethods;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describe: 机器人Url
 */
public class RobotNotice {

    /**
     * Display types returned by getType; the two ADD_GROUP values take priority over the three
     * ROBOT_NOTICE types.
     */
    public static final String ROBOT_NOTICE_TYPE_1 = "ROBOT_NOTICE_TYPE_1";
    public static final String ROBOT_NOTICE_TYPE_2 = "ROBOT_NOTICE_TYPE_2";
    public static final String ROBOT_NOTICE_TYPE_3 = "ROBOT_NOTICE_TYPE_3";
    public static final String ADDGROUP = "ADD_GROUP";
    public static final String ADDGROUP_FAIL = "ADD_GROUP_FAIL";

    /**
     * Router values; getRouter returns one of the first three.
     */
    public static final String LINK_TYPE_CHAT = "LINK_TYPE_CHAT";
    public static final String LINK_TYPE_WALLET = "LINK_TYPE_WALLET";
    public static final String LINK_TYPE_ORDER = "LINK_TYPE_ORDER";
    public static final String LINK_TYPE_WEB = "LINK_TYPE_WEB";

    @SerializedName(alternate = "ico", value = "mIco")
    public String mIco;//小图标

    @SerializedName(alternate = {"link_url"}, value = "mUrl")
    public String mUrl;

    @SerializedName(alternate = "title", value = "mTitle")
    public String mTitle;

    @SerializedName(alternate = "sub_title", value = "mSubTitle")
    public String mSubTitle;//大标题

    @SerializedName(alternate = {"img"}, value = "mImg")
    public String mImg;//大图标

    @SerializedName(alternate = "link_title", value = "mUrlTitle")
    public String mUrlTitle;//按钮标题

    @SerializedName(alternate = "type_title", value = "mUrlTitleType")
    public String mUrlTitleType;

    @SerializedName(alternate = {"ext"}, value = "mExt")
    public List<RobotNotice.Ext> mExt;

    @SerializedName(alternate = {"exts"}, value = "mExts")
    public ExtsBean mExts;

    /**
     * Has no SerializedName, so Gson fills it only from a key named exactly showtype.
     */
    public String showtype;

    @SerializedName(alternate = "link_app", value = "mAppLinkUrl")
    public String mAppLinkUrl;

    public String getAppLinkUrl() {
        String baseUrl = this.mUrl;
        String appLinkUrl = this.mAppLinkUrl;
        if (!TextUtils.isEmpty(appLinkUrl) && appLinkUrl.startsWith("/")) {
            appLinkUrl = appLinkUrl.substring(1);
        }
        if (!TextUtils.isEmpty(appLinkUrl) && appLinkUrl.contains("/")) {
            appLinkUrl = appLinkUrl.replaceAll("/", "&");
        }
        if (TextUtils.isEmpty(baseUrl)){
            baseUrl = HttpMethods.BASE_SITE;
        }
        // Only one trailing character is removed, so "site//" becomes "site/" and the result
        // contains "/?".
        if (baseUrl.endsWith("/") || baseUrl.endsWith("?")) {//判断结尾是不是有个/
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }


        return baseUrl + "?" + appLinkUrl;
    }

    /**
     * Maps the keywords wallet, order and chat in mUrl to router constants; any other value,
     * including null, falls back to LINK_TYPE_WALLET.
     */
    public String getRouter() {
        if ("wallet".equals(mUrl)) {
            return LINK_TYPE_WALLET;
        } else if ("order".equals(mUrl)) {
            return LINK_TYPE_ORDER;
        } else if ("chat".equals(mUrl)) {
            return LINK_TYPE_CHAT;
        }
        return LINK_TYPE_WALLET;
    }

    /**
     * Checks run in order: the group keywords in mAppLinkUrl come first. Then a non-empty mExt
     * list gives TYPE_1; otherwise a null or empty mImg gives TYPE_2, and a present image gives
     * TYPE_3.
     */
    public String getType() {
        if ("groupadd".equals(mAppLinkUrl)) {
            return ADDGROUP;
        } else if ("groupaudit".equals(mAppLinkUrl)) {
            return ADDGROUP_FAIL;
        }
        if (mExt != null && mExt.size() > 0) {
            return ROBOT_NOTICE_TYPE_1;
        } else if (TextUtils.isEmpty(mImg)) {
            return ROBOT_NOTICE_TYPE_2;
        } else {
            return ROBOT_NOTICE_TYPE_3;
        }
    }

    @Override
    public String toString() {
        return "RobotNotice{" +
                "mIco='" + mIco + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mSubTitle='" + mSubTitle + '\'' +
                ", mImg='" + mImg + '\'' +
                ", mUrlTitle='" + mUrlTitle + '\'' +
                ", mUrlTitleType='" + mUrlTitleType + '\'' +
                ", mExt=" + mExt +
                ", mExts=" + mExts +
                ", showtype='" + showtype + '\'' +
                ", mAppLinkUrl='" + mAppLinkUrl + '\'' +
                '}';
    }

    /**
     * One key/value pair of mExt, read from the server keys _key and _value.
     */
    public static final class Ext {
        @SerializedName(alternate = "_key", value = "mKey")
        public String mKey;
        @SerializedName(alternate = "_value", value = "mValue")
        public String mValue;

        @Override
        public String toString() {
            return "Ext{" +
                    "mKey='" + mKey + '\'' +
                    ", mValue='" + mValue + '\'' +
                    '}';
        }
    }

}
