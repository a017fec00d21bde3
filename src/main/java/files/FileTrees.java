/*
 * Deletes a file or a directory with everything under it; true when nothing is left.
 */
package files;

import java.io.File;

public final class FileTrees {
    private FileTrees() {
    }

    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
