/*
 * Volley POST request whose body comes from its own MultipartEntity. Callers fill the entity
 * through getMultiPartEntity and set headers; Volley then reads the content type, headers and
 * body, and the raw answer is decoded as text for the listener. Fill the entity and headers before
 * queueing the request.
 */
package com.weltetro.garbage.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * multipart/form-data 的 POST 请求（图片上传），返回文本
 */
public class MultipartRequest extends Request<String> {

    private final Response.Listener<String> listener;
    private final MultipartEntity entity = new MultipartEntity();
    private final Map<String, String> headers = new HashMap<>();

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public MultipartEntity getMultiPartEntity() {
        return entity;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType();
    }

    @Override
    public byte[] getBody() {
        // A new byte array is built on every call; the catch exists only because writeTo declares
        // IOException, which an in-memory stream does not raise.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            entity.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // UTF-8 is used whatever charset the response headers name.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
