/*
 * A checked exception with only a message; callers must catch or declare it.
 */
package common.app.im.exception.db;

/**
 * 本地库（黑名单与聊天设置）读写失败，message 说明哪一步与原因。
 */
public class ImBlackUserException extends Exception {

    public ImBlackUserException(String message) {
        super(message);
    }
}
