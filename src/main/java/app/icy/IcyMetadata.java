/*
 * Holds one ICY metadata entry: a title and url alongside the raw metadata bytes. populate
 * copies the title into the holder's title. Equality and hash code rest on the raw bytes alone,
 * so two instances with equal bytes but different title or url compare equal.
 */
package app.icy;

import java.util.Arrays;

import media.MediaDetails;
import media.MediaDetailsEntry;

public final class IcyMetadata implements MediaDetailsEntry {
    public final byte[] rawMetadata;
    public final String title;
    public final String url;

    public IcyMetadata(String title, String url, byte[] rawMetadata) {
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void populate(MediaDetails holder) {
        String str = this.title;
        // A null title leaves holder.title untouched, so any value already there survives.
        if (str != null) {
            holder.title = str;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares array contents element by element; title and url are ignored, matching
        // hashCode.
        return Arrays.equals(this.rawMetadata, ((IcyMetadata) o).rawMetadata);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.rawMetadata);
    }

    @Override
    public final String toString() {
        // Reads the array length directly, so toString expects rawMetadata to be non-null.
        int length = this.rawMetadata.length;
        StringBuilder sb = new StringBuilder("ICY: title=\"");
        sb.append(this.title);
        sb.append("\", url=\"");
        sb.append(this.url);
        sb.append("\", rawMetadata.length=\"");
        // appends the length and the closing quote, then builds the string
        sb.append(length);
        sb.append("\"");
        return sb.toString();
    }
}
