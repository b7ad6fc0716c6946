/*
 * Keeps a count under its own monitor, and notifyAll fires on the step that reaches zero.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A count-down latch that reset rearms. */
public class ResettableLatch {
    private int count;

    public synchronized void reset(int count) {
        this.count = count;
    }

    public synchronized void countDown() {
        // A count of zero or less is left untouched, so extra calls never notify again until
        // reset.
        if (count > 0 && --count == 0) {
            notifyAll();
        }
    }

}
