/*
 * Insertion-ordered map of string keys to string values, taken by the POST request helpers as
 * parameters.
 */
package com.auto.topcars.base;

import java.util.LinkedHashMap;

public class StringHashMap extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;
}
