package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served): one location fix, as
 * LocationClient (stand-in) reads it from the location setting.
 */
public class BDLocation {
    /** A fix was found. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made. */
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude;
    private double longitude;
    private String city;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** Accuracy radius in metres; the setting carries none, so 0. */
    public float getRadius() {
        return 0f;
    }

    /** Heading in degrees; the setting carries none, so 0. */
    public float getDirection() {
        return 0f;
    }

    /** Address text; the setting carries only the city, so that is the address. */
    public String getAddrStr() {
        return city;
    }
}
