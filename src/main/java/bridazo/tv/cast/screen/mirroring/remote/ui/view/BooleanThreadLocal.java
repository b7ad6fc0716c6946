/*
 * Thread-local whose value starts as Boolean.FALSE on each thread until that thread sets it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class BooleanThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
