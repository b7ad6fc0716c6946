/*
 * Each subscription pairs an event class with an Executor and a Handler. The ? super T bound lets
 * a handler for a supertype take the subtype's events.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.concurrent.Executor;

/** Subscribes handlers to events of a type. */
public interface EventSubscriber {
    <T> void subscribe(Class<T> type, Executor executor, Handler<? super T> handler);

    interface Handler<T> {
        void handle(T event);
    }
}
