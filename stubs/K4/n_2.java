/*
 * Stand-in for Flutter's MethodCall: a = method name, b = arguments.
 */
package K4;

public final class n_2 {
    public final String a;
    public final Object b;

    public n_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }
}
