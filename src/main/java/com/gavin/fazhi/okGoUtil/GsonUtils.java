package com.gavin.fazhi.okGoUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers. They throw no checked exceptions; bad JSON throws Gson's unchecked JsonParseException.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    //json 转bean（JSON null 得到 null）
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    //json数组 转 list，总是返回可修改的ArrayList
    public static <T> List<T> getListFromJSON(Class<T> clazz, String jsonArray) {
        List<T> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.trim().isEmpty()) {
            return list;
        }
        JsonElement element = JsonParser.parseString(jsonArray);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                list.add(GSON.fromJson(item, clazz));
            }
        }
        return list;
    }
}
