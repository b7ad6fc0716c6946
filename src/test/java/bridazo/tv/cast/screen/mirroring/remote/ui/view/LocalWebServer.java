/*
 * Serves fixed bodies over HTTP on a loopback port chosen at start, and collects AddVideoUrlEvent
 * posts from the default EventBus. Construct it, register paths with serve or watchPage, pass the
 * returned URLs to the code under test, and poll with waitFor. Close it afterwards to unregister
 * and stop the server, since the EventBus registration is global and would otherwise outlive the
 * test.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Pages and videos for the web tests, served from 127.0.0.1; and the events the app posts. */
public class LocalWebServer implements AutoCloseable {
    public final HttpServer server;
    /**
     * Writes to this list are synchronized on the list itself.
     */
    public final List<AddVideoUrlEvent> events = new ArrayList<>();

    public LocalWebServer() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back; a backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        EventBus.getDefault().register(this);
    }

    /** Serves body under path with the given content type. */
    public String serve(String path, String type, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type);
            // A HEAD request gets the headers with length -1, meaning no body, and nothing is
            // written. Other methods get the full UTF-8 length and the body.
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!"HEAD".equals(exchange.getRequestMethod())) {
                    out.write(bytes);
                }
            }
        });
        return url(path);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A watch page whose player response holds the given streams. */
    public String watchPage(String path, String formats) {
        // The formats text is spliced raw into the streamingData object, so callers pass JSON
        // members rather than a whole object.
        return serve(path, "text/html", "<html><script>var ytInitialPlayerResponse = {\"videoDetails\":{\"title\":\"Clip\"},"
                + "\"streamingData\":{" + formats + "}};</script></html>");
    }

    @Subscribe
    public void onEvent(AddVideoUrlEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms make the five seconds. Each round idles the main looper so posted
        // main-thread work runs. On timeout the method returns silently, leaving the caller's
        // assertion to fail.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }
}
