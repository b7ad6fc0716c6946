/*
 * Shows a set of images in a swipeable pager with a page counter and mirrors the selected image to
 * a cast device through CastManager. initData reads the set, the start index and the slideshow
 * flag from the Intent built by start, wires up the pager, then either opens CastToActivity to
 * pick a device or starts casting. A fixed-rate Timer drives the slideshow every 3 seconds, moving
 * mPosition and the pager on the UI thread. startSlide is shared by the page listener, the timer
 * and the result handler. Leaving passes through an optional cast-stop confirmation, an optional
 * rating dialog and an interstitial shown on every other exit.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import java.util.Date
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import bridazo.tv.cast.screen.mirroring.remote.R
import bridazo.tv.cast.screen.mirroring.remote.adapter.VpImageDetailAdapter
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp
import bridazo.tv.cast.screen.mirroring.remote.databinding.ActivityImageDetailBinding
import bridazo.tv.cast.screen.mirroring.remote.ui.dialog.RatingDialog
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ClickHandler
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConfirmDialog
import bridazo.tv.cast.screen.mirroring.remote.ui.view.EmptyLaunchListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.FinishCallback
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ImageSetBean
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ToastUtils

class ImageDetailActivity : BaseActivity() {
    private lateinit var mBinding: ActivityImageDetailBinding
    @JvmField
    var startSlide = false
    /**
     * Starts as the requested page. During a slideshow it holds the index the next tick will show,
     * so it runs one ahead of the visible page.
     */
    private var mPosition = 0
    private lateinit var mMediaList: ArrayList<MediaBean>
    private val handler = Handler(Looper.getMainLooper())

    override fun createContentView(): View {
        return ActivityImageDetailBinding.inflate(layoutInflater).also { mBinding = it }.root
    }
    private var imageSet: ImageSetBean? = null

    /**
     * Each call with startSlide set logs "cast_slide" again, and resetSlideshow also calls it, so
     * the event can fire more than once per slideshow.
     */
    fun updateSlideButton() {
        if (startSlide) {
            Analytics.logEvent("cast_slide")
            mBinding.tvSlideBtn.text = getString(R.string.end_slideshow)
            mBinding.tvSlideBtn.isSelected = true
        } else {
            mBinding.tvSlideBtn.text = getString(R.string.start_slideshow)
            mBinding.tvSlideBtn.isSelected = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageNumber(position: Int) {
        // Positions start at 0, so page 0 of 5 images shows "1/5".
        mBinding.tvNum.text = "${position + 1}/${mMediaList.size}"
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_image_detail
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initData() {
        // If the extra is missing, nothing below runs: no click listeners, no adapter, and
        // mMediaList stays uninitialized.
        if (intent.getSerializableExtra("IMAGE_SET") != null) {
            val bean = intent.getSerializableExtra("IMAGE_SET") as ImageSetBean
            imageSet = bean
            mMediaList = bean.mediaList
            mPosition = intent.getIntExtra("IMAGE_POSITION", 0)
            startSlide = intent.getBooleanExtra("START_SLIDE", false)
            updateSlideButton()
            mBinding.ivBack.setOnClickListener(ClickHandler(0, this))
            mBinding.ivCast.setOnClickListener(ClickHandler(1, this))
            mBinding.tvSlideBtn.setOnClickListener(ClickHandler(2, this))
            if (null != imageSet) {
                if (mMediaList.size > 1) {
                    mBinding.tvSlideBtn.visibility = View.VISIBLE
                } else {
                    mBinding.tvSlideBtn.visibility = View.GONE
                }
                updatePageNumber(0)
                val adapter = VpImageDetailAdapter(this, mMediaList)
                mBinding.vpImage.adapter = adapter
                // Keeps three pages on each side of the current one alive, so nearby images are
                // not reloaded while swiping.
                mBinding.vpImage.offscreenPageLimit = 3
                mBinding.vpImage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updatePageNumber(position)
                        if (CastManager.isConnected() && !startSlide) {
                            CastManager.castTo(this@ImageDetailActivity, mMediaList[position], null)
                        }
                    }
                })
                // The listener is added before this jump, so a non-zero start page fires
                // onPageSelected and corrects the counter that was set to page 1.
                mBinding.vpImage.currentItem = mPosition
                if (!CastManager.isConnected()) {
                    Analytics.logEvent("device_file")
                    val pickerIntent = Intent(this, CastToActivity::class.java)
                    pickerIntent.putExtra("RESULT_CODE", 66)
                    // onActivityResult does not check this request code or the result code. Any
                    // return from the picker resumes the slideshow or casts the current page.
                    startActivityForResult(pickerIntent, 66)
                } else {
                    if (startSlide) {
                        startSlideshow()
                        ToastUtils.show(getString(R.string.start_slide_show_on_tv))
                    } else {
                        // A start page other than 0 was cast by the page listener's jump above.
                        if (mPosition == 0) CastManager.castTo(this, mMediaList[mPosition], null)
                        ToastUtils.show(getString(R.string.playing_on_tv))
                    }
                }
            }
        }
    }

    private lateinit var mTimer: Timer

    fun resetSlideshow() {
        // The isInitialized guard lets this run before any slideshow has started. A cancelled
        // Timer cannot be reused, so startSlideshow always builds a new one.
        if (::mTimer.isInitialized) mTimer.cancel()
        updateSlideButton()
    }

    fun startSlideshow() {
        resetSlideshow()
        val startDate = Date()
        // The first tick runs immediately at startDate and then every 3000 ms on a non-daemon
        // timer thread. Views are touched only inside runOnUiThread.
        mTimer = fixedRateTimer("startTimer", false, startDate, 3000) {
            runOnUiThread {
                // Trace with 3 images starting at 0: the ticks show 0, 1 and 2 while mPosition
                // goes 1, 2, 3. On the fourth tick 3+1>3 holds, so the pager wraps to 0.
                if (mPosition + 1 > mMediaList.size) {
                    // End of the list reached: start over while connected, otherwise stop the slideshow
                    if (CastManager.isConnected()) {
                        mBinding.vpImage.currentItem = 0
                        // After the wrap, page 0 is on screen, so the next tick should show page
                        // 1. With a single image this stays at 0.
                        mPosition = if (mMediaList.size <= 1) 0 else 1
                    } else {
                        // Not connected, so the slideshow stops itself from inside its own tick.
                        // The cast step below is skipped this time.
                        startSlide = false
                        resetSlideshow()
                        mPosition = 0
                    }
                } else {
                    if (mBinding.vpImage.currentItem != mPosition) {
                        mBinding.vpImage.currentItem = mPosition
                    }
                    mPosition += 1
                }
                // Casts whatever page the pager now shows, which is page 0 right after a wrap.
                if (CastManager.isConnected()) {
                    CastManager.castTo(
                        this@ImageDetailActivity,
                        mMediaList[mBinding.vpImage.currentItem],
                        EmptyLaunchListener()
                    )
                }
            }
        }
    }

    fun finishWithAd() {
        val callback: FinishCallback = object : FinishCallback {
            override fun onFinish() {
                finish()
            }
        }
        // The counter defaults to 1, so the first exit finishes directly, the second shows the
        // interstitial, and so on. It is stored in preferences, so the alternation carries over
        // between launches.
        val exitTimes = PrefUtils.getInt(MyApp.appContext, "CLICK_BACK_FILE_TIMES", 1)
        if (exitTimes % 2 == 0) {
            AppUtils.showInterstitialAd(
                MyApp.appContext,
                AdConfig.imageInterstitial,
                callback
            )
        } else {
            callback.onFinish()
        }
        // The counter is increased whether or not an ad was requested.
        PrefUtils.putInt(MyApp.appContext, "CLICK_BACK_FILE_TIMES", exitTimes + 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs when returning from CastToActivity. By then the connection state reflects what the
        // user picked there.
        if (startSlide) {
            if (!CastManager.isConnected()) {
                Analytics.logEvent("slide_phone")
            } else {
                Analytics.logEvent("picture_phone")
            }
            startSlideshow()
        } else {
            if (CastManager.isConnected()) {
                // Casts the page the user is on, which may differ from the start index if they
                // swiped before the picker opened.
                CastManager.castTo(this, mMediaList[mBinding.vpImage.currentItem], null)
            } else {
                Analytics.logEvent("picture_phone")
            }
        }
    }

    override fun onBackPressed() {
        // Asks for confirmation only when media is actually being cast. Otherwise the screen
        // leaves straight away.
        if (CastManager.isConnected() && CastManager.mediaBean != null) {
            ConfirmDialog.show(
                this@ImageDetailActivity,
                object : ConfirmDialog.ExitDialogListener {
                    override fun onResult(res: Boolean) {
                        if (res) {
                            // Stops the timer first so no further tick re-casts. Then it halts
                            // playback and clears CastManager's media state so the next screen
                            // starts without it.
                            resetSlideshow()
                            CastManager.mediaControl?.pause(null)
                            CastManager.mediaControl?.stop(null)
                            CastManager.mediaBean = null
                            CastManager.mediaControl = null
                            finishWithRating()
                        }
                    }
                })
        } else {
            finishWithRating()
        }
    }

    override fun onDestroy() {
        resetSlideshow()
        // Drops anything still queued on the main-thread handler so nothing runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, because the connection can change while CastToActivity or
        // another screen is in front.
        if (CastManager.isConnected()) {
            mBinding.ivCast.setImageResource(R.drawable.ic_connect_succeeded)
        } else {
            mBinding.ivCast.setImageResource(R.drawable.ic_connect_failed)
        }
    }

    fun finishWithRating() {
        // The rating dialog is skipped when not connected, already rated, shown once before,
        // restricted or already finishing. After it is dismissed, the flag is set so it never
        // appears again.
        if (!CastManager.isConnected() || AppUtils.hasRated(this) || PrefUtils.getBoolean(
                MyApp.appContext, "DISPLAY_RATE_AFTER_CAST",
                false
            ) || isRestricted || isFinishing
        ) {
            finishWithAd()
        } else {
            RatingDialog.show(this, object : RatingDialog.RatingDismissListener {
                override fun dismiss() {
                    PrefUtils.putBoolean(MyApp.appContext, "DISPLAY_RATE_AFTER_CAST", true)
                    finishWithAd()
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, position: Int, startSlide: Boolean, imageSetBean: ImageSetBean) {
            val startIntent = Intent(context, ImageDetailActivity::class.java)
            startIntent.putExtra("IMAGE_POSITION", position)
            startIntent.putExtra("START_SLIDE", startSlide)
            startIntent.putExtra("IMAGE_SET", imageSetBean)
            context.startActivity(startIntent)
        }
    }
}
