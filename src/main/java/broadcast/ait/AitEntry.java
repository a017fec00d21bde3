/*
 * Immutable decoded application entry holding a control code and the full URL that AitDecoder
 * assembled from base and path descriptors; toString formats both fields.
 */
package broadcast.ait;

import media.MetadataListener;

public final class AitEntry implements MetadataListener {
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String str) {
        this.controlCode = controlCode;
        this.url = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        sb.append(this.url);
        sb.append(")");
        return sb.toString();
    }
}
