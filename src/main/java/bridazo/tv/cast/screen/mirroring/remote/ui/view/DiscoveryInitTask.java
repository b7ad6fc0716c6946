/*
 * Starts one shared HTTP file server and keeps it running, so later runs on any instance do
 * nothing while it is alive.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * Runs once discovery is set up: starts the server on port 9696 that hands the TV the local files
 * CastManager.castTo casts, at http://<this device's Wi-Fi address>:9696/<path under external
 * storage>. A server already running keeps serving.
 */
public class DiscoveryInitTask implements Runnable {
    public static final int PORT = 9696;
    /**
     * Static, so every instance checks and starts the same server.
     */
    private static NanoHTTPD server;

    public final Context context;

    public DiscoveryInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The class lock keeps two concurrent runs from both creating a server on the same port.
        synchronized (DiscoveryInitTask.class) {
            if (server != null && server.isAlive()) {
                return;
            }
            server = new FileServer();
            try {
                // The true flag makes the server's threads daemons.
                server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            } catch (IOException e) {
                e.printStackTrace();
                // Cleared on failure so the next run tries to start again.
                server = null;
            }
        }
    }

    /**
     * Serves the files under external storage; spaces in a path may come as '+', as castTo sends
     * them.
     */
    static class FileServer extends NanoHTTPD {
        FileServer() {
            super(PORT);
        }

        @Override
        public Response serve(IHTTPSession session) {
            File root = Environment.getExternalStorageDirectory();
            // Every '+' in the path becomes a space, so a file name that really contains '+'
            // cannot be reached.
            File file = new File(root, session.getUri().replace('+', ' '));
            try {
                // Compares canonical paths, so a request whose path resolves outside the storage
                // root, or names a folder, gets 404.
                if (!file.getCanonicalPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
                }
                String name = file.getName();
                // With no dot, lastIndexOf gives -1 and the whole name is used; "README" looks up
                // "README", which usually has no mime type.
                String extension = name.substring(name.lastIndexOf('.') + 1);
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                // An unknown type falls back to a generic binary type, and the stream is sent with
                // the file's length.
                return newFixedLengthResponse(Response.Status.OK, mime == null ? "application/octet-stream" : mime,
                        new FileInputStream(file), file.length());
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
            }
        }
    }
}
