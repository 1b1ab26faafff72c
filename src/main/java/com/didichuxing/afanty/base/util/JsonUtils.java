/*
 * Converts between plain Java maps and lists and org.json objects in both directions. toJson walks
 * a map through mapToJson and listToJson, which call each other for nested maps and lists. Only
 * String, Integer, Long, Float and Double leaves are kept, so any other value, including null and
 * Boolean, is dropped without error. jsonToMap and jsonToList apply the same filter in reverse.
 * The per-entry catches let one failing entry be skipped while the rest still convert.
 */
package com.didichuxing.afanty.base.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 生成JSON字符串，map为null时返回空串，出错时返回空串
     */
    public static String toJson(Map<String, Object> m) {
        // Three outcomes: null gives "", an empty map gives "{}" without touching org.json, and
        // anything else is serialized, with any Throwable turning into "". For example,
        // {"a":1,"b":true} becomes {"a":1} because Boolean is not handled.
        if (m == null) {
            return "";
        } else if (m.size() == 0) {
            return "{}";
        } else {
            try {
                return mapToJson(m).toString();
            } catch (Throwable ignore) {
                return "";
            }
        }
    }

    /**
     * The try wraps each key separately, so a put that throws skips only that key. A nested map
     * whose keys are not Strings fails at the recursive call's loop, outside that call's try, so
     * the exception reaches this caller's catch and the whole nested entry is dropped.
     */
    private static JSONObject mapToJson(Map<String, Object> m)  {
        JSONObject jo = new JSONObject();
        for (String key : m.keySet()) {
            try {
                Object value = m.get(key);
                if (value instanceof String) {
                    jo.put(key, value);
                } else if (value instanceof Integer) {
                    jo.put(key, value);
                } else if (value instanceof Long) {
                    jo.put(key, value);
                } else if (value instanceof Float) {
                    jo.put(key, value);
                } else if (value instanceof Double) {
                    jo.put(key, value);
                } else if (value instanceof Map) {
                    jo.put(key, mapToJson((Map<String, Object>) value));
                } else if (value instanceof List) {
                    jo.put(key, listToJson((List<Object>) value));
                }
            } catch (Exception ignore) {

            }
        }
        return jo;
    }

    /**
     * Unlike mapToJson, there is no catch here, so an exception leaves this method and is handled
     * by mapToJson's per-key catch or by toJson. Element order is kept, but unsupported elements
     * leave no slot.
     */
    private static JSONArray listToJson(List<Object> list)  {
        JSONArray ja = new JSONArray();
        for (Object value : list) {
            if (value instanceof String) {
                ja.put(value);
            } else if (value instanceof Integer) {
                ja.put(value);
            } else if (value instanceof Long) {
                ja.put(value);
            } else if (value instanceof Float) {
                ja.put(value);
            } else if (value instanceof Double) {
                ja.put(value);
            } else if (value instanceof Map) {
                ja.put(mapToJson((Map<String, Object>) value));
            } else if (value instanceof List) {
                ja.put(listToJson((List<Object>) value));
            }
        }
        return ja;
    }

    /**
     * 把Json对象转换为Map
     */

    private static Map<String, Object> jsonToMap(JSONObject jo) {
        // Builds a HashMap, so the key order of the JSON object is not kept. JSONObject.NULL and
        // booleans fall through every branch and are left out.
        Map<String, Object> m = new HashMap<>();;
        Iterator<String> it = jo.keys();
        while (it.hasNext()) {
            try {
                String key = it.next();
                Object value = jo.get(key);
                if(value instanceof String) {
                    m.put(key, value);
                } else if(value instanceof Integer) {
                    m.put(key, value);
                } else if(value instanceof Long) {
                    m.put(key, value);
                } else if(value instanceof Float) {
                    m.put(key, value);
                } else if(value instanceof Double) {
                    m.put(key, value);
                } else if(value instanceof JSONObject) {
                    m.put(key, jsonToMap((JSONObject)value));
                } else if(value instanceof JSONArray) {
                    m.put(key, jsonToList((JSONArray)value));
                }
            } catch (Exception ignore) {

            }
        }
        return m;
    }

    /**
     * 把Json数组转换为List
     */
    @SuppressWarnings("unchecked")
    private static List<Object> jsonToList(JSONArray ja){
        // A LinkedList keeps array order, but skipped elements leave no placeholder, so later
        // indexes shift: [1, true, 2] becomes [1, 2].
        List<Object> l = new LinkedList<>();;
        int N = ja.length();
        for(int i=0; i<N; ++i){
            try {
                Object value = ja.get(i);
                if(value instanceof String) {
                    l.add(value);
                } else if(value instanceof Integer) {
                    l.add(value);
                } else if(value instanceof Long) {
                    l.add(value);
                } else if(value instanceof Float) {
                    l.add(value);
                } else if(value instanceof Double) {
                    l.add(value);
                } else if(value instanceof JSONObject) {
                    l.add(jsonToMap((JSONObject)value));
                } else if(value instanceof JSONArray) {
                    l.add(jsonToList((JSONArray)value));
                }
            } catch (Exception ignore) {

            }
        }
        return l;
    }

}
