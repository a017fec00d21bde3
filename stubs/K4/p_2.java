/*
 * Stand-in for Flutter's MethodChannel.Result: b = success, c = not implemented, d = error.
 */
package K4;

public interface p_2 {
    void b(Object value);

    void c();

    void d(String code, String message, Object details);
}
