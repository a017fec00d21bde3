/*
 * Stand-in for the AndroidX ActivityResultCallback.
 */
package activityresult;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
