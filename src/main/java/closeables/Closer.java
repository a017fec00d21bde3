/*
 * Closes a resource after its use; when the use failed, a failure of close is added to that cause
 * as suppressed instead of replacing it.
 */
package closeables;

import java.io.Closeable;
import java.io.IOException;

public final class Closer {
    private Closer() {
    }

    public static void closeWithCause(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }
}
