/*
 * Keeps a single Platform in a volatile static field, so a platform set on one thread is seen by
 * the others; until it is set, the getter returns null.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The platform that the discovery stack runs on, once one is set. */
public final class PlatformHolder {
    private static volatile Platform platform;

    private PlatformHolder() {
    }

    public static Platform getPlatform() {
        return platform;
    }

    public static void setPlatform(Platform platform) {
        PlatformHolder.platform = platform;
    }
}
