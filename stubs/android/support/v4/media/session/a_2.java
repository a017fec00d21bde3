/*
 * Stand-in for Flutter's generated plugin registrant; this app has no plugins to register.
 */
package android.support.v4.media.session;

public final class a_2 {
    public static void K(Object engine) {
    }
}
