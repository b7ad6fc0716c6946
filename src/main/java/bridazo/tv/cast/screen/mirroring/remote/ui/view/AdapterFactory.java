package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Creates {@link ValueAdapter}s for types.
 */
public interface AdapterFactory {

    public <T> ValueAdapter<T> createAdapter(JsonMapper gson, TypeReference<T> type);
}
