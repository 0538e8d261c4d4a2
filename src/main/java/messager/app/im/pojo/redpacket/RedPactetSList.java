/*
 * Models a paged record list that Gson reads from server JSON, shaped like RedPactetRList but
 * without a best count. Totals and the user's avatar and nickname sit at the top level, and page
 * metadata sits under "list". Each record under "data" carries a "date_send" date along with
 * "count_rec" and "count" values.
 */
package messager.app.im.pojo.redpacket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedPactetSList {

    @SerializedName(alternate = {"count_all"}, value = "mAmountCount")
    public int mAmountCount;

    @SerializedName(alternate = {"money_all"}, value = "mAmountBanlace")
    public float mAmountBanlace;

    @SerializedName(alternate = {"list"}, value = "mRecorders")
    public RedPactetSRecorder mRecorders;

    @SerializedName(alternate = {"avatar"}, value = "mIco")
    public String mIco;

    @SerializedName(alternate = {"nickname"}, value = "mNickname")
    public String mNickname;

    public static class RedPactetSRecorder {
        @SerializedName(alternate = {"per_page"}, value = "mPerPage")
        public int mPerPage;

        @SerializedName(alternate = {"total"}, value = "mTotal")
        public int mTotal;

        @SerializedName(alternate = {"current_page"}, value = "mCurrentPage")
        public int mCurrentPage;

        /**
         * Gson fills this from the "data" array, and a missing array leaves it null rather than
         * empty.
         */
        @SerializedName(alternate = {"data"}, value = "mItems")
        public List<RedPactetSRecorderItem> mItems;


    }


    public static class RedPactetSRecorderItem {
        /**
         * Kept as a String, unlike the float mAmountBanlace total, so summing items means parsing
         * each value first.
         */
        @SerializedName(alternate = {"money"}, value = "mBalance")
        public String mBalance;

        @SerializedName(alternate = {"date_send"}, value = "mDate")
        public String mDate;

        @SerializedName(alternate = {"type"}, value = "mType")
        public int mType;

        @SerializedName(alternate = {"count_rec"}, value = "mCountRec")
        public int mCountRec;

        @SerializedName(alternate = {"count"}, value = "mAmountCount")
        public int mAmountCount;

    }


}
