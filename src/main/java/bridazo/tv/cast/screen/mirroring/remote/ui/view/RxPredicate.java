/*
 * A local name for RxJava's Predicate, which tests one value.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.functions.Predicate;

public interface RxPredicate<T> extends Predicate<T> {
}
