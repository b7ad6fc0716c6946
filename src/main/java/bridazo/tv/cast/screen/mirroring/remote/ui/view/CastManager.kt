/*
 * Keeps a single process-wide casting session: it runs device discovery, connects to one
 * ConnectableDevice, caches that device's player, control and volume capabilities, and launches
 * media or images on it. The flow is initDiscovery, then startDiscovery, then connect (which goes
 * through setConnectedDevice), then castTo. castTo shows a connecting dialog, builds the media URL
 * and MediaInfo, and sends them to playMedia or displayImage by MIME type. The listener classes
 * end the launch through handleLaunchSuccess or by forwarding the error. mediaStarting and dialog
 * are shared state: dismissDialog hides the dialog only while no launch is pending, and disconnect
 * clears the cached session.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Environment
import android.text.TextUtils
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.etc.helper.ThreadPoolHelper
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import java.io.IOException
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.Locale
import bridazo.tv.cast.screen.mirroring.remote.R
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp

@SuppressLint("StaticFieldLeak")
object CastManager {

    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField
    val instance = this

    @JvmField
    var connectedDevice: ConnectableDevice? = null
    /**
     * Set only by setConnectedDevice and cleared by disconnect; while it is null, castTo fails at
     * once with an error.
     */
    var mediaPlayer: MediaPlayer? = null
        private set
    @JvmField
    var mediaControl: MediaControl? = null
    @JvmField
    var volumeControl: VolumeControl? = null
    @JvmField
    var launchObject: MediaPlayer.MediaLaunchObject? = null
    @JvmField
    var volumeLevel: Float = 0.toFloat()

    @JvmField
    var mediaBean: MediaBean? = null

    private var appContext: Context? = null

    private var dialog: ConnectingDialog? = null

    /**
     * True from the start of castTo until a launch callback or an early failure. While it is true,
     * dismissDialog leaves the dialog visible but still drops its reference.
     */
    private var mediaStarting = false

    @JvmField
    var responseListener: MediaControl.PlayStateListener? = null

    /**
     * Last known status: updated by playStateCallback when a non-null status arrives, and set to
     * Playing when playMedia succeeds.
     */
    var playState = MediaControl.PlayStateStatus.Unknown

    /**
     * One shared listener is subscribed to every MediaControl obtained here. It stores the status
     * and passes both outcomes on to whatever responseListener holds at that moment.
     */
    private val playStateCallback = object : MediaControl.PlayStateListener {
        override fun onSuccess(`object`: MediaControl.PlayStateStatus?) {
            val playState = `object`
            "PlayStateListener:onSuccess $playState".log()
            // A null status is still forwarded but leaves the stored playState unchanged.
            playState?.let { this@CastManager.playState = it }
            responseListener?.onSuccess(playState)
        }

        override fun onError(error: ServiceCommandError?) {
            "PlayStateListener:onError   $error".log()
            responseListener?.onError(error)
        }
    }


    /**
     * Both launch listeners call this on success. It swaps in the MediaControl from the launch
     * object, subscribes the shared callback to it, and notifies the caller before closing the
     * dialog. castManager is used only for dismissDialog.
     */
    fun handleLaunchSuccess(
        castManager: CastManager,
        mediaLaunchObject: MediaPlayer.MediaLaunchObject?,
        launchListener: MediaPlayer.LaunchListener?
    ) {
        Analytics.logEvent("cast_success")

        launchObject = mediaLaunchObject
        mediaControl = launchObject?.mediaControl
        mediaControl?.subscribePlayState(playStateCallback)

        launchListener?.onSuccess(mediaLaunchObject)

        // Callers clear mediaStarting before calling in, so this call really hides the dialog.
        castManager.dismissDialog()

        "displayImage: $launchObject".log()
    }

    /**
     * The result arrives later through launchListener, and only if a device with a MediaPlayer
     * capability was connected first.
     */
    fun castTo(
        activity: Activity,
        mediaBean: MediaBean,
        launchListener: MediaPlayer.LaunchListener?
    ) {
        mediaStarting = true

        // A dialog is created only on the first call. After that, a hidden one is shown again, and
        // nothing happens while the activity is finishing or restricted.
        if (this.dialog == null) {
            if (!activity.isFinishing && !activity.isRestricted) {
                this.dialog = ConnectingDialog.factory.create(activity, DialogDismissListener())
            }
        } else if (!dialog!!.isShowing && !activity.isFinishing && !activity.isRestricted) {
            this.dialog?.show()
        }

        this.mediaBean = mediaBean

        val context = MyApp.appContext
        var mediaUrl: String = mediaBean.path

        var needChangeUrl = true
        // Empty paths, http or https URLs, and paths outside external storage are passed on
        // unchanged.
        if (TextUtils.isEmpty(mediaUrl) || mediaUrl.startsWith("http://") || mediaUrl.startsWith("https://") || !mediaUrl.startsWith(
                Environment.getExternalStorageDirectory().absolutePath
            )
        ) {
            needChangeUrl = false
        }

        // Files under external storage are addressed through this device's Wi-Fi IP on port 9696
        if (needChangeUrl) {
            mediaUrl =
                "http://" + getWifiIpAddress(context) + ":" + "9696" + mediaUrl.replace(
                    Environment.getExternalStorageDirectory().absolutePath, ""
                )
        }

        // This runs on every URL, remote ones included, so "My Clip.mp4" becomes "My+Clip.mp4".
        mediaUrl = mediaUrl.replace(" ", "+")

        val mediaInfo = MediaInfo.Builder(mediaUrl, mediaBean.mimeType)
            .setTitle(mediaBean.title)
            .setDescription(MyApp.appContext.getString(R.string.app_name))
            .build()

        // The first matching substring wins: video is checked first, then audio, then image.
        // Lowercasing with Locale.ROOT means that "Video/MP4" still counts as video.
        when {
            mediaBean.mimeType.lowercase(Locale.ROOT).contains("video") -> {
                Analytics.logEvent("cast_video")
                playMedia(mediaInfo, launchListener)

            }
            mediaBean.mimeType.lowercase(Locale.ROOT).contains("audio") -> {
                Analytics.logEvent("cast_audio")
                playMedia(mediaInfo, launchListener)

            }
            mediaBean.mimeType.lowercase(Locale.ROOT).contains("image") -> {
                Analytics.logEvent("cast_picture")
                // With no player, the launch ends: the dialog closes, a given listener gets the
                // error, and no image is shown.
                if (mediaPlayer == null) {
                    mediaStarting = false
                    dismissDialog()
                    launchListener?.onError(ServiceCommandError("displayImage: mediaPlayer == null"))
                }
                mediaPlayer?.displayImage(mediaInfo, DisplayImageListener(launchListener));
            }
            else -> {
                mediaStarting = false
                dismissDialog()
                launchListener?.onError(ServiceCommandError("castTo: MediaBean is not media file"))
            }
        }
    }

    /**
     * Clears any previous media and caches the new device's capabilities before connecting. The
     * outcome of the connection is reported only through connectListener.
     */
    fun connect(device: ConnectableDevice?, connectListener: ConnectableDeviceListener) {
        this.mediaBean = null
        setConnectedDevice(device)
        connectedDevice?.addListener(connectListener)
        connectedDevice?.setPairingType(null)
        connectedDevice?.connect()
    }

    /**
     * Playback is paused and stopped with no callbacks before the device disconnects. The device
     * is then copied to a local so its listeners can still be cleared after the field is set to
     * null.
     */
    fun disconnect() {
        mediaControl?.pause(null)
        mediaControl?.stop(null)
        connectedDevice?.disconnect()
        val connectedDevice: ConnectableDevice? = this.connectedDevice
        mediaPlayer = null
        mediaControl = null
        volumeControl = null
        this.connectedDevice = null
        mediaBean = null

        if (connectedDevice != null) {
            // This also drops the connectListener that connect registered.
            connectedDevice.listeners?.clear()
        }
    }

    /**
     * Keeps the MediaInfo only to pick the analytics event: any type that is not video is counted
     * as music.
     */
    private class PlayMediaListener(
        private val launchListener: MediaPlayer.LaunchListener?,
        private val info: MediaInfo
    ) : MediaPlayer.LaunchListener {

        override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject?) {
            val mediaLaunchObject = `object`

            // mediaStarting must be false before handleLaunchSuccess, or its dismissDialog would
            // leave the dialog on screen.
            mediaStarting = false
            playState = MediaControl.PlayStateStatus.Playing;
            handleLaunchSuccess(CastManager, mediaLaunchObject, launchListener)
            if (info.mimeType.lowercase(Locale.ROOT).contains("video")) {
                Analytics.logEvent("cast_video_success");
            } else {
                Analytics.logEvent("cast_music_success");
            }
            "playMedia:onSuccess $mediaLaunchObject".log()
        }

        override fun onError(error: ServiceCommandError?) {
            mediaStarting = false
            launchListener?.onError(error)
            dismissDialog()
            "playMedia: ${error}".log()
        }
    }

    /**
     * Handles the outcome of displayImage in the same way PlayMediaListener handles playMedia, but
     * logs no success event.
     */
    private class DisplayImageListener(
        private val launchListener: MediaPlayer.LaunchListener?
    ) : MediaPlayer.LaunchListener {

        override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject?) {
            // As for media, the dialog may close once the image is shown.
            mediaStarting = false
            handleLaunchSuccess(CastManager, `object`, launchListener)
        }

        override fun onError(error: ServiceCommandError?) {
            mediaStarting = false
            launchListener?.onError(error)
            dismissDialog()
            "displayImage: ${error}".log()
        }
    }

    /**
     * The dialog calls this when it closes, so the next castTo creates a new dialog rather than
     * showing the old one again.
     */
    private class DialogDismissListener : ConnectingDialog.DismissListener {
        override fun dismiss() {
            dialog = null
        }
    }

    /**
     * Formats the Wi-Fi IPv4 address with the lowest byte as the first octet: 0x0501A8C0 gives
     * 192.168.1.5. It returns an empty string when there is no connection info.
     */
    fun getWifiIpAddress(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
                as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        return if (wifiInfo != null) {
            val ipInt = wifiInfo.ipAddress
            "${ipInt and 0xFF}.${ipInt shr 8 and 0xFF}.${ipInt shr 16 and 0xFF}.${ipInt shr 24 and 0xFF}"
        } else {
            ""
        }
    }

    /**
     * Sets up the DiscoveryManager singleton with pairing on and the default device types, then
     * starts scanning and runs DiscoveryInitTask on a pool thread.
     */
    fun initDiscovery(context: Context) {
        DiscoveryManager.init(context)
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON)
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().start()

        // Standard input is replaced by a pipe whose writing end is closed right away
        try {
            val outputStream = PipedOutputStream()
            System.setIn(PipedInputStream(outputStream))

            // The task is queued after System.in has been replaced and before the writing end is
            // closed.
            ThreadPoolHelper.generateExecutor().execute(
                DiscoveryInitTask(context)
            )
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Stored even when the pipe setup throws; isInitialized depends only on this field.
        appContext = context
    }

    /**
     * Removing the listener first keeps it from being registered twice when discovery is
     * restarted.
     */
    fun startDiscovery(listener: DiscoveryManagerListener) {
        removeDiscoveryListener(listener)
        DiscoveryManager.getInstance().addListener(listener);
        DiscoveryManager.getInstance().start()
    }

    /**
     * The reference is always cleared, even when the dialog stays visible because a launch is
     * pending. Any exception from dismiss is caught and printed.
     */
    fun dismissDialog() {
        try {
            if (dialog != null && dialog!!.isShowing && !mediaStarting) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialog = null
    }

    fun isInitialized(): Boolean {
        return appContext != null
    }

    /**
     * True only when a device is stored and it reports itself as connected.
     */
    fun isConnected(): Boolean {
        return connectedDevice != null && connectedDevice!!.isConnected
    }

    /**
     * With no player, the caller gets an error at once, and the safe call below does nothing.
     */
    fun playMedia(info: MediaInfo, launchListener: MediaPlayer.LaunchListener?) {
        if (mediaPlayer == null) {
            mediaStarting = false
            dismissDialog()
            launchListener?.onError(ServiceCommandError("playMedia: mediaPlayer == null"))
        }

        mediaPlayer?.playMedia(info, false, PlayMediaListener(launchListener, info));
    }

    fun removeDiscoveryListener(listener: DiscoveryManagerListener) {
        DiscoveryManager.getInstance().removeListener(listener)
    }

    /**
     * Passing null replaces only the device reference; the cached capabilities stay as they were.
     * A non-null device also gets the shared play-state callback subscribed to its MediaControl.
     */
    fun setConnectedDevice(connectedDevice: ConnectableDevice?) {
        if (connectedDevice != null) {
            mediaPlayer = connectedDevice.getCapability(MediaPlayer::class.java)
            mediaControl = connectedDevice.getCapability(MediaControl::class.java)
            volumeControl = connectedDevice.getCapability(VolumeControl::class.java)
            mediaControl?.subscribePlayState(playStateCallback);
        }

        this@CastManager.connectedDevice = connectedDevice
    }
}
