/*
 * Downloads a training file on a background thread and turns it into a list of PDFDocumento
 * entries for the view's callback. loadContent picks a folder named after the URL's hash.
 * DownloadContentTask fetches the file through JQCVApi into that folder. It then either wraps the
 * file itself or rasterizes each PDF page to a PNG beside it. A failure returns null from the
 * background step and records a message, which onPostExecute hands to onError on the UI thread.
 */
package br.com.dorbezo.jequitivoce.view.activity.training;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import br.com.dorbezo.jequitivoce.api.jqcv.JQCVApi;
import br.com.dorbezo.jequitivoce.modelo.PDFDocumento;
import br.com.dorbezo.jequitivoce.util.Constantes;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

// Baixa o material; um PDF vira uma imagem por pagina, qualquer outro arquivo e mostrado como imagem
public class TrainingMediaContentModel implements ITrainingMediaContent.IModel {

    @Override
    public void loadContent(String url, File folder, ILoadContentCallback callback) {
        // The same URL always maps to the same folder, so a repeat download overwrites the earlier
        // files; a hash of -1 gives material_ffffffff.
        new DownloadContentTask(url, new File(folder, "material_" + Integer.toHexString(url.hashCode())), callback).execute();
    }

    private static class DownloadContentTask extends AsyncTask<Void, Void, ArrayList<PDFDocumento>> {
        private String url;
        private File folder;
        private ILoadContentCallback callback;
        private String error;

        DownloadContentTask(String url, File folder, ILoadContentCallback callback) {
            this.url = url;
            this.folder = folder;
            this.callback = callback;
        }

        @Override
        protected ArrayList<PDFDocumento> doInBackground(Void... voids) {
            try {
                // the material lives on the JQVC back end: its path relative to the API's base
                String subDomain = url.startsWith(Constantes.URL_JQVC) ? url.substring(Constantes.URL_JQVC.length()) : url;
                Response<ResponseBody> response = JQCVApi.getClient().downloadFile(subDomain).execute();
                if (!response.isSuccessful()) {
                    error = "Não foi possível baixar o material.";
                    return null;
                }
                folder.mkdirs();
                File file = new File(folder, "material");
                try (BufferedSink sink = Okio.buffer(Okio.sink(file)); ResponseBody body = response.body()) {
                    sink.writeAll(body.source());
                }

                ArrayList<PDFDocumento> pages = new ArrayList<>();
                // A missing Content-Type header reads as empty, so the .pdf suffix (in any case)
                // then decides; either clue alone is enough to render pages.
                if (!response.raw().header("Content-Type", "").contains("pdf") && !url.toLowerCase().endsWith(".pdf")) {
                    pages.add(new PDFDocumento(file, null, null));
                    return pages;
                }

                PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    // Pages render at twice their size in points, e.g. a 612 by 792 page gives a
                    // 1224 by 1584 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // Without the white fill, areas the page leaves undrawn would stay transparent
                    // in the PNG.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();

                    File pageFile = new File(folder, "pagina_" + i + ".png");
                    FileOutputStream out = new FileOutputStream(pageFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // Each page's bitmap is freed before the next one is made, so only one is held
                    // at a time.
                    bitmap.recycle();
                    pages.add(new PDFDocumento(pageFile, null, null));
                }
                renderer.close();
                return pages;
            } catch (Exception e) {
                error = "Não foi possível abrir o material. " + e.getMessage();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<PDFDocumento> pages) {
            // null means failure, with error set in the background step; a PDF with no pages still
            // succeeds, with an empty list.
            if (pages == null) {
                callback.onError(error);
            } else {
                callback.onSuccess(pages);
            }
        }
    }
}
