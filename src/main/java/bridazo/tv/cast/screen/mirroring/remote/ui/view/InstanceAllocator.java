/*
 * Leaves the way instances are made to subclasses, and offers a static check that rejects classes
 * no instance can be made of.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.lang.reflect.Modifier;

/** Makes instances of classes. */
public abstract class InstanceAllocator {

    public abstract <T> T newInstance(Class<T> c) throws Exception;

    /** Throws for a class that can't have instances: an interface or an abstract class. */
    public static void assertInstantiable(Class<?> c) {
        int modifiers = c.getModifiers();
        // Interfaces are checked first because their modifiers also carry the abstract bit, so an
        // interface would otherwise be reported as an abstract class.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Can't instantiate interface " + c.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Can't instantiate abstract class " + c.getName());
        }
    }
}
