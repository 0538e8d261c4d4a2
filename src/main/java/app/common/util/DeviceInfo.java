/*
 * Static getters for network addresses, the Android ID, Build fields and screen size. The two
 * network lookups walk the system's interfaces, catch any exception and return "" when nothing
 * usable is found. The other getters read platform values directly.
 */
package app.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts for the error, feedback and log reports.
 */
public class DeviceInfo {

    /**
     * First non-loopback IPv4 address of the device, "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and their addresses are visited in the order the system lists them, so
            // with several networks up the result depends on that order; IPv6 addresses are
            // skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface has a non-loopback IPv4 address or when listing throws. A null
        // from getNetworkInterfaces makes Collections.list throw, and that exception is caught
        // above.
        return "";
    }

    /**
     * Hardware (MAC) address of the wlan interface as "aa:bb:...", "" when it can't be read.
     */
    public static String getAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is read, compared without regard to case.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // Some interfaces have no readable hardware address, and that case also gives "".
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte is printed as two lowercase hex digits, and %02x formats a byte by
                    // its unsigned value, so -1 prints as ff.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned when no interface is named wlan0.
        return "";
    }

    /**
     * Settings.Secure.ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        // Returns the same Build.MODEL value as getSystemModel.
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen size in pixels as "width*height".
     */
    public static String getScreenSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Reads the system Resources, so no context is needed; the result looks like "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
