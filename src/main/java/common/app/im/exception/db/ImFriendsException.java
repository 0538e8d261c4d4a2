/*
 * A checked exception with only a message; callers must catch or declare it.
 */
package common.app.im.exception.db;

/**
 * 本地库（好友、新的朋友与收藏）读写失败，message 说明哪一步与原因。
 */
public class ImFriendsException extends Exception {

    public ImFriendsException(String message) {
        super(message);
    }
}
