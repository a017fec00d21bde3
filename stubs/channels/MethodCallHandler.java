/*
 * Stand-in for Flutter's MethodCallHandler.
 */
package channels;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
