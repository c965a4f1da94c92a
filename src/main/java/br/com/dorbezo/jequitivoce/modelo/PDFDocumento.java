/*
 * Holder that pairs a document's File with a Bitmap and a Drawable, all three supplied to the
 * constructor and replaceable through setters. Nothing checks that the three belong to the same
 * document.
 */
package br.com.dorbezo.jequitivoce.modelo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public class PDFDocumento {

    private File fileDocumento;
    private Bitmap bitmapDocumento;
    private Drawable drawable;

    /**
     * Stores the three arguments exactly as given, with no null check.
     */
    public PDFDocumento(File fileDocumento, Bitmap bitmapDocumento, Drawable drawable) {
        this.fileDocumento = fileDocumento;
        this.bitmapDocumento = bitmapDocumento;
        this.drawable = drawable;
    }

    public File getFileDocumento() {
        return fileDocumento;
    }

    public void setFileDocumento(File fileDocumento) {
        this.fileDocumento = fileDocumento;
    }

    public Bitmap getBitmapDocumento() {
        return bitmapDocumento;
    }

    public void setBitmapDocumento(Bitmap bitmapDocumento) {
        this.bitmapDocumento = bitmapDocumento;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
