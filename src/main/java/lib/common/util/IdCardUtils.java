/*
 * Forwards ID card number checks to IdCardValidator.isValid and returns its answer unchanged.
 */
package lib.common.util;

import app.common.util.IdCardValidator;

/**
 * 居民身份证号码校验（实名认证用的名称），与商家入驻的 IdCardValidator 是同一个校验。
 */
public class IdCardUtils {

    public static boolean isValid(String idCard) {
        return IdCardValidator.isValid(idCard);
    }
}
