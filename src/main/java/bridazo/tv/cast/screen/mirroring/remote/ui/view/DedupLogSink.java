/*
 * The set is static, so every instance and every thread shares one record of the messages already
 * seen.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.HashSet;
import java.util.Set;

/** A log sink that keeps each reported identifier once. */
public final class DedupLogSink implements LogSink {
    public static final Set<String> seenMessages = new HashSet<>();
}
