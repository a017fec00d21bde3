/*
 * Stand-in for Flutter's MethodChannel: binds a handler to a channel name on a messenger.
 */
package channels;

import engine.ChannelMessenger;

public final class MethodChannelBinding {
    public final ChannelMessenger messenger;
    public final String name;

    public MethodChannelBinding(ChannelMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }
}
