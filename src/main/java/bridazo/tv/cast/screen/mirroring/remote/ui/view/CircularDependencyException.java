/*
 * Exception whose message is "Dependency cycle detected: " followed by the cycle's dependencies in
 * list order.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Arrays;
import java.util.List;

public class CircularDependencyException extends DependencyException {
  public CircularDependencyException(List<Dependency<?>> cycle) {
    // Arrays.toString renders each element with its toString inside brackets, separated by commas.
    super(StringBuilders.create("Dependency cycle detected: ").append(Arrays.toString(cycle.toArray())).toString());
  }
}
