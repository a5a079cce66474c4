/*
 * Declares only public static final int ids for string entries. Every value is distinct and they
 * rise strictly in declaration order, including the two blank finals assigned in the static block.
 * Literal-initialized fields are constant variables that javac inlines into readers.
 * mr_controller_collapse_group and mr_controller_expand_group are instead read from this class at
 * run time, once it is initialized.
 */
package app.resources;

/**
 * A collection of resource ids.  
 **/
public final class StringIds 
{
    /**
     * The first run steps by one from 2131755010 to 2131755036. Changing any of these means
     * recompiling every class that reads it, since the value is copied into them.
     */
    public static final int abc_action_bar_home_description = 2131755010;
    public static final int abc_action_bar_up_description  = 2131755011;
    public static final int abc_action_menu_overflow_description = 2131755012;
    public static final int abc_action_mode_done           = 2131755013;
    public static final int abc_activity_chooser_view_see_all = 2131755014;
    public static final int abc_activitychooserview_choose_application = 2131755015;
    public static final int abc_capital_off                = 2131755016;
    public static final int abc_capital_on                 = 2131755017;
    public static final int abc_menu_alt_shortcut_label    = 2131755018;
    public static final int abc_menu_ctrl_shortcut_label   = 2131755019;
    public static final int abc_menu_delete_shortcut_label = 2131755020;
    public static final int abc_menu_enter_shortcut_label  = 2131755021;
    public static final int abc_menu_function_shortcut_label = 2131755022;
    public static final int abc_menu_meta_shortcut_label   = 2131755023;
    public static final int abc_menu_shift_shortcut_label  = 2131755024;
    public static final int abc_menu_space_shortcut_label  = 2131755025;
    public static final int abc_menu_sym_shortcut_label    = 2131755026;
    public static final int abc_prepend_shortcut_label     = 2131755027;
    public static final int abc_search_hint                = 2131755028;
    public static final int abc_searchview_description_clear = 2131755029;
    public static final int abc_searchview_description_query = 2131755030;
    public static final int abc_searchview_description_search = 2131755031;
    public static final int abc_searchview_description_submit = 2131755032;
    public static final int abc_searchview_description_voice = 2131755033;
    public static final int abc_shareactionprovider_share_with = 2131755034;
    public static final int abc_shareactionprovider_share_with_application = 2131755035;
    public static final int abc_toolbar_collapse_description = 2131755036;
    /**
     * The mr_ fields start at 2131755139, a jump of 103 from the last abc_ field, then continue in
     * single steps.
     */
    public static final int mr_button_content_description   = 2131755139;
    public static final int mr_cast_button_connected        = 2131755140;
    public static final int mr_cast_button_connecting       = 2131755141;
    public static final int mr_cast_button_disconnected     = 2131755142;
    public static final int mr_cast_dialog_title_view_placeholder = 2131755143;
    public static final int mr_chooser_searching            = 2131755144;
    public static final int mr_chooser_title                = 2131755145;
    public static final int mr_controller_album_art         = 2131755146;
    public static final int mr_controller_casting_screen    = 2131755147;
    public static final int mr_controller_close_description = 2131755148;
    /**
     * A blank final, left unassigned here and given 2131755149 in the static block, between
     * 2131755148 and 2131755150. It is not a constant expression, so it cannot be a switch case
     * label.
     */
    public static final int mr_controller_collapse_group;
    public static final int mr_controller_disconnect        = 2131755150;
    /**
     * Also set in the static block, to 2131755151, which sits between mr_controller_disconnect and
     * mr_controller_no_info_available.
     */
    public static final int mr_controller_expand_group;
    public static final int mr_controller_no_info_available = 2131755152;
    public static final int mr_controller_no_media_selected = 2131755153;
    public static final int mr_controller_pause             = 2131755154;
    public static final int mr_controller_play              = 2131755155;
    public static final int mr_controller_stop              = 2131755156;
    public static final int mr_controller_stop_casting      = 2131755157;

    public static final int mr_controller_volume_slider     = 2131755158;
    public static final int mr_dialog_device_header         = 2131755159;
    public static final int mr_dialog_route_header          = 2131755160;
    public static final int mr_system_route_name            = 2131755161;
    public static final int mr_user_route_category_name     = 2131755162;

    /**
     * The last two fields skip from 2131755162 to 2131755224, then to 2131755227, so spacing here
     * is irregular.
     */
    public static final int search_menu_title               = 2131755224;
    public static final int status_bar_notification_info_overflow = 2131755227;

    static {
        // Runs once, at class initialization, before either blank final can be read.
        mr_controller_collapse_group = 2131755149;
        mr_controller_expand_group = 2131755151;
    }
}
