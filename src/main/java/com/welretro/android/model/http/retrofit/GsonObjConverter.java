/*
 * Retrofit converter that reads the whole response body as text, logs it, and parses it into an
 * org.json JSONObject.
 */
package com.welretro.android.model.http.retrofit;

import com.welretro.android.utils.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonObjConverter implements Converter<ResponseBody, JSONObject> {

    /**
     * Stateless, so one shared instance serves every call.
     */
    public final static GsonObjConverter INSTANCE = new GsonObjConverter();

    @Override
    public JSONObject convert(ResponseBody value) throws IOException {
        // string() consumes the body, so it is read only once here; a JSON array or plain text
        // fails the parse below.
        String response = value.string();
        Logger.e("ResponseBody="+response);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            Logger.e("GsonObjConverter jsonObject="+jsonObject.toString());
        } catch (JSONException e) {
            throw new IOException("Response body is not a JSON object", e);
        }
        // The parse error is thrown as an IOException when the body is not a JSON object.
        return jsonObject;
    }
}
