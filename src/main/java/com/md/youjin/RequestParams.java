package com.md.youjin;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A JSON request body made from parallel key and value arrays (null values are left out).
 */
public class RequestParams {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final JSONObject json = new JSONObject(true);

    public RequestParams(String[] keys, Object[] values) {
        for (int i = 0; i < keys.length; i++) {
            json.put(keys[i], values[i]);
        }
    }

    public RequestBody build() {
        return RequestBody.create(JSON, json.toJSONString());
    }
}
