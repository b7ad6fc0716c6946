/*
 * Holds four boolean network-type preferences, all false unless set. A copy constructor duplicates
 * another instance's flags, and toString renders every flag for logging.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class NetworkPreferences {
    public boolean mobilePref = false;
    public boolean bluetooth = false;
    public boolean wifiEth = false;
    public boolean wifiEthMobile = false;

    public  NetworkPreferences()
    {
        mobilePref = false;
        bluetooth = false;
        wifiEth = false;
        wifiEthMobile = false;
    }

    /**
     * Copies all four flags field by field, so later changes to the source do not affect this
     * instance.
     */
    public  NetworkPreferences(NetworkPreferences source)
    {
        this.mobilePref = source.mobilePref;
        this.bluetooth = source.bluetooth;
        this.wifiEth = source.wifiEth;
        this.wifiEthMobile = source.wifiEthMobile;
    }

    @Override
    public String toString()
    {
        // The output order is WifiEth, WifiEthMobile, BT, MobilePref, for example "WifiEth = true
        // WifiEthMobile = false BT = false MobilePref = false".
        return LogMessage.start("WifiEth = ")
                .append(wifiEth).append(" WifiEthMobile = ")
                .append(wifiEthMobile).append(" BT = ")
                .append(bluetooth).append(" MobilePref = ")
                .append(mobilePref).toString();
    }
}
