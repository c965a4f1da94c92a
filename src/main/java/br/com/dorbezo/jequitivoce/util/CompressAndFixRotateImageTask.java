/*
 * Background task that shrinks a picture from sourcePath, turns it upright according to its EXIF
 * orientation and writes it as an 80% quality JPEG to destPath. doInBackground returns null on
 * success or an error text. onPostExecute runs on the UI thread and routes that result to either
 * processFinish or processError.
 */
package br.com.dorbezo.jequitivoce.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import java.io.FileOutputStream;

// le a imagem de sourcePath, reduz, aplica a rotacao do EXIF e grava um JPEG em destPath
public class CompressAndFixRotateImageTask extends AsyncTask<Void, Void, String> {

    /**
     * Threshold for choosing the sample size: the decoded longer side ends up under twice this
     * value.
     */
    private static final int MAX_SIZE = 1024;

    public interface AsyncResponse {
        void processFinish();

        void processError(String message);
    }

    private final String sourcePath;
    private final String destPath;
    private final AsyncResponse callback;

    public CompressAndFixRotateImageTask(String sourcePath, String destPath, AsyncResponse callback) {
        this.sourcePath = sourcePath;
        this.destPath = destPath;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the dimensions into options without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourcePath, options);
            int sampleSize = 1;
            // Doubles the sample size while halving once more would still leave at least MAX_SIZE.
            // Example: 4000 px gives 4000/2=2000≥1024, so sampleSize becomes 2; then
            // 4000/4=1000<1024 stops, and the image decodes at about 2000 px. An unreadable file
            // reports -1 dimensions, so the loop never runs.
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
                sampleSize *= 2;
            }
            // Must be reset, or the second decode would again return no bitmap.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
            if (bitmap == null) {
                return "Não foi possível ler a imagem.";
            }

            int orientation = new ExifInterface(sourcePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped. Mirrored, transposed or missing
            // orientation values give 0, and no rotation is applied.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // Builds a new rotated bitmap; filter=true smooths the result.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            // try-with-resources closes the output file even if compress throws.
            try (FileOutputStream out = new FileOutputStream(destPath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return null;
        } catch (Exception e) {
            // Falls back to toString when the exception has no message, so processError never
            // receives null.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            callback.processFinish();
        } else {
            callback.processError(error);
        }
    }
}
