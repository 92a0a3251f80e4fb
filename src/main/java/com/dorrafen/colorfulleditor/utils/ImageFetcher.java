/*
 * Queries MediaStore for images and turns each row into an AlbumFile. Files that exist on disk and
 * are not ".gif" are added both to an "all images" folder and to one folder per bucket name.
 * getAllImage stores the activity that scanImageFile needs, then returns the all-images folder
 * first, marked checked, followed by the bucket folders, each sorted. For each bucket folder, the
 * path of its first file is passed to Util.broadcastForFileSave.
 */
package com.dorrafen.colorfulleditor.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.model.AlbumFile;
import com.dorrafen.colorfulleditor.model.AlbumFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageFetcher {
    /**
     * scanImageFile reads these columns by position, so indices 0 to 6 must keep this order.
     */
    private static final String[] IMAGES = new String[]{"_data", "bucket_display_name", "mime_type", "date_added", "latitude", "longitude", "_size"};
    private Activity activity;

    public ArrayList<AlbumFolder> getAllImage(Activity activity) {
        // Must be set before scanImageFile runs, because the query uses this field.
        this.activity = activity;
        Map<String, AlbumFolder> allFolderMap = new HashMap<>();
        AlbumFolder allFileFolder = new AlbumFolder();
        allFileFolder.setChecked(true);
        allFileFolder.setName(activity.getString(R.string.album_all_images));
        scanImageFile(allFolderMap, allFileFolder);
        ArrayList<AlbumFolder> albumFolders = new ArrayList<>();
        // Sorting uses the natural ordering of AlbumFile.
        Collections.sort(allFileFolder.getAlbumFiles());
        albumFolders.add(allFileFolder);
        // HashMap iteration order is unspecified, so the bucket folders come in no fixed order
        // after the first entry.
        for (Map.Entry<String, AlbumFolder> entry : allFolderMap.entrySet()) {
            AlbumFolder albumFolder = entry.getValue();
            // A bucket folder is created only when a file is added to it, so get(0) always finds
            // an element.
            Util.broadcastForFileSave(activity, new File(albumFolder.getAlbumFiles().get(0).getPath()));
            Collections.sort(albumFolder.getAlbumFiles());
            albumFolders.add(albumFolder);
        }
        return albumFolders;
    }

    private void scanImageFile(Map<String, AlbumFolder> albumFolderMap, AlbumFolder allFileFolder) {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGES, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String albumName = cursor.getString(1);
                String mimeType = cursor.getString(2);
                long addDate = cursor.getLong(3);
                float latitude = cursor.getFloat(4);
                float longitude = cursor.getFloat(5);
                long size = cursor.getLong(6);

                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(path);
                albumFile.setBucketName(albumName);
                albumFile.setMimeType(mimeType);
                albumFile.setAddDate(addDate);
                albumFile.setLatitude(latitude);
                albumFile.setLongitude(longitude);
                albumFile.setSize(size);


                // Rows with a null or empty path are dropped.
                if (path != null && path.length() > 0) {
                    try {
                        // For "/a/b.jpg" this gives ".jpg". With no dot, lastIndexOf returns -1,
                        // substring(-1) throws, and the catch below skips that file. The
                        // comparison is case-sensitive, so ".GIF" is kept.
                        String extension = path.substring(path.lastIndexOf("."));
                        File file = new File(path);
                        // Skip missing files and GIFs
                        if (!file.exists() || extension.equals(".gif")) {
                        } else {
                            allFileFolder.addAlbumFile(albumFile);
                            // HashMap allows a null key, so rows with no bucket name share one
                            // folder.
                            AlbumFolder albumFolder = albumFolderMap.get(albumName);
                            if (albumFolder != null) {
                                albumFolder.addAlbumFile(albumFile);
                            } else {
                                albumFolder = new AlbumFolder();
                                albumFolder.setName(albumName);
                                albumFolder.addAlbumFile(albumFile);
                                albumFolderMap.put(albumName, albumFolder);
                            }
                        }
                    } catch (StringIndexOutOfBoundsException ignored) {
                    }
                }
            }
            // The cursor is closed only after every row has been read.
            cursor.close();
        }
    }
}
