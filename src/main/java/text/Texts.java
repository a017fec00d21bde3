/*
 * String helpers: whitespace trim of any CharSequence, literal replace and prefix test.
 */
package text;

public final class Texts {
    private Texts() {
    }

    /**
     * Moves inward from both ends while Character.isWhitespace holds, so " ab\n" gives "ab" and an
     * all-whitespace input gives an empty subsequence.
     */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /**
     * Replaces every literal occurrence, with no regex.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
