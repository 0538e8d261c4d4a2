/*
 * Maps each animation name to a fixed int, with the values rising strictly from top to bottom and
 * no value used twice. Callers read the fields directly; as static final compile-time constants
 * the values are copied into the calling code when it is compiled, so changing one here only
 * reaches classes that are rebuilt against it.
 */
package app.core2;

/**
 * Declared final and holding only static constants, so it serves as a lookup table and cannot be
 * extended.
 */
public final class AnimationIds {

    /**
     * The first run, abc_fade_in through abc_tooltip_exit, takes twelve consecutive values,
     * 2130771968 to 2130771979, and the next run carries on from 2130771980 without a gap.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Most names come in in/out or enter/exit pairs with adjacent values, such as anim_marquee_in
     * 2130771980 and anim_marquee_out 2130771981; a few, such as big_anim and pop, stand alone.
     */
    public static final int anim_marquee_in = 2130771980;
    public static final int anim_marquee_out = 2130771981;
    public static final int anim_round_rotate1 = 2130771982;
    public static final int anim_round_rotate2 = 2130771983;
    public static final int authsdk_anim_loading = 2130771984;
    public static final int big_anim = 2130771985;
    public static final int bs_list_item_in = 2130771986;
    public static final int bs_list_layout_anim_in = 2130771987;
    /**
     * Six checkbox entries follow, then six radio entries, each group split into transitions
     * toward the checked or on state and transitions away from it.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;
    public static final int buttom_dialog_in_anim = 2130772000;
    public static final int buttom_dialog_out_anim = 2130772001;
    public static final int cp_push_bottom_in = 2130772002;
    public static final int cp_push_bottom_out = 2130772003;
    public static final int design_bottom_sheet_slide_in = 2130772004;
    public static final int design_bottom_sheet_slide_out = 2130772005;
    public static final int design_snackbar_in = 2130772006;
    public static final int design_snackbar_out = 2130772007;
    public static final int dock_bottom_enter = 2130772008;
    public static final int dock_bottom_exit = 2130772009;
    /**
     * dock_bottom_exit ends the first unbroken run at 2130772009; the next value, fade_in, is
     * 2130772012, so 2130772010 and 2130772011 are not used in this class.
     */
    public static final int fade_in = 2130772012;
    public static final int fade_out = 2130772013;
    public static final int focusview_show = 2130772014;
    public static final int fragment_close = 2130772015;
    public static final int fragment_fast_out_extra_slow_in = 2130772016;
    public static final int fragment_open = 2130772017;
    public static final int friendcircleeditpop_in = 2130772018;
    public static final int friendcircleeditpop_out = 2130772019;
    public static final int pop = 2130772020;
    public static final int pop_from_bottom_anim_in = 2130772021;
    public static final int pop_from_bottom_anim_out = 2130772022;
    public static final int pops = 2130772023;
    /**
     * The ps_ entries run in one unbroken block from 2130772024 to 2130772039, sixteen values.
     */
    public static final int ps_anim_album_dismiss = 2130772024;
    public static final int ps_anim_album_show = 2130772025;
    public static final int ps_anim_alpha_enter = 2130772026;
    public static final int ps_anim_alpha_exit = 2130772027;
    public static final int ps_anim_anticipate_interpolator = 2130772028;
    public static final int ps_anim_down_out = 2130772029;
    public static final int ps_anim_enter = 2130772030;
    public static final int ps_anim_exit = 2130772031;
    public static final int ps_anim_fade_in = 2130772032;
    public static final int ps_anim_fade_out = 2130772033;
    public static final int ps_anim_fall_enter = 2130772034;
    public static final int ps_anim_layout_fall_enter = 2130772035;
    public static final int ps_anim_modal_in = 2130772036;
    public static final int ps_anim_modal_out = 2130772037;
    public static final int ps_anim_overshoot_interpolator = 2130772038;
    public static final int ps_anim_up_in = 2130772039;
    /**
     * push_l2r_in starts at 2130772042, skipping 2130772040 and 2130772041 after ps_anim_up_in.
     */
    public static final int push_l2r_in = 2130772042;
    public static final int push_l2r_out = 2130772043;
    public static final int push_left_in = 2130772044;
    public static final int push_left_out = 2130772045;
    public static final int push_r2l_in = 2130772046;
    public static final int push_r2l_out = 2130772047;
    public static final int push_right_in = 2130772048;
    public static final int push_right_out = 2130772049;
    public static final int reverse_anim = 2130772050;
    public static final int rotating = 2130772051;
    /**
     * slide_in_bottom is 2130772054, three past rotating at 2130772051, so 2130772052 and
     * 2130772053 are absent here.
     */
    public static final int slide_in_bottom = 2130772054;
    public static final int slide_in_from_bottom = 2130772055;
    public static final int slide_out_bottom = 2130772056;
    public static final int slide_out_to_bottom = 2130772057;
    public static final int ucrop_item_animation_fall_down = 2130772058;
    public static final int ucrop_layout_animation_fall_down = 2130772059;
    public static final int ucrop_loader_circle_path = 2130772060;
    public static final int ucrop_loader_circle_scale = 2130772061;
    /**
     * The zoom pair closes the table at 2130772064 and 2130772065, after a further gap following
     * ucrop_loader_circle_scale at 2130772061.
     */
    public static final int zoom_enter = 2130772064;
    public static final int zoom_exit = 2130772065;
}
