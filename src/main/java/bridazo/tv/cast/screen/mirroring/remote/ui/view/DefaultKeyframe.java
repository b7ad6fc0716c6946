/*
 * A TimedRecord built with three null arguments and zero; it can be created only from subclasses
 * or this package.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class DefaultKeyframe extends TimedRecord {

    protected DefaultKeyframe() {
        super(null, null, null, 0L);
    }
}
