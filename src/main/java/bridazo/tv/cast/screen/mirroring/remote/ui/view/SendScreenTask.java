/*
 * Runnable that reports the current screen to the owner's MeasurementService. It sends the screen
 * id, name, class name and app package, then tells the owner the service was used. If the service
 * is missing or a RemoteException occurs, it only logs an error.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.RemoteException;

public final class SendScreenTask implements Runnable {
   public final MeasurementManager owner;
   public final ScreenInfo screenEvent;

   public SendScreenTask(MeasurementManager owner, ScreenInfo screenEvent) {
      this.owner = owner;
      this.screenEvent = screenEvent;
   }

   @Override
   public final void run() {
      MeasurementService service = owner.service;
      // Read into a local once so that the null check and the remote call use the same reference.
      if (service == null) {
         owner.getLog().error.log("Failed to send current screen to service");
         return;
      }
      try {
         String screenName;
         String screenClass;
         long screenId;
         String packageName;
         // A null screenEvent sends an empty screen: name and class go as null and the id as 0,
         // but the package name is still sent.
         if (this.screenEvent == null) {
            screenName = null;
            screenClass = null;
            screenId = 0L;
            packageName = owner.app.context.getPackageName();
         } else {
            screenId = this.screenEvent.id;
            screenName = screenEvent.name;
            screenClass = this.screenEvent.className;
            packageName = owner.app.context.getPackageName();
         }
         service.setCurrentScreen(screenId, screenName, screenClass, packageName);
         // Reached only when setCurrentScreen returned without throwing.
         this.owner.markServiceUsed();
      } catch (RemoteException e) {
         this.owner.getLog().error.log("Failed to send current screen to the service", e);
      }

   }
}
