/*
 * Part of a small working replacement for the app's API server, for development and tests.
 * One API call as the handlers see it: the form parameters and headers exactly as DataService sends
 * them, the session behind the Cookie ticket, and the envelope of the answer
 * ({"result", "message", "value", "count"}).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Call {

    final Store store;
    final Map<String, String> params;
    /** Request headers, names in lower case. */
    final Map<String, String> headers;

    Call(Store store, Map<String, String> params, Map<String, String> headers) {
        this.store = store;
        this.params = params;
        this.headers = headers;
    }

    /** A parameter as sent; "" when absent. */
    String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** A parameter that must not be blank. */
    String text(String name, String what) {
        String value = str(name).trim();
        if (value.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, what + "不能为空");
        }
        return value;
    }

    /** An int parameter; 0 when absent. */
    int num(String name) {
        String value = str(name).trim();
        try {
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数" + name + "有误");
        }
    }

    /** A comma-separated list of ints ("4,7,9"); blanks are skipped. */
    List<Integer> nums(String name) {
        List<Integer> list = new ArrayList<>();
        for (String part : str(name).split(",")) {
            if (!part.trim().isEmpty()) {
                try {
                    list.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(ApiError.BAD_PARAM, "参数" + name + "有误");
                }
            }
        }
        return list;
    }

    String header(String name) {
        String value = headers.get(name.toLowerCase());
        return value == null ? "" : value;
    }

    /** The ticket of the Cookie header ("ticket=<ticket>"), or "". */
    String ticket() {
        for (String cookie : header("Cookie").split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("ticket")) {
                return pair[1];
            }
        }
        return "";
    }

    /** The logged-in user; calls without a valid ticket are refused. */
    JsonObject user() {
        Integer id = store.tickets.get(ticket());
        JsonObject user = id == null ? null : store.get("users", id);
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return user;
    }

    int userId() {
        return Store.i(user(), "id");
    }

    // ---- answers ----

    static JsonObject ok() {
        return Store.obj("result", 0, "message", "");
    }

    static JsonObject ok(JsonElement value) {
        JsonObject answer = ok();
        if (value != null) {
            answer.add("value", value);
        }
        return answer;
    }

    static JsonObject ok(String value) {
        return Store.obj("result", 0, "message", "", "value", value);
    }

    /** The whole list as value with its size as count. */
    static JsonObject list(List<JsonObject> all) {
        return Store.obj("result", 0, "message", "", "value", Store.arr(all), "count", all.size());
    }

    /** The page skip..skip+size of the list as value, and the list's size as count. */
    JsonObject page(List<JsonObject> all) {
        int skip = Math.max(0, num("skip"));
        int size = num("size") > 0 ? num("size") : 10;
        List<JsonObject> page = all.subList(Math.min(skip, all.size()), Math.min(skip + size, all.size()));
        return Store.obj("result", 0, "message", "", "value", Store.arr(page), "count", all.size());
    }

    static JsonObject failure(ApiError e) {
        return Store.obj("result", e.code, "message", e.getMessage());
    }
}
