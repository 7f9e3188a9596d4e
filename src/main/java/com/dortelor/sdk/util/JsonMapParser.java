package com.dortelor.sdk.util;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns the SDK's JSON-backed values into JSON text and back.
 */
public final class JsonMapParser {

    private JsonMapParser() {
    }

    /**
     * A new instance of the class (by its no-argument constructor) filled from the JSON.
     */
    public static <T extends JsonDeserializable> T parse(String json, Class<T> type)
            throws JSONException, ReflectiveOperationException {
        T value = type.getDeclaredConstructor().newInstance();
        value.fromJson(json);
        return value;
    }

    /**
     * The elements of a JSON array, each filled as by parse(String, Class), added to the given
     * list (a new one when null).
     */
    public static <T extends JsonDeserializable> List<T> parse(String json, @Nullable List<T> into, Class<T> type)
            throws JSONException {
        List<T> list = into == null ? new ArrayList<>() : into;
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            try {
                list.add(parse(array.get(i).toString(), type));
            } catch (ReflectiveOperationException e) {
                throw new JSONException("Cannot create " + type.getName() + ": " + e);
            }
        }
        return list;
    }

    /**
     * A JSON array of the values' JSON objects, in list order.
     */
    public static String serialize(List<JsonSerializable> values) throws JSONException {
        JSONArray array = new JSONArray();
        for (JsonSerializable value : values) {
            array.put(new JSONObject(value.toJson()));
        }
        return array.toString();
    }

    /**
     * The object's members, each value as its string.
     */
    public static Map<String, String> toStringMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.getString(key));
        }
        return map;
    }
}
