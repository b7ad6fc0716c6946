/*
 * Copies the wrapped provider's name into its own base and keeps a reference to that provider.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The second choice of provider, wrapping another one under its name. */
public final class SecondaryProvider extends BaseProvider {
    public final BaseProvider provider;

    public SecondaryProvider(BaseProvider provider) {
        super(provider.name);
        this.provider = provider;
    }
}
