/*
 * Turns a content uri into a file path and formats byte counts. A document uri's id is split at
 * its colon: external-storage documents map straight to a path, and the rest are looked up by id
 * in the video, audio or images table. File uris return their own path, and any other uri is
 * queried for its DATA column. data() returns the first row's value, or null when there is none.
 */
package com.example.administrator.bangya.im.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.text.DecimalFormat;

/**
 * File helpers: the path behind a picked uri, and a readable file size.
 */
public class FileUtil {

    /** The file path of a document, media or file uri (Android 4.4 and later); null when unknown. */
    public static String getImagePathFromUriAfter19(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "image:42" splits into the type "image" and the id "42"; for
            // external storage, split[1] is the path relative to the storage root.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            // Any type other than video or audio, including image, is looked up in the images
            // table.
            Uri media = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return data(context, media, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return data(context, uri, null, null);
    }

    private static String data(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /** e.g. 512B, 1.50KB, 2.00MB, 1.20GB. */
    public static String FormetFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Each step divides by its own unit: 1536 bytes gives 1536 / 1024.0 = 1.50KB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            return format.format(size / 1048576.0) + "MB";
        }
        // Everything from 1073741824 bytes up is shown in GB, with no larger unit.
        return format.format(size / 1073741824.0) + "GB";
    }
}
