/*
 * Holds a static LogSink and records report identifiers in DedupLogSink's shared seenMessages set,
 * adding each identifier only when it is not already there. Every method first throws
 * NullPointerException if registry has been set to null.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ReportLog {
    public static LogSink registry = new DedupLogSink();

    public static void requireTag(String reportIdentifier) {
        if (registry == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Records the message once.
     */
    public static void register(String reportIdentifier) {
        if (registry == null) {
            throw new NullPointerException();
        }
        if (!DedupLogSink.seenMessages.contains(reportIdentifier)) {
            DedupLogSink.seenMessages.add(reportIdentifier);
        }
    }

    /**
     * Records the message once; the cause is not stored.
     */
    public static void registerWithCause(String reportIdentifier, Throwable throwable) {
        if (registry == null) {
            throw new NullPointerException();
        }
        if (!DedupLogSink.seenMessages.contains(reportIdentifier)) {
            DedupLogSink.seenMessages.add(reportIdentifier);
        }
    }

}
