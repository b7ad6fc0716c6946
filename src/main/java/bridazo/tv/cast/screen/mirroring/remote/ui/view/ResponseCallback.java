/*
 * Callback receiving a string result on either success or error.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface ResponseCallback {

        public abstract void onSuccess(String result);

        public abstract void onError(String result);
        }
