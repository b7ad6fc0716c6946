/*
 * Plugs custom per-type serialization into Gson, which passes in itself and the requested type
 * token.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Creates {@link TypeAdapter}s for types.
 */
public interface AdapterFactory {

    public <T> TypeAdapter<T> createAdapter(Gson gson, TypeToken<T> type);
}
