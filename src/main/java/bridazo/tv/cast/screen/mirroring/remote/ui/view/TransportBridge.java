/*
 * Declares what a transport implementation provides on top of TransportFeature: building requests
 * and responses over a ByteTransport, opening channels to server endpoints, and encoding payloads
 * and parameter maps. No behaviour is defined here, so each implementation decides how every
 * method works.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Map;

public interface TransportBridge extends TransportFeature {
    Object getCacheKey(Service record);

    String serialize(Object payload);

    void setEndpoint(String url);

    RequestHandler.Response prepareResponse(ByteTransport transport, Object payload, String target, Map<String, String> map);

    TransportChannel openChannel(ServerEndpoint endpoint, ChannelOptions options, String name, boolean secure, boolean direct);

    TransportRequest buildRequest(ByteTransport transport, String url, Service record, Device localStore, Device remoteStore, String connectionInfo, String channel, String serviceId, int timeout, String source, String version, String extra);

    Object createEncoder(Device store, Service record, ByteTransport transport);

    Object encodeParams(Map<String, String> map);
}
