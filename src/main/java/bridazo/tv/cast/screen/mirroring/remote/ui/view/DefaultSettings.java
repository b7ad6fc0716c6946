/*
 * Single shared BaseSettings instance; the class adds nothing of its own.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class DefaultSettings extends BaseSettings {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
