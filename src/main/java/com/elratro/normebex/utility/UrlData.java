package com.elratro.normebex.utility;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

// Key-value pairs sent as URL-encoded request data
public class UrlData {

    Hashtable table;

    /**
     * Empty constructor
     *
     */
    public UrlData() {
    }

    /**
     * Clear all data out of the data object
     *
     */
    public synchronized void clear() {
        // Drops the table. getTable creates a new empty one on next use.
        table = null;
    }

    /**
     * URL-encode a key and value as a key=value pair.
     *
     * @param key java.lang.String
     * @param value java.lang.String
     */
    public String encodeData(String key, String value) {
        StringBuffer sb = new StringBuffer("");
        sb.append(URLEncoder.encode(key));
        sb.append("=");
        sb.append(URLEncoder.encode(value));
        return sb.toString();
    }

    /**
     * Get a value out of the data.
     *
     */
    public synchronized String get(String key) {
        String s = (String) getTable().get(key);
        return s;
    }

    /**
     * Return the backing table, creating it on first use.
     *
     * @return java.util.Hashtable
     */
    public Hashtable getTable() {
        // Lazy creation means callers never see a null table through this method.
        if (table == null) {
            table = new Hashtable();
        }
        return table;
    }

    /**
     * Return length of the entire datastring
     */
    public int length() {
        // The length of the encoded string, which includes separators and escapes, not the number
        // of pairs.
        String s = this.toString();
        return s.length();
    }

    /**
     * Put a value into the data, returning the previous value.
     *
     */
    public synchronized String put(String key, String value) {
        String s;
        // Hashtable rejects null keys and values, so both must be non-null.
        s = (String) getTable().put(key, value);
        return s;
    }

    /**
     * Write out the data as URL-encoded key=value pairs
     * separated by the & character.
     */
    public synchronized String toString() {
        // Pairs are written in Hashtable enumeration order, not insertion order. An empty table
        // gives "".
        StringBuffer sb = new StringBuffer();

        // get first for adding seperator chars
        Enumeration keys = getTable().keys();
        // The first pair is written without a leading "&", so two pairs give "a=1&b=2".
        if (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) getTable().get(key);
            sb.append(encodeData(key, value));
        }

        // add the rest with separators
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) getTable().get(key);
            sb.append("&");
            sb.append(encodeData(key, value));
        }
        return sb.toString();
    }
}
