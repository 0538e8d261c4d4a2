/*
 * A checked exception with only a message; callers must catch or declare it.
 */
package common.app.im.exception.db;

/**
 * 本地库（群成员）读写失败，message 说明哪一步与原因。
 */
public class ImGroupMemberException extends Exception {

    public ImGroupMemberException(String message) {
        super(message);
    }
}
