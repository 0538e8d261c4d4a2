/*
 * Tracks a message with a limited display time: when it was sent, when it was first read, and how
 * many seconds it may be shown after that. firstReadTime is compared with
 * System.currentTimeMillis, so it is epoch milliseconds. Both methods treat a non-positive read
 * time or show time as no timer.
 */
package messager.app.im.pojo;

public class YhjfMsgInfo {
    public long msgTime;
    public long firstReadTime;
    public int showTime;
    public String conversionId;
    public String statneId;
    public String msgDbId;


    public YhjfMsgInfo(long msgTime, long firstReadTime, int showTime, String msgDbId, String statneId, String conversionId) {
        this.msgTime = msgTime;
        this.firstReadTime = firstReadTime;
        this.showTime = showTime;
        this.statneId = statneId;
        this.msgDbId = msgDbId;
        this.conversionId = conversionId;
    }

    /**
     * Returns the seconds left: showTime minus whole seconds since first read. For example,
     * showTime 10 read 3.5 s ago gives 10 - 3 = 7. The result goes negative after expiry and is 0
     * when no timer applies.
     */
    public long getRemainShowTime() {
        long remainSec = 0;
        if (firstReadTime > 0 && showTime > 0) {
            long elapsedSec = (System.currentTimeMillis() - firstReadTime) / 1000;
            remainSec = showTime - elapsedSec;
        }
        return remainSec;

    }

    /**
     * True only while a timer applies and at least showTime whole seconds have passed. This is the
     * same moment getRemainShowTime reaches 0 or below; with showTime 10, it happens 10 s after
     * first read.
     */
    public boolean isShowTimeOut() {
        long elapsedSec;
        if (firstReadTime <= 0 || showTime <= 0) {
            elapsedSec = 0;
        } else {
            elapsedSec = (System.currentTimeMillis() - firstReadTime) / 1000;
        }
        return firstReadTime > 0 && showTime > 0 && elapsedSec >= showTime;
    }
}
