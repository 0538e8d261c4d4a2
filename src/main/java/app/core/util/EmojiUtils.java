/*
 * Scans text one Unicode code point at a time and returns true at the first code point inside a
 * fixed set of symbol ranges; null or empty text gives false.
 */
package app.core.util;

/**
 * 判断文字里有没有表情符号（emoji、杂项符号、变体选择符等）。
 */
public class EmojiUtils {

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            // Advancing by charCount treats a surrogate pair as one code point, which the 0x1F000
            // range check needs. For example, U+1F600 is stored as two chars but tested once.
            i += Character.charCount(cp);
        }
        return false;
    }

    public static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // 表情、符号、交通、补充符号
                || (cp >= 0x2600 && cp <= 0x27BF) // 杂项符号、装饰符号
                || (cp >= 0x2300 && cp <= 0x23FF) // 杂项技术符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F) // 变体选择符
                || cp == 0x200D || cp == 0x20E3;
    }
}
