/*
 * Keeps the chosen app language code in a private preferences file. It applies that code by
 * switching the JVM default locale and the configuration of the application resources. CODES and
 * NAMES are parallel arrays, and the picker maps the tapped row index straight into CODES. Both
 * arrays must therefore keep the same order and length.
 */
package base.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * 应用语言：保存在设置 "language" 里（zh 简体中文、en English），切换时改掉当前的资源配置。
 */
public class LanguageUtils {
    public static final String PREFS = "language";
    public static final String[] CODES = {"zh", "en"};
    public static final String[] NAMES = {"简体中文", "English"};

    public static String getLanguageCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With nothing saved, the code is CODES[0], which is "zh".
        return prefs.getString("code", CODES[0]);
    }

    /**
     * 当前语言的名称
     */
    public static String getCurrentLanguage(Context context) {
        String code = getLanguageCode(context);
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return NAMES[i];
            }
        }
        // A saved code not found in CODES falls back to the first name.
        return NAMES[0];
    }

    /**
     * 选择语言；选了另一种语言时保存、应用，再执行 onChanged（通常是重启主界面）。
     */
    public static void switchLanguage(Activity activity, Runnable onChanged) {
        new AlertDialog.Builder(activity)
                .setItems(NAMES, (dialog, which) -> {
                    dialog.dismiss();
                    // Picking the language already in use only closes the dialog; nothing is saved
                    // and onChanged does not run.
                    if (CODES[which].equals(getLanguageCode(activity))) {
                        return;
                    }
                    // Editor.apply updates the in-memory values at once, so the apply(activity)
                    // call on the next line already reads the new code.
                    activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("code", CODES[which]).apply();
                    apply(activity);
                    onChanged.run();
                })
                .show();
    }

    public static void apply(Context context) {
        // Any code other than "en" maps to simplified Chinese.
        Locale locale = "en".equals(getLanguageCode(context)) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Updates the resources of the application context. Views already built keep the text they
        // were given, so callers recreate their screens afterwards.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
