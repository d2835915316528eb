/*
 * Builds one shared, ordered table from bracketed emoticon codes to drawable resource ids the
 * first time it is needed, then answers lookups and the count from it. getAll fills the table once
 * under the class lock, and getFace and getLength both go through getAll, so they work even when
 * called first.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.R;

import java.util.LinkedHashMap;

public class EmoticonCollections {
    /**
     * Shared by all callers and null until the first getAll call; the LinkedHashMap keeps the
     * insertion order below, so iterating it yields the emoticons in that order.
     */
    private static LinkedHashMap<String, Integer> mAll;

    /**
     * Synchronized so that two threads racing on the first call cannot both build the table.
     */
    public static synchronized LinkedHashMap<String, Integer> getAll() {
        if (mAll == null) {
            mAll = new LinkedHashMap<String, Integer>();

            mAll.put("[pg微笑]", R.drawable.em_pg_01);
            mAll.put("[pg阴险]", R.drawable.em_pg_02);
            mAll.put("[pg呲牙]", R.drawable.em_pg_03);
            mAll.put("[pg害羞]", R.drawable.em_pg_04);
            mAll.put("[pg发怒]", R.drawable.em_pg_05);
            mAll.put("[pg发呆]", R.drawable.em_pg_06);
            mAll.put("[pg得意]", R.drawable.em_pg_07);
            mAll.put("[pg流汗]", R.drawable.em_pg_08);
            mAll.put("[pg可爱]", R.drawable.em_pg_09);
            mAll.put("[pg困]", R.drawable.em_pg_10);
            mAll.put("[pg睡着]", R.drawable.em_pg_11);
            mAll.put("[pg鼓掌]", R.drawable.em_pg_12);
            mAll.put("[pg奋斗]", R.drawable.em_pg_13);
            mAll.put("[pg委屈]", R.drawable.em_pg_14);
            mAll.put("[pg吐]", R.drawable.em_pg_15);
            mAll.put("[pg流泪]", R.drawable.em_pg_16);
            mAll.put("[pg咒骂]", R.drawable.em_pg_17);
            mAll.put("[pg憨笑]", R.drawable.em_pg_18);
            mAll.put("[pg疑问]", R.drawable.em_pg_19);
            mAll.put("[pg晕]", R.drawable.em_pg_20);
            mAll.put("[pg亲亲]", R.drawable.em_pg_21);
            mAll.put("[pg可怜]", R.drawable.em_pg_22);
            mAll.put("[pg扮鬼脸]", R.drawable.em_pg_23);
            mAll.put("[pg安慰]", R.drawable.em_pg_24);
            mAll.put("[pg敬礼]", R.drawable.em_pg_25);
            mAll.put("[pg生病]", R.drawable.em_pg_26);
            mAll.put("[pg叹气]", R.drawable.em_pg_27);
            mAll.put("[pg惊讶]", R.drawable.em_pg_28);
            mAll.put("[pg爱心]", R.drawable.em_pg_29);
            mAll.put("[pg示爱]", R.drawable.em_pg_30);
            mAll.put("[pg拳头]", R.drawable.em_pg_31);
            mAll.put("[pg强]", R.drawable.em_pg_32);
            mAll.put("[pg弱]", R.drawable.em_pg_33);
            mAll.put("[pg便便]", R.drawable.em_pg_35);
        }

        return mAll;
    }

    /**
     * Returns the drawable id for an exact code such as the first key below, or -1 when the code
     * is not a key.
     */
    public static int getFace(String k) {
        return getAll().containsKey(k) ? getAll().get(k) : -1;
    }

    public static int getLength() {
        return getAll().size();
    }
}
