/*
 * Keeps pending results in a ConcurrentHashMap, so threads can add and remove entries without
 * locking; the map refuses null keys and null flags.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The results still pending, each with its flag. */
public final class PendingCallTracker {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = new ConcurrentHashMap<>();
}
