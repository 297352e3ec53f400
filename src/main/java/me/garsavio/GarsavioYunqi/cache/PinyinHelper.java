/*
 * Maps the first character of a name to an index letter. Latin letters map directly, and other
 * characters map through their GB2312 code, looked up in a table of letter start codes.
 */
package me.garsavio.GarsavioYunqi.cache;

import java.io.UnsupportedEncodingException;

/**
 * The index letter of a name, for sorting lists alphabetically by pinyin.
 */
public final class PinyinHelper {
    /**
     * The first GB2312 code (row * 100 + column) of the level-1 characters read with each letter;
     * level 1 is ordered by pinyin. No character starts with i, u or v.
     */
    private static final int[] LETTER_STARTS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * "A" to "Z" for a name starting with a Latin letter or a common Chinese character, "#" for
     * anything else.
     */
    public static String firstLetter(String name) {
        if (name == null || name.length() == 0)
            return "#";
        char c = name.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
            return String.valueOf(Character.toUpperCase(c));
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Each byte minus 0xA0 gives a row and a column, and the code is row*100+column:
                // bytes 0xB0 and 0xA1 give 16*100+1 = 1601, which lies in [1601, 1637) and yields
                // "A".
                int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
                // Letter i covers codes from LETTER_STARTS[i] up to the next entry. Codes below
                // the first entry, and codes from the last entry on, fall through to "#".
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1])
                        return String.valueOf(LETTERS.charAt(i));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // every Java runtime of Android has GB2312
        }
        return "#";
    }
}
