/*
 * Declares the device service's calls without implementing them: fetching device and user info,
 * reporting services found or lost on a remote device along with a cookie, getting or exchanging
 * service lists by server id, and registering or deregistering listeners on a SessionState.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;

/**
 * The calls of the device service, each named after the message it sends.
 */
public interface DeviceServiceApi {
    Device getFullDeviceInfo();

    UserInfo getCurrentUserInfo(boolean bootstrap);

    void remoteServicesFound(Device device, List<Service> data, String cookie);

    void remoteServicesLost(Device device, List<Service> data, String cookie);

    ServiceExchangeResult getDeviceServices();

    ServiceExchangeResult getDeviceServicesBySid(String name);

    ServiceExchangeResult exchangeDeviceServices(ServiceExchangeResult account, String serverId);

    SessionState getDataExporterFor(String serverId);

    void deregisterUserListener(SessionState account);

    void registerUserListener(SessionState account, boolean forceUpdate);

    Service getLocalService(String name);
}
