/*
 * Holds one Gson instance and delegates to it: toJson serializes, fromJson with a Class suits
 * plain types, and fromJson with a Type suits generic ones such as lists.
 */
package lib.json.convert;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转（Gson）。
 */
public class JsonConverter {

    public final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
