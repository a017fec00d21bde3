/*
 * Stand-in for the AndroidX ActivityResultCallback.
 */
package f;

public interface b_2 {
    void f(Object result);
}
