package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** One argument of a generic type, as TypeDescriptor lists it. */
public interface TypeArgument {
}
