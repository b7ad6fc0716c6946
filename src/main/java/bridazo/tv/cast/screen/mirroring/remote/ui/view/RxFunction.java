/*
 * A local name for RxJava's Function, which maps a T to an R.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.functions.Function;

public interface RxFunction<T, R> extends Function<T, R> {
}
