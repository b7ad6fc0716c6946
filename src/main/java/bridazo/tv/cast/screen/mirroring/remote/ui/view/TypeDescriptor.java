/*
 * Describes a type through its raw class, type arguments and supertype.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface TypeDescriptor {

    Class<?> getRawType();

    TypeArgument[] getArguments();

    TypeDescriptor getSuperType();

}
