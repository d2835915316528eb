/*
 * Keeps a lazily created, shared code-to-drawable-id map that starts empty, so getFace returns -1
 * and getLength returns 0 until entries are put into the map returned by getAll.
 */
package com.torreto.lexue.parent.model;

import java.util.LinkedHashMap;

public class FaceCollections {
    private static LinkedHashMap<String, Integer> _all;

    public static synchronized LinkedHashMap<String, Integer> getAll() {
        if (_all == null) {
            _all = new LinkedHashMap<String, Integer>();
        }

        return _all;
    }

    public static int getFace(String k) {
        return getAll().containsKey(k) ? getAll().get(k) : -1;
    }

    public static int getLength() {
        return getAll().size();
    }
}
