/*
 * A checked exception with only a message; callers must catch or declare it.
 */
package common.app.im.exception.db;

/**
 * 本地库（手机通讯录）读写失败，message 说明哪一步与原因。
 */
public class ImLocalContactException extends Exception {

    public ImLocalContactException(String message) {
        super(message);
    }
}
