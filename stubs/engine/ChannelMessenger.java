/*
 * Stand-in for the Flutter engine's binary messenger, passing plain objects instead of encoded
 * messages: send delivers a call from the Dart side to the handler set for its channel name, and
 * a channel without a handler answers not implemented.
 */
package engine;

import channels.MethodCall;
import channels.MethodCallHandler;
import channels.MethodResult;

import java.util.HashMap;

public final class ChannelMessenger {
    private final HashMap<String, MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, MethodCall call, MethodResult result) {
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
