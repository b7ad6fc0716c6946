/*
 * Adds a log() extension to String that writes the text at debug level.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view

import android.util.Log

/** Logs this text under the tag "TvCast". */
fun String.log() {
    Log.d("TvCast", this)
}
