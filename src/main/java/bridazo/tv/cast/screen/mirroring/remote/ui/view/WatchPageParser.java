/*
 * Each call to parse does one fetch and parse. read downloads the page as UTF-8 text,
 * playerResponse cuts out the JSON object after the marker name, and add fills the itag-keyed map
 * from both stream lists. Subclasses receive the outcome through onExtractionComplete.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Finds the streams of a watch page: parse reads the page on a worker thread, takes the player
 * response assigned to ytInitialPlayerResponse, and hands the streams with a plain url (keyed by
 * itag) and the video's title to onExtractionComplete on the main thread; (null, null) when the
 * page can't be read or holds no streamingData.
 */
public abstract class WatchPageParser {
    public final Context context;

    public WatchPageParser(Context context) {
        this.context = context;
    }

    public abstract void onExtractionComplete(SparseArray<VideoResolution> streams, ParseResult result);

    public void parse(String pageUrl) {
        // The Handler is bound to the main looper, so the result is posted there whichever thread
        // calls parse.
        Handler main = new Handler(context.getMainLooper());
        new Thread(() -> {
            SparseArray<VideoResolution> streams = null;
            ParseResult result = null;
            try {
                JSONObject player = playerResponse(read(pageUrl));
                JSONObject streaming = player == null ? null : player.optJSONObject("streamingData");
                if (streaming != null) {
                    streams = new SparseArray<>();
                    add(streams, streaming.optJSONArray("formats"));
                    add(streams, streaming.optJSONArray("adaptiveFormats"));
                    JSONObject details = player.optJSONObject("videoDetails");
                    result = new ParseResult(details == null ? null : details.optString("title", null));
                }
            } catch (IOException | JSONException e) {
                // A read or JSON failure drops any streams already added, so the callback gets
                // (null, null).
                streams = null;
                result = null;
            }
            // These are effectively final copies, since the lambda cannot capture the reassigned
            // locals.
            SparseArray<VideoResolution> found = streams;
            ParseResult parsed = result;
            main.post(() -> onExtractionComplete(found, parsed));
        }, "stream-parse").start();
    }

    private static String read(String pageUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static JSONObject playerResponse(String page) throws JSONException {
        // Only the first occurrence of the marker counts. The value starts at the next opening
        // brace, and JSONTokener reads just that one object, ignoring any script text after it.
        int name = page.indexOf("ytInitialPlayerResponse");
        int start = name < 0 ? -1 : page.indexOf('{', name);
        return start < 0 ? null : (JSONObject) new JSONTokener(page.substring(start)).nextValue();
    }

    private static void add(SparseArray<VideoResolution> streams, JSONArray entries) {
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // Entries without a url key are skipped, so the map can be empty even when
            // streamingData is present.
            if (entry == null || !entry.has("url")) {
                continue;
            }
            String mime = entry.optString("mimeType");
            int slash = mime.indexOf('/');
            int semicolon = mime.indexOf(';');
            // Example: "video/mp4; codecs=..." has its slash at 5 and semicolon at 9, giving
            // "mp4". With no semicolon the rest of the string is used, and a missing mimeType ("")
            // gives "".
            String extension = mime.substring(slash + 1, semicolon < 0 ? mime.length() : semicolon).trim();
            int itag = entry.optInt("itag");
            VideoFormat format = new VideoFormat(itag, extension, entry.optInt("height", -1), entry.optInt("audioSampleRate", -1));
            // Entries are keyed by itag, so a later entry with the same itag, for example from
            // adaptiveFormats, replaces an earlier one.
            streams.put(itag, new VideoResolution(entry.optString("url"), format));
        }
    }
}
