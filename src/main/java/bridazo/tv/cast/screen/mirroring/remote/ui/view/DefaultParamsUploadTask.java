/*
 * Runnable that sends a bundle of default event parameters, together with event params, to the
 * manager's measurement service. It logs an error instead of throwing when no service is set or
 * the remote call fails.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;
import android.os.RemoteException;

public final class DefaultParamsUploadTask implements Runnable {
  public final MeasurementManager manager;
  public final Bundle bundle;
  public final EventParams eventParams;

  @Override
  public final void run() {
    // The service is read when the task runs, not when it is built, so this null check reflects
    // the state at run time.
    MeasurementService client = manager.service;
    if (client == null) {
      manager.getLog().error.log("Failed to send default event parameters to service");
      return;
    }
    try {
      client.setDefaultEventParams(this.bundle, this.eventParams);
    } catch (RemoteException e) {
      this.manager.getLog().error.log("Failed to send default event parameters to service", e);
    }
  }

  public DefaultParamsUploadTask(MeasurementManager manager, Bundle bundle, EventParams eventParams) {
    this.manager = manager;
    this.bundle = bundle;
    this.eventParams = eventParams;
  }
}
