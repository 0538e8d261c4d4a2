/*
 * A Serializable holder of a rectangle, given as top-left coordinates plus width and height, all
 * as ints. Because it is Serializable it can be put into an Intent or Bundle extra.
 */
package common.app.my.beans;

import java.io.Serializable;

/**
 * 一张缩略图在屏幕上的位置和大小，看大图时用来从缩略图处放大。
 */
public class LocationBean implements Serializable {
    public int locationX;
    public int locationY;
    public int width;
    public int height;

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
