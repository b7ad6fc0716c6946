/*
 * Groups a folder's photos under its path, name, cover and list.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The photos of one folder: the folder's path, the set's name and cover (its newest photo) and its
 * photos. Two sets are the same set when their folders are.
 */
public class ImageSetBean implements Serializable {
    public String path = "";
    public String name = "";
    public MediaBean cover;
    public ArrayList<MediaBean> mediaList = new ArrayList<>();

    @Override
    public boolean equals(Object other) {
        // Only path counts for equality. Two sets with the same path but different photos are
        // equal, so a HashSet keeps one set per folder. Objects.equals also lets two null paths
        // match.
        return other instanceof ImageSetBean && Objects.equals(path, ((ImageSetBean) other).path);
    }

    @Override
    public int hashCode() {
        // Hashes the same path that equals compares, so equal sets always share a hash.
        return Objects.hashCode(path);
    }
}
