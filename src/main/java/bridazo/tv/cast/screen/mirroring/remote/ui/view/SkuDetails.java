/*
 * Parses the store's product JSON once and reads fields from the parsed object on demand, keeping
 * the original text for getOriginalJson and toString.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.json.JSONException;
import org.json.JSONObject;

/** A product as the store describes it, read from the store's JSON. */
public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        // Malformed JSON throws JSONException here, so every instance holds a parsed object.
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        // optString gives an empty string, not null, when the key is absent.
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getTitle() {
        return json.optString("title");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
