/*
 * Holds a Gson-parsed response envelope: an int status, info and message texts, and a raw
 * JsonElement payload that callers decode themselves.
 */
package common.app.base.fragment.mall.model;

import com.google.gson.JsonElement;

public class BaseEntity {

    /**
     * status : 0
     * info : string
     * data : {}
     */

    public int status;
    public String info;
    public String message;
    public JsonElement data;

    public JsonElement getData() {
        return data;
    }

    public String getInfo() {
        // Falls back to message only when info is null or empty and message is non-empty. For
        // example, info "" with message "ok" gives "ok", while info "" with message null still
        // gives "".
        if (info != null && info.length() >= 1) {

        } else {
            if (message != null && message.length() > 0) {
                return message;
            }
        }
        return info;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
