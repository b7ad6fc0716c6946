/*
 * Opens HTTP connections with no caching and no redirect following, using a 60 second connect
 * timeout and a 61 second read timeout, and reads a connection's whole response body into a byte
 * array. A custom SSL socket factory is applied to HTTPS connections only when it is set, but the
 * constructor sets it to null. The base fetcher is told that caching is off.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpFetcher extends BaseFetcher {

  public final SSLSocketFactory sslSocketFactory;

  @WorkerThread
  public final HttpURLConnection openHttpConnection(URL url) throws IOException {
    URLConnection urlConnection = url.openConnection();
    // A URL whose scheme does not give an HTTP connection, such as a file URL, fails here instead
    // of at the cast below.
    if (!(urlConnection instanceof HttpURLConnection)) {
      throw new IOException("Failed to obtain HTTP connection");
    }
    SSLSocketFactory sslSocketFactory = this.sslSocketFactory;
    if (sslSocketFactory != null && (urlConnection instanceof HttpsURLConnection)) {
      ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslSocketFactory);
    }

    HttpURLConnection connection = (HttpURLConnection) urlConnection;
    connection.setDefaultUseCaches(false);
    connection.setConnectTimeout(60000);
    connection.setReadTimeout(61000);
    // With redirects off, a 3xx response reaches the caller as it is.
    connection.setInstanceFollowRedirects(false);
    connection.setDoInput(true);
    return connection;
  }

  @Override
  public final boolean isCacheEnabled() {
    return false;
  }

  public static byte[] readFully(HttpURLConnection conn) throws IOException {
    InputStream inputStream = null;
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      inputStream = conn.getInputStream();

      byte[] buf = new byte[1024];

      int count;
      while ((count = inputStream.read(buf)) > 0) {
        out.write(buf, 0, count);
      }

      return out.toByteArray();
    } finally {
      // Only the input stream is closed here, and the connection is not disconnected.
      if (inputStream != null) {
        inputStream.close();
      }
    }
  }

  public HttpFetcher(AppMeasurementHost appMeasurementHost) {
    super(appMeasurementHost);
    sslSocketFactory = null;
  }
}
