/*
 * Names one app of the container and supplies its data collection settings on demand. The app
 * named "[DEFAULT]" is the default one, and once delete runs, checkNotDeleted always throws.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.function.Supplier;

/** An app of the analytics container. */
public final class AppInstance {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    public final String name;
    public final Supplier<DataCollectionSettings> dataCollectionConfig;
    private volatile boolean deleted;

    public AppInstance(String name, Supplier<DataCollectionSettings> dataCollectionConfig) {
        this.name = name;
        this.dataCollectionConfig = dataCollectionConfig;
    }

    public boolean isDefaultApp() {
        // equals is called on the constant, so a null name answers false instead of throwing.
        return DEFAULT_APP_NAME.equals(name);
    }

    public void delete() {
        deleted = true;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }
}
