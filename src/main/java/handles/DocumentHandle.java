/*
 * An open PDF document: its id, renderer and the descriptor the renderer reads.
 */
package handles;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

public final class DocumentHandle {
    public final String id;
    public final PdfRenderer renderer;
    public final ParcelFileDescriptor descriptor;

    public DocumentHandle(String id, PdfRenderer renderer, ParcelFileDescriptor descriptor) {
        this.id = id;
        this.renderer = renderer;
        this.descriptor = descriptor;
    }
}
