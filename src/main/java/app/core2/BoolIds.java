/*
 * Holds four named int constants with consecutive values, which the compiler copies into any class
 * that reads them.
 */
package app.core2;

public final class BoolIds {

    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int mtrl_btn_textappearance_all_caps = 2131034114;
    public static final int pickerview_customTextSize = 2131034115;
}
