/*
 * A local name for RxJava's Consumer, which takes one value and may throw.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import io.reactivex.functions.Consumer;

public interface RxConsumer<T> extends Consumer<T> {
}
