/*
 * Static helpers used across the screens. Settings go through one private preferences file, opened
 * on each call, and writes are applied in the background. The device-service helpers open a socket
 * to a device on deviceServicePort and wrap it in BinaryProtocol over SocketTransport. They run
 * one client call and turn any failure into a log line and null. The context helpers unwrap
 * context wrappers to find the hosting activity and set window flags on it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collection;
import java.util.Locale;
import java.util.Timer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.function.Function;

/**
 * Small helpers the screens share: the app's settings, sizes on screen and the network state.
 */
public class PrefUtils {
    public static final String PREFS_NAME = "100_cast_setting";

    /**
     * The platform keeps one SharedPreferences instance per file name, so calls made through here
     * see each other's writes.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the value, but a crash right afterwards may lose it.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** A play time as "mm:ss", or "hh:mm:ss" from one hour on: 65000 gives "01:05". */
    public static String formatTime(long millis) {
        // Integer division drops the part below a second, so 65999 ms still shows "01:05". For
        // example, 3725000 ms is 3725 s, giving "01:02:05". Locale.ROOT keeps the digits ASCII
        // whatever the device language.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.ROOT, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A daemon timer's thread does not keep the process alive.
     */
    public static Timer createTimer(String name, boolean isDaemon) {
        return new Timer(name, isDaemon);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.625 is 26.25, plus 0.5 makes 26.75, so 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no system service or no capabilities the answer is false, so a device with no
        // active network reads as not on Wi-Fi.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Dark status-bar icons on a light page when light is true; the decor view's other flags stay. */
    public static void setStatusBarLight(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light status-bar flag takes effect from API 23 on.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Whether a service's security bits ask for a secure (authenticated) channel. */
    public static boolean isSecureChannel(int security) {
        // Bit 0 of the security value, so security 3 is both secure and encrypted.
        return (security & 1) != 0;
    }

    /** Whether a service's security bits ask for encryption. */
    public static boolean isEncrypted(int security) {
        // Bit 1, apart from bit 0, so security 2 is encrypted but not secure.
        return (security & 2) != 0;
    }

    public static boolean hasFlag(int flags, HasValue flag) {
        // True when any bit of the flag's value is set; a flag whose value is 0 never matches.
        return (flags & flag.getValue()) != 0;
    }

    /** A task already completed with the result. */
    public static <T> ResultTask<T> completedTask(T result) {
        ResultTask<T> task = new ResultTask<>();
        task.setResult(result);
        return task;
    }

    /** The port of the device service that discovery exchanges services with. */
    public static int deviceServicePort = 4123;

    public static boolean isLocalDevice(Device device) {
        // equals is called on the local id, so a device with a null uuid gives false.
        return device != null && CoroutineUtils.getLocalDeviceId().equals(device.uuid);
    }

    /** A device's name and uuid, for logs. */
    public static String describe(Device device) {
        // Handles a null device, so log calls need no check.
        return device == null ? "null" : device.friendlyName + " (" + device.uuid + ")";
    }

    public static boolean isSameId(String a, String b) {
        // Two nulls count as the same id; a null never matches a non-null string.
        return a == null ? b == null : a.equals(b);
    }

    public static String getDeviceAddress(Device device) {
        return device == null ? null : device.address;
    }

    /** A service open to other devices, or one of this device at its own address. */
    public static boolean isAccessible(Service service, String address) {
        if (hasFlag(service.accessLevel, AccessLevel.DEFAULT)) {
            return true;
        }
        try {
            return address != null && InetAddress.getByName(address).isLoopbackAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /** Exchanges the local device and services for the device's own; null when unreachable. */
    public static ServiceExchangeResult exchangeServices(Device device, String key, DiscoveryStore store,
                                                         DeviceDiscoveryManager manager, Explorer explorer, boolean forceUpdate) {
        // Builds what this side sends: the local device, fetched with true, and the store's local
        // services.
        ServiceExchangeResult local = new ServiceExchangeResult();
        local.device = CoroutineUtils.getLocalDevice(true);
        local.services = store.getLocalServices();
        return callDevice(device, client -> client.exchangeDeviceServices(local, explorer.getId()));
    }

    /** Asks the device for its services alone; null when unreachable. */
    public static ServiceExchangeResult fallbackExchange(Device device, DeviceDiscoveryManager manager, String explorerId,
                                                         Explorer explorer, DiscoveryStore store) {
        // Runs getDeviceServices over the same kind of connection that exchangeServices uses.
        return callDevice(device, DeviceServiceClient::getDeviceServices);
    }

    private static ServiceExchangeResult callDevice(Device device, Function<DeviceServiceClient, ServiceExchangeResult> call) {
        // Without an address there is nothing to connect to, so null comes back before any socket
        // opens.
        if (device.address == null) {
            return null;
        }
        // try-with-resources closes the socket whether the call returns or throws.
        try (Socket socket = new Socket()) {
            // Connecting waits at most 5 s, then each read may block for up to 10 s.
            socket.connect(new InetSocketAddress(device.address, deviceServicePort), 5000);
            socket.setSoTimeout(10000);
            BinaryProtocol protocol = new BinaryProtocol(new SocketTransport(socket, 10000));
            // The same protocol object serves as both input and output, since one socket carries
            // both directions.
            return call.apply(new DeviceServiceClient(protocol, protocol));
        } catch (Exception e) {
            LogUtil.info("DiscoveryManager", "Service exchange failed with " + describe(device), e);
            return null;
        }
    }

    /** Set once the YouTube browser opens; stream lookup on its pages waits for it. */
    public static void setBrowseVisited(Context context, boolean visited) {
        putBoolean(context, "browse_visited", visited);
    }

    /**
     * Reads the key that setBrowseVisited writes, and gives false until the browser has opened
     * once.
     */
    public static boolean isLinkParseEnabled(Context context) {
        return getBoolean(context, "browse_visited", false);
    }

    /** Keeps the screen on over the activity's window, or lets it turn off again. */
    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The activity a view's context belongs to, unwrapping context wrappers; null if none. */
    public static Activity getActivity(Context context) {
        // Walks down through base contexts and stops at the first Activity; if the chain ends in a
        // context that is not a wrapper, the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static AppCompatActivity getAppCompatActivity(Context context) {
        Activity activity = getActivity(context);
        // Null both when there is no activity and when the activity is not an AppCompatActivity.
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    /** Where the player resumes this source next time, in ms. */
    public static void savePlayPosition(Context context, String source, long position) {
        // A separate preferences file keyed by the source string, so each source keeps one last
        // position and a new save overwrites it.
        context.getSharedPreferences("PERFECT_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE).edit()
                .putLong(source, position).apply();
    }
}
