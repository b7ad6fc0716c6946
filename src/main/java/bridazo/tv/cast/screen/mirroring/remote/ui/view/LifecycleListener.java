/*
 * A pair of callbacks, one for start and one for stop; callers decide when each fires.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface LifecycleListener {
  void onStart();

  void onStop();
}
