/*
 * Stand-in for the Flutter engine: only its Dart executor's messenger, which carries method
 * channel calls between the Dart side and Android.
 */
package engine;

public final class EngineHandle {
    public final Executor executor = new Executor();

    public static final class Executor {
        public final ChannelMessenger messenger = new ChannelMessenger();
    }
}
