/*
 * Parcelable entry for one chat input function, with an image selector resource, a description and
 * a function key that should be one of the FUNCTION_ string constants. The class can be built
 * directly or read back from a Parcel through CREATOR, which uses the Parcel constructor. The
 * fields must be written and read in the same order.
 */
package messager.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EmojiFunction implements Parcelable {

    public static final String FUNCTION_VOICE_CALL    = "voiceCall";
    public static final String FUNCTION_VIDEO_CALL    = "videoCall";
    public static final String FUNCTION_IMAGE         = "image";
    public static final String FUNCTION_FILE          = "file";
    public static final String FUNCTION_REDPACKT      = "redpackt";
    public static final String FUNCTION_COLLECT       = "collect";
    public static final String FUNCTION_LOCATION      = "location";
    public static final String FUNCTION_CAMERA        = "camera";
    public static final String FUNCTION_METTING       = "metting";
    public static final String FUNCTION_TRANSFER      = "transfer";

    /**
     * SOURCE retention means the annotation exists only in source and leaves nothing in the
     * compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)  //注解类型仅在源码中保留，编译后，注解信息被丢弃，不再保留
    public @interface FunctionType {}

    /**
     * Android uses CREATOR to rebuild objects from a Parcel; newArray only sizes an array and does
     * not fill it.
     */
    public static final Creator<EmojiFunction> CREATOR = new Creator<EmojiFunction>() {
        @Override public EmojiFunction createFromParcel(Parcel in) {
            return new EmojiFunction(in);
        }

        @Override public EmojiFunction[] newArray(int size) {
            return new EmojiFunction[size];
        }
    };

    public int    mImgSelector;
    public String mDes;
    @FunctionType
    public String mFunction;

    public EmojiFunction(@FunctionType String function, int imgSelector, String des) {
        mFunction = function;
        mImgSelector = imgSelector;
        mDes = des;
    }


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes the int, then the description, then the function key; the Parcel constructor must
     * read them back in this order or the two strings swap.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mImgSelector);
        dest.writeString(mDes);
        dest.writeString(mFunction);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    public EmojiFunction(Parcel in) {
        mImgSelector = in.readInt();
        mDes = in.readString();
        mFunction = in.readString();
    }

}
