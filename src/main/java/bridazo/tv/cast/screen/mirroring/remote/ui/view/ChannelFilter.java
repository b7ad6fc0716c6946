/*
 * Turns a string map of discovery options into a filter. The constructor keeps the raw map in
 * params, and a second copy in options where the LOCAL_NETWORK token in Channels is rewritten to
 * inet. It also reads the SameAccount and SameHousehold flags. getActiveTransports splits the
 * rewritten Channels value on commas and drops the internal transports, and hasProximity builds on
 * that result. Equality and hashing depend only on the rewritten options map.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFilter {

    public static final List<String> INTERNAL_TRANSPORTS = Arrays.asList(new String[]{"inet", "cloud"});
    public final Map<String, String> params;
    public final Map<String, String> options;
    public final Boolean sameAccount;
    public final Boolean sameHousehold;

    public ChannelFilter(Map<String, String> options) {
        this.params = new HashMap<>(options);
        this.options = new HashMap<>(options);
        if (this.options.containsKey("Channels")) {
            String channels = this.options.get("Channels");
            if (channels != null) {
                // Only the first LOCAL_NETWORK entry bounded by commas or string ends is replaced,
                // and its separators are kept; for example, "bt,LOCAL_NETWORK,cloud" becomes
                // "bt,inet,cloud".
                channels = channels.replaceFirst("(^|,)LOCAL_NETWORK(,|$)", "$1inet$2");
            }
            this.options.put("Channels", channels);
        }
        // Boolean.valueOf yields false for a missing key or any text other than true in any letter
        // case, so these fields are never null.
        this.sameAccount = Boolean.valueOf(options.get("SameAccount"));
        this.sameHousehold = Boolean.valueOf(options.get("SameHousehold"));
    }

    public final List<String> getActiveTransports() {
        List<String> activeTransports = splitChannels(this.options.get("Channels"));
        LogUtil.debug("FilterMatcher", String.format("getActiveTransportsFromChannels gets channels: %s", activeTransports), null);
        if (activeTransports != null && !activeTransports.isEmpty()) {
            // The split list is a fresh ArrayList, so it can be modified; for "bt,inet,cloud" this
            // leaves [bt].
            activeTransports.removeAll(INTERNAL_TRANSPORTS);
        }
        return activeTransports;
    }

    public String getServiceIdentifier() {
        return this.options.get("ServiceIdentifier");
    }

    public final List<String> splitChannels(String channels) {
        if (CoroutineUtils.isEmpty(channels)) {
            return Collections.emptyList();
        }
        return new ArrayList<>(Arrays.asList(channels.split(",")));
    }

    public boolean hasProximity() {
        // The Proximity key counts whatever its value is; otherwise at least one non-internal
        // channel is needed, so "inet,cloud" gives false.
        if (this.options.containsKey("Proximity")) {
            return true;
        }
        List<String> activeChannels = getActiveTransports();
        return activeChannels != null && !activeChannels.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return !(other instanceof ChannelFilter)
                ? false
                : this.options.equals(((ChannelFilter) other).options);
    }

    @Override
    public int hashCode() {
        return this.options.hashCode();
    }

    @Override
    public String toString() {
        return "Filter["
                + "sid="
                + getServiceIdentifier()
                + " account="
                + this.sameAccount
                + " household="
                + this.sameHousehold
                + " channels="
                + this.options.get("Channels")
                + "]";
    }

    public boolean isSameAccount() {
        return sameAccount;
    }
}
