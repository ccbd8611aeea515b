/*
 * Loads a JSON array of provinces, each with a "name" and a "sub" array of cities, and each city
 * with its own "name" and "sub" array of areas, then answers name lookups over it. The constructor
 * reads the whole stream with readStream and parses it into the static doc, which every getter
 * shares. An instance must therefore be built before any getter is called. Each getter returns a
 * LinkedHashMap whose keys keep the JSON order and whose values are all 0, so a repeated name
 * keeps a single key.
 */
package cn.pelnovik.passager.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaUtils {

    /**
     * Replaced by each constructor call and shared by all getters; null until a parse succeeds.
     */
    static JSONArray doc;

    /**
     * 构造方法
     * @param is
     */
    public AreaUtils(InputStream is) {

        try {
            // The bytes are decoded with the platform default charset.
            byte[] bytes = readStream(is);
            String json = new String(bytes);
            doc = new JSONArray(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取所有的省
     * @return 省名（值均为0）
     */
    public static Map<String, Integer> getProvince() {
        LinkedHashMap<String, Integer> province = new LinkedHashMap<String, Integer>();
        try {
            // A JSONException, such as an entry without "name", ends the loop; the provinces read
            // so far are returned.
            for (int i = 0; i < doc.length(); i++) {
                JSONObject subOnj = doc.getJSONObject(i);
                String p = subOnj.getString("name");
                province.put(p, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return province;
    }

    /**
     * 获取对应省份的城市
     * @param provi 哪个省
     * @return 该省内的城市名（值均为0）
     */
    public static Map<String, Integer> getCity(String provi) {
        Map<String, Integer> city = new LinkedHashMap<String, Integer>();
        JSONObject provinceOnj = null;
        JSONArray cityOnj = null;
        JSONObject ci = null;
        try {
            // The first province with a matching name wins; later entries with the same name are
            // never read.
            for (int j = 0; j < doc.length(); j++) {
                JSONObject p = doc.getJSONObject(j);
                if (p.get("name").toString().equals(provi)) {
                    provinceOnj = p;
                    break;
                }
            }

            // An unknown province leaves the map empty.
            if (provinceOnj != null) {
                cityOnj = provinceOnj.getJSONArray("sub");
                for (int j = 0; j < cityOnj.length(); j++) {
                    ci = cityOnj.getJSONObject(j);
                    city.put(ci.getString("name"), 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return city;
    }

    /**
     * 获取对应城市中的区
     * @param provi 哪个省
     * @param city 哪个城市
     * @return 该城市中的区名（值均为0）
     */
    public static Map<String, Integer> getArea(String provi, String city) {
        Map<String, Integer> area = new LinkedHashMap<String, Integer>();
        try {
            JSONObject provinceOnj = null;
            JSONArray cityOnj = null;
            JSONObject ci = null;
            JSONArray areaOnj = null;
            JSONObject ar = null;
            for (int j = 0; j < doc.length(); j++) {
                JSONObject p = doc.getJSONObject(j);
                if (p.get("name").toString().equals(provi)) {
                    provinceOnj = p;
                    break;
                }

            }

            // If no province matched, provinceOnj is null here; the catch below swallows the
            // failure, and an empty map is returned. An unknown city also yields an empty map.
            cityOnj = provinceOnj.getJSONArray("sub");
            for (int j = 0; j < cityOnj.length(); j++) {
                ci = cityOnj.getJSONObject(j);
                if (ci.getString("name").equals(city)) {
                    areaOnj = ci.getJSONArray("sub");
                    for (int i = 0; i < areaOnj.length(); i++) {
                        ar = areaOnj.getJSONObject(i);
                        area.put(ar.getString("name"), 0);
                    }
                    break;
                }

            }

        } catch (Exception e) {
        }

        return area;
    }

    /**
     * 把对应的流转换成数组
     * @param is
     *            流
     * @return byte[]数组
     * @throws Exception
     */
    public static byte[] readStream(InputStream is) throws Exception {
        // Reads 1024 bytes at a time, writing only the count each read returned, until read gives
        // -1. It also closes the caller's stream.
        ByteArrayOutputStream bops = new ByteArrayOutputStream();
        int data = -1;
        byte[] buf = new byte[1024];
        while ((data = is.read(buf)) != -1) {
            // 将读取的输入流数据写入到输出流
            bops.write(buf, 0, data);
        }
        bops.close();
        is.close();
        byte[] result = bops.toByteArray();

        return result;

    }

}
