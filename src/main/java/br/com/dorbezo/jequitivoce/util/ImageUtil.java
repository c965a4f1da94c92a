package br.com.dorbezo.jequitivoce.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ImageUtil {

    public static final int MEDIA_TYPE_IMAGE = 1;

    // sempre o mesmo arquivo: a foto da camera e depois comprimida e enviada a partir dele
    public static File getOutputMediaFileForCamera(int type) {
        File folder = new File(Environment.getExternalStorageDirectory() + UtilComum.FOLDER_IMAGEM);
        // mkdirs returns false when the folder already exists; the result is ignored.
        folder.mkdirs();
        return new File(folder, "IMG_CAMERA_" + type + ".jpg");
    }

    public static Uri getOutputMediaFileUriForCamera(Context context, int type) {
        File file = getOutputMediaFileForCamera(type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match the FileProvider declared in the manifest, or
            // getUriForFile throws.
            return FileProvider.getUriForFile(context, "br.com.dorbezo.jequitivoce", file);
        }
        return Uri.fromFile(file);
    }
}
