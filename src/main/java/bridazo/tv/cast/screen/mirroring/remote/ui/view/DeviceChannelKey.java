/*
 * Holds a uuid and channel pair as a value key, where two keys are equal and hash alike when both
 * strings match.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class DeviceChannelKey {
  public String channel;
  public String uuid;

  public DeviceChannelKey(String uuid, String channel) {
    // Both checks run before any assignment, so a key is never built with a rejected field.
    if (CoroutineUtils.isEmpty(uuid)) {
      throw new IllegalArgumentException("Input uuid is null");
    }
    if (CoroutineUtils.isEmpty(channel)) {
      throw new IllegalArgumentException("Input channel is null");
    }
    this.uuid = uuid;
    this.channel = channel;
  }

  public boolean equals(Object obj) {
    if (obj instanceof DeviceChannelKey) {
      DeviceChannelKey lKey = (DeviceChannelKey) obj;
      if (this.uuid.equals(lKey.uuid) && this.channel.equals(lKey.channel)) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // Example: a uuid hash of 2 and a channel hash of 5 give 2*97+5 = 199, and swapping the two
    // strings changes the result.
    return (this.uuid.hashCode() * 97) + this.channel.hashCode();
  }
}
