/*
 * Drives MediaListActivity under Robolectric against a MediaStore provider whose rows each test
 * supplies, then checks grouping, empty states and where taps lead. Each test fills ROWS through
 * add, which also creates the file through ImageDetailActivityTest.file. It then calls open to
 * start the activity for a MIME_TYPE and wait for its adapter, and row lays the RecyclerView out
 * so a position has a view to click. ROWS, PlaybackController.INSTANCE and CastManager.INSTANCE
 * are static and shared, so setUp empties ROWS and tearDown destroys the screen, resets playback
 * and disconnects the TV before the next test.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageDetailActivityTest.connectTv;
import static bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageDetailActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl.PlayStateStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PlaybackController;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

/** The media lists read MediaStore, cast to the stand-in TV and play audio on the phone. */
@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {
    /**
     * Rows per content URI, kept static so the provider instance that Robolectric creates can read
     * what the test added; setUp clears it so no test sees another's media.
     */
    static final Map<Uri, List<Object[]>> ROWS = new HashMap<>();

    /** MediaStore as the lists query it: the rows that a test adds, in the order it adds them. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and sort order: every query returns the same six columns
         * with rows in insertion order, so any ordering or filtering the lists show is done by the
         * activity.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "mime_type", "_data", "artist", "duration", "date_added"});
            // A URI with no rows yields an empty cursor rather than null, which is how
            // anEmptyListShowsTheTypesText reaches its empty state.
            for (Object[] row : ROWS.getOrDefault(uri, new ArrayList<>())) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ActivityController<MediaListActivity> controller;

    @Before
    public void setUp() {
        ROWS.clear();
        // Registers the provider under the MediaStore authority, so the activity's queries against
        // the images, audio and video URIs land in query above.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ImageDetailActivityTest.localWifi();
    }

    @After
    public void tearDown() {
        // Guarded because a test may already have destroyed the activity and set controller to
        // null, as the audio cast test does.
        if (controller != null) controller.destroy();
        // Resets the shared PlaybackController and CastManager singletons, then drains the main
        // looper so work they posted finishes before the next test starts.
        PlaybackController.INSTANCE.switchTo(null, null);
        CastManager.INSTANCE.disconnect();
        idle();
    }

    /**
     * Creates the file under the given storage-relative path and records a MediaStore row for it.
     * It returns the absolute path held in the row's _data column, which tests use to match
     * PlaybackController.currentMedia or to register ShadowMediaPlayer info.
     */
    static String add(Uri uri, String mime, String path, String artist, long duration) throws Exception {
        File file = ImageDetailActivityTest.file(path);
        // The values follow the column order in query: _id, mime_type, _data, artist, duration,
        // date_added, with date_added always 0.
        ROWS.computeIfAbsent(uri, k -> new ArrayList<>()).add(new Object[]{ROWS.size() + 1, mime, file.getPath(), artist, duration, 0});
        return file.getPath();
    }

    /**
     * Starts the list for a MIME_TYPE extra such as image_set, audio or video, and keeps the
     * controller so tearDown can destroy it.
     */
    MediaListActivity open(String type) throws Exception {
        controller = Robolectric.buildActivity(MediaListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaListActivity.class).putExtra("MIME_TYPE", type)).setup();
        MediaListActivity activity = controller.get();
        // Thread.sleep lets work outside the main looper progress, and idle then runs whatever
        // that work posted. The loop stops as soon as the adapter is set, or after 200 tries,
        // about two seconds; in that case the adapter is still null and the caller's first adapter
        // call fails.
        for (int i = 0; i < 200 && activity.adapter == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    /**
     * Measures and lays the list out at an exact 1080 by 1920, so the layout manager attaches
     * rows; without this pass findViewByPosition returns null. A position whose row doesn't fit in
     * that height also returns null.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * A missing id makes this throw NullPointerException rather than fail an assertion.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void photosAreGroupedByFolderAndTheTappedOneIsCast() throws Exception {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Three rows share DCIM/Camera, one of them image/gif. Pictures and Pictures/my.trip hold
        // one each, the last with a dot in its folder name and a file with no extension.
        add(images, "image/jpeg", "DCIM/Camera/b.jpg", null, 0);
        add(images, "image/jpeg", "DCIM/Camera/a.jpg", null, 0);
        add(images, "image/gif", "DCIM/Camera/c.gif", null, 0);
        add(images, "image/jpeg", "Pictures/x.jpg", null, 0);
        add(images, "image/jpeg", "Pictures/my.trip/IMG_0900", null, 0);
        DeviceService tv = connectTv();
        MediaListActivity activity = open("image_set");
        // Five rows in three folders give three folder rows.
        assertEquals(3, activity.adapter.getItemCount());
        // tv_dir at position 2 reads IMG_0900, the whole name of the extensionless file in
        // Pictures/my.trip.
        assertEquals("IMG_0900", text(row(activity.binding.rvMedia, 2), R.id.tv_dir));
        View set = row(activity.binding.rvMedia, 0);
        // The Camera row counts 2 although three Camera rows were added, one of them image/gif,
        // and its tv_dir shows b, the name of the first-added file without .jpg.
        assertEquals("2", text(set, R.id.tv_num));
        assertEquals("b", text(set, R.id.tv_dir));
        // The click only records an intent for ImageListActivity, so the test builds that activity
        // itself from the recorded intent.
        set.performClick();

        ImageListActivity imageList = Robolectric.buildActivity(ImageListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // In that folder b comes first and a second, so position 1 is a.jpg and the detail intent
        // carries IMAGE_POSITION 1.
        row(imageList.binding.rvImage, 1).performClick();
        Intent detail = shadowOf(imageList).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("IMAGE_POSITION", -1));
        ImageDetailActivity screen = Robolectric.buildActivity(ImageDetailActivity.class, detail).setup().get();
        // idle runs the cast the detail screen starts; the TV then holds the URL built from the
        // file's storage-relative path, the MIME type and the title a.
        idle();
        assertEquals("2/2", text(screen.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("http://127.0.0.1:9696/DCIM/Camera/a.jpg", tv.getUrl());
        assertEquals("image/jpeg", tv.getMimeType());
        assertEquals("a", tv.getTitle());
        assertEquals("the bar is never shown on the photo list", View.GONE,
                activity.binding.includeMediaList.getRoot().getVisibility());
    }

    @Test
    public void anAudioRowIsCastAndTheBarControlsTheTv() throws Exception {
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg", "Music/song one.mp3", "Band", 180000);
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg", "Music/gone.mp3", "Band", 1000);
        // Deleting the second file after adding its row leaves a MediaStore row with no file
        // behind it.
        new File(Environment.getExternalStorageDirectory(), "Music/gone.mp3").delete();
        DeviceService tv = connectTv();
        tv.setDuration(60000);
        MediaListActivity activity = open("audio");
        assertEquals("a row whose file is gone is left out", 1, activity.adapter.getItemCount());
        View row = row(activity.binding.rvMedia, 0);
        assertEquals("song one", text(row, R.id.tv_name));
        assertEquals("Band", text(row, R.id.tv_author));

        // Casting encodes the space in the path as + in the URL, then opens ControllerActivity.
        row.findViewById(R.id.iv_cast).performClick();
        idle();
        assertEquals("http://127.0.0.1:9696/Music/song+one.mp3", tv.getUrl());
        assertEquals("audio/mpeg", tv.getMimeType());
        assertEquals(ControllerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After a pause and resume cycle and a drained looper, the bar is visible and names the
        // cast track.
        controller.pause().resume();
        idle();
        View bar = activity.binding.includeMediaList.getRoot();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("song one", activity.binding.includeMediaList.txNamePlayControl.getText().toString());
        activity.binding.includeMediaList.ivPlayOrPausePlayControl.performClick();
        assertEquals(PlayStateStatus.Paused, tv.getPlayState());
        // Next and then previous each send one seek to the TV, so the last two log entries are
        // theirs, in that order.
        activity.binding.includeMediaList.ivNextPlayControl.performClick();
        activity.binding.includeMediaList.ivPrevPlayControl.performClick();
        List<String> log = tv.getLog();
        assertTrue(log.toString(), log.get(log.size() - 2).startsWith("seek 150") && log.get(log.size() - 1).equals("seek 0"));
        // A second list built for video while the audio track is still cast must keep its own bar
        // hidden.
        MediaListActivity videos = Robolectric.buildActivity(MediaListActivity.class, new Intent(activity, MediaListActivity.class)
                .putExtra("MIME_TYPE", "video")).setup().get();
        assertEquals("audio that is cast has no bar on the video list", View.GONE,
                videos.binding.includeMediaList.getRoot().getVisibility());
        // Closing from the bar finishes TV playback, clears CastManager.mediaBean and hides the
        // bar.
        activity.binding.includeMediaList.ivClosePlayControl.performClick();
        assertEquals(PlayStateStatus.Finished, tv.getPlayState());
        assertNull(CastManager.mediaBean);
        assertEquals(View.GONE, bar.getVisibility());
        // The activity is destroyed here rather than in tearDown, and controller is nulled so
        // tearDown doesn't destroy it again. After that, the position poll callback and the cast
        // response listener must both be gone.
        controller.destroy();
        controller = null;
        assertFalse("the position poll stops with the screen", activity.positionHandler.hasCallbacks(activity.positionPoller));
        assertNull(CastManager.responseListener);
    }

    @Test
    public void withoutATvTheCastButtonOpensTheTvListWithTheTrack() throws Exception {
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg", "Music/song one.mp3", "Band", 180000);
        MediaListActivity activity = open("audio");
        row(activity.binding.rvMedia, 0).findViewById(R.id.iv_cast).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CastToActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("song one", ((MediaBean) next.getSerializableExtra("MEDIA_DATA")).title);
    }

    @Test
    public void thePlayButtonPlaysATrackOnThePhoneAndASecondTapStopsIt() throws Exception {
        String path = add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg", "Music/song one.mp3", "Band", 180000);
        // Registers a 180000 ms duration for the file's path so ShadowMediaPlayer has media info
        // with which to play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MediaListActivity activity = open("audio");
        row(activity.binding.rvMedia, 0).findViewById(R.id.iv_play).performClick();
        assertEquals(path, PlaybackController.currentMedia.path);
        assertTrue(PlaybackController.mediaPlayer.isPlaying());
        // The row's selected state is checked after 200 ms of looper time. The row is looked up
        // again because the adapter may have rebound it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(row(activity.binding.rvMedia, 0).findViewById(R.id.iv_play).isSelected());

        // A second tap on the same row stops playback and clears PlaybackController.currentMedia.
        row(activity.binding.rvMedia, 0).findViewById(R.id.iv_play).performClick();
        assertNull(PlaybackController.currentMedia);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(row(activity.binding.rvMedia, 0).findViewById(R.id.iv_play).isSelected());
    }

    @Test
    public void aVideoPlaysOnThePhoneOrOnTheTvFromItsRow() throws Exception {
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", "Movies/clip.mp4", null, 60000);
        MediaListActivity activity = open("video");
        View row = row(activity.binding.rvMedia, 0);
        assertEquals("clip", text(row, R.id.tv_video_name));
        // 60000 ms formats as 01:00.
        assertEquals("01:00", text(row, R.id.tv_time));
        row.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Reading with a default of 1 means both an unset key and a stored 1 pass.
        assertEquals("with no interstitial ready the tap is still an ad turn", 1,
                PrefUtils.getInt(activity, "CLICK_BACK_VIDEO_TIMES", 1));

        // The more button opens a PopupWindow; the application shadow hands back the latest one so
        // the test can click its entries.
        row.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.v_play_on_phone).performClick();
        MediaBean onPhone = (MediaBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("MEDIA_DATA");
        // assertSame checks that the started intent carries the adapter's own MediaBean for
        // position 0, not an equal copy.
        assertSame(((List<?>) activity.adapter.getMediaData()).get(0), onPhone);
        assertFalse(popup.isShowing());

        // A TV is connected only now, so the same popup's play_on_cast entry sends the clip there
        // and the TV reports it playing.
        DeviceService tv = connectTv();
        row.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.v_play_on_cast).performClick();
        idle();
        assertEquals("clip", tv.getTitle());
        assertEquals(PlayStateStatus.Playing, tv.getPlayState());
    }

    @Test
    public void anEmptyListShowsTheTypesText() throws Exception {
        MediaListActivity activity = open("audio");
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
        assertEquals(View.GONE, activity.binding.rvMedia.getVisibility());
        assertEquals("Audio", activity.binding.tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.there_s_no_local_audio), activity.binding.tvNoDesc.getText().toString());
    }
}
