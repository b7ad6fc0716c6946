/*
 * Declares the binder calls of the measurement service; each throws RemoteException when the
 * remote call fails. Most calls carry EventParams, which MeasurementManager.getEventParams builds
 * from the package name and, when asked, the app instance id. MeasurementManager.dispatch sends
 * conditional properties through sendConditionalProperty and logs any failure. As an IInterface,
 * every implementation also returns its binder through asBinder.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** The calls of the measurement service. */
public interface MeasurementService extends IInterface {
    void logEvent(EventParcel event, EventParams params) throws RemoteException;

    void logEventData(EventData data, EventParams params) throws RemoteException;

    void setMeasurementEnabled(EventParams params) throws RemoteException;

    void registerEventListener(EventParcel event, String appId, String origin) throws RemoteException;

    void setMinimumSessionDuration(EventParams params) throws RemoteException;

    List<UserAttribute> queryEvents(EventParams params, boolean includeInternal) throws RemoteException;

    byte[] getBytes(EventParcel event, String appId) throws RemoteException;

    /**
     * Unlike most calls, this one and setCurrentScreen take a number and bare strings instead of
     * EventParams.
     */
    void logEventAt(long time, String name, String className, String packageName) throws RemoteException;

    String getAppInstanceId(EventParams params) throws RemoteException;

    void setUserAttribute(UserAttribute attribute, EventParams params) throws RemoteException;

    void clearUserAttribute(UserAttribute attribute) throws RemoteException;

    List<UserAttribute> getUserProperties(String origin, String name, boolean includeInternal, EventParams params)
            throws RemoteException;

    List<UserAttribute> getConditionalProperties(String appId, String origin, String name, boolean includeInternal)
            throws RemoteException;

    List<UserAttribute> queryConditionalProperties(String origin, String name, EventParams params)
            throws RemoteException;

    List<UserAttribute> removeConditionalProperties(String appId, String origin, String name) throws RemoteException;

    void resetData(EventParams params) throws RemoteException;

    void setConsent(Bundle consent, EventParams params) throws RemoteException;

    void performAction(EventParams params) throws RemoteException;

    void setDefaultEventParams(Bundle bundle, EventParams params) throws RemoteException;

    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;

    /**
     * The variant below takes the attribute alone, without metadata.
     */
    void sendConditionalProperty(UserAttribute attribute, AppMetadata metadata) throws RemoteException;

    void sendConditionalPropertyWithoutMetadata(UserAttribute attribute) throws RemoteException;
}
