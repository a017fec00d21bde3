/*
 * Holder of media details being built.
 */
package media;

public final class MediaDetails {
    public CharSequence title;
}
