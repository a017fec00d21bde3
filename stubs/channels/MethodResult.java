/*
 * Stand-in for Flutter's MethodChannel.Result.
 */
package channels;

public interface MethodResult {
    void success(Object value);

    void notImplemented();

    void error(String code, String message, Object details);
}
