/*
 * Serializes request parameters with Gson. Because a TreeMap sorts its keys, the same parameters
 * always give the same string, such as {"amount":42}.
 */
package common.app.base.network;

import com.google.gson.Gson;

import java.util.TreeMap;

public final class RequestParams {
    private RequestParams() {
    }

    /** The request token: the parameters as a JSON object, in the TreeMap's key order. */
    public static String build(TreeMap<String, Object> params) {
        return new Gson().toJson(params);
    }
}
