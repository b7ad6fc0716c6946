/*
 * Holds everything a ServiceLauncher is made from in public mutable fields. The three lists start
 * empty rather than null, and port is a boxed Short that stays null until set.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** What a ServiceLauncher is built from. */
public class LauncherBuilder {
    public String name;
    public String packageName;
    public String serviceType;
    public String actionClassName;
    public String serviceClassName;
    public Context context;
    public List<Endpoint> endpoints = new ArrayList<>();
    public List<TransportInfo> transports = new ArrayList<>();
    public List<Protocol> protocols = new ArrayList<>();
    public Short port;
}
