/*
 * A handler node tied to one job: always active, with no node list, and it removes itself from
 * that job on dispose.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view

import kotlinx.coroutines.DisposableHandle

internal abstract class AbstractJobNode<out J : Job>(
    @JvmField val job: J
) : HandlerNodeBase(), DisposableHandle, Incomplete {
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    override fun dispose() { (job as JobSupport).removeNode(this) }
}
