/*
 * Pairs a position with a type; both are fixed by the constructor and printed by toString.
 */
package app.chat.model;

public class ShareNotice {
    public int postion;
    public int type;


    public ShareNotice(int postion, int type) {
        this.postion = postion;
        this.type = type;
    }


    @Override
    public String toString() {
        return "ShareNotice{" +
                "postion=" + postion +
                ", type=" + type +
                '}';
    }
}
