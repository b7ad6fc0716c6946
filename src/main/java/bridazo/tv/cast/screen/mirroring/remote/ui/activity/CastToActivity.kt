/*
 * Lists cast receivers found on the local network and connects the chosen one so it can play the
 * media item passed in the launching intent. A discovery listener sends each add, update and
 * remove event to updateDeviceList. That method keeps a map keyed by device id, hands the adapter
 * a fresh copy, then switches between the list and a tips panel. A device listener on
 * CastManager's connected device handles readiness, disconnection, pairing requests and failure;
 * on readiness a rating dialog may come before startMediaPlayback posts a playback task. initData
 * builds the dialogs, wires the clicks and starts a discovery poll, and onDestroy detaches both
 * listeners and drops everything queued on the handler.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.ArrayMap
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import java.util.Locale
import bridazo.tv.cast.screen.mirroring.remote.R
import bridazo.tv.cast.screen.mirroring.remote.adapter.RvDeviceListAdapter
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp
import bridazo.tv.cast.screen.mirroring.remote.databinding.ActivityCastToBinding
import bridazo.tv.cast.screen.mirroring.remote.ui.dialog.RatingDialog
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseDialog
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastToUpdateRunnable
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConnectFailedDialog
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConnectingDialog
import bridazo.tv.cast.screen.mirroring.remote.ui.view.DelayedRefreshTask
import bridazo.tv.cast.screen.mirroring.remote.ui.view.DeviceItemListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.DialogButtonListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PairingCancelListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PairingConfirmListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastToAdStateListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PlayMediaTask
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RefreshClickListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ViewClickListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.WifiUtils

class CastToActivity : BaseActivity() {
    lateinit var binding: ActivityCastToBinding

    /**
     * Devices found so far, keyed by ConnectableDevice.id, so a second add for the same id
     * replaces the entry instead of duplicating it; only updateDeviceList reads or writes it,
     * under a lock on the activity.
     */
    private var discoveredDevices: MutableMap<String, ConnectableDevice> = ArrayMap()

    @JvmField
    var adapter: RvDeviceListAdapter? = null

    /**
     * Mode values for updateDeviceList: updateMode leaves the map unchanged and only re-sends it
     * to the adapter, while removeMode drops the device by id.
     */
    val updateMode = 1
    val removeMode = 2

    /**
     * Read from the RESULT_CODE extra in initData and 0 when absent; the value 66 makes both back
     * navigation and startMediaPlayback set result 99 and finish.
     */
    private var resultCode = 0

    @JvmField
    var progressDialog: ConnectingDialog? = null

    @JvmField
    var mediaBean: MediaBean? = null

    @JvmField
    var connectedDevice: ConnectableDevice? = null

    @JvmField
    var connecting = false

    // Mode 0 adds the device to the list
    private var addMode = 0
    private val reservedMode = 3

    lateinit var rotateAnimation: RotateAnimation

    private var pairingAlertDialog: AlertDialog? = null
    private var pairingCodeDialog: AlertDialog? = null
    private var gpsDialog: AlertDialog? = null

    /**
     * Main-looper handler shared by the poll loop and every delayed refresh and playback task
     * posted here, so onDestroy can clear them all in one call.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    // Re-registers the discovery listener every 2 seconds while the activity is alive
    private val pollDiscoveryTask = object : Runnable {
        override fun run() {
            if (!isFinishing) {
                CastManager.instance.removeDiscoveryListener(discoveryListener)
                CastManager.instance.startDiscovery(discoveryListener)
                // Reposting itself turns this into a loop: the first run comes 3000 ms after
                // initData and each later one 2000 ms after the previous.
                handler.postDelayed(this, 2000)
            } else handler.removeCallbacks(this)
        }
    }

    companion object {
        /**
         * Puts the media item under MEDIA_DATA, which initData reads back with
         * getSerializableExtra; no RESULT_CODE is added, so launches through here get resultCode
         * 0.
         */
        fun start(context: Context, mediaBean: MediaBean) {
            val intent = Intent(context, CastToActivity::class.java).apply {
                putExtra("MEDIA_DATA", mediaBean)
            }
            context.startActivity(intent)
        }

        /**
         * Disconnects and detaches deviceListener, clears CastManager's connected device and
         * redraws the list at once, then schedules a DelayedRefreshTask after 500 ms. The
         * CastToUpdateRunnable is posted only when a device was still connected at the time of the
         * call.
         */
        private fun handleDisconnect(activity: CastToActivity) {
            CastManager.connectedDevice?.let {
                it.disconnect()

                activity.handler.postDelayed(CastToUpdateRunnable(activity), 500)
            }
            CastManager.connectedDevice?.removeListener(activity.deviceListener)
            CastManager.instance.setConnectedDevice(null)
            activity.adapter!!.notifyDataSetChanged()
            activity.handler.postDelayed(
                DelayedRefreshTask(activity), 500
            )
        }

        /**
         * Ends the failed connection in the same way and closes the connecting dialog. The failure
         * dialog appears only while the activity is neither finishing nor restricted, so no dialog
         * is attached to an activity on its way out.
         */
        private fun showConnectFailed(activity: CastToActivity) {
            CastManager.connectedDevice?.let {
                it.disconnect()
                it.removeListener(activity.deviceListener)
            }
            CastManager.instance.setConnectedDevice(null)
            activity.progressDialog?.dismiss()
            if (!activity.isRestricted && !activity.isFinishing) {
                val builder = BaseDialog.BaseDialogBuilder(activity)
                builder.setLayout(R.layout.dialog_connect_failed, false)
                builder.canceledOnTouchOutside = false
                ConnectFailedDialog(builder).show()
            }
        }

        /**
         * FIRST_SCREEN shows the alert that has only a cancel button, while PIN_CODE and MIXED
         * both show the code entry dialog, and any other type shows nothing; before initData
         * builds the dialogs, the safe calls do nothing.
         */
        fun showPairingDialog(activity: CastToActivity, pairingType: DeviceService.PairingType) {
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                    if (!activity.isFinishing && !activity.isRestricted) {
                        activity.pairingAlertDialog?.show()
                    }
                }

                DeviceService.PairingType.PIN_CODE -> {
                    if (!activity.isFinishing && !activity.isRestricted) {
                        activity.pairingCodeDialog?.show()
                    }
                }

                DeviceService.PairingType.MIXED -> {
                    if (!activity.isFinishing && !activity.isRestricted) {
                        activity.pairingCodeDialog?.show()
                    }
                }

                else -> {}
            }
        }

        /**
         * Posts PlayMediaTask after 700 ms only when the MIME type contains "video" or "audio"
         * after lowercasing: "Video/MP4" becomes "video/mp4" and matches, while "image/jpeg" posts
         * nothing. The check for resultCode 66 runs whether or not a task was posted.
         */
        private fun startMediaPlayback(activity: CastToActivity) {
            val bean = activity.mediaBean
            if (bean != null) {
                val mediaType = bean.mimeType
                if (mediaType.lowercase(Locale.ROOT).contains("video")) activity.handler.postDelayed(
                    PlayMediaTask(activity), 700
                ) else if (mediaType.lowercase(Locale.ROOT)
                        .contains("audio")
                ) activity.handler.postDelayed(PlayMediaTask(activity), 700)
            }
            if (activity.resultCode == 66) {
                activity.setResult(99)
                activity.finish()
            }
        }

        /**
         * Applies one discovery event while synchronized on the activity. A null device, as sent
         * for a failed discovery, returns before the map or views are touched. Mode 0 adds or
         * replaces by id, removeMode deletes, and updateMode or any other value only rebuilds; the
         * adapter then receives a new ArrayList built from the map's values.
         */
        fun updateDeviceList(
            activity: CastToActivity,
            mode: Int,
            manager: DiscoveryManager,
            device: ConnectableDevice?,
            error: ServiceCommandError?
        ) {
            synchronized(activity) {
                if (device == null) return
                when (mode) {
                    0 -> {
                        activity.discoveredDevices[device.id] = device
                    }

                    activity.updateMode -> {}
                    activity.removeMode -> {
                        activity.discoveredDevices.remove(device.id)
                    }
                }
                val deviceList: MutableList<ConnectableDevice> = java.util.ArrayList()
                for (discoveredDevice in activity.discoveredDevices.values) {
                    deviceList.add(discoveredDevice)
                }
                activity.adapter?.let {
                    it.updateDevices(java.util.ArrayList(deviceList))
                    // Logged whenever the list view is not visible at refresh time, which includes
                    // every refresh while the list is still empty.
                    if (activity.binding.rvDevice.visibility != View.VISIBLE) {
                        Analytics.logEvent("connect_device_list_display")
                    }
                }
                // Runs after the adapter receives the new list, so the visibility follows its item
                // count.
                activity.updateDeviceListVisibility()
            }
        }
    }

    /**
     * Each discovery callback passes its own mode to updateDeviceList; initData registers this
     * listener directly on DiscoveryManager, and the poll task later registers it again through
     * CastManager.
     */
    private val discoveryListener = object : com.connectsdk.discovery.DiscoveryManagerListener {
        public override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice?) {
            device?.serviceId
            updateDeviceList(this@CastToActivity, addMode, manager, device, null)
        }

        public override fun onDeviceUpdated(
            manager: DiscoveryManager, device: ConnectableDevice?
        ) {
            // Device updates also refresh the displayed Wi-Fi name.
            binding.tvWifiName.text = WifiUtils.getWifiName(this@CastToActivity)
            updateDeviceList(this@CastToActivity, updateMode, manager, device, null)
        }

        public override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice?) {
            updateDeviceList(this@CastToActivity, removeMode, manager, device, null)
        }

        public override fun onDiscoveryFailed(
            manager: DiscoveryManager, error: ServiceCommandError?
        ) {
            // Passes a null device, so updateDeviceList returns without changes.
            updateDeviceList(this@CastToActivity, updateMode, manager, null, error)
        }
    }


    @JvmField
    val deviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            Analytics.logEvent("connect_success")
            handler.postDelayed(CastToUpdateRunnable(this@CastToActivity), 500)
            // Playback waits until the rating dialog is dismissed, and dismissing stores
            // DISPLAY_IN_CAST_TO so later connections skip the dialog; if the user has rated, the
            // flag is already set, or the activity cannot show dialogs, playback starts at once.
            if (!AppUtils.hasRated(this@CastToActivity) && !PrefUtils.getBoolean(MyApp.appContext,
                    "DISPLAY_IN_CAST_TO",
                    false
                ) &&
                !isRestricted && !isFinishing
            ) {
                RatingDialog.show(this@CastToActivity, object : RatingDialog.RatingDismissListener {
                    override fun dismiss() {
                        PrefUtils.putBoolean(
                            MyApp.appContext, "DISPLAY_IN_CAST_TO", true
                        )
                        startMediaPlayback(this@CastToActivity)
                    }
                })
            } else startMediaPlayback(this@CastToActivity)

        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            // Clearing mediaBean first means any later startMediaPlayback posts no playback task.
            mediaBean = null
            handleDisconnect(this@CastToActivity)
        }

        override fun onPairingRequired(
            device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType
        ) {
            showPairingDialog(this@CastToActivity, pairingType)
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice, added: List<String>, removed: List<String>
        ) {
        }

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            showConnectFailed(this@CastToActivity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cast_to
    }

    override fun createContentView(): View {
        return ActivityCastToBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun initData() {
        // Attaches to whatever device CastManager already holds; with no device connected, both
        // safe calls do nothing.
        CastManager.connectedDevice?.removeListener(deviceListener)
        CastManager.connectedDevice?.addListener(deviceListener)

        Analytics.logEvent("enter_device")
        binding.tvWifiName.text = WifiUtils.getWifiName(this)
        binding.adView.loadAd(this, AdConfig.castToNative, CastToAdStateListener(this))
        adapter = RvDeviceListAdapter()
        binding.rvDevice.layoutManager = LinearLayoutManager(this)
        binding.rvDevice.adapter = adapter!!
        adapter!!.listener = DeviceItemListener(this)
        // The adapter is still empty at this point, so the tips panel shows first.
        updateDeviceListVisibility()

        // Not cancelable, so back presses do not close it; only its cancel button or code can
        // dismiss it.
        pairingAlertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.pairing_alert_dialog_title))
            .setMessage(getString(R.string.pairing_alert_dialog_message))
            .setNegativeButton(
                getString(R.string.pairing_alert_dialog_cancel), DialogButtonListener(0, this)
            )
            .setCancelable(false).create()

        // The same EditText is passed to both pairing button listeners, together with the input
        // method manager, so each reads or clears the one field.
        val editText = EditText(this)
        editText.inputType = InputType.TYPE_CLASS_TEXT
        val inputMethodManager = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager

        pairingCodeDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.pairing_code_dialog_title))
            .setView(editText).setCancelable(false)
            .setPositiveButton(
                getString(R.string.pairing_alert_dialog_ok),
                PairingConfirmListener(editText, inputMethodManager)
            ).setNegativeButton(
                getString(R.string.pairing_alert_dialog_cancel),
                PairingCancelListener(this, inputMethodManager, editText)
            ).create()

        gpsDialog = AlertDialog.Builder(this).setMessage(getString(R.string.gps_unavailable_message))
            .setPositiveButton(
                getString(R.string.pairing_alert_dialog_ok), DialogButtonListener(1, this)
            ).create()

        binding.ivBack.setOnClickListener(ViewClickListener(0, this))
        binding.ivRefresh.setOnClickListener(RefreshClickListener(this))
        binding.ivVip.setOnClickListener(ViewClickListener(1, this))
        // Registration here goes straight to the DiscoveryManager singleton; from 3000 ms on,
        // pollDiscoveryTask registers the listener through CastManager instead.
        CastManager.instance.removeDiscoveryListener(discoveryListener)
        DiscoveryManager.getInstance().addListener(discoveryListener)
        handler.postDelayed(pollDiscoveryTask, 3000)

        // This spins around the view's own center, one turn per 1000 ms, repeating without end.
        rotateAnimation = RotateAnimation(
            0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.fillAfter = false
        rotateAnimation.startOffset = 0
        // mediaBean stays null when the intent has no MEDIA_DATA extra, and then
        // startMediaPlayback posts nothing.
        if (intent.getSerializableExtra("MEDIA_DATA") != null) {
            mediaBean = intent.getSerializableExtra("MEDIA_DATA") as MediaBean
        }
        resultCode = intent.getIntExtra("RESULT_CODE", 0)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Only a native ad that has loaded is destroyed.
        if (binding.adView.loaded) {
            binding.adView.destroyNativeAd()
        }
        CastManager.instance.removeDiscoveryListener(discoveryListener)
        CastManager.connectedDevice?.removeListener(deviceListener)
        // Stops the poll loop and any pending refresh or playback task, so none of them runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        val networkStatus: String
        super.onResume()
        networkStatus = if (PrefUtils.isWifiConnected(this)) {
            "wifi"
        } else {
            "no_wifi"
        }
        Analytics.logEvent("connect_device_network_status", networkStatus)
        // The ad is visible only for users who are not pro and only once it has loaded; otherwise
        // it is hidden.
        binding.adView.visibility =
            if (!AppUtils.isProUser()) { if (binding.adView.loaded) View.VISIBLE else View.GONE } else View.GONE
        binding.tvWifiName.text = WifiUtils.getWifiName(this)
    }

    override fun onBackPressed() {
        // With resultCode 66, back returns 99 to the caller in place of the default back handling.
        if (resultCode == 66) {
            setResult(99)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shows the list when the adapter holds at least one item; with zero items or a null adapter,
     * it falls through and shows the tips panel.
     */
    fun updateDeviceListVisibility() {
        adapter?.itemCount?.let {
            if (it > 0) {
                binding.rvDevice.visibility = View.VISIBLE
                binding.llTips.visibility = View.GONE
                return
            }
        }
        binding.rvDevice.visibility = View.GONE
        binding.llTips.visibility = View.VISIBLE
    }
}
