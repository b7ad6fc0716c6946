/*
 * Represents a discovered service whose raw name packs four colon-separated parts: name, uuid,
 * hash and a numeric version. parse splits and validates the raw name and returns null for a wrong
 * part count, an empty part or an unsupported version. The getters and toString are synchronized
 * on the instance.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class AvahiRecord {
    public boolean completed;
    public String hash;
    public String name;
    public String rawName;
    public int sequence;
    public State state;
    public String uuid;

    public enum State {
        COMPLETED,
        NEED_RESOLVE,
        NEED_CONNECT
    }

    public AvahiRecord(String name, String uuid, String hash, int sequence,String rawName) {
        // Every new record starts in the COMPLETED state, whatever the arguments.
        this.state = State.COMPLETED;
        this.name = name;
        this.uuid = uuid;
        this.hash = hash;
        this.sequence = sequence;
        this.rawName = rawName;
    }

    /**
     * An empty raw name throws, but any other malformed name returns null. For example,
     * "tv:abc:ff:2" gives name "tv", uuid "abc", hash "ff" and sequence 2 if version 2 is
     * supported. "tv:abc:ff:" has only three parts, because split drops trailing empty strings, so
     * it returns null.
     */
    public static AvahiRecord parse(String rawName) {
        if (CoroutineUtils.isEmpty(rawName)) {
            throw new IllegalArgumentException("Invalid avahi service name=" + rawName);
        }
        String[] nameAry = rawName.split(":");
        if (nameAry != null && nameAry.length == 4) {
            String versionStr = nameAry[3];
            // A non-numeric version stays -1 and is logged, and the record is then kept only if
            // AvahiVersions.isSupported accepts -1.
            int version = -1;
            try {
                version = Integer.parseInt(versionStr);
            } catch (NumberFormatException e) {
                LogUtil.error("AndroidMdnsRecord", "Fail to parse version str=" + versionStr, null);
            }
            String name = nameAry[0];
            String uuid = nameAry[1];
            String hash = nameAry[2];
            if (!(CoroutineUtils.isEmpty(name) || CoroutineUtils.isEmpty(uuid) || CoroutineUtils.isEmpty(hash) || !AvahiVersions.isSupported(version))) {
                return new AvahiRecord(name, uuid, hash, version,rawName);
            }
        }
        return null;
    }

    public synchronized String getRawName() {
        return this.rawName;
    }

    public synchronized String getHash() {
        return this.hash;
    }

    public synchronized String getName() {
        return this.name;
    }

    public synchronized String getUuid() {
        return this.uuid;
    }

    @Override
    public synchronized String toString() {
        return "avahi service name=" + this.rawName +""+ this.name + " uuid=" + this.uuid + " hash=" + this.hash + " sequence=" + this.sequence + " completed=" + this.completed;
    }
}
