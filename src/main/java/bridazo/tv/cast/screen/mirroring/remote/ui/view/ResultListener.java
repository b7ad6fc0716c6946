/*
 * Listener for a StateEntry result or an exception, each returning a boolean.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface ResultListener {

    boolean onSuccess(StateEntry product);

    boolean onFailure(Exception e);
}
