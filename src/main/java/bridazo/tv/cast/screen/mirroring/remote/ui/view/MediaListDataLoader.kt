/*
 * Loads the device media list matching the activity's mimeType and shows it in the activity's
 * RecyclerView. The MediaStore queries run on the IO dispatcher through the inner DataListLoader,
 * whose load() picks images grouped into sets, audio tracks, or VideoLoader's videos. The first
 * getData call builds the adapter, layout manager, item decoration and click listener. Later calls
 * only swap the adapter's data. For audio, the screen re-links to the track PlaybackController is
 * playing, so its progress timer resumes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.Serializable
import bridazo.tv.cast.screen.mirroring.remote.adapter.RvMediaListAdapter
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MediaListActivity
import bridazo.tv.cast.screen.mirroring.remote.widget.MediaItemDecoration

class MediaListDataLoader(private val activity: MediaListActivity) {
    /**
     * The query runs inside withContext(Dispatchers.IO). Everything after it touches views on the
     * calling coroutine's dispatcher, so callers should launch this from the main thread.
     */
    suspend fun getData() {
        val items = withContext(Dispatchers.IO) {
            DataListLoader().load()
        }
        // Exactly one of emptyView and rvMedia is visible, so an empty result shows the empty view
        // instead of a blank list.
        if (items.size > 0) {
            activity.binding.emptyView.visibility = View.GONE
            activity.binding.rvMedia.visibility = View.VISIBLE
        } else {
            activity.binding.emptyView.visibility = View.VISIBLE
            activity.binding.rvMedia.visibility = View.GONE
        }
        // spanCount is only read in the first-load branch. It is passed to MediaItemDecoration so
        // the spacing matches the layout: 1 column for audio and video, 3 for "image_set", 2 for
        // anything else.
        var spanCount = 2
        // The adapter is null only on the first load, so this setup runs once. Running it on every
        // reload would stack another MediaItemDecoration each time.
        if (activity.adapter == null) {
            activity.adapter = RvMediaListAdapter(activity.mimeType, items)
            val layoutManager = when (activity.mimeType) {
                "audio", "video" -> {
                    spanCount = 1
                    LinearLayoutManager(activity)
                }

                "image_set" -> {
                    spanCount = 3
                    GridLayoutManager(activity, spanCount)
                }

                else -> {
                    spanCount = 2
                    GridLayoutManager(activity, spanCount)
                }
            }
            activity.binding.rvMedia.layoutManager = layoutManager
            activity.binding.rvMedia.adapter = activity.adapter
            activity.binding.rvMedia.addItemDecoration(
                MediaItemDecoration(
                    activity.mimeType, spanCount
                )
            )
            activity.adapter!!.listener = MediaListClickListener(activity)
        } else {
            // On reloads the whole list is replaced and fully redrawn with notifyDataSetChanged.
            activity.adapter!!.mediaData = items
            activity.adapter!!.notifyDataSetChanged()
        }
        if (activity.mimeType == "audio") {
            // Re-attach to the track that is currently playing.
            if (PlaybackController.currentMedia != null && PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer!!.isPlaying()) {
                // Tracks are matched by their content-URI string. The matched position in the new
                // list is what startPositionTimer receives. Setting completionListener routes the
                // end of playback back to this activity.
                for (item in items as ArrayList<MediaBean>) {
                    if (item.uri == PlaybackController.currentMedia!!.uri) {
                        val index = items.indexOf(item)
                        PlaybackController.completionListener = activity.completionListener
                        activity.startPositionTimer(
                            index, PlaybackController.currentMedia!!
                        )
                    }
                }
            }
        }
    }

    /**
     * Declared inner so it can read the enclosing activity's content resolver and mimeType.
     */
    private inner class DataListLoader {

        /**
         * Returns image sets, newest first. GIFs and rows whose DATA path is not an existing file
         * are skipped. An exception on one row is logged and only that row is dropped, so the loop
         * carries on.
         */
        private fun getLocalImages(): ArrayList<Serializable> {
            var cursor: Cursor? = null
            val sets: ArrayList<Serializable> = ArrayList()
            try {
                cursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    VideoLoader.BASIC_PROJECTION,
                    if (TextUtils.isEmpty(null)) null else MediaStore.Images.Media.DATA + " LIKE '%" + null + "%'",
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
                )
                // A null cursor counts as zero rows, which yields an empty list.
                if (cursor?.getCount() ?: 0 > 0) {
                    while (cursor!!.moveToNext()) {
                        try {
                            val mimeType =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                            if (mimeType == "image/gif") {
                                continue
                            }
                            val image = MediaBean()
                            val fileName: String
                            val path =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                            val file = File(path)
                            if (!file.isFile()) {
                                continue
                            }
                            // The title runs from just after the last '/' to the last '.', so
                            // "/sdcard/a.jpg" gives "a"; a name with no '.' is kept whole.
                            if (path.contains("/")) {
                                fileName = try {
                                    if (path.lastIndexOf(".") > path.lastIndexOf("/")) path.substring(
                                        path.lastIndexOf("/") + 1, path.lastIndexOf(".")
                                    ) else path.substring(path.lastIndexOf("/") + 1)
                                } catch (e: StringIndexOutOfBoundsException) {
                                    e.printStackTrace()
                                    "null"
                                }
                            } else {
                                // A path with no '/' gets the literal title "null".
                                fileName = "null"
                            }
                            // The content URI is the collection URI with _ID appended; for
                            // example, id "42" gives EXTERNAL_CONTENT_URI followed by "/42".
                            val id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                            val contentUri = Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                            ).toString()
                            image.uri = contentUri
                            image.title = fileName
                            image.path = path
                            image.mimeType = mimeType
                            // Images are grouped into sets by their parent folder.
                            val bean = ImageSetBean()
                            val parent = file.getParentFile()
                            if (parent != null) {
                                bean.path = parent.absolutePath
                            }
                            bean.name = fileName
                            bean.cover = image
                            // Matching relies on ImageSetBean's equality. A new set takes this
                            // image as its cover and first member. A matching set only gets the
                            // image appended and keeps its earlier cover, which, given the
                            // newest-first order, is its most recent image.
                            if (!sets.contains(bean)) {
                                bean.mediaList.add(image)
                                sets.add(bean)
                            } else {
                                val existingSet = sets[sets.indexOf(bean)] as ImageSetBean
                                existingSet.mediaList.add(image)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
            return sets
        }


        /**
         * Returns audio tracks, newest first, with artist and duration. Rows whose path is not an
         * existing file, or that throw while being read, are skipped individually.
         */
        private fun getLocalMusic(): ArrayList<Serializable> {
            var cursor: Cursor? = null
            val musics: ArrayList<Serializable> = ArrayList()
            try {
                cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    VideoLoader.ARTIST_PROJECTION, null, null,
                    MediaStore.Audio.Media.DATE_ADDED + " DESC"
                )
                if (cursor?.getCount() ?: 0 > 0) {
                    while (cursor!!.moveToNext()) {
                        try {
                            val mimeType =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE))
                            var duration =
                                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                                    .toLong()
                            val path =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                            val file = File(path)
                            if (!file.isFile()) {
                                continue
                            }
                            val name = VideoLoader.INSTANCE.extractFileName(path)
                            val artist =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                            // A zero or negative duration from MediaStore falls back to reading
                            // the duration from the file itself.
                            if (duration <= 0) {
                                duration = VideoLoader.INSTANCE.readDuration(path)
                            }
                            val id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                            var contentUri: Uri? = null
                            // A null _ID does not drop the track. It keeps an empty uri string
                            // instead.
                            if (id != null) {
                                contentUri = Uri.withAppendedPath(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id
                                )
                            }
                            val music = MediaBean()
                            music.uri = if (contentUri != null) contentUri.toString() else ""
                            music.title = name
                            music.path = path
                            music.duration = duration
                            music.mimeType = mimeType
                            music.author = artist
                            musics.add(music)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
            return musics
        }

        /**
         * Any mimeType other than "image_set" or "audio", including "video", goes to
         * VideoLoader.loadVideos, and its result is copied into a new ArrayList.
         */
        fun load(): ArrayList<Serializable> {
            return when (activity.mimeType) {
                "image_set" -> getLocalImages()
                "audio" -> getLocalMusic()
                else -> ArrayList<Serializable>(VideoLoader.INSTANCE.loadVideos(activity))
            }
        }
    }
}
