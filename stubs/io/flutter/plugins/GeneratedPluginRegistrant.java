/*
 * Stand-in for Flutter's generated plugin registrant; this app has no plugins to register.
 */
package io.flutter.plugins;

import engine.EngineHandle;

public final class GeneratedPluginRegistrant {
    public static void registerWith(EngineHandle flutterEngine) {
    }
}
