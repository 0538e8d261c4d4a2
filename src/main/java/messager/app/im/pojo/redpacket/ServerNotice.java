/*
 * Holds a notice's titles, image, icon, link and extra text as Gson reads them from server JSON,
 * accepting each under its snake_case key or its m-prefixed name. The class is marked deprecated,
 * so compilers warn at each use.
 */
package messager.app.im.pojo.redpacket;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ServerNotice {

    @SerializedName(alternate = {"link_title"}, value = "mLinkTitle")
    public String mLinkTitle;

    @SerializedName(alternate = {"title"}, value = "mTitle")
    public String mTitle;

    @SerializedName(alternate = {"link_url"}, value = "mLinkUrl")
    public String mLinkUrl;

    @SerializedName(alternate = {"sub_title"}, value = "mSubTitle")
    public String mSubTitle;

    @SerializedName(alternate = {"ico"}, value = "mAvater")
    public String mAvater;


    @SerializedName(alternate = {"img"}, value = "mImg")
    public String mImg;

    @SerializedName(alternate = {"ext"}, value = "mExt")
    public String mExt;

    @SerializedName(alternate = {"type_title"}, value = "mTypeTitle")
    public String mTypeTitle;


}
