/*
 * Renders one of four media list layouts in a RecyclerView. The layout is picked by the string in
 * mediaType, and mediaData holds an untyped list. The item count, holder creation and binding each
 * switch on that same string and cast mediaData to an ArrayList, so the two fields have to agree.
 * Taps are passed with their position and bound item to an optional OnItemActionListener. Audio
 * rows also mirror the shared PlaybackController state, and a bind that carries any payload
 * refreshes only that state.
 */
package bridazo.tv.cast.screen.mirroring.remote.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp
import bridazo.tv.cast.screen.mirroring.remote.databinding.ItemRvAudioBinding
import bridazo.tv.cast.screen.mirroring.remote.databinding.ItemRvImageBinding
import bridazo.tv.cast.screen.mirroring.remote.databinding.ItemRvImageSetBinding
import bridazo.tv.cast.screen.mirroring.remote.databinding.ItemRvVideoBinding
import bridazo.tv.cast.screen.mirroring.remote.ui.view.SquareGridCell
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ImageSetBean
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PlaybackController
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils

class RvMediaListAdapter(
    mimeType: String, data: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until a caller assigns it; every click handler goes through ?., so taps made
     * before then are ignored.
     */
    var listener: OnItemActionListener? = null

    /**
     * Every switch reads this at call time, so holders built earlier keep the layout of the value
     * that was current when they were created, while binding casts them to the holder type for the
     * current value.
     */
    var mediaType: String = mimeType

    /**
     * Read as ArrayList<MediaBean> for "audio", "image" and "video", and as
     * ArrayList<ImageSetBean> for "image_set".
     */
    var mediaData: Any = data

    /**
     * An unknown type gives a count of 0, so nothing is created or bound for it; a mediaData that
     * is not an ArrayList fails the cast here.
     */
    override fun getItemCount(): Int = when (mediaType) {
        "audio", "image", "video" -> (mediaData as ArrayList<*>).size
        "image_set" -> (mediaData as ArrayList<*>).size
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because all rows share one layout; any unknown type falls back to
        // the video row.
        return when (mediaType) {
            "image_set" -> ImageSetViewHolder(
                ItemRvImageSetBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            "audio" -> AudioViewHolder(
                ItemRvAudioBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            "image" -> ImageViewHolder(
                ItemRvImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            "video" -> VideoViewHolder(
                ItemRvVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> VideoViewHolder(
                ItemRvVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Any non-empty payload counts as a playback refresh. Audio rows re-run only
        // bindPlaybackState, keeping their text and listeners, and rows of the other types are
        // left untouched.
        if (payloads.isNotEmpty()) {
            if (mediaType == "audio") {
                val media = (mediaData as ArrayList<MediaBean>)[position]
                holder as AudioViewHolder
                bindPlaybackState(holder, media)
            }
        } else {
            // With no payload, the full bind below runs.
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mediaType) {
            "image_set" -> {
                SquareGridCell.initView(holder.itemView)
                val imageSet = (mediaData as ArrayList<ImageSetBean>)[position]
                Glide.with(MyApp.appContext)
                    .load(imageSet.cover.path).into((holder as ImageSetViewHolder).cover)
                holder.dir.text = imageSet.name
                // Shows the number of entries in the set, so a set with 12 media shows "12".
                holder.num.text = imageSet.mediaList.size.toString()
                holder.itemView.setOnClickListener {
                    // The position is captured when the row is bound, so the listener gets the
                    // index the row had at that moment.
                    listener?.onItemClick(position, imageSet)
                }
            }

            "audio" -> {
                val media = (mediaData as ArrayList<MediaBean>)[position]
                holder as AudioViewHolder
                holder.title.text = media.title
                holder.author.text = media.author
                // The order number is 1-based, so position 0 shows "1".
                holder.order.text = (position + 1).toString()
                holder.castButton.setOnClickListener {
                    listener?.onCastClick(position, media)
                }
                holder.playButton.setOnClickListener {
                    listener?.onPlayClick(position, media)
                }
                // The bar is disabled so it only displays playback progress and cannot be dragged.
                holder.progress.isEnabled = false
                bindPlaybackState(holder, media)
            }

            "image" -> {
                SquareGridCell.initView(holder.itemView)
                val media = (mediaData as ArrayList<MediaBean>)[position]
                Glide.with(MyApp.appContext).load(media.path).into((holder as ImageViewHolder).cover)
                holder.itemView.setOnClickListener {
                    listener?.onItemClick(position, media)
                }
            }

            "video" -> {
                val media = (mediaData as ArrayList<MediaBean>)[position]
                Glide.with(MyApp.appContext).load(media.path).into((holder as VideoViewHolder).cover)
                holder.title.text = media.title
                holder.duration.text = PrefUtils.formatTime(media.duration)
                holder.moreButton.setOnClickListener {
                    // it is the tapped more button, passed on as the anchor view.
                    listener?.onMoreClick(position, it, media)
                }
                holder.itemView.setOnClickListener {
                    listener?.onItemClick(position, media)
                }
            }

            else -> return
        }
    }

    inner class ImageSetViewHolder(binding: ItemRvImageSetBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val cover: CircleImageView = binding.ciCover
        val dir: TextView = binding.tvDir
        val num: TextView = binding.tvNum
    }

    inner class VideoViewHolder(binding: ItemRvVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val cover: CircleImageView = binding.ciCover
        val title: TextView = binding.tvVideoName
        val moreButton: ImageView = binding.ivMore
        val duration: TextView = binding.tvTime
    }

    inner class ImageViewHolder(binding: ItemRvImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val cover: CircleImageView = binding.ciCover
    }

    /**
     * In the playing row, playingView and the order number swap visibility; see bindPlaybackState.
     */
    inner class AudioViewHolder(binding: ItemRvAudioBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val item: View = binding.vItem
        val order: TextView = binding.tvOrder
        val playAnim: LottieAnimationView = binding.playAnim
        val castButton: ImageView = binding.ivCast
        val playButton: ImageView = binding.ivPlay
        val playingView: Group = binding.playingView
        val title: TextView = binding.tvName
        val author: TextView = binding.tvAuthor
        val progress: SeekBar = binding.sbAudioProgress
    }

    /**
     * item is passed as Any, so receivers must cast it to MediaBean or ImageSetBean according to
     * mediaType.
     */
    interface OnItemActionListener {
        fun onItemClick(position: Int, item: Any)
        fun onMoreClick(position: Int, anchorView: View, item: Any)
        fun onCastClick(position: Int, item: Any)
        fun onPlayClick(position: Int, item: Any)
    }

    /**
     * Shows the playing indicator and progress for the item that is currently being played.
     */
    fun bindPlaybackState(holder: AudioViewHolder, currentMedia: MediaBean) {

        // The current media is matched by path, not by identity, so a separate MediaBean with the
        // same path also shows as playing.
        if (PlaybackController.currentMedia != null &&
            PlaybackController.currentMedia!!.path == currentMedia.path
        ) {
            // Each visibility and animation change is guarded by the current state, so repeated
            // payload binds skip writes that would change nothing.
            if (holder.playingView.visibility == View.GONE) holder.playingView.visibility =
                View.VISIBLE
            if (holder.order.visibility == View.VISIBLE) holder.order.visibility = View.GONE
            // The animation is started only when it is not already running, so refreshes do not
            // restart it from the beginning.
            if (!holder.playAnim.isAnimating) holder.playAnim.playAnimation()
            // The selected flag is true only on the row whose path matches the current media.
            holder.playButton.isSelected = true
        } else {
            if (holder.playingView.visibility == View.VISIBLE) holder.playingView.visibility =
                View.GONE
            if (holder.order.visibility == View.GONE) holder.order.visibility = View.VISIBLE
            if (holder.playAnim.isAnimating) holder.playAnim.pauseAnimation()
            holder.playButton.isSelected = false
        }

        // max and secondaryProgress are both set to the duration, so the secondary track fills the
        // whole bar.
        holder.progress.max = PlaybackController.duration()
        // -1 while nothing is playing
        holder.progress.progress =
            if (PlaybackController.mediaPlayer != null && PlaybackController.mediaPlayer!!.isPlaying)
                // A paused player also takes the -1 branch; ProgressBar clamps progress to its
                // range, so the bar then shows as empty.
                PlaybackController.mediaPlayer!!.currentPosition
            else -1
        holder.progress.secondaryProgress = PlaybackController.duration()
    }
}
