/*
 * Handshake data whose resource descriptor defaults to "*" and is returned unchanged by the
 * getter. Reassigning the public field changes what is returned.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ResourceDescriptorHandshake extends BaseHandshake implements OpenHandshake, HandshakeData {
	public String resourceDescriptor = "*";

	public ResourceDescriptorHandshake() {
	}

	@Override
	public String getResourceDescriptor() {
		return resourceDescriptor;
	}
}
