/*
 * A plain mutable holder; nothing checks the type or the list, which may be null.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;

/** Which products to ask the store about: their type ("inapp" or "subs") and ids. */
public class SkuDetailsParams {
    public String skuType;
    public List<String> skusList;
}
