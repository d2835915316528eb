package com.torreto.lexue.parent.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static final int BUFFER_SIZE = 8192;

    /**
     * True when the path names an existing file. A null or empty path gives false.
     */
    public static boolean fileExists(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    /**
     * Creates the directory and its parents if missing. With clear set, the files already in it
     * are deleted.
     */
    public static void ensureDirectory(String path, boolean clear) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (clear) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Copies the file at srcPath to destPath, replacing it. The destination directory must exist.
     */
    public static void copyFile(String srcPath, String destPath) throws IOException {
        InputStream in = new FileInputStream(srcPath);
        try {
            OutputStream out = new FileOutputStream(destPath);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * The file path behind a file:// Uri or a media content:// Uri (such as the gallery returns),
     * or null when it cannot be resolved.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column >= 0 && cursor.moveToFirst()) {
                        path = cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return path;
    }
}
