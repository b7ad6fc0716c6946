/*
 * Sends a HEAD request to url. When the reported content type contains "video", it caches the raw
 * url and posts an AddVideoUrlEvent with the unescaped url on the default EventBus. Other types,
 * no type or an IOException post nothing.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view

import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class VideoUrlChecker(private val url: String, private val title: String, private val cover: String) {
    /**
     * Performs blocking network I/O, so it must run off Android's main thread.
     */
    fun check() {
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = URL(url).openConnection() as HttpURLConnection
            urlConnection.setRequestMethod("HEAD")
            if (urlConnection.getContentType() == null) {
                return
            }

            if (urlConnection.getContentType().contains("video")) {
                HtmlUnescaper.cachedValue = url
                val event = AddVideoUrlEvent(title, HtmlUnescaper.unescapeHtml(url), "video/mp4", null, cover)
                EventBus.getDefault().post(event)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on every exit path, including the early return.
            urlConnection?.disconnect()
        }
    }
}
