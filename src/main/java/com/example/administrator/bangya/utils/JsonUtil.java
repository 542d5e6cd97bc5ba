/*
 * parser reads any JSON value and chooses by the target class: an array fills a new List, an
 * object fills a new Map through fill, and otherwise a bean's public fields. fill, value and
 * toList recurse through nested arrays, while objectToString walks maps, collections, arrays and
 * public fields back into JSON text through write. A parse failure, including a class that
 * newInstance cannot create, ends as null or an empty list rather than an exception.
 */
package com.example.administrator.bangya.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON to maps, lists and beans and back. In a map a value stays a string (a nested object as its
 * JSON text), and an array becomes a java.util.List; a bean is filled through its public String
 * and int fields.
 */
public class JsonUtil {

    /** Null for null, "" or text that does not parse into the class. */
    @SuppressWarnings("unchecked")
    public static <T> T parser(String json, Class<T> cls) {
        if (json == null || json.equals("")) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            // An array is accepted only for a List class such as ArrayList; for any other class it
            // falls to the check below and gives null.
            if (value instanceof JSONArray && List.class.isAssignableFrom(cls)) {
                List<Object> list = (List<Object>) cls.newInstance();
                list.addAll(toList((JSONArray) value));
                return (T) list;
            }
            if (!(value instanceof JSONObject)) {
                return null;
            }
            JSONObject object = (JSONObject) value;
            // cls has to be a concrete map with a no-argument constructor, such as HashMap; Map
            // itself fails newInstance and gives null.
            if (Map.class.isAssignableFrom(cls)) {
                Map<String, Object> map = (Map<String, Object>) cls.newInstance();
                fill(map, object);
                return (T) map;
            }
            T bean = cls.newInstance();
            for (Field field : cls.getFields()) {
                // Static fields, missing keys and JSON null are skipped, so those fields keep
                // their defaults.
                if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName()) || object.isNull(field.getName())) {
                    continue;
                }
                // A field of any type but int gets the value's text; a field that cannot hold a
                // String makes set throw, and the whole parse returns null.
                field.set(bean, field.getType() == int.class ? object.getInt(field.getName()) : object.get(field.getName()).toString());
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /** The elements of a JSON array; an empty list for null, "" or bad text. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> parserToList(String json) {
        ArrayList<T> list = new ArrayList<T>();
        if (json == null || json.equals("")) {
            return list;
        }
        try {
            list.addAll((List<T>) toList(new JSONArray(json)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void fill(Map<String, Object> map, JSONObject object) throws JSONException {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Nested objects are stored as their JSON text, {"a":{"b":1}} giving a -> "{\"b\":1}",
            // and numbers become strings, 1 -> "1".
            map.put(key, value(object.get(key)));
        }
    }

    private static Object value(Object v) throws JSONException {
        if (v == JSONObject.NULL) {
            return null;
        }
        if (v instanceof JSONArray) {
            return toList((JSONArray) v);
        }
        return v.toString();
    }

    /** Array elements: objects become maps, arrays lists, the rest strings. */
    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object v = array.get(i);
            // Unlike in fill, objects inside arrays become LinkedHashMaps that keep key order:
            // [{"d":2}] gives a list holding the map d -> "2".
            if (v instanceof JSONObject) {
                Map<String, Object> map = new java.util.LinkedHashMap<String, Object>();
                fill(map, (JSONObject) v);
                list.add(map);
            } else {
                list.add(value(v));
            }
        }
        return list;
    }

    public static String objectToString(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof String || o instanceof Character) {
            // quote adds the surrounding quotes and escapes quotes, backslashes and control
            // characters.
            sb.append(JSONObject.quote(o.toString()));
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof JSONObject || o instanceof JSONArray) {
            sb.append(o.toString());
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                // Keys of any type are written as their String.valueOf text.
                sb.append(JSONObject.quote(String.valueOf(e.getKey()))).append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection || o.getClass().isArray()) {
            sb.append('[');
            // Primitive arrays such as int[] are read element by element through reflection, since
            // they cannot be cast to Object[].
            Object[] items = o instanceof Collection ? ((Collection<?>) o).toArray() : toArray(o);
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                write(sb, items[i]);
            }
            sb.append(']');
        } else {
            sb.append('{');
            boolean first = true;
            // Any other object is written as a JSON object of its public non-static fields,
            // inherited public ones included.
            for (Field field : o.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append(JSONObject.quote(field.getName())).append(':');
                try {
                    write(sb, field.get(o));
                } catch (IllegalAccessException e) {
                    sb.append("null");
                }
            }
            sb.append('}');
        }
    }

    private static Object[] toArray(Object array) {
        Object[] items = new Object[Array.getLength(array)];
        for (int i = 0; i < items.length; i++) {
            items[i] = Array.get(array, i);
        }
        return items;
    }
}
