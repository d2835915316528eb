package com.torreto.lexue.parent.util;

import com.torreto.utils.http.HttpCore;
import com.torreto.utils.http.builder.GetBuilder;
import com.torreto.utils.http.builder.PostStringBuilder;
import com.torreto.utils.http.callback.FileCallBack;
import com.torreto.utils.http.callback.JsonCallback;
import com.torreto.utils.http.callback.StringCallback;
import com.torreto.utils.http.request.PostStringRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each method builds one request through HttpCore and executes it right away. Results arrive only
 * through the callback, and nothing is returned.
 */
public class HttpHelper {

    /**
     * 下载文件
     *
     * @param url 资源地址
     * @param callback 下载文件回调
     */
    public static void downloadFile(String url, FileCallBack callback) {
        GetBuilder builder = HttpCore.get();
        builder.setUrl(url);
        builder.build().execute(callback);
    }

    /**
     * Get字符串
     *
     * @param url 资源地址
     * @param headers 请求头
     * @param callback String请求回调
     */
    public static void getString(String url, Map<String, String> headers,
                                 StringCallback callback) {
        // Same request as getJson. Only the callback type differs.
        GetBuilder builder = HttpCore.get();
        builder.setUrl(url);
        builder.setHeaders(headers);
        builder.build().execute(callback);
    }

    /**
     * Get对象
     *
     * @param url 资源地址
     * @param headers 请求头
     * @param callback 数据请求回调
     */
    public static <T> void getJson(String url, Map<String, String> headers,
                                   JsonCallback<T> callback) {
        GetBuilder builder = HttpCore.get();
        builder.setUrl(url);
        builder.setHeaders(headers);
        builder.build().execute(callback);
    }

    /**
     * Get字符串
     *
     * @param url 资源地址
     * @param params 请求参数
     * @param headers 请求头
     * @param callback String请求回调
     */
    public static void getStringWithParams(String url, Map<String, String> params,
                                           Map<String, String> headers, StringCallback callback) {
        GetBuilder builder = HttpCore.get();
        builder.setUrl(url);
        builder.setParams(params);
        builder.setHeaders(headers);
        builder.build().execute(callback);
    }

    /**
     * Get对象
     *
     * @param url 资源地址
     * @param params 请求参数
     * @param headers 请求头
     * @param callback 数据请求回调
     */
    public static <T> void getJsonWithParams(String url, Map<String, String> params,
                                             Map<String, String> headers, JsonCallback<T> callback) {
        GetBuilder builder = HttpCore.get();
        builder.setUrl(url);
        builder.setParams(params);
        builder.setHeaders(headers);
        builder.build().execute(callback);
    }

    /**
     * Post String
     *
     * @param url 资源地址
     * @param params 请求参数
     * @param headers 请求头
     * @param callback String请求回调
     */
    public static void postStringWithParams(String url, Map<String, String> params,
                                            Map<String, String> headers, StringCallback callback) {
        // Same request as postJsonWithParams. Only the callback type differs, and this one
        // receives the body as a string.
        PostStringBuilder builder = HttpCore.postString();
        builder.setUrl(url);
        builder.setParams(params);
        builder.setHeaders(headers);
        builder.build().execute(callback);
    }

    /**
     * Post对象
     *
     * @param url 资源地址
     * @param params 请求参数
     * @param headers 请求头
     * @param callback 数据请求回调
     */
    public static <T> void postJsonWithParams(String url, Map<String, String> params,
                                              Map<String, String> headers, JsonCallback<T> callback) {
        PostStringBuilder builder = HttpCore.postString();
        builder.setUrl(url);
        builder.setParams(params);
        builder.setHeaders(headers);
        builder.build().execute(callback);
    }

    /**
     * Post Json对象
     *
     * @param url 资源地址
     * @param json json格式的请求参数
     * @param headers 请求头
     * @param callback String请求回调
     */
    public static void postJson(String url, String json, Map<String, String> headers,
                                StringCallback callback) {
        // The JSON string is sent as the raw body with the JSON media type, not as form
        // parameters.
        PostStringBuilder builder = HttpCore.postString();
        builder.setUrl(url);
        builder.setContent(json);
        builder.setHeaders(headers);
        builder.setMediaType(PostStringRequest.MEDIA_TYPE_JSON);
        builder.build().execute(callback);
    }

    /**
     * Post Json对象
     *
     * @param url 资源地址
     * @param json json格式的请求参数
     * @param headers 请求头
     * @param callback json数据请求回调
     */
    public static <T> void postJsonAs(String url, String json, Map<String, String> headers,
                                      JsonCallback<T> callback) {
        PostStringBuilder builder = HttpCore.postString();
        builder.setUrl(url);
        builder.setContent(json);
        builder.setHeaders(headers);
        builder.setMediaType(PostStringRequest.MEDIA_TYPE_JSON);
        builder.build().execute(callback);
    }

    /**
     * 参数构造器
     *
     * @return 参数构造器
     */
    public static ParamsBuilder newParams() {
        // A fresh builder is created on each call, so parameter sets are never shared between
        // requests.
        return new ParamsBuilder();
    }

    /**
     * 带参的链式请求参数构造器
     */
    public static class ParamsBuilder {
        /**
         * LinkedHashMap keeps parameters in the order put was called. Putting a key again replaces
         * its value but keeps its first position.
         */
        private LinkedHashMap<String, String> params;

        public ParamsBuilder() {
            params = new LinkedHashMap<>();
        }

        public ParamsBuilder put(String key, String value) {
            // A null value is stored as an empty string, so the key is still sent.
            params.put(key, (value == null) ? "" : value);
            return this;
        }

        public ParamsBuilder put(String key, int value) {
            params.put(key, String.valueOf(value));
            return this;
        }

        public ParamsBuilder put(String key, boolean value) {
            params.put(key, String.valueOf(value));
            return this;
        }

        public ParamsBuilder put(String key, double value) {
            // String.valueOf gives "1.0" for 1.0, while the int overload gives "1" for 1.
            params.put(key, String.valueOf(value));
            return this;
        }

        /**
         * Returns the builder's own map, so later put calls change what was returned.
         */
        public LinkedHashMap<String, String> getParams() {
            return params;
        }
    }
}
