/*
 * Shared no-op callbacks: a predicate that accepts everything, a consumer that ignores values, and
 * an action that does nothing.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class RxUtils {
    public static final RxPredicate<Object> ALWAYS_TRUE = value -> true;
    public static final RxConsumer<Object> EMPTY_CONSUMER = value -> {
    };
    public static final RxAction EMPTY_ACTION = () -> {
    };
}
