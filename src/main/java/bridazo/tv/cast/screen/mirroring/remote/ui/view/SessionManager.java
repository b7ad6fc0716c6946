/*
 * Owns one lazily created Session and the queue of SessionItems stamped with its token. An item
 * goes through prepareItem, which refreshes the session and copies its token, then dispatchItem,
 * which sets index and time and appends it. startSession(true) drops the session so the next
 * currentSession builds a fresh one with a new token; SessionTracker calls it when activity has
 * lapsed past the timeout.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The measurement session manager: the current session, its state and its queue of items. */
public final class SessionManager {
    public final AppMeasurementHost measurement;
    public final MeasurementManager manager;
    public final AtomicReference<String> cachedAppInstanceId = new AtomicReference<>();
    /** The app's data collection state, as last applied by update(). */
    public volatile boolean collectionEnabled;
    /** The time of the last state update. */
    public volatile long stateTime;
    /** The prepared items, in the order they were queued. */
    public final List<SessionItem> queue = new CopyOnWriteArrayList<>();
    private final MutableLiveData<AtomicReference<?>> stateHolder = new MutableLiveData<>();
    /** The screen the app is on; a session starts on it. */
    public volatile ScreenInfo currentScreen;
    private Session session;

    public SessionManager(AppMeasurementHost measurement, MeasurementManager manager) {
        this.measurement = measurement;
        this.manager = manager;
    }

    public synchronized Session currentSession() {
        // The timeout is read from config only here, so a changed value takes effect after the
        // next restart.
        if (session == null) {
            session = new Session(measurement.clock,
                    measurement.config.getLong(null, FeatureFlags.SESSION_TIMEOUT_MS));
        }
        return session;
    }

    /** Applies the app's default collection state to the session. */
    public void update() {
        collectionEnabled = measurement.isEnabled();
    }

    public void updateState(long time, boolean refresh) {
        stateTime = time;
        if (refresh) {
            currentSession().refresh();
        }
    }

    public MutableLiveData<AtomicReference<?>> getStateHolder() {
        return stateHolder;
    }

    /** Stamps the item with the current session. */
    public void prepareItem(SessionItem item) {
        Session current = currentSession();
        // Refreshing first means the item gets a token that had not expired at this moment.
        current.refresh();
        item.sessionToken = current.token;
    }

    /** Queues the prepared item at its index and time. */
    public static void dispatchItem(SessionManager manager, SessionItem item, int index, long time,
                                    boolean immediate, boolean last) {
        item.index = index;
        item.time = time;
        // The queue keeps append order, and an iteration already under way does not see later
        // adds.
        manager.queue.add(item);
    }

    /** Starts a new session when asked to, and returns the screen the session starts on. */
    public ScreenInfo startSession(boolean restart) {
        // Clearing under the lock makes the next currentSession build a new session instead of
        // returning the old one.
        synchronized (this) {
            if (restart) {
                session = null;
            }
        }
        currentSession().refresh();
        // May be null until a screen has been set.
        return currentScreen;
    }
}
