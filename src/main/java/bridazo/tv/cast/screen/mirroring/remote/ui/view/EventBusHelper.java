package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus. Each posted event goes to every registered object's @EventSubscribe methods
 * whose parameter type takes it: on the main thread for ThreadMode.MAIN (at once when posted
 * there), on a background thread for BACKGROUND and ASYNC, else on the posting thread.
 */
public class EventBusHelper {
    private static final EventBusHelper DEFAULT = new EventBusHelper();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static EventBusHelper getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    private static List<Method> subscriberMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventSubscribe.class) && method.getParameterTypes().length == 1) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriberMethods(subscriber.getClass())) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                Runnable call = () -> {
                    if (!subscribers.contains(subscriber)) {
                        return;
                    }
                    try {
                        method.setAccessible(true);
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                };
                ThreadMode mode = method.getAnnotation(EventSubscribe.class).threadMode();
                boolean onMain = Looper.myLooper() == Looper.getMainLooper();
                if ((mode == ThreadMode.MAIN && !onMain) || mode == ThreadMode.MAIN_ORDERED) {
                    mainHandler.post(call);
                } else if (mode == ThreadMode.ASYNC || (mode == ThreadMode.BACKGROUND && onMain)) {
                    background.execute(call);
                } else {
                    call.run();
                }
            }
        }
    }
}
