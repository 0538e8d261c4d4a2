/*
 * Describes one picked picture and can move between screens either as a Parcelable or by Java
 * serialization. The Parcel constructor and writeToParcel must handle the four fields in the same
 * order: original, thumbnail, size, then the http flag as one byte.
 */
package common.app.my.localalbum.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一张选中的图片：原图 originalUri（本地路径，ishttp 为 true 时是网址）、缩略图 thumbnailUri、
 * 文件大小 size（字节数的文字）。可以放进 Intent（Parcelable）或 Bundle 的 Serializable 列表。
 */
public class LocalFile implements Parcelable, Serializable {
    private String originalUri;
    private String thumbnailUri;
    private String size;
    private boolean ishttp;

    public LocalFile() {
    }

    protected LocalFile(Parcel in) {
        originalUri = in.readString();
        thumbnailUri = in.readString();
        size = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        ishttp = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild LocalFile objects and arrays from a
     * Parcel.
     */
    public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
        @Override
        public LocalFile createFromParcel(Parcel in) {
            return new LocalFile(in);
        }

        @Override
        public LocalFile[] newArray(int size) {
            return new LocalFile[size];
        }
    };

    public String getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(String originalUri) {
        this.originalUri = originalUri;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean ishttp() {
        return ishttp;
    }

    public void setIshttp(boolean ishttp) {
        this.ishttp = ishttp;
    }

    /**
     * 读出本地原图；不是本地文件或读不出时为 null。
     */
    public Bitmap getBitmap() {
        // Remote images are never decoded here. For a local path, decodeFile returns null when the
        // file is missing or is not an image, and otherwise it loads the full-size bitmap into
        // memory.
        return ishttp || originalUri == null ? null : BitmapFactory.decodeFile(originalUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalUri);
        dest.writeString(thumbnailUri);
        dest.writeString(size);
        dest.writeByte((byte) (ishttp ? 1 : 0));
    }
}
