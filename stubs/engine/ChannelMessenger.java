/*
 * Stand-in for the Flutter engine's binary messenger, passing plain objects instead of encoded
 * messages: send delivers a call from the Dart side to the handler set for its channel name, and
 * a channel without a handler answers not implemented.
 */
package engine;

import K4.n_2;
import K4.o_2;
import K4.p_2;

import java.util.HashMap;

public final class ChannelMessenger {
    private final HashMap<String, o_2> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, o_2 handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, n_2 call, p_2 result) {
        o_2 handler = handlers.get(channel);
        if (handler == null) {
            result.c();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
