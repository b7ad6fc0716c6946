/*
 * Declares what an unfinished job state exposes: whether it is active, and its handler node list,
 * which may be null.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view

/** A job state that is not finished. */
interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}
