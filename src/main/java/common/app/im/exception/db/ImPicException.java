/*
 * A checked exception with only a message; callers must catch or declare it.
 */
package common.app.im.exception.db;

/**
 * 本地库（会话图片）读写失败，message 说明哪一步与原因。
 */
public class ImPicException extends Exception {

    public ImPicException(String message) {
        super(message);
    }
}
