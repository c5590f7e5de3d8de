package com.elratro.normebex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UrlDataTest {

    @Test
    public void encodesPairsAndClears() {
        UrlData data = new UrlData();
        assertNull(data.put("first name", "J&J"));
        assertEquals("first+name=J%26J", data.toString());
        assertEquals(16, data.length());
        assertEquals("J&J", data.put("first name", "Ann"));
        data.put("a", "1");
        String s = data.toString();
        assertEquals(s, s.startsWith("a=") ? "a=1&first+name=Ann" : "first+name=Ann&a=1");
        data.clear();
        assertEquals("", data.toString());
        assertNull(data.get("a"));
    }
}
