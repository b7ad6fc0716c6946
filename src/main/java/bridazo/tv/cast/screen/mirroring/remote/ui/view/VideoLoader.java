/*
 * Scans the external video MediaStore, newest first, and builds a MediaBean for each row whose
 * path is an existing regular file. Each bean gets a content URI built from the row id, a title
 * derived from the file name, the path, the MIME type and a duration. When the stored duration is
 * zero or negative, the duration is read from the file with MediaMetadataRetriever. An exception
 * on one row is printed and that row is skipped, while the scan continues.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// 视频扫描
public final class VideoLoader {

    public static final VideoLoader INSTANCE = new VideoLoader();

    /**
     * The columns that loadVideos requests. getColumnIndexOrThrow below fails on a row when
     * mime_type, _data or duration is absent from the result.
     */
    public static final String[] FULL_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED};

    public static final String[] BASIC_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_ADDED};

    public static final String[] ARTIST_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED};

    public final ArrayList<MediaBean> loadVideos(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<MediaBean> videos = new ArrayList();
        // Sorted by date_added descending so the newest videos come first. A null cursor yields an
        // empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FULL_PROJECTION, null, null, "date_added DESC");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                try {
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    String videoPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    // Rows whose _data path is not an existing regular file, for example a deleted
                    // file, are dropped. A null path throws here, and the row is skipped by the
                    // catch.
                    if (new File(videoPath).isFile()) {
                        // The duration is in milliseconds, as is the retriever's value. A zero or
                        // negative value triggers reading the duration from the file itself.
                        long videoDuration = (long) cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                        if (videoDuration <= 0) {
                            Intrinsics.checkNotNullExpressionValue(videoPath, "path");
                            videoDuration = readDuration(videoPath);
                        }

                        // 拼装视频UI和真实地址
                        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        // A null id gives no URI, and the bean then gets an empty string as its
                        // uri.
                        Uri withAppendedPath = id != null ? Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id) : null;
                        MediaBean video = new MediaBean();

                        String uriString;
                        if (withAppendedPath == null) {
                            uriString = "";
                        } else {
                            uriString = withAppendedPath.toString();
                        }
                        video.setUri(uriString);
                        Intrinsics.checkNotNullExpressionValue(videoPath, "path");
                        video.title = extractFileName(videoPath);
                        video.setPath(videoPath);
                        Intrinsics.checkNotNullExpressionValue(mimeType, "mimeType");
                        video.setMimeType(mimeType);
                        video.duration = videoDuration;
                        videos.add(video);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A cursor with no rows is closed too.
        if (cursor != null) {
            cursor.close();
        }
        return videos;
    }

    /**
     * Parses the retriever's duration text as a long. A missing duration fails the null check, and
     * non-numeric text throws NumberFormatException. Both end in loadVideos' per-row catch, and
     * release still runs.
     */
    public final long readDuration(String videoPath) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Released in finally, also when the file cannot be read or has no duration.
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Intrinsics.checkNotNullExpressionValue(durationText, "retriever.extractMetadat….METADATA_KEY_DURATION)!!");
            return Long.parseLong(durationText);
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    /**
     * Returns the last path segment without its extension: "/sdcard/Movies/clip.mp4" gives "clip".
     * With no "/" it returns the literal text "null". A name with no "." is kept whole, so "/a.b/c"
     * gives "c".
     */
    public final String extractFileName(String videoPath) {
        if (StringsKt.contains(videoPath, "/", false)) {
            try {
                int start = videoPath.lastIndexOf("/") + 1;
                String tempStr;
                // A dot that equals start gives an empty name, as with "/dir/.hidden". A trailing
                // slash, as in "/dir/", also gives an empty name.
                if (videoPath.lastIndexOf(".") >= start) {
                    tempStr = videoPath.substring(start, videoPath.lastIndexOf("."));
                    Intrinsics.checkNotNullExpressionValue(tempStr, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                } else {
                    tempStr = videoPath.substring(start);
                    Intrinsics.checkNotNullExpressionValue(tempStr, "(this as java.lang.String).substring(startIndex)");
                }
                return tempStr;
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return "null";
    }
}
