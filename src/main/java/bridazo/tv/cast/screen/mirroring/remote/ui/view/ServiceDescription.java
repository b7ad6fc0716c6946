/*
 * Pairs a package name and id with a Service description and a way to launch it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A service of this app that other devices can use, and how it is launched. */
public interface ServiceDescription {
    String getPackageName();

    void launch();

    Service getDescription();

    String getId();
}
