/*
 * Exercises PdfSessionRegistry as two registries, one built with 0 for documents and one built
 * with 1 for pages. It checks that closing a document closes its renderer and descriptor and
 * unregisters only that document, and that a close which fails keeps the id registered.
 */
package pdf.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import core.ValuePair;

import handles.DocumentHandle;
import handles.PageHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

// PdfRenderer has no native side in this host: renderers are Mockito doubles that record close,
// and a page is a bare instance whose close throws.
@RunWith(RobolectricTestRunner.class)
public class PdfSessionRegistryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call opens a fresh empty temporary file read-only and pairs it with a mock renderer, so
     * the test can verify close.
     */
    private ValuePair open() throws Exception {
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(folder.newFile(), ParcelFileDescriptor.MODE_READ_ONLY);
        return new ValuePair(descriptor, mock(PdfRenderer.class));
    }

    @Test
    public void documentsAndPagesOpenAndClose() throws Exception {
        PdfSessionRegistry documents = new PdfSessionRegistry(0);
        DocumentHandle first = documents.openDocument(open());
        DocumentHandle second = documents.openDocument(open());
        PdfSessionRegistry pages = new PdfSessionRegistry(1);
        // The page is kept in the pages registry; only the document's id links it to first.
        PageHandle page = pages.openPage(first.id, Shadow.newInstanceOf(PdfRenderer.Page.class));
        assertSame(page, pages.get(page.id));
        assertEquals(first.id, page.documentId);

        documents.closeSession(first.id);
        verify(first.renderer).close();
        // A closed ParcelFileDescriptor throws IllegalStateException from getFd.
        assertThrows(IllegalStateException.class, first.descriptor::getFd);
        assertNull(documents.get(first.id));
        assertSame(second, documents.get(second.id));
        verify(second.renderer, never()).close();
        // The untouched document's descriptor must still be open, so this call must not throw.
        second.descriptor.getFd();
    }

    @Test
    public void aCloseThatThrowsLeavesTheIdRegistered() {
        PdfSessionRegistry pages = new PdfSessionRegistry(1);
        PageHandle page = pages.openPage("document", Shadow.newInstanceOf(PdfRenderer.Page.class));
        // The shadow page's close throws, and closeSession lets the exception out instead of
        // unregistering the page.
        assertThrows(RuntimeException.class, () -> pages.closeSession(page.id));
        assertSame(page, pages.get(page.id));
    }
}
