/*
 * Runnable that first prepares one SessionItem on its SessionManager and then dispatches that
 * item. The dispatch uses the stored index, time and last flag, and always passes false for the
 * remaining flag.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class DelayedTask implements Runnable {
   public final SessionManager owner;
   public final SessionItem item;
   public final int index;
   public final long time;
   public final boolean last;

   public DelayedTask(SessionManager owner, SessionItem item, int index, long time, boolean last) {
      this.owner = owner;
      this.item = item;
      this.index = index;
      this.time = time;
      this.last = last;
   }

   @Override
   public final void run() {
       owner.prepareItem(item);
       SessionManager.dispatchItem(owner, item, index, time, false, last);
   }
}
