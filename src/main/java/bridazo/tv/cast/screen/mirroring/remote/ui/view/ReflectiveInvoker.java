/*
 * Allocates instances by calling a stored static method, passing the target class and a fixed int
 * argument.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances by invoking a static method with the class and a fixed argument.
 */
public class ReflectiveInvoker extends InstanceAllocator {

    public final Method method;
    public final int arg;

    public ReflectiveInvoker(Method method, int arg) {
        super();
        this.method = method;
        this.arg = arg;
    }

    @Override public <T> T newInstance(Class<T> instantiatedClass)
            throws IllegalAccessException, InvocationTargetException {
        // The class is checked as instantiable before the method runs, so rejected classes never
        // reach the reflective call.
        InstanceAllocator.assertInstantiable(instantiatedClass);
        @SuppressWarnings("unchecked")
        T t = (T) method.invoke(null, instantiatedClass, arg);
        return t;
    }
}
