/*
 * Single callback with no arguments; implementers act in onComplete.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface TaskCallback {

    void onComplete();
}
