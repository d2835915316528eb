package com.torreto.utils.photopicker.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.torreto.utils.photopicker.model.PhotoFolderModel;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: Reads the device's photos from the media store
 * Functional Description: Photos are JPEG and PNG images, newest first, grouped by the folder
 * (bucket) that holds them.
 * 从媒体库读取设备上的照片，按文件夹分组
 */
public class PhotoUtils {

    /**
     * Name of the folder that holds every photo
     */
    public static final String ALL_PHOTOS = "\u6240\u6709\u56fe\u7247";

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };
    private static final String SELECTION_TYPE = "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
            + MediaStore.Images.Media.MIME_TYPE + "=?)";
    private static final String SELECTION_FOLDER = SELECTION_TYPE + " and "
            + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
    private static final String SORT_ORDER = MediaStore.Images.Media.DATE_MODIFIED + " desc";

    /**
     * All folders, the folder of every photo first, then one per bucket in the order of their
     * newest photo. The first folder is the selected one.
     */
    public static List<PhotoFolderModel> getAlbumFolders(Context context) {
        PhotoFolderModel all = createFolder(ALL_PHOTOS);
        all.setSelected(true);
        Map<String, PhotoFolderModel> folders = new LinkedHashMap<String, PhotoFolderModel>();
        Cursor cursor = query(context, SELECTION_TYPE, new String[]{"image/jpeg", "image/png"});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    PhotoModel photo = new PhotoModel(cursor.getInt(0), cursor.getString(1));
                    String bucket = cursor.getString(2);
                    all.getPhotoList().add(photo);
                    PhotoFolderModel folder = folders.get(bucket);
                    if (folder == null) {
                        folder = createFolder(bucket);
                        folders.put(bucket, folder);
                    }
                    folder.getPhotoList().add(photo);
                }
            } finally {
                cursor.close();
            }
        }
        List<PhotoFolderModel> result = new ArrayList<PhotoFolderModel>();
        result.add(all);
        result.addAll(folders.values());
        return result;
    }

    /**
     * The photos of one folder, by its name; ALL_PHOTOS or null gives every photo. A folder
     * without photos, or an unreadable media store, gives an empty folder.
     */
    public static PhotoFolderModel getAlbumPhotos(Context context, String folderName) {
        boolean all = folderName == null || ALL_PHOTOS.equals(folderName);
        PhotoFolderModel folder = createFolder(all ? ALL_PHOTOS : folderName);
        Cursor cursor = all
                ? query(context, SELECTION_TYPE, new String[]{"image/jpeg", "image/png"})
                : query(context, SELECTION_FOLDER, new String[]{"image/jpeg", "image/png", folderName});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    folder.getPhotoList().add(new PhotoModel(cursor.getInt(0), cursor.getString(1)));
                }
            } finally {
                cursor.close();
            }
        }
        return folder;
    }

    private static PhotoFolderModel createFolder(String name) {
        PhotoFolderModel folder = new PhotoFolderModel();
        folder.setName(name);
        folder.setPhotoList(new ArrayList<PhotoModel>());
        return folder;
    }

    private static Cursor query(Context context, String selection, String[] selectionArgs) {
        ContentResolver resolver = context.getContentResolver();
        return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, selectionArgs, SORT_ORDER);
    }
}
