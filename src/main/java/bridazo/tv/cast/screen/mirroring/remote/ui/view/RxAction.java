/*
 * A local name for RxJava's Action, a no-argument callback that may throw.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.functions.Action;

public interface RxAction extends Action {
}
