/*
 * Base for objects that carry a service description. The constructor stores the description and
 * builds a SupportedTypes from getSupportedClasses().
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public abstract class DescribedBase implements ServiceBase, DescriptionProvider {

    public Service description = null;

    public DescribedBase(Service description) {
        this.description = description;
        new SupportedTypes(getSupportedClasses());
    }

    /**
     * Returns the classes supported by this object; none by default.
     */
    public Class<?>[] getSupportedClasses() {
        // Subclasses override this to declare their classes. It is called from the base
        // constructor, before the subclass constructor body has run.
        return null;
    }

    @Override
    public final Service getDescription() {
        return description;
    }

}
