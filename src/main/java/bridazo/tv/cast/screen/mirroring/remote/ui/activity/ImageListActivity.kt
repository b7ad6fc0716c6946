/*
 * Shows the images of one set, passed in through the intent, as a three-column grid, or an empty
 * view when the set holds no media, and paints the slide-show label with a horizontal gradient.
 * Clicks go through the nested ClickListener, which picks its action from an integer type and
 * casts its context back to this activity to read the set or go back. Back presses finish the
 * activity. A counter kept in PrefUtils decides whether an interstitial ad is shown first, in
 * which case finish runs from the ad's callback. initData relies on the binding that
 * createContentView has already inflated.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import bridazo.tv.cast.screen.mirroring.remote.R
import bridazo.tv.cast.screen.mirroring.remote.adapter.RvMediaListAdapter
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp
import bridazo.tv.cast.screen.mirroring.remote.databinding.ActivityImageListBinding
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics
import bridazo.tv.cast.screen.mirroring.remote.ui.view.FinishCallback
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ImageListClickListener
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ImageSetBean
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils
import bridazo.tv.cast.screen.mirroring.remote.widget.MediaItemDecoration

class ImageListActivity : BaseActivity() {

    lateinit var imageSetBean: ImageSetBean
    lateinit var binding: ActivityImageListBinding
    lateinit var adapter: RvMediaListAdapter

    override fun createContentView(): View {
        binding = ActivityImageListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isStatusBarEnabled() = false

    override fun getLayoutId(): Int {
        return R.layout.activity_image_list
    }

    override fun initData() {
        // The cast throws if the "IMAGE_SET" extra is absent or of another type. The bean is kept
        // in a field because ClickListener reads it when starting the slide show.
        imageSetBean = intent.getSerializableExtra("IMAGE_SET") as ImageSetBean
        // A list size cannot be negative, so this branch handles only an empty set, and the title
        // is left unset in that case.
        if (imageSetBean.mediaList.size <= 0) {
            binding.emptyView.visibility = View.VISIBLE
            binding.rvImage.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.rvImage.visibility = View.VISIBLE
            val list = imageSetBean.mediaList
            binding.tvTitle.text = imageSetBean.name
            // This guard stops a repeated initData call from creating a second adapter and
            // stacking another MediaItemDecoration on the same RecyclerView.
            if (!::adapter.isInitialized) {
                adapter = RvMediaListAdapter("image", list)
                binding.rvImage.layoutManager = GridLayoutManager(this, 3)
                binding.rvImage.adapter = adapter
                binding.rvImage.addItemDecoration(MediaItemDecoration("image", 3))
                adapter.listener = ImageListClickListener(this)
            }
        }
        binding.tvSlideShow.apply {
            // The gradient spans from x=0 to the text size times the character count as an
            // estimate of text width, for example 40px text with 10 characters gives a 400px span,
            // and CLAMP holds the end color past that point.
            val shader =
                LinearGradient(
                    0f, 0f, paint.textSize * text.length, 0f,
                    Color.parseColor("#CC35FF"),
                    Color.parseColor("#5C29FB"),
                    Shader.TileMode.CLAMP
                )
            paint.shader = shader
            // Redraws the label so the new shader takes effect at once.
            invalidate()
        }
        binding.tvSlideShow.setOnClickListener(ClickListener(0, this))
        binding.ivBack.setOnClickListener(ClickListener(1, this))
    }

    // type 0 starts the slide show, type 1 goes back
    class ClickListener(private val type: Int, private val mContext: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    Analytics.logEvent("device_slide")
                    val activity = mContext as ImageListActivity
                    // Opens the detail screen at position 0 of the whole set, passing true.
                    ImageDetailActivity.start(activity, 0, true, activity.imageSetBean)
                }
                1 -> (mContext as ImageListActivity).onBackPressed()
                else -> throw  NullPointerException()
            }
        }
    }

    override fun onBackPressed() {
        val finishCallback = object : FinishCallback {
            override fun onFinish() {
                finish()
            }
        }
        // An interstitial is shown on every other back press
        var backTimes = PrefUtils.getInt(MyApp.appContext, "CLICK_BACK_FILE_TIMES", 1)
        if (backTimes % 2 == 1) {
            AppUtils.showInterstitialAd(
                MyApp.appContext, AdConfig.imageInterstitial,
                finishCallback
            )
        } else {
            finishCallback.onFinish()
        }
        // The count is advanced and stored right after the ad call returns, whether or not an ad
        // was actually displayed.
        backTimes++
        PrefUtils.putInt(MyApp.appContext, "CLICK_BACK_FILE_TIMES", backTimes)
    }
}
