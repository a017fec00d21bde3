/*
 * Holder of media details being built; a is the title.
 */
package n0;

public final class z {
    public CharSequence a;
}
