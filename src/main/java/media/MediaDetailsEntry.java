/*
 * A metadata entry that can fill the media details holder.
 */
package media;

public interface MediaDetailsEntry {
    void populate(MediaDetails holder);
}
