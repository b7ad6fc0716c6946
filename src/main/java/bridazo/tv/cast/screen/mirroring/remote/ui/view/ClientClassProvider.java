package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Supplies the class that a client is associated with, through getType.
 */
public interface ClientClassProvider {

    /**
     * Get the type.
     *
     * @return the associated class.
     */
    public Class<?> getType();
}
