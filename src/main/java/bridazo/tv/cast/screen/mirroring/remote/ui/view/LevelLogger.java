/*
 * Declares a level-based logging interface with a console implementation. Also holds OaidHelper,
 * which reads two device identifiers from system providers. getOaid uses a cached manager and a
 * content observer, while getOuid binds a remote service and waits for it to connect. getOuid
 * needs initialized to be true and a background thread; all its callers share one connector
 * singleton, whose monitor serializes binding.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;

import java.util.logging.Level;

public interface LevelLogger {
    void log(Level level, String message);

    void logWithThrowable(Level level, String message, Throwable th);

    /**
     * Writes every level the same way, with no threshold, prefixing the level name in brackets.
     */
    public static class ConsoleLogger implements LevelLogger {
        @Override
        public void log(Level level, String message) {
            // Writes to standard output, not to a platform log.
            System.out.println("[" + level + "] " + message);
        }

        @Override
        public void logWithThrowable(Level level, String message, Throwable th) {
            System.out.println("[" + level + "] " + message);
            // The stack trace follows the message on standard output; a null throwable here throws
            // NullPointerException.
            th.printStackTrace(System.out);
        }
    }

    public static class OaidHelper {
        /**
         * Must be true before getOuid is called, or it throws.
         */
        public static boolean initialized;
        public static boolean verbose;

        /**
         * Returns the vivo OAID, or null when it is not available.
         */
        public static String getOaid(Context context) {
            // A cached identifier is returned directly. Otherwise a query is started and a content
            // observer is registered only once, and the field is read again. The result can still
            // be null.
            VivoIdManager manager = VivoIdManager.getInstance(context);
            String oaid = null;
            // When the identifier is not supported, no query runs and null is returned at once.
            if (VivoIdManager.isSupported) {
                oaid = VivoIdManager.oaid;
                if (oaid == null) {
                    manager.queryId(0, null);
                    // The static observer field marks registration, so the observer is registered
                    // once per process however often this is called. The argument true also
                    // delivers changes for descendant URIs.
                    if (VivoIdManager.oaidObserver == null) {
                        Context appContext = VivoIdManager.appContext;
                        VivoIdManager.oaidObserver = new OaidObserver(VivoIdManager.instance, 0, null);
                        appContext.getContentResolver()
                                .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                true, VivoIdManager.oaidObserver);
                    }
                    // Read again after queryId in case the query filled the cached field;
                    // otherwise null is returned.
                    oaid = VivoIdManager.oaid;
                }
            }
            return oaid;
        }

        /**
         * Binds to the OpenID service if needed and returns the OUID, or an empty string.
         * Must not be called on the main thread.
         */
        public static String getOuid(Context context) {
            // init must have run before this. The wait below can block for up to 3 seconds, which
            // is why the main thread is refused.
            if (!initialized) {
                throw new RuntimeException("SDK Need Init First!");
            }
            OaidServiceConnector connector = OaidServiceConnector.SingletonHolder.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            String ouid;
            // Holding the connector's monitor lets only one caller bind and wait at a time.
            synchronized (connector) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalStateException("Cannot run on MainThread");
                }
                // A null service means there is no connection yet, so binding is tried. Once
                // service is set, later calls go straight to the remote call.
                if (connector.service == null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                    intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                    // Flag 1 is Context.BIND_AUTO_CREATE. The thread waits until
                    // onServiceConnected notifies the lock, or until 3 seconds pass.
                    if (applicationContext.bindService(intent, connector.connection, Context.BIND_AUTO_CREATE)) {
                        // Waiting on lock releases only lock's monitor. The connector's monitor
                        // stays held, so other callers queue behind the whole wait. The wait can
                        // also end early without a connection.
                        synchronized (connector.lock) {
                            try {
                                connector.lock.wait(3000L);
                            } catch (InterruptedException e) {
                                // An interrupt ends the wait early and is only printed; the code
                                // then goes on as if the wait had timed out.
                                e.printStackTrace();
                            }
                        }
                    }
                    // If no service connected in time, or the remote call fails, the result is the
                    // empty string, not null.
                    if (connector.service != null) {
                        try {
                            ouid = connector.getIdentifier(applicationContext, "OUID");
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            ouid = "";
                        }
                    } else {
                        ouid = "";
                    }
                } else {
                    try {
                        ouid = connector.getIdentifier(applicationContext, "OUID");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        ouid = "";
                    }
                }
            }
            return ouid;
        }
    }
}
