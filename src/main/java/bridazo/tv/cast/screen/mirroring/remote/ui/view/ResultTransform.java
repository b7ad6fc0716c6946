/*
 * A single-method function from any object to a ResultTask.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Turns a value into a task. */
public interface ResultTransform {
    ResultTask apply(Object obj);
}
