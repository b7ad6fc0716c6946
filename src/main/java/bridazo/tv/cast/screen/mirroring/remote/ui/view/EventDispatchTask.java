/*
 * Runnable that gets the measurement manager from the service, checks that it is initialized and
 * off the main thread, and then queues an UploadEventTask with the request, origin, name, flag and
 * current event params.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.internal.measurement.zzw;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventDispatchTask implements Runnable {
  public final AppMeasurementDynamiteService service;
  public final zzw request;
  public final String origin;
  public final String name;
  public final boolean includeInternal;

  @Override
  public final void run() {
    MeasurementManager manager = service.a.getMeasurementManager();
    zzw request = this.request;
    String origin = this.origin;
    String name = this.name;
    boolean includeInternal = this.includeInternal;
    manager.verifyInitialized();
    manager.assertNotMainThread();
    // Read when the task runs rather than passed to the constructor, so the upload gets the params
    // current at that moment.
    EventParams params = manager.getEventParams(false);
    manager.submit(new UploadEventTask(manager, origin, name, includeInternal, params, request));
  }

  public EventDispatchTask(AppMeasurementDynamiteService service, zzw request, String origin, String name, boolean includeInternal) {
    this.service = service;
    this.request = request;
    this.origin = origin;
    this.name = name;
    this.includeInternal = includeInternal;
  }
}
