/*
 * Plays one video from a MediaBean intent extra in an embedded player with a controller, over a
 * blurred copy of the video as the background. Before playback it switches away any playback
 * running through PlaybackController. When the player is idle, it registers the player as the
 * current one in the shared PlayerHolder, releasing any previous one, and lazily sets up audio
 * focus, a MediaPlayer and the texture view. Lifecycle methods pause on leave and resume only that
 * pause. On destroy they release the player when it is playing or in state 2, and the volume keys
 * and back press are routed to the controller.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import bridazo.tv.cast.screen.mirroring.remote.R
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity
import bridazo.tv.cast.screen.mirroring.remote.databinding.ActivityVideoPlayBinding
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BlurTransformation
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaPlayerControllerView
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PlaybackController
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PlayerHolder
import bridazo.tv.cast.screen.mirroring.remote.ui.view.VideoSizeView

class VideoPlayActivity : BaseActivity() {

    lateinit var controller: MediaPlayerControllerView
    lateinit var binding: ActivityVideoPlayBinding
    // Whether onPause paused a playing video, so onResume resumes only that pause.
    private var pausedOnLeave = false
    override fun createContentView(): View {
        binding = ActivityVideoPlayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    override fun initData() {
        // Without the "MEDIA_DATA" extra the activity finishes right away and controller is never
        // initialized.
        if (intent.getSerializableExtra("MEDIA_DATA") == null) {
            finish()
        } else {
            // A null shared player counts as not playing, so switchTo runs only when one is
            // actually playing.
            if (PlaybackController.mediaPlayer?.isPlaying == true) {
                PlaybackController.switchTo(null, null)
            }
            Analytics.logEvent("video_play_on_phone")
            val media = intent.getSerializableExtra("MEDIA_DATA") as MediaBean
            binding.videoPlayer.setDataSource(media.path)
            binding.videoPlayer.restorePosition = false

            controller = MediaPlayerControllerView(this, media)
            binding.videoPlayer.setController(controller)

            // When idle, make this the current player and attach audio focus, media player and texture view
            val player = binding.videoPlayer
            if (player.playState == 0) {
                // The holder is created lazily while holding a lock on the PlayerHolder class, so
                // two concurrent callers cannot each create their own instance.
                val holder = synchronized(PlayerHolder::class.java) {
                    if (PlayerHolder.instance == null) {
                        PlayerHolder.instance = PlayerHolder()
                    }
                    PlayerHolder.instance
                }
                val current = holder.currentPlayer
                // This is a reference comparison. A different earlier player is released before
                // being replaced, so the holder tracks just this one.
                if (current != player) {
                    if (current != null) {
                        current.release()
                        holder.currentPlayer = null
                    }
                    holder.currentPlayer = player
                }
                if (player.audioManager == null) {
                    player.audioManager = player.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Focus is requested only on first setup, while audioManager was still null.
                    // The null listener means no focus-change callbacks are delivered.
                    player.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                }
                if (player.mediaPlayer == null) {
                    player.mediaPlayer = MediaPlayer()
                    player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
                if (player.videoSizeView == null) {
                    player.videoSizeView = VideoSizeView(player.context)
                    player.videoSizeView.setSurfaceTextureListener(player)
                }
                // Removing the view first lets it be re-added at index 0, beneath the container's
                // other children, without failing because it already has that parent.
                player.container.removeView(player.videoSizeView)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                player.container.addView(player.videoSizeView, 0, params)
            }

            binding.videoPlayer.setControllerColor("#ccffffff")
            // Glide loads a frame from the video path and blurs it to form the background image.
            Glide.with(activityContext).load(media.path)
                .apply(
                    RequestOptions.bitmapTransform(BlurTransformation(25, 8))
                ).into(binding.ivVideoBg)
        }
    }

    override fun onBackPressed() {
        // While fullscreen, back only leaves fullscreen, and a second press then exits the
        // activity.
        if (controller.player.isFullscreen) {
            controller.setFullScreen(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // The state is read before pausing, because after pause isPlaying would no longer report
        // the earlier playback.
        pausedOnLeave = binding.videoPlayer.isPlaying
        binding.videoPlayer.pause()
    }

    override fun onDestroy() {
        // Release runs only when the video is playing or playState is 2. Otherwise destruction
        // proceeds without pausing or releasing.
        if (!binding.videoPlayer.isPlaying && binding.videoPlayer.playState != 2) {
            super.onDestroy()
            return
        }
        binding.videoPlayer.pause()
        binding.videoPlayer.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The cast status icon is refreshed on every resume, since the connection may have changed
        // while the screen was hidden.
        controller.binding.mediaConnectStatus.setImageResource(
            if (CastManager.isConnected()) R.drawable.ic_connect_succeeded
            else R.drawable.ic_connect_failed
        )
        // This resumes playback that onPause paused, not a pause the user made.
        if (pausedOnLeave && binding.videoPlayer.isPaused) {
            binding.videoPlayer.start()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Both volume keys adjust the level through the controller but return false, reporting
            // the key as unhandled so the framework's default handling can still act.
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                controller.setVol(false)
                 false
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                controller.setVol(true)
                 false
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
