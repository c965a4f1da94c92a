// Stand-in for Android's PDF renderer (pdfium), which Robolectric's host doesn't have: a Robolectric shadow of
// PdfProcessor, the engine under PdfRenderer and its Page, registered in robolectric.properties (shadows=); loaded in the sandbox.
package host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Okio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Reads an uncompressed PDF's own bytes: each "/Type /Page" object is a page, in file order, sized by its /MediaBox
 * (or the one it inherits from its /Pages, the first in the file), in points. A page renders as a blank white bitmap.
 */
@Implements(PdfProcessor.class)
public class RenderizadorPdfStandIn {
    private static final Pattern OBJETO = Pattern.compile("\\d+\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGINA = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private final List<int[]> paginas = new ArrayList<>();

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // the descriptor stays open: PdfRenderer closes it
        String pdf = Okio.buffer(Okio.source(new FileInputStream(input.getFileDescriptor()))).readString(StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Matcher herdada = MEDIA_BOX.matcher(pdf);
        int[] tamanhoHerdado = herdada.find() ? tamanho(herdada) : new int[]{612, 792};
        Matcher objeto = OBJETO.matcher(pdf);
        while (objeto.find()) {
            if (PAGINA.matcher(objeto.group(1)).find()) {
                Matcher caixa = MEDIA_BOX.matcher(objeto.group(1));
                paginas.add(caixa.find() ? tamanho(caixa) : tamanhoHerdado);
            }
        }
    }

    @Implementation
    protected int getNumPages() {
        return paginas.size();
    }

    @Implementation
    protected int getPageWidth(int pagina) {
        return paginas.get(pagina)[0];
    }

    @Implementation
    protected int getPageHeight(int pagina) {
        return paginas.get(pagina)[1];
    }

    @Implementation
    protected void renderPage(int pagina, Bitmap destino, Rect recorte, Matrix transformacao, RenderParams params, boolean paraImpressao) {
        destino.eraseColor(Color.WHITE);
    }

    @Implementation
    protected void retainPage(int pagina) {
    }

    @Implementation
    protected void releasePage(int pagina) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        paginas.clear();
    }

    private static int[] tamanho(Matcher caixa) {
        return new int[]{
                Math.round(Float.parseFloat(caixa.group(3)) - Float.parseFloat(caixa.group(1))),
                Math.round(Float.parseFloat(caixa.group(4)) - Float.parseFloat(caixa.group(2)))};
    }
}
