package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.RemoteException;

public final class SendScreenTask implements Runnable {
   public final ServiceHost owner;
   public final ScreenInfo screenEvent;

   public SendScreenTask(ServiceHost owner, ScreenInfo screenEvent) {
      this.owner = owner;
      this.screenEvent = screenEvent;
   }

   @Override
   public final void run() {
      ServiceHost appMeasurementService = this.owner;
      RemoteServiceClient client = appMeasurementService.client;
      // With no bound client the update is logged and dropped, not queued.
      if (client == null) {
         appMeasurementService.getLogger().error.log("Failed to send current screen to service");
         return;
      }
      try {
         String screenName;
         String screenClass;
         long screenId;
         String packageName;
         // A null event still sends an update with id 0 and null name and class. The package name
         // is always included.
         if (this.screenEvent == null) {
            screenName = null;
            screenClass = null;
            screenId = 0L;
            packageName = appMeasurementService.app.context.getPackageName();
         } else {
            screenId = this.screenEvent.id;
            screenName = screenEvent.name;
            screenClass = this.screenEvent.className;
            packageName = appMeasurementService.app.context.getPackageName();
         }
         client.setCurrentScreen(screenId, screenName, screenClass, packageName);
         // Reached only when the remote call did not throw. After a RemoteException this is
         // skipped and the error is logged.
         this.owner.onRemoteCallCompleted();
      } catch (RemoteException e) {
         this.owner.getLogger().error.logWithValue("Failed to send current screen to the service", e);
      }

   }
}
