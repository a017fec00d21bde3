/*
 * Keeps open PDF sessions in the inherited entries map under random UUID keys, holding documents
 * or pages depending on kind. openDocument wraps a descriptor and renderer pair in a
 * DocumentHandle, openPage wraps a rendered page together with its parent document id, and
 * closeSession releases the native resources for an id before dropping its entry. A registry built
 * with kind 0 must only hold documents and any other kind only pages, since closeSession casts the
 * entry by kind.
 */
package pdf.render;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import core.ValuePair;

import handles.DocumentHandle;
import handles.PageHandle;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import registry.HandleRegistry;

import runtime.Checks;

public final class PdfSessionRegistry extends HandleRegistry {
    // 0 tracks open documents, anything else tracks open pages.
    public final int kind;

    public PdfSessionRegistry(int kind) {
        super(2);
        this.kind = kind;
    }

    /**
     * Resources are closed before the entry is removed, so if a close throws, the id stays
     * registered.
     */
    public final void closeSession(String str) throws IOException {
        switch (kind) {
            case 0:
                Checks.checkParameter("id", str);
                DocumentHandle document = (DocumentHandle) super.get(str);
                document.renderer.close();
                document.descriptor.close();
                ((HashMap)this.entries).remove(str);
                return;
            default:
                Checks.checkParameter("id", str);
                PageHandle pageHandle = (PageHandle) super.get(str);
                pageHandle.page.close();
                ((HashMap)this.entries).remove(str);
                return;
        }
    }

    public DocumentHandle openDocument(ValuePair pair) {
        String string = UUID.randomUUID().toString();
        Checks.checkValue("toString(...)", string);
        // The pair must hold the descriptor first and the renderer second.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) pair.first;
        PdfRenderer pdfRenderer = (PdfRenderer) pair.second;
        DocumentHandle document = new DocumentHandle(string, pdfRenderer, parcelFileDescriptor);
        ((HashMap)this.entries).put(string, document);
        return document;
    }

    public PageHandle openPage(String str, PdfRenderer.Page page) {
        Checks.checkParameter("documentId", str);
        String string = UUID.randomUUID().toString();
        Checks.checkValue("toString(...)", string);
        PageHandle pageHandle = new PageHandle(string, str, page);
        ((HashMap)this.entries).put(string, pageHandle);
        return pageHandle;
    }
}
