/*
 * Normalizes the input, then checks it by shape. A 15-digit number is checked only for its birth
 * date, and an 18-character one for its birth date and check character. Anything else is invalid.
 */
package app.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验：18 位的出生日期有效且末位校验码正确（ISO 7064 MOD 11-2，X 为 10）；15 位的出生日期有效。
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String id) {
        if (id == null) return false;
        // Trimming and upper-casing let surrounding spaces and a lowercase x check character pass.
        id = id.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            // Positions 6 to 11 hold yyMMdd, so 800101 becomes 19800101.
            return validDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]")) return false;
        if (!validDate(id.substring(6, 14))) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be 'X'.
        return CHECKS[sum % 11] == id.charAt(17);
    }

    private static boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19800230 instead of rolling them into March,
        // and the check below also rejects dates after now.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
