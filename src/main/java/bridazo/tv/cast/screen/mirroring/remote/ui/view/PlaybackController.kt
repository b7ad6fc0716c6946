/*
 * A single shared object holds the playing player, its track and the listener in fields that Java
 * code can read directly. switchTo is the way in: it stops and releases the current player, then
 * starts the new track. Nothing is set until playback has started.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view

import android.media.MediaPlayer

/**
 * Plays one audio track on the phone at a time. When the track ends it is cleared before the
 * listener hears of it, so the lists redraw with nothing playing.
 */
object PlaybackController {
    @JvmField
    var currentMedia: MediaBean? = null

    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmField
    var completionListener: MediaPlayer.OnCompletionListener? = null

    /**
     * Prepares the player on the calling thread and only records the player and the track once
     * start succeeds. On any failure the new player is released and the fields stay as they were.
     */
    fun start(media: MediaBean, listener: MediaPlayer.OnCompletionListener?) {
        completionListener = listener
        val player = MediaPlayer()
        try {
            player.setDataSource(media.path)
            // release runs before the listener, so a listener that reads currentMedia sees null.
            player.setOnCompletionListener {
                release()
                completionListener?.onCompletion(it)
            }
            player.prepare()
            player.start()
        } catch (e: Exception) {
            e.printStackTrace()
            player.release()
            return
        }
        mediaPlayer = player
        currentMedia = media
    }

    /** Stops what plays, then plays the given track, if any. */
    fun switchTo(media: MediaBean?, listener: MediaPlayer.OnCompletionListener?) {
        // stop and release do nothing when no player exists.
        mediaPlayer?.stop()
        release()
        if (media != null) {
            start(media, listener)
        }
    }

    /** The track's length in ms, 0 while nothing plays. */
    fun duration(): Int = mediaPlayer?.duration ?: 0

    private fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        currentMedia = null
    }
}
