/*
 * Base for store parts: it holds the shared MeasurementStore, and each subclass does its one-time
 * setup in performInit.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A part of the store that is set up once. */
public abstract class StoreComponent {
    public final MeasurementStore store;

    protected StoreComponent(MeasurementStore store) {
        this.store = store;
    }

    /** Sets the part up; says whether it set anything up. */
    public abstract boolean performInit();
}
