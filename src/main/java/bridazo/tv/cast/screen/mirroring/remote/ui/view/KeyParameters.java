package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.security.spec.AlgorithmParameterSpec;

/**
 * The parameter spec of a curve key.
 */
public class KeyParameters implements AlgorithmParameterSpec {
}
