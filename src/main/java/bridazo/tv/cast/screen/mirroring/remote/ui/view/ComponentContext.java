package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The host that a measurement component posts through. */
public interface ComponentContext extends MeasurementHost {
}
