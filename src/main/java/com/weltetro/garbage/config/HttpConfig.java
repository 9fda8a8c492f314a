/*
 * Maps each request code to base + code, reading the base property on every call so a changed
 * setting applies to the next map built.
 */
package com.weltetro.garbage.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口配置：请求 code -> url
 */
public class HttpConfig {

    /** 默认服务器地址；系统属性 garbage.api.base 可改为其他地址（每次调用时读取） */
    public static final String DEFAULT_BASE = "http://www.api-server.example/";

    private static final String[] CODES = {"citycategory", "search", "setinc", "getInfoByType",
            "getTypeGuide", "imgspot", "errorCorrection", "feedback", "gettime"};

    public static Map<String, String> getUrlByCode() {
        String base = System.getProperty("garbage.api.base", DEFAULT_BASE);
        Map<String, String> urls = new HashMap<>();
        for (String code : CODES) {
            // Nothing is inserted between the two strings, so the base must end with "/"; codes
            // outside CODES get no entry and get returns null.
            urls.put(code, base + code);
        }
        return urls;
    }
}
