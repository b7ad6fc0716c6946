/*
 * Collects the result of comparing service sets: the services that were added and the sids of the
 * services that were removed. Both are hash sets that start empty, and toString prints the two
 * together.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.HashSet;
import java.util.Set;

public class ServiceDiff {

    /**
     * Duplicate entries collapse according to Service's equals and hashCode.
     */
    public Set<Service> addedServices;

    public Set<String> removedSids;

    public ServiceDiff() {
        this.addedServices = new HashSet<Service>();
        this.removedSids = new HashSet<String>();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("added=").append(this.addedServices);
        sb.append(", ");
        sb.append("removed sid(s)=").append(this.removedSids);
        return sb.toString();
    }
}
