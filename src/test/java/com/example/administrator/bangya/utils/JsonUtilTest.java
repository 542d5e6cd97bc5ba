/*
 * Checks JsonUtil under Robolectric: parser turns JSON text into a map or a bean and gives null
 * when it cannot, parserToList reads a string array, and objectToString writes maps, lists and
 * beans back as JSON text.
 */
package com.example.administrator.bangya.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
    /**
     * Bean target for parser and objectToString; its public fields are read from and written as
     * JSON keys of the same names.
     */
    public static class Macro {
        public String macor_id;
        public int count;
    }

    @Test
    public void parserGivesNullForNothingOrBadText() {
        // Null, empty and malformed text all give null, and so does an array when a map is asked
        // for.
        assertNull(JsonUtil.parser(null, LinkedHashMap.class));
        assertNull(JsonUtil.parser("", Macro.class));
        assertNull(JsonUtil.parser("{not json", LinkedHashMap.class));
        assertNull(JsonUtil.parser("[1,2]", LinkedHashMap.class));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mapValuesStayStringsAndArraysBecomeLists() {
        // In a map a number comes out as a string ("7"), a nested object as its JSON text, an
        // array as a List, and an object inside an array as a map.
        Map<String, Object> map = JsonUtil.parser("{\"id\":7,\"sel\":{\"a\":\"1\"},\"names\":[\"x\",\"y\"],\"rows\":[{\"n\":3}]}", LinkedHashMap.class);
        assertEquals("7", map.get("id"));
        assertEquals("{\"a\":\"1\"}", map.get("sel"));
        assertEquals(Arrays.asList("x", "y"), map.get("names"));
        assertEquals("3", ((Map<String, Object>) ((List<Object>) map.get("rows")).get(0)).get("n"));

        // Bean fields take their declared types instead: 12 becomes the String "12" and "4" the
        // int 4.
        Macro macro = JsonUtil.parser("{\"macor_id\":12,\"count\":\"4\"}", Macro.class);
        assertEquals("12", macro.macor_id);
        assertEquals(4, macro.count);
    }

    @Test
    public void parserToListIsEmptyForNothingAndObjectToStringWritesJson() {
        assertTrue(JsonUtil.parserToList("").isEmpty());
        assertTrue(JsonUtil.parserToList(null).isEmpty());
        ArrayList<String> ids = JsonUtil.parserToList("[\"a\",\"b\"]");
        assertEquals(Arrays.asList("a", "b"), ids);

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("s", "q\"");
        map.put("l", Arrays.asList("1", 2));
        Macro macro = new Macro();
        macro.macor_id = "m";
        map.put("b", macro);
        map.put("n", null);
        // The quote in q" is escaped, the list keeps "1" as a string and 2 as a number, the unset
        // int count is written as 0, and the null value stays null.
        assertEquals("{\"s\":\"q\\\"\",\"l\":[\"1\",2],\"b\":{\"macor_id\":\"m\",\"count\":0},\"n\":null}", JsonUtil.objectToString(map));
    }
}
