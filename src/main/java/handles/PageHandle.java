/*
 * An open PDF page: its id, its document's id and the page.
 */
package handles;

import android.graphics.pdf.PdfRenderer;

public final class PageHandle {
    public final String id;
    public final String documentId;
    public final PdfRenderer.Page page;

    public PageHandle(String id, String documentId, PdfRenderer.Page page) {
        this.id = id;
        this.documentId = documentId;
        this.page = page;
    }
}
