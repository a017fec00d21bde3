/*
 * Joins the items of a list into one string. A null prefix, postfix or truncated marker takes its
 * default, and mask bits 2, 4, 8, 16 and 32 mark prefix, postfix, limit, truncated and transform
 * as defaulted; the defaults are no prefix or postfix and no limit.
 */
package collections;

import java.util.List;

public final class Joiner {
    private Joiner() {
    }

    public static String joinToString(List list, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, int mask) {
        StringBuilder sb = new StringBuilder((mask & 2) != 0 || prefix == null ? "" : prefix);
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.append((mask & 4) != 0 || postfix == null ? "" : postfix).toString();
    }
}
