/*
 * Binds each VideoResolution to a row whose title is the format's height followed by "p". For
 * example, a height of 720 gives "720p", and a null format shows the text "null".
 */
package bridazo.tv.cast.screen.mirroring.remote.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.VideoResolution;

public class VideoLinkRvAdapter extends BaseQuickAdapter<VideoResolution,BaseViewHolder> {
    public VideoLinkRvAdapter(List<VideoResolution> mData) {
        super(R.layout.item_rv_video_resolution, mData);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoResolution item) {
        helper.setText(R.id.tv_title,item.format != null ? item.format.height + "p" : "null");
    }
}
