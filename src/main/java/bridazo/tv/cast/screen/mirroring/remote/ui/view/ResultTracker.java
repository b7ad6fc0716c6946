/*
 * A concurrent set holds the pending results. releaseCallback is the set's remove bound as a
 * ReleaseCallback, so calling it from any thread drops that result from the set.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The calls whose results are outstanding; the callback drops a call once its result completes. */
public final class ResultTracker {
    public final Set<BasePendingResult<?>> results = ConcurrentHashMap.newKeySet();
    public final ReleaseCallback releaseCallback = results::remove;

    public interface ReleaseCallback {
        void release(BasePendingResult<?> result);
    }
}
