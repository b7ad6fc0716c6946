/*
 * Holds a fixed two-element array of providers, a primary one followed by a secondary one.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class ProviderRegistry {

    public static final BaseProvider[] providers = new BaseProvider[]{new PrimaryProvider(BaseProvider.of("")), new SecondaryProvider(BaseProvider.of(""))};
}
