package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.view.TextureView;

/**
 * Shows the video at the largest size of its aspect ratio that fits; while the video's size is
 * unknown it takes all the room it is given.
 */
public class VideoSizeView extends TextureView {
    public int videoWidth;
    public int videoHeight;

    public VideoSizeView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
