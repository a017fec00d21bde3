/*
 * Stand-in for the Vosk model: the desktop Vosk jar has no Arm library and no ru or cn model is
 * served. It loads a model directory that holds the bundled placeholder's conf/model.conf.
 */
package org.vosk;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class Model implements Closeable {
    public final String path;

    public Model(String path) throws IOException {
        if (!new File(path, "conf/model.conf").isFile()) {
            throw new IOException("Failed to create a model from " + path);
        }
        this.path = path;
    }

    @Override
    public void close() {
    }
}
