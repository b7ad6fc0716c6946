/*
 * Describes an installed service built from a LauncherBuilder and knows how to start it. launch
 * picks one path: an explicit activity class is started as a new task, an explicit service class
 * is started as a service, and with neither it uses the package's default launch activity.
 * getDescription builds a fresh Service on each call from the stored lists, port and type, and
 * getId reads the name from that result.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

public class ServiceLauncher implements ServiceDescription {

    public final String name;

    public final String packageName;

    public final String serviceType;

    public final String actionClassName;

    public final String serviceClassName;

    public final Context context;

    /**
     * The endpoint, transport and protocol lists must be non-null, since getDescription calls
     * size() on each of them.
     */
    public final List<Endpoint> endpoints;

    public final List<TransportInfo> transports;

    public final List<Protocol> protocols;

    public final Short port;

    public ServiceLauncher(LauncherBuilder builder) {
        this.name = builder.name;
        this.endpoints = builder.endpoints;
        this.transports = builder.transports;
        this.protocols = builder.protocols;
        this.port = builder.port;
        // Only serviceType goes through CommonUtils.checkValue; every other builder value is
        // copied as given, and null values are allowed.
        this.serviceType = CommonUtils.checkValue(builder.serviceType, "ServiceDescription");
        this.actionClassName = builder.actionClassName;
        this.serviceClassName = builder.serviceClassName;
        this.context = builder.context;
        this.packageName = builder.packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void launch() {
        Intent launchIntent;
        // When both class names are set, actionClassName wins and serviceClassName is ignored.
        if (actionClassName != null || serviceClassName != null) {
            if (actionClassName != null) {
                LogUtil.debug("ServiceDescription",
                        "Launching " + packageName + " with custom action launch " +
                                actionClassName, null);

                launchIntent = new Intent();
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.setClassName(packageName, actionClassName);
            } else {
                LogUtil.debug("ServiceDescription",
                        "Launching " + packageName + " with custom service launch " +
                                serviceClassName, null);

                Intent serviceLaunchIntent = new Intent();
                serviceLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceLaunchIntent.setClassName(packageName, serviceClassName);
                // The service path starts the service and returns at once, so it never reaches
                // startActivity below.
                context.startService(serviceLaunchIntent);
                return;
            }
        } else {
            LogUtil.debug("ServiceDescription",
                    "Launching " + packageName + " with default launch intent", null);

            PackageManager manager = context.getPackageManager();
            // PackageManager returns null when the package has no launch activity; nothing is
            // started then.
            launchIntent = manager.getLaunchIntentForPackage(packageName);
        }

        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
    }

    @Override
    public Service getDescription() {
        Service svc = new Service();
        svc.name = name;
        // Empty lists are left out of the description, so the matching fields are never set.
        if (this.endpoints.size() != 0) {
            svc.setEndpoints(CommonUtils.toCollection(this.endpoints.toArray(new Endpoint[this.endpoints.size()])));
        }
        if (this.transports.size() != 0) {
            svc.setTransports(CommonUtils.toCollection(this.transports.toArray(new TransportInfo[this.transports.size()])));
        }
        if (this.protocols.size() != 0) {
            // protocols is assigned as a field, with fieldsSet[2] marked beside it, whereas
            // endpoints, transports and port go through setters.
            svc.protocols = CommonUtils.toCollection(this.protocols.toArray(new Protocol[this.protocols.size()]));
            svc.fieldsSet[2] = true;
        }
        // A null port is left unset in the description.
        if (this.port != null) {
            svc.setPort(this.port);
        }
        svc.serviceType = this.serviceType;
        return svc;
    }

    @Override
    public String getId() {
        // Builds a whole new description only to read its name, which is the builder's name.
        return getDescription().name;
    }


}
