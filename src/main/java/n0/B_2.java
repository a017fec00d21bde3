/*
 * A metadata entry that can fill the media details holder.
 */
package n0;

public interface B_2 {
    void b(z holder);
}
