/*
 * Builds the single process-wide analytics bridge when the component container asks for it. The
 * app, context and event subscriber are pulled from the container and checked first. The first
 * call creates the bridge under a class lock, and every later call returns that same instance.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzag;

public final class AnalyticsComponentFactory implements ComponentCreator {
  public static final ComponentCreator INSTANCE = new AnalyticsComponentFactory();

  /** Lazily creates the shared analytics bridge. */
  @Override
  public final Object create(ComponentSource componentContainer) {
    // The cast throws ClassCastException if the container is not a RestrictedComponentSource.
    RestrictedComponentSource container = (RestrictedComponentSource) componentContainer;
    AppInstance app = container.get(AppInstance.class);
    Context context = container.get(Context.class);
    EventSubscriber subscriber = container.get(EventSubscriber.class);
    Preconditions.checkNotNull(app);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    // Double-checked creation. The outer test avoids locking once the bridge exists, and the inner
    // test stops two racing threads from both constructing it.
    if (AnalyticsBridge.instance == null) {
      synchronized (AnalyticsBridge.class) {
        if (AnalyticsBridge.instance == null) {
          Bundle bundle = new Bundle(1);
          // Only the default app subscribes to data-collection events and adds the
          // dataCollectionDefaultEnabled flag. For any other app the bundle stays empty.
          if (app.isDefaultApp()) {
            // Runnable::run as the executor delivers each event on the thread that publishes it.
            subscriber.subscribe(DataCollectionEvent.class, Runnable::run, DataCollectionHandler.INSTANCE);
            app.checkNotDeleted();
            DataCollectionSettings settings = app.dataCollectionConfig.get();
            boolean enabled;
            // The flag is read while holding the settings object's own monitor.
            synchronized (settings) {
              enabled = settings.defaultEnabled;
            }
            bundle.putBoolean(
                "dataCollectionDefaultEnabled", enabled);
          }
          AnalyticsBridge.instance = new AnalyticsBridge(zzag.zza(context, null, null, null, bundle).zza());
        }
      }
    }
    return AnalyticsBridge.instance;
  }
}
