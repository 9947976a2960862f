/*
 * Retrofit converter that parses the body as a JSON object and returns at most one of its entries
 * in a HashMap, with values kept as their org.json types.
 */
package com.welretro.android.model.http.retrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * @function 只取JSON的第一个键值对；空对象时返回null
 */

public class MapConverter implements Converter<ResponseBody, Map<String, Object>> {

    public final static MapConverter INSTANCE = new MapConverter();

    @Override
    public Map<String, Object> convert(ResponseBody value) throws IOException {
        String response = value.string();
        Map<String, Object> map = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            Iterator<String> it = jsonObject.keys();
            map = new HashMap<>();
            // Example: {"code":0,"msg":"ok"} yields a one-entry map holding whichever key the
            // iterator yields first; {} yields null.
            if (it.hasNext()){
                String key = it.next();
                map.put(key, jsonObject.get(key));
                return map;
            }
            return null;
        } catch (JSONException e) {
            // Malformed JSON is printed here and the method falls through to return null instead
            // of throwing.
            e.printStackTrace();
        }
        return null;
    }
}
