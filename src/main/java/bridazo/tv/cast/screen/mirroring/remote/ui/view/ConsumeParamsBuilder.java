package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Builds ConsumeParams; billing sets the token on the params directly. */
public final class ConsumeParamsBuilder {
}
