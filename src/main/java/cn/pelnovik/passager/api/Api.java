package cn.pelnovik.passager.api;

import java.util.Map;

/**
 * 接口地址拼接
 */
public class Api {

    /**
     * Builds the relative request url "path?k=v&k2=v2" from the endpoint path and its parameters,
     * in the map's iteration order (callers pass a TreeMap, so the keys come sorted). Values are
     * put in as given: callers URL-encode free text themselves. The t/s signature is added by the
     * Volley helpers, not here. With no parameters the path is returned alone.
     */
    public static String getTipInfo(String path, Map<String, String> params) {
        StringBuilder url = new StringBuilder(path);
        if (params != null && params.size() > 0) {
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append(first ? "?" : "&");
                url.append(entry.getKey()).append("=").append(entry.getValue());
                first = false;
            }
        }
        return url.toString();
    }
}
