/*
 * Wraps a JSON input stream and a cache key so that Lottie can parse the composition synchronously
 * when call runs, for example on an executor.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class StreamCallable implements Callable {

    public final String key;

    public final InputStream stream;

    public StreamCallable(InputStream stream, String key) {
        this.stream = stream;
        this.key = key;
    }


    @Override
    public Object call() {
        // The raw Callable type means the Lottie result comes back as a plain Object.
        return LottieCompositionFactory.fromJsonInputStreamSync(this.stream, this.key);
    }

}
