/*
 * Holds the "id" and "tname" values that Gson reads from one JSON object.
 */
package messager.app.im.pojo.redpacket;

import com.google.gson.annotations.SerializedName;

public class RedPaketSBack {

    @SerializedName("id")
    public String mId;
    @SerializedName("tname")
    public String mTname;
}
