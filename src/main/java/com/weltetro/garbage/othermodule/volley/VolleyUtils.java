/*
 * Sends JSON GET and POST requests and multipart image uploads through one Volley RequestQueue
 * owned by a singleton. The queue uses a disk cache in the app cache directory and three network
 * threads. Each request method builds a request, sends success to listener.success and failure to
 * listener.faild with an HTTP status or -1, sets a 10-second timeout with no retries, tags the
 * request so requestCancelAll can drop it, and enqueues it. The upload path also adds device,
 * session and city form fields read from shared preferences, plus an MD5-derived token.
 * MemoryCache is an LRU bitmap cache sized from the heap for Volley's ImageLoader.
 */
package com.weltetro.garbage.othermodule.volley;

import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.weltetro.common.utils.FormatCurrentData;
import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.common.utils.Utils;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.net.MultipartEntity;
import com.weltetro.garbage.net.MultipartRequest;
import com.weltetro.garbage.net.ResponseResultListenner;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyUtils {
    /**
     * Created and started once in the constructor and shared by every request method, so requests
     * added later are dispatched without further setup.
     */
    private RequestQueue requestQueue;

    private VolleyUtils() {
        // Needs MyApplication.getInstance() to be ready before the first getInstance call; cached
        // responses go to a "volley" folder under the app cache directory.
        File diskCache = new File(MyApplication.getInstance().getCacheDir(), "volley");
        // 指定最大线程(并行数量)
        int threadPoolSize = 3;
        Cache cache = new DiskBasedCache(diskCache);
        Network network = new BasicNetwork(new HurlStack());
        // The three dispatcher threads run up to three network requests in parallel.
        requestQueue = new RequestQueue(cache, network, threadPoolSize);
        new MemoryCache();
        requestQueue.start();
    }

    public static final VolleyUtils getInstance() {
        // The holder class is initialised only on the first call, and the JVM runs that
        // initialisation once, even when threads race.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final VolleyUtils INSTANCE = new VolleyUtils();
    }

    /**
     * 功能描述：http post请求
     *
     * @param tag        用于volly取消       写request加入时页面唯一
     * @param url
     * @param param
     * @param listenner  statusCode为-1代表无网络连接
     * @param shouldCache
     */
    public void requestPost(String tag, String url, JSONObject param,
                            final ResponseResultListenner listenner, boolean shouldCache) {
        // POST carries param as the JSON body. The retry policy below gives a 10-second timeout
        // and 0 retries, so a slow server fails after one attempt.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, param,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (listenner != null)
                            listenner.success(response);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listenner != null) {
                    // A response carrying a status maps to that code with an empty message, for
                    // example faild(500, ""). A timeout or lost connection has no networkResponse
                    // and maps to -1.
                    if (error != null && error.networkResponse != null)
                        listenner.faild(error.networkResponse.statusCode, "");
                    else
                        listenner.faild(-1, "无网络连接");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The returned map replaces Volley's default headers, so Accept-Charset is the
                // only added header.
                Map<String, String> headers = new ArrayMap<String, String>();
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }
        };
        // 设置请求2面数据的超时时间及次数
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // 为请求设置tag标记，以便在记录统一管理（用于volly处理request生命周期）
        jsonObjectRequest.setTag(tag);
        // 设置该请求是否需要缓存 默认为true
        jsonObjectRequest.setShouldCache(shouldCache);
        // 将请求添加到请求队列中
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 功能描述：图片上传接口
     *
     * @param icon 图片数据
     */
    public void requestPostImage(String tag, String url, byte[] icon,
                             final ResponseResultListenner listenner, boolean shouldCache) {
        // The multipart response arrives as a String and is parsed into a JSONObject here.
        MultipartRequest multipartRequest = new MultipartRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("lisi", "onResponse: " + response);
                JSONObject responseJb = null;
                try {
                    // A body that is not valid JSON goes to faild(-1, response), so -1 can mean
                    // either no network or an unparseable reply, told apart by the message.
                    responseJb = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listenner != null)
                        listenner.faild(-1, response);
                    return;
                }
                if (listenner != null)
                    listenner.success(responseJb);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listenner != null) {
                    if (error != null && error.networkResponse != null)
                        listenner.faild(error.networkResponse.statusCode, "");
                    else
                        listenner.faild(-1, "无网络连接");
                }
            }
        });
        multipartRequest.addHeader("Accept-Charset", "utf-8");
        MultipartEntity multiPartEntity = multipartRequest.getMultiPartEntity();
        // The image bytes go in a binary part named "image"; the string parts below follow it.
        multiPartEntity.addBinaryPart("image", icon);
        long diff = MySharedPreferences.getUserInfo(MyApplication.getInstance()).getLong("diff", 0);
        // The stored "diff" offset, 0 if absent, is passed to getMTime, and the result is sent as
        // tsp and reused in the token.
        long time = FormatCurrentData.getMTime(diff);
        multiPartEntity.addStringPart("tsp", time + "");
        // did设备id 现在用手机的imei码
        String did = MySharedPreferences.getMobileParameters(MyApplication.getInstance()).getString("IMEI", "");
        // If no IMEI is stored, did is an empty string.
        multiPartEntity.addStringPart("did", did + "");
        multiPartEntity.addStringPart("dip", "2");
        int width = Utils.getDisplayWidth(MyApplication.getInstance());
        int height = Utils.getDisplayHeight(MyApplication.getInstance());
        // Sent as height first, for example "1920*1080".
        multiPartEntity.addStringPart("dpi", height + "" + "*" + width);

        // vid客户端版本
        int versionCode = 111;
        multiPartEntity.addStringPart("vid", "" + versionCode);
        // ukey
        String userkey = MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString(
                "userkey", "");
        multiPartEntity.addStringPart("ukey", userkey + "");
        // token
        JSONObject scalar = new JSONObject();
        try {
            scalar.put("scalar", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The JSON part prints as {"scalar":""}, so the hash input is did, that text, time and a
        // fixed suffix joined together. For a 32-character digest, the token is characters 3 to
        // 27, 25 in all; a digest shorter than 28 characters is sent whole.
        String md5token = Utils.getMD5Str(did + scalar + time + "12321");
        String token = md5token;
        if (md5token.length() >= 28) {
            token = md5token.substring(3, 28);
        }
        multiPartEntity.addStringPart("token", token + "");
        // cid
        String cid_se = MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString(
                "user_city_code_selected", "");
        // The selected city code wins when not empty; otherwise the stored user city code is used,
        // falling back to the literal default.
        if (TextUtils.isEmpty(cid_se)) {
            String cid = MySharedPreferences.getUserInfo(MyApplication.getInstance()).getString(
                    "user_city_code", "610100");
            multiPartEntity.addStringPart("cid", cid + "");
        } else {
            multiPartEntity.addStringPart("cid", cid_se + "");
        }
        // 设置请求2面数据的超时时间及次数
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // 为请求设置tag标记，以便在记录统一管理
        multipartRequest.setTag(tag);
        // 设置该请求是否需要缓存 默认为true
        multipartRequest.setShouldCache(shouldCache);
        // 将请求添加到请求队列中
        requestQueue.add(multipartRequest);
    }

    /**
     * 功能描述：http get请求
     *
     * @param tag        用于volly取消
     * @param url
     * @param param
     * @param listenner
     * @param shouldCache
     */
    public void requestGet(String tag, String url, JSONObject param,
                           final ResponseResultListenner listenner, boolean shouldCache) {
        // The empty anonymous subclass overrides nothing, so unlike POST this request keeps
        // Volley's default headers.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, param,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (listenner != null)
                            listenner.success(response);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listenner != null) {
                    if (error != null && error.networkResponse != null)
                        listenner.faild(error.networkResponse.statusCode, "");
                    else
                        listenner.faild(-1, "无网络连接");
                }
            }
        }) {
        };
        // 设置请求2面数据的超时时间及次数
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // 为请求设置tag标记，以便在记录统一管理
        jsonObjectRequest.setTag(tag);
        // 设置该请求是否需要缓存 默认为true
        jsonObjectRequest.setShouldCache(shouldCache);
        // 将请求添加到请求队列中
        requestQueue.add(jsonObjectRequest);
    }

    public void requestCancelAll(Object tag) {
        // Cancels queued and in-flight requests whose tag equals the given one; Volley delivers no
        // callback for a cancelled request.
        requestQueue.cancelAll(tag);
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its VolleyUtils.
     */
    public class MemoryCache implements ImageLoader.ImageCache {
        private LruCache<String, Bitmap> mCache;

        public MemoryCache() {
            // 获取程序最大可用内存
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            // The budget is in bytes, to match sizeOf; for example, a 256 MB heap limit gives a 32
            // MB cache.
            int cacheSize = maxMemory / 8;

            mCache = new LruCache<String, Bitmap>(cacheSize) {
                // Each entry is weighed in bytes; a 100x100 ARGB_8888 bitmap has 400 row bytes, so
                // it counts as 40000.
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // getRowBytes() * getHeight() = getByteCount
                    return bitmap.getHeight() * bitmap.getRowBytes();
                }
            };
        }

        @Override
        public Bitmap getBitmap(String key) {
            // Returns null on a miss, and a hit marks the entry as most recently used.
            return mCache.get(key);
        }

        @Override
        public void putBitmap(String key, Bitmap bitmap) {
            // When the total size passes cacheSize, least recently used bitmaps are evicted until
            // it fits.
            mCache.put(key, bitmap);
        }
    }


}
