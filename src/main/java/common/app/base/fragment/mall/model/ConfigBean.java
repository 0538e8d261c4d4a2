/*
 * Collects the fields of one report about an HTTP call. It starts with fixed defaults for the
 * project mark, the base site URL taken from HttpMethods, an identifier, and a problem value of
 * "0". getMachine_type and getOccurr_time compute their values on each call and store them. After
 * one of those getters runs, its field holds the computed value, not anything passed to the
 * matching setter.
 */
package common.app.base.fragment.mall.model;

import common.app.base.model.http.config.HttpMethods;

import app.common.util.DeviceInfo;

public class ConfigBean {

    public String project_mark = "APP3.0";
    public String http_status;
    public String interface_url = HttpMethods.BASE_SITE;
    public String identify_num = "30D1278B-D4D7-467E-9A21-85DD4065B1A2";
    public String machine_type;
    public String problem = "0";
    public String model;
    public String method;
    public String occurr_time;
    public String interface_param;
    public String use_time;

    public String getHttp_status() {
        return http_status;
    }

    public String getIdentify_num() {
        return identify_num;
    }

    public String getInterface_param() {
        return interface_param;
    }

    public String getInterface_url() {
        return interface_url;
    }

    public String getMachine_type() {
        // Rebuilt from DeviceInfo on every call as model, screen size and system version, joined
        // by commas. It overwrites whatever setMachine_type stored.
        machine_type = DeviceInfo.getDeviceModel() + "," + DeviceInfo.getScreenSize() + "," + DeviceInfo.getSystemVersion();
        return machine_type;
    }

    public String getMethod() {
        return method;
    }

    public String getModel() {
        return model;
    }

    public String getOccurr_time() {
        // current time in seconds
        occurr_time = System.currentTimeMillis() + "";
        // Cutting the last three digits of the millisecond count truncates rather than rounds, so
        // 12345999 becomes "12345". The stored field is overwritten here as well.
        occurr_time = occurr_time.substring(0, occurr_time.length() - 3);
        return occurr_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setHttp_status(String http_status) {
        this.http_status = http_status;
    }

    public void setIdentify_num(String identify_num) {
        this.identify_num = identify_num;
    }

    public void setInterface_param(String interface_param) {
        this.interface_param = interface_param;
    }

    public void setInterface_url(String interface_url) {
        this.interface_url = interface_url;
    }

    public void setMachine_type(String machine_type) {
        this.machine_type = machine_type;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOccurr_time(String occurr_time) {
        this.occurr_time = occurr_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
