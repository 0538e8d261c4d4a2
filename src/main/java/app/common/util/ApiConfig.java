/*
 * Keeps app settings in two stores: a private SharedPreferences file named "API", reached through
 * getPrefs, and the default MMKV instance, reached through getMmkv. Both are created on first use
 * and then reused. Every SharedPreferences setter writes with commit(), which saves on the calling
 * thread before it returns. Values that depend on the user are stored under keys built as prefix +
 * the current account's user name + group id. Those methods return early, or return a default,
 * when the id is empty, there is no account, or the user name is empty. Lists are stored as
 * comma-joined strings.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import common.app.lg4e.entity.Account;

import app.core2.AppManager;

import java.util.ArrayList;
import java.util.List;

public class ApiConfig {
    /**
     * Set once by getPrefs and reused after that. Every accessor in this class calls getPrefs
     * instead of reading this field, so a null here only means no accessor has run yet.
     */
    public static SharedPreferences prefs;
    /**
     * Overwritten by each getPrefs call, but only the value present on the first call is used to
     * open the preferences file.
     */
    public static Context context;


    /**
     * commit() blocks until the value is saved, so a getXsyConfig call that follows on any thread
     * sees the new URL.
     */
    public static void setXsyConfig(String url) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("xsy_config", url);
        editor.commit();
    }

    public static String getXsyConfig() {
        // Returns an empty string when nothing has been saved.
        return getPrefs().getString("xsy_config", "");
    }

    /**
     * Filled lazily by getMmkv. Every MMKV-backed method in this class goes through that getter.
     */
    public static MMKV mmkv;

    public static MMKV getMmkv() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    /**
     * Joins the values with commas and adds no trailing comma, so [10, 20, 30] is stored as
     * "10,20,30". A null or empty list stores "", which getJinYanTimes reads back as an empty
     * list. Unlike the per-group keys, this key does not include the user name.
     */
    public static void setJinYanTimes(List<Long> jinYanTimes) {
        String jinyanString = "";
        if (jinYanTimes != null && jinYanTimes.size() > 0) {
            for (int i = 0; i < jinYanTimes.size(); i++) {
                if (i == jinYanTimes.size() - 1) {
                    // A null element becomes the text "null" through String.valueOf(Object).
                    // getJinYanTimes later drops it, because parsing it fails.
                    jinyanString += String.valueOf(jinYanTimes.get(i));
                } else {
                    jinyanString += String.valueOf(jinYanTimes.get(i)) + ",";
                }
            }
        }
        getMmkv().encode("jinYanTimes", jinyanString);
    }

    /**
     * Splits the stored string on commas and keeps only tokens that parse as positive longs. For
     * example, "10,,abc,-5,20" gives [10, 20]. It returns a new, possibly empty list and never
     * returns null.
     */
    public static List<Long> getJinYanTimes() {
        String jinyanstr = getMmkv().getString("jinYanTimes", null);
        List<Long> jinyanList = new ArrayList<>();
        if (!TextUtils.isEmpty(jinyanstr)) {
            String[] jinyans = jinyanstr.split(",");
            for (int i = 0; i < jinyans.length; i++) {
                String jinyan = jinyans[i];
                if (!TextUtils.isEmpty(jinyan)) {
                    try {
                        long jinyanTime = Long.parseLong(jinyan);
                        if (jinyanTime > 0)
                            jinyanList.add(jinyanTime);
                    } catch (NumberFormatException e) {
                        // A bad token is logged and skipped, so one corrupt entry does not lose
                        // the rest of the list.
                        e.printStackTrace();
                    }
                }
            }
        }
        return jinyanList;
    }


    /**
     * A null or empty argument falls back to 5220 before saving. A non-numeric string makes new
     * Integer throw NumberFormatException, and this method does not catch it, so nothing is
     * written.
     */
    public static void setImport(String sImport) {
        int im = 5220;
        if (sImport == null || TextUtils.isEmpty(sImport)) {
            sImport = im + "";
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("import", new Integer(sImport));
        editor.commit();
    }

    public static int getImport() {
        int im = 5220;
        // Returns 5220 when nothing has been saved, the same fallback that setImport uses.
        return getPrefs().getInt("import", new Integer(im + ""));
    }

    public static void setHost(String host) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("host", host);
        editor.commit();
    }

    public static String getHost() {
        return getPrefs().getString("host", "https://admin.service.example/");
    }

    public static void setImHost(String imHost) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("imhost", imHost);
        editor.commit();
    }

    public static String getImHost() {
        return getPrefs().getString("imhost", "https://chat.service.example/");
    }

    /**
     * The key is the prefix plus the raw id, with no user name in it, so the value is shared by
     * every account on the device.
     */
    public static void setImGroupClean(String id, String cleanTime) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("im_group_clean" + id, cleanTime);
        editor.commit();
    }

    public static void setImIp(String imip) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("imip", imip);
        editor.commit();
    }

    public static String getImIp() {
        return getPrefs().getString("imip", "chat.service.example");
    }

    public static String getAppId() {
        return getPrefs().getString("appid", "YOUR_APP_ID");
    }

    public static void setAppId(String appId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("appid", appId);
        editor.commit();
    }

    /**
     * 从未读消息列表中 添加一条数据
     *
     * @param inviteGroupId
     */
    public static void addInviteGroupUnreadMsg(String inviteGroupId) {
        // Adds a group id to the current user's comma-separated unread list, unless it is already
        // there. For example, with "a,b" stored, adding "c" saves "a,b,c", and adding "b" returns
        // without writing anything.
        if (TextUtils.isEmpty(inviteGroupId)) return;
        Account acc = AppManager.getInstance().getAccount();
        if (acc == null || TextUtils.isEmpty(acc.getUserName())) return;
        // Reads through getInviteGroupUnreadMsgs, which applies the same account check, so the
        // list read and the list written belong to the same user.
        String[] datas = getInviteGroupUnreadMsgs();
        String names = "";
        for (int i = 0; i < datas.length; i++) {
            if (datas[i].equals(inviteGroupId))
                return;
            // Each existing id keeps its trailing comma, and the new id is appended last, so the
            // result has no trailing comma.
            names += datas[i] + ",";
        }
        names += inviteGroupId;
        getMmkv().encode("invite_group_unread_msg" + acc.getUserName(), names);
    }


    /**
     * 设置腾讯直播Id
     *
     * @param appId
     */
    public static void setTencentLiveUgcKey(String appId) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("tencent_live_ugckey", appId);
        editor.commit();
    }

    /**
     * 设置腾讯云直播licenceurl
     *
     * @param licenceUrl
     */
    public static void setTencentLiveUgcLicenceUrl(String licenceUrl) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("tencent_live_ugclicenceurl", licenceUrl);
        editor.commit();
    }

    /**
     * 设置直播状态.
     *
     * @param liveState
     */
    public static void setLiveing(boolean liveState) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("is_liveing", liveState);
        editor.commit();
    }


    /**
     * 是否直播中
     *
     * @return
     */
    public static Boolean isLiveing() {
        // Returns a boxed Boolean that falls back to false when nothing has been saved.
        return getPrefs().getBoolean("is_liveing", false);
    }

    /**
     * 获取IM图片上传地址
     *
     * @return
     */
    public static String getImOss() {
        return getPrefs().getString("imoss", "https://chat.service.example/assist/up/fileUpload");
    }

    /**
     * 设置IM图片上传服务器地址.
     *
     * @param imOss
     */
    public static void setImOss(String imOss) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("imoss", imOss);
        editor.commit();
    }

    /**
     * 存在区域版本号.
     *
     * @param areaVersion
     */
    public static void setAreaVersion(int areaVersion) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("area_version", areaVersion);
        editor.commit();

    }

    /**
     * 获取区域版本号
     *
     * @return
     */
    public static int getAreaVersion() {
        // Returns -1 when no area version has been saved.
        return getPrefs().getInt("area_version", -1);
    }

    /**
     * 设置cookie
     *
     * @param cookie
     */
    public static void setSetCookie(String cookie) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("Set_Cookie", cookie);
        editor.commit();
    }

    /**
     * 获取cookie.
     *
     * @return
     */
    public static String getSetCookie() {
        return getPrefs().getString("Set_Cookie", "");
    }


    public static String getShareQq() {
        return getPrefs().getString("shareqq", "");
    }

    public static void setShareQq(String shareQq) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("shareqq", shareQq);
        editor.commit();
    }

    public static String getShareWx() {
        return getPrefs().getString("sharewx", "");
    }

    public static void setShareWx(String shareWx) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("sharewx", shareWx);
        editor.commit();
    }

    /**
     * The context is re-read from AppManager on every call, but prefs is created only once.
     */
    public static SharedPreferences getPrefs() {
        context = AppManager.getContext();
        if (prefs == null) {
            // Opened in MODE_PRIVATE, so only this app can read the file. Later calls keep this
            // instance even if AppManager hands out a different context.
            prefs = context.getSharedPreferences("API", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static Boolean getShowBigImageError() {
        return getPrefs().getBoolean("show_bigimage_error", false);
    }

    /**
     * 是否是被禁言.
     *
     * @param groupId
     * @return
     */
    public static boolean isJinYan(String groupId) {
        // The stored value wins whenever one exists. The fallback depends on isTopGroupJinYan:
        // true when that returns false, and false otherwise. With nothing stored for the group,
        // isTopGroupJinYan falls back to true, so this method returns false.
        if (TextUtils.isEmpty(groupId)) return false;
        Account acc = AppManager.getInstance().getAccount();
        if (acc == null || TextUtils.isEmpty(acc.getUserName())) return false;
        if (!isTopGroupJinYan(groupId))//若非顶部群组则可以禁言
            return getMmkv().getBoolean("jinyan" + acc.getUserName() + groupId, true);
        else//若为顶部群组则不可禁言
            return getMmkv().getBoolean("jinyan" + acc.getUserName() + groupId, false);
    }

    /**
     * 是否是顶部群组，顶部群组不能够被禁言.
     *
     * @param groupId
     * @return
     */
    public static boolean isTopGroupJinYan(String groupId) {
        // Returns the stored flag, or true when none has been saved. It returns false for an empty
        // id or when there is no usable account.
        if (TextUtils.isEmpty(groupId)) return false;
        Account acc = AppManager.getInstance().getAccount();
        if (acc == null || TextUtils.isEmpty(acc.getUserName())) return false;
        return getMmkv().getBoolean("jinyan_top_group" + acc.getUserName() + groupId, true);
    }

    /**
     * 设置禁言
     *
     * @param groupId
     * @param isJinYan
     */
    public static void setJinYan(String groupId, boolean isJinYan) {
        if (TextUtils.isEmpty(groupId)) return;
        Account acc = AppManager.getInstance().getAccount();
        if (acc == null || TextUtils.isEmpty(acc.getUserName())) return;
        // Saves the flag that isJinYan reads back for this user and group. The call is silently
        // ignored when there is no account.
        getMmkv().encode("jinyan" + acc.getUserName() + groupId, isJinYan);
    }

    /**
     * 设置小视频最大时长
     *
     * @param max
     */
    public static void setVideoMaxTime(int max) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("video_max_time", max);
        editor.commit();
    }

    /**
     * 设置小视频最小时长.
     *
     * @param min
     */
    public static void setVideoMinTime(int min) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("video_min_time", min);
        editor.commit();
    }


    /**
     * 设置腾讯云小视频Key;
     *
     * @param videoUgcKey
     */
    public static void setTencentVideoUgcKey(String videoUgcKey) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("tencent_video_ugckey", videoUgcKey);
        editor.commit();
    }

    /**
     * 设置腾讯云小视频licence.
     *
     * @param liense
     */
    public static void setTencentVideoUgcLicenceUrl(String liense) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("tencent_video_ugclicenceurl", liense);
        editor.commit();
    }

    /**
     * 按群组保存当前用户的 im_yhjf_setting 值.
     *
     * @param groupId
     * @param isEmp
     */
    public static void setImYhjfSetting(String groupId, int isEmp) {
        if (TextUtils.isEmpty(groupId)) return;
        Account acc = AppManager.getInstance().getAccount();
        if (acc == null || TextUtils.isEmpty(acc.getUserName())) return;
        // The key combines the current user name and the group id, so each account keeps its own
        // value for each group.
        getMmkv().encode("im_yhjf_setting" + acc.getUserName() + groupId, isEmp);
    }

    /**
     * 获取群组中当前用户的 im_yhjf_setting 值.
     */
    public static int getImYhjfSetting(String groupId) {
        if (TextUtils.isEmpty(groupId)) return 0;
        Account acc = AppManager.getInstance().getAccount();
        if (acc == null || TextUtils.isEmpty(acc.getUserName())) return 0;
        // Returns 0 for an empty id, for a missing account, and when nothing has been saved, so
        // callers cannot tell these cases apart.
        return getMmkv().getInt("im_yhjf_setting" + acc.getUserName() + groupId, 0);
    }


    /**
     * 获取未读邀请群组列表;
     *
     * @return the list of unread messages
     */
    public static String[] getInviteGroupUnreadMsgs() {
        Account acc = AppManager.getInstance().getAccount();
        if (acc == null || TextUtils.isEmpty(acc.getUserName())) return new String[0];
        // String.split drops trailing empty strings, so "a,b," gives ["a","b"]. Empty strings in
        // the middle are kept, so "a,,b" gives three entries.
        String msgs = getMmkv().getString("invite_group_unread_msg" + acc.getUserName(), null);
        if (msgs != null && !msgs.equals("")) {
            String[] datas = msgs.split(",");
            if (datas != null)
                return datas;
        }
        return new String[0];
    }

    /**
     * 当天第一次打开app
     *
     * @return t:第一次開啓 f:不是第一次开启
     */
    public static boolean isDayFirstChanged() {
        // Compares the saved date string with WindowUtils.getTodayString(). Checking records
        // nothing, so this keeps returning true until saveDayFirst stores today's string.
        String isDayFirst = getPrefs().getString("isDayFirst", "");
        String date = WindowUtils.getTodayString();
        boolean ever = !isDayFirst.equals(date);
        return ever;
    }

    /**
     * 存储当天开启APP的日期
     */
    public static void saveDayFirst() {
        // Stores today's string under "isDayFirst", the same key isDayFirstChanged compares
        // against.
        String date = WindowUtils.getTodayString();
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("isDayFirst", date);
        editor.commit();
    }

    /***
     * 是否是调试模式
     * @param debug
     */
    public static void setDebug(boolean debug) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("debug", debug);
        editor.commit();
    }

    /**
     * 是否是调试模式
     *
     * @return
     */
    public static boolean isDebug() {
        return getPrefs().getBoolean("debug", false);
    }

    /**
     * true 为夜间模式
     *
     * @param nightStyle
     */
    public static void setNightStyle(boolean nightStyle) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("night_style", nightStyle);
        editor.commit();
    }

    public static boolean isNightStyle() {
        return getPrefs().getBoolean("night_style", false);
    }

    /**
     * 设置类别状态
     *
     * @param type
     */
    public static void setType(int type) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("type", type);
        editor.commit();
    }

    public static int getType() {
        // Returns 0 when no type has been saved.
        return getPrefs().getInt("type", 0);
    }

}
