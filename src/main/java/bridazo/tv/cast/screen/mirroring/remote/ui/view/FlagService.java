/*
 * Binder interface for reading typed flag values by name. init receives a wrapped handle, and each
 * getter takes a name, a caller-supplied default and an integer source.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.IInterface;
import android.os.RemoteException;

public interface FlagService extends IInterface {
    void init(ObjectWrapper handle) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException;

    boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException;
}
