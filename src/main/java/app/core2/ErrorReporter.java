/*
 * Sends error reports, user feedback and log entries to a remote service through ApiClient, each
 * only while the static enabled flag is true. Each sender gathers device details into a map,
 * serializes it with Gson, signs it by digesting the text with the salt appended, and posts a
 * sign, mark and data envelope, or the caller's own map for logs. Error and log results are only
 * logged on the main thread, while feedback results go to the static listener. Two helpers turn an
 * exception's stack trace or the package version into text.
 */
package app.core2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.core2.net.remote.api.report.ApiClient;
import app.common.util.DeviceInfo;
import app.common.util.Logger;
import app.common.util.WindowUtils;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

public class ErrorReporter {

    public static String tag = "ErrorPush";
    public static ApiClient apiClient = new ApiClient();
    public static ResultListener listener;
    /**
     * Starts false, and every sender returns at once while it stays false, so nothing is posted
     * until some code sets it.
     */
    public static boolean enabled = false;

    /**
     * Appended to the signed text before WindowUtils.digest in all three senders.
     */
    private static String md5 = "YOUR_SIGN_SALT";

    public static ResultListener getListener() {
        return listener;
    }

    /**
     * Prints the trace into an in-memory buffer and decodes the bytes with the platform default
     * charset; a failure to close the buffer is ignored, and closing a ByteArrayOutputStream has
     * no effect anyway.
     */
    public static String stackTraceToString(Exception exception) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bos);
        exception.printStackTrace(ps);

        String ExceptionMessage = new String(bos.toByteArray());

        ps.close();

        try {
            bos.close();
        } catch (Exception ee) {

        }

        return ExceptionMessage;
    }

    public interface ResultListener {
        void onResult(boolean success);
    }

    /**
     * Returns an empty string when the package lookup fails; the versionName read from the package
     * info may itself be null.
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            String className = context.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(className, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * 上传错误数据
     *
     * @param context           手机上下文
     * @param flag              标志位，判断的标准可用于开发人员用里分析
     * @param classes           类名
     * @param Method            方法名
     * @param time              执行所需时间
     * @param result_http_state http情况
     * @param result_url        请求的url
     * @param result_data       请求的参数
     * @param errors            错误信息
     **/
    public static void reportError(
            Context context
            , int flag
            , String classes, String Method, String time, String result_http_state
            , String result_url, String result_data
            , String errors) {
        if (!enabled) return;

        // TextUtils.isEmpty is true for null as well as empty, so a report with no error text is
        // dropped before any device data is read.
        if (TextUtils.isEmpty(errors)) return;
        String md5 = ErrorReporter.md5;
        errors = "\n\n错误" + errors;
        // A TreeMap keeps the keys sorted, so Gson writes them in the same order every time and
        // equal contents give equal signed text.
        Map<String, Object> map = new TreeMap<>();
        // If any device lookup throws, the entries already put stay in the map and the report is
        // still signed and sent with the rest missing.
        try {
            // Dividing by 1000 turns milliseconds into whole seconds, e.g. 12345 ms becomes 12.
            long occurr_time = System.currentTimeMillis() / 1000;//时间戳=>秒
            map.put("occurr_time", occurr_time);
            String ip = DeviceInfo.getIpAddress(context);
            map.put("ip", ip);
            String identify_num = DeviceInfo.getDeviceId(context);
            map.put("identify_num", identify_num);
            String machine_type = DeviceInfo.getDeviceBrand() + "," + DeviceInfo.getSystemModel() + "," + DeviceInfo.getSystemVersion();
            map.put("machine_type", machine_type);
            String project_mark = "APP3.0";
            map.put("project_mark", project_mark);
            String response = context.getString(StringRes.common_3_7_string_28) + getVersionName(context) + "\n" + "错误信息" + errors;
            map.put("response", response);
            map.put("problem", flag);
            map.put("model", classes);
            map.put("method", Method);
            map.put("use_time", time);
            map.put("http_status", result_http_state);
            map.put("interface_url", result_url);
            map.put("interface_param", result_data);
        } catch (Exception e) {
            Logger.log(tag, "开始提交错误报错了！！！" + Log.getStackTraceString(e));
        }
        String result = new Gson().toJson(map);
        String sign = WindowUtils.digest(result + md5);
        Map<String, Object> map1 = new TreeMap<>();
        map1.put("sign", sign);
        map1.put("mark", "APP3.0");
        // data is serialized again from the unchanged map, giving the same text that sign was
        // computed over.
        map1.put("data", new Gson().toJson(map));
        Logger.log(tag, context.getString(StringRes.common_3_7_string_29) + errors);
        // observeOn moves both the success and the error logging onto the main thread.
        apiClient.postErrorReport(map1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Logger.log("logN", AppManager.getInstance().getAppContext().getString(StringRes.common_string_18) + o.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.log("logN", AppManager.getInstance().getAppContext().getString(StringRes.common_string_19) + throwable.toString());
                    }
                });

    }


    /**
     * 提交意见反馈
     */
    public static void submitFeedback(Context context, String errors) {
        if (!enabled) return;
        try {
            // Appends the account's number and inner account when an account is loaded, otherwise
            // a not-logged-in note; any exception here is swallowed so the feedback is still sent
            // without that suffix.
            if (AppManager.getInstance().getAccount() != null)
                errors = errors + "\n手机号" + AppManager.getInstance().getAccount().getAccount() + AppManager.getInstance().getAppContext().getString(StringRes.common_string_15) + AppManager.getInstance().getAccount().getInnerAccount();
            else
                errors = errors + "\n未登录用户";
        } catch (Exception e) {

        }
        String md5 = ErrorReporter.md5;
        Map<String, Object> map = new TreeMap<>();
        try {
            long occurr_time = System.currentTimeMillis() / 1000;//时间戳=>秒
            // Feedback uses create_time and content where error reports use occurr_time and
            // response, and carries no problem, model or HTTP fields.
            map.put("create_time", occurr_time);
            String ip = DeviceInfo.getIpAddress(context);
            map.put("ip", ip);
            String identify_num = DeviceInfo.getDeviceId(context);
            map.put("identify_num", identify_num);
            String machine_type = DeviceInfo.getDeviceBrand() + "," + DeviceInfo.getSystemModel() + "," + DeviceInfo.getSystemVersion();
            map.put("machine_type", machine_type);
            String project_mark = "APP3.0";
            map.put("project_mark", project_mark);
            String response = context.getString(StringRes.common_3_7_string_27) + getVersionName(context) + "\n" + "错误信息" + errors;
            map.put("content", response);

        } catch (Exception e) {
            Logger.log(tag, "开始提交错误报错了！！！" + Log.getStackTraceString(e));
        }
        String result = new Gson().toJson(map);
        // Unlike reportError, the digest is lowercased before it is sent as sign.
        String sign = WindowUtils.digest(result + md5).toLowerCase();
        Map<String, Object> map1 = new TreeMap<>();
        map1.put("sign", sign);
        map1.put("mark", "APP3.0");
        map1.put("data", new Gson().toJson(map));
        Logger.log("logN", errors);
        // Without observeOn, the listener runs on whichever thread the request emits its result
        // on.
        apiClient.postFeedback(map1)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   // The listener is read when the result arrives, not when
                                   // feedback is submitted; with no listener set, the outcome is
                                   // dropped.
                                   if (getListener() != null)
                                       getListener().onResult(true);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (getListener() != null)
                                       getListener().onResult(false);
                               }
                           }
                );
    }

    public static void uploadLog(Context context, Map<String, Object> map) {
        if (!enabled) return;
        // The caller's map is filled in place, so after this call it also holds the client fields,
        // sign and appid.
        if (map == null) return;
        try {
            map.put("clientip", DeviceInfo.getIpAddress(context));
            map.put("clienttype", "1");
            map.put("address", DeviceInfo.getAddress(context));
            map.put("device", DeviceInfo.getDeviceBrand() + "," + DeviceInfo.getSystemModel() + "," + DeviceInfo.getSystemVersion());
        } catch (Exception e) {
            Logger.log("logN", "开始提交错误报错了！！！" + Log.getStackTraceString(e));
        }
        // Only the data entry is signed, not the device fields added above; if the map has no data
        // key, the text null is digested with the salt.
        String sign = WindowUtils.digest(map.get("data") + md5);
        map.put("sign", sign);
        map.put("appid", "APP3.0");
        Logger.log(tag, new Gson().toJson(map));
        apiClient.postLog(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Logger.log("logN", AppManager.getInstance().getAppContext().getString(StringRes.common_string_18) + o.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.log("logN", AppManager.getInstance().getAppContext().getString(StringRes.common_string_19) + throwable.toString());
                    }
                });
    }
}
