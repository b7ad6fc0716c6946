/*
 * Wraps another provider and takes its name through the super constructor, so both report the same
 * name.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The first choice of provider, wrapping another one under its name. */
public final class PrimaryProvider extends BaseProvider {
    public final BaseProvider provider;

    public PrimaryProvider(BaseProvider provider) {
        super(provider.name);
        this.provider = provider;
    }
}
