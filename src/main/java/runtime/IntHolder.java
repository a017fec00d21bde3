/*
 * A mutable int shared between a loop and the step it hands its result to.
 */
package runtime;

public final class IntHolder {
    public int value;
}
