package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.Callable;

/** Gives the one value a from-callable flowable emits. */
public interface RxSource<T> extends Callable<T> {
}
