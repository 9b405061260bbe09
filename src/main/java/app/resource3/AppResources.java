/*
 * Maps names to fixed int resource identifiers, grouped into thirteen static nested classes, so
 * callers write a field such as AppResources.Str.boxing_ok instead of a literal number. No method
 * computes anything: each value is set by its field initializer when its nested class is first
 * used. Styleable links back to Attr, because its arrays repeat Attr values and its plain int
 * fields are positions inside those arrays, so those two classes have to change together.
 */
package app.resource3;

/**
 * Every int and int[] member in the file is static but not final, so none is a compile-time
 * constant. A switch cannot use one as a case label, and each reference reads the field at run
 * time. Assigning to a field or to an array element changes it for every later reader.
 */
public final class AppResources {

    /**
     * Thirteen of these fourteen values are written again as literals inside the Styleable arrays.
     * A value changed here must also be changed there, or the array and the named field will
     * disagree; for example, showHandles, 2130969890, is element 2 of Styleable.CropImageView.
     */
    public static final class Attr {
        public static int cropImageStyle = 2130968983;
        public static int highlightColor = 2130969210;
        public static int showCircle = 2130969888;
        public static int showHandles = 2130969890;
        public static int showThirds = 2130969895;
        /**
         * The nine fields from here down hold the consecutive values 2130970369 through
         * 2130970377. Styleable spreads them over three arrays, so their order here says nothing
         * about which array or index one belongs to.
         */
        public static int zxing_framing_rect_height = 2130970369;
        public static int zxing_framing_rect_width = 2130970370;
        public static int zxing_possible_result_points = 2130970371;
        public static int zxing_preview_scaling_strategy = 2130970372;
        public static int zxing_result_view = 2130970373;
        public static int zxing_scanner_layout = 2130970374;
        public static int zxing_use_texture_view = 2130970375;
        public static int zxing_viewfinder_laser = 2130970376;
        public static int zxing_viewfinder_mask = 2130970377;
    }

    /**
     * Values rise with the alphabetical order of the names but are not dense. boxing_white2 is
     * 2131099706 and the next field, com_sina_weibo_sdk_blue, is 2131100255, so an id cannot be
     * found by counting from a neighbour.
     */
    public static final class Color2 {
        public static int boxing_black = 2131099693;
        public static int boxing_black1 = 2131099694;
        public static int boxing_black_alpha15 = 2131099695;
        public static int boxing_black_alpha20 = 2131099696;
        public static int boxing_black_alpha25 = 2131099697;
        public static int boxing_colorAccent = 2131099698;
        public static int boxing_colorPrimary = 2131099699;
        public static int boxing_colorPrimaryAlpha = 2131099700;
        public static int boxing_colorPrimaryDark = 2131099701;
        public static int boxing_gray = 2131099702;
        public static int boxing_gray1 = 2131099703;
        public static int boxing_white = 2131099704;
        public static int boxing_white1 = 2131099705;
        public static int boxing_white2 = 2131099706;
        /**
         * The two com_sina_weibo_sdk_ entries, 2131100255 and 2131100256, are adjacent, as are the
         * four crop__ entries after them, 2131100270 to 2131100273.
         */
        public static int com_sina_weibo_sdk_blue = 2131100255;
        public static int com_sina_weibo_sdk_loginview_text_color = 2131100256;
        public static int crop__button_bar = 2131100270;
        public static int crop__button_text = 2131100271;
        public static int crop__selector_focused = 2131100272;
        public static int crop__selector_pressed = 2131100273;
        /**
         * The eleven multiple_image_select_ entries hold the unbroken run 2131100615 to
         * 2131100625.
         */
        public static int multiple_image_select_accent = 2131100615;
        public static int multiple_image_select_albumTextBackground = 2131100616;
        public static int multiple_image_select_buttonText = 2131100617;
        public static int multiple_image_select_divider = 2131100618;
        public static int multiple_image_select_imageSelectBackground = 2131100619;
        public static int multiple_image_select_primary = 2131100620;
        public static int multiple_image_select_primaryDark = 2131100621;
        public static int multiple_image_select_primaryLight = 2131100622;
        public static int multiple_image_select_primaryText = 2131100623;
        public static int multiple_image_select_secondaryText = 2131100624;
        public static int multiple_image_select_toolbarPrimaryText = 2131100625;
        /**
         * The zxing_custom_ names are separate entries from the plain zxing_ ones below.
         * zxing_custom_result_view is 2131100814 while zxing_result_view is 2131100818, so
         * swapping one name for the other compiles and yields a different value.
         */
        public static int zxing_custom_possible_result_points = 2131100813;
        public static int zxing_custom_result_view = 2131100814;
        public static int zxing_custom_viewfinder_laser = 2131100815;
        public static int zxing_custom_viewfinder_mask = 2131100816;
        /**
         * Three fields in this file are called zxing_possible_result_points: Attr's holds
         * 2130970371, this one 2131100817 and Id's 2131366263. Only the enclosing class tells them
         * apart, so a reference qualified with the wrong class still compiles and yields the wrong
         * id.
         */
        public static int zxing_possible_result_points = 2131100817;
        public static int zxing_result_view = 2131100818;
        public static int zxing_status_text = 2131100819;
        public static int zxing_transparent = 2131100820;
        public static int zxing_viewfinder_laser = 2131100821;
        public static int zxing_viewfinder_mask = 2131100822;
    }

    /**
     * Field order follows the names alphabetically, and so do the values, from
     * activity_horizontal_margin at 2131165269 up to crop__bar_height at 2131165364. The jump from
     * 2131165289 to 2131165350 between the boxing_ and com_sina_weibo_sdk_ groups means positions
     * and values do not line up.
     */
    public static final class Dimen {
        public static int activity_horizontal_margin = 2131165269;
        public static int activity_vertical_margin = 2131165270;
        public static int boxing_activity_horizontal_margin = 2131165280;
        public static int boxing_activity_vertical_margin = 2131165281;
        public static int boxing_corner_radius = 2131165282;
        public static int boxing_item_half_spacing = 2131165283;
        public static int boxing_item_spacing = 2131165284;
        public static int boxing_media_margin = 2131165285;
        public static int boxing_text_size_large = 2131165286;
        public static int boxing_text_size_medium = 2131165287;
        public static int boxing_text_size_small = 2131165288;
        public static int boxing_text_size_xlarge = 2131165289;
        public static int com_sina_weibo_sdk_loginview_compound_drawable_padding = 2131165350;
        public static int com_sina_weibo_sdk_loginview_padding = 2131165351;
        public static int com_sina_weibo_sdk_loginview_padding_bottom = 2131165352;
        public static int com_sina_weibo_sdk_loginview_padding_left = 2131165353;
        public static int com_sina_weibo_sdk_loginview_padding_right = 2131165354;
        public static int com_sina_weibo_sdk_loginview_padding_top = 2131165355;
        public static int com_sina_weibo_sdk_loginview_text_size = 2131165356;
        public static int crop__bar_height = 2131165364;
    }

    /**
     * Values ascend with the names, from 2131230896 to 2131233331.
     */
    public static final class Drawable2 {
        public static int bg_capture_bottom_linear = 2131230896;
        public static int bg_capture_top_linear = 2131230897;
        public static int bg_zxing_capture_frame_indicator = 2131231212;
        public static int bg_zxing_capture_frame_indicator_capture = 2131231213;
        public static int com_sina_weibo_sdk_button_blue = 2131231386;
        public static int com_sina_weibo_sdk_button_grey = 2131231387;
        public static int com_sina_weibo_sdk_login_button_with_account_text = 2131231388;
        public static int com_sina_weibo_sdk_login_button_with_frame_logo = 2131231389;
        public static int com_sina_weibo_sdk_login_button_with_original_logo = 2131231390;
        public static int crop__divider = 2131231420;
        public static int crop__ic_cancel = 2131231421;
        public static int crop__ic_done = 2131231422;
        public static int crop__selectable_background = 2131231423;
        public static int crop__texture = 2131231424;
        public static int crop__tile = 2131231425;
        public static int ic_arrow_back = 2131231622;
        public static int ic_boxing_broken_image = 2131231628;
        public static int ic_boxing_check_black = 2131231629;
        public static int ic_boxing_checked = 2131231630;
        public static int ic_com_sina_weibo_sdk_button_blue_focused = 2131231649;
        public static int ic_com_sina_weibo_sdk_button_blue_normal = 2131231650;
        public static int ic_com_sina_weibo_sdk_button_blue_pressed = 2131231651;
        public static int ic_com_sina_weibo_sdk_button_grey_focused = 2131231652;
        public static int ic_com_sina_weibo_sdk_button_grey_normal = 2131231653;
        public static int ic_com_sina_weibo_sdk_button_grey_pressed = 2131231654;
        public static int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2131231655;
        public static int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2131231656;
        public static int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2131231657;
        public static int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2131231658;
        public static int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2131231659;
        public static int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2131231660;
        public static int ic_com_sina_weibo_sdk_login_with_text = 2131231661;
        public static int ic_com_sina_weibo_sdk_logo = 2131231662;
        public static int ic_done_white = 2131231675;
        public static int icon_capture_linear = 2131231973;
        public static int icon_capture_pic = 2131231974;
        public static int icon_capture_select = 2131231975;
        public static int icon_capture_toroff = 2131231976;
        public static int icon_capture_toron = 2131231977;
        public static int image_placeholder = 2131232561;
        public static int open_album = 2131233103;
        public static int ptr_progress_horizontal_holo_center = 2131233151;
        public static int ptr_progress_indeterminate_horizontal_holo = 2131233152;
        public static int ptr_progress_primary_holo = 2131233153;
        /**
         * holo1 to holo8 are eight separate fields, not an array, so code that walks them must
         * list each one by name. Their values currently run consecutively, so holoN equals
         * 2131233153 plus N (holo3 is 2131233156), but that relation only holds while all eight
         * stay adjacent.
         */
        public static int ptr_progressbar_indeterminate_holo1 = 2131233154;
        public static int ptr_progressbar_indeterminate_holo2 = 2131233155;
        public static int ptr_progressbar_indeterminate_holo3 = 2131233156;
        public static int ptr_progressbar_indeterminate_holo4 = 2131233157;
        public static int ptr_progressbar_indeterminate_holo5 = 2131233158;
        public static int ptr_progressbar_indeterminate_holo6 = 2131233159;
        public static int ptr_progressbar_indeterminate_holo7 = 2131233160;
        public static int ptr_progressbar_indeterminate_holo8 = 2131233161;
        public static int ptr_rotate_arrow = 2131233162;
        public static int scan_icon = 2131233229;
        public static int selector_boxing_btn_solid = 2131233281;
        public static int shape_boxing_popup_background = 2131233330;
        public static int shape_boxing_unchecked = 2131233331;
    }

    /**
     * Values increase with the field order but have holes: album_recycleview is 2131361959 and
     * album_shadow is 2131361961, with nothing at 2131361960. No id here can be computed as a
     * neighbour plus one.
     */
    public static final class Id {
        public static int album_checked = 2131361956;
        public static int album_layout = 2131361957;
        public static int album_name = 2131361958;
        public static int album_recycleview = 2131361959;
        public static int album_shadow = 2131361961;
        public static int album_size = 2131361962;
        public static int album_thumbnail = 2131361963;
        public static int always = 2131361974;
        public static int btn_cancel = 2131362209;
        public static int btn_done = 2131362215;
        public static int button_grant_permission = 2131362255;
        public static int camera_img = 2131362283;
        public static int camera_layout = 2131362284;
        public static int centerCrop = 2131362341;
        public static int changing = 2131362359;
        public static int choose_ok_btn = 2131362383;
        public static int choose_preview_btn = 2131362384;
        public static int container = 2131362505;
        public static int content_layout = 2131362530;
        public static int crop_image = 2131362590;
        public static int done_cancel_bar = 2131362707;
        public static int empty_txt = 2131362798;
        public static int finish_txt = 2131362879;
        public static int fitCenter = 2131362883;
        public static int fitXY = 2131362887;
        public static int frame_layout_album_select = 2131363057;
        public static int grid_view_album_select = 2131363123;
        public static int grid_view_image_select = 2131363124;
        public static int image_items_ok = 2131363268;
        public static int image_layout = 2131363270;
        public static int image_view_album_image = 2131363277;
        public static int image_view_image_select = 2131363278;
        public static int item_choose_layout = 2131363393;
        public static int iv_anim_linear = 2131363535;
        public static int iv_tor_toggle = 2131363712;
        public static int loading = 2131364065;
        public static int media_font_layout = 2131364147;
        public static int media_item = 2131364148;
        public static int media_item_check = 2131364149;
        public static int media_layout = 2131364150;
        public static int media_recycleview = 2131364151;
        public static int media_result = 2131364152;
        public static int menu_image_item_selected = 2131364157;
        public static int menu_item_add_image = 2131364158;
        public static int multi_picker_layout = 2131364354;
        public static int nav_top_bar = 2131364368;
        public static int never = 2131364402;
        public static int pager = 2131364490;
        public static int photo_view = 2131364529;
        public static int pick_album_txt = 2131364530;
        public static int progress_bar_album_select = 2131364613;
        public static int progress_bar_image_select = 2131364614;
        /**
         * The five ptr_classic_header_rotate_view entries run consecutively from 2131364627 to
         * 2131364631.
         */
        public static int ptr_classic_header_rotate_view = 2131364627;
        public static int ptr_classic_header_rotate_view_header_last_update = 2131364628;
        public static int ptr_classic_header_rotate_view_header_text = 2131364629;
        public static int ptr_classic_header_rotate_view_header_title = 2131364630;
        public static int ptr_classic_header_rotate_view_progressbar = 2131364631;
        public static int rl_open_album = 2131364845;
        public static int rl_root = 2131364854;
        public static int textView = 2131365306;
        public static int text_view_album_name = 2131365317;
        public static int text_view_error = 2131365318;
        public static int text_view_request_permission = 2131365320;
        public static int title = 2131365341;
        /**
         * Id.toolbar holds 2131365366 while Layout2.toolbar holds 2131559814. Using the wrong
         * class with this shared name compiles and hands over a different number.
         */
        public static int toolbar = 2131365366;
        public static int video_duration_txt = 2131366067;
        public static int video_layout = 2131366070;
        public static int video_size_txt = 2131366088;
        public static int view_alpha = 2131366106;
        public static int zxing_back_button = 2131366255;
        /**
         * Layout2 also has a zxing_barcode_scanner, valued 2131559914 against this field's
         * 2131366256; only the qualifying class picks between them.
         */
        public static int zxing_barcode_scanner = 2131366256;
        public static int zxing_barcode_surface = 2131366257;
        public static int zxing_camera_closed = 2131366258;
        public static int zxing_camera_error = 2131366259;
        public static int zxing_decode = 2131366260;
        public static int zxing_decode_failed = 2131366261;
        public static int zxing_decode_succeeded = 2131366262;
        public static int zxing_possible_result_points = 2131366263;
        public static int zxing_preview = 2131366264;
        public static int zxing_prewiew_size_ready = 2131366265;
        public static int zxing_status_view = 2131366266;
        public static int zxing_viewfinder_view = 2131366267;
    }

    /**
     * Values run from 2131558429 to 2131559915 in the names' alphabetical order.
     */
    public static final class Layout2 {
        public static int activity_album_select = 2131558429;
        public static int activity_boxing = 2131558431;
        public static int activity_boxing_bottom_sheet = 2131558432;
        public static int activity_boxing_view = 2131558433;
        public static int activity_image_select = 2131558448;
        public static int crop__activity_crop = 2131558579;
        public static int crop__layout_done_cancel = 2131558580;
        public static int cube_ptr_classic_default_header = 2131558581;
        public static int cube_ptr_simple_loading = 2131558582;
        public static int fragmant_boxing_view = 2131558695;
        public static int fragment_boxing_bottom_sheet = 2131558700;
        public static int fragment_boxing_raw_image = 2131558701;
        public static int grid_view_item_album_select = 2131558782;
        public static int grid_view_item_image_select = 2131558783;
        public static int layout_boxing_album = 2131558967;
        public static int layout_boxing_album_item = 2131558968;
        public static int layout_boxing_app_bar = 2131558969;
        public static int layout_boxing_empty_txt = 2131558970;
        public static int layout_boxing_media_item = 2131558971;
        public static int layout_boxing_recycleview_header = 2131558972;
        public static int layout_boxing_recycleview_item = 2131558973;
        public static int layout_boxing_simple_media_item = 2131558974;
        public static int layout_fullscreen_capture = 2131559080;
        public static int toolbar = 2131559814;
        public static int zxing_barcode_scanner = 2131559914;
        public static int zxing_capture = 2131559915;
    }

    /**
     * Only two entries, and their values 2131623936 and 2131623938 are not adjacent, so the second
     * is not the first plus one.
     */
    public static final class Menu {
        public static int activity_boxing_image_viewer = 2131623936;
        public static int menu_contextual_action_bar = 2131623938;
    }

    /**
     * The first four entries form two pairs that share a stem, detect_ and sr_, and each pair
     * holds adjacent values: 2131820547 and 2131820548, then 2131820565 and 2131820566.
     * zxing_beep, at 2131820568, stands alone.
     */
    public static final class Raw {
        public static int detect_caffemodel = 2131820547;
        public static int detect_prototxt = 2131820548;
        public static int sr_caffemodel = 2131820565;
        public static int sr_prototxt = 2131820566;
        public static int zxing_beep = 2131820568;
    }

    /**
     * The largest group, sixty-seven fields, with values ascending in name order from 2131886119
     * for add up to 2131888559 for zxing_open_album.
     */
    public static final class Str {
        public static int add = 2131886119;
        public static int album_view = 2131886171;
        public static int boxing_album_images_fmt = 2131886280;
        public static int boxing_app_name = 2131886281;
        public static int boxing_camera_permission_deny = 2131886282;
        public static int boxing_camera_unavailble = 2131886283;
        public static int boxing_crop_error = 2131886284;
        public static int boxing_default_album = 2131886285;
        public static int boxing_default_album_name = 2131886286;
        public static int boxing_fab_label_camera = 2131886287;
        public static int boxing_finish = 2131886288;
        public static int boxing_gif_too_big = 2131886289;
        public static int boxing_handling = 2131886290;
        public static int boxing_image_preview_ok_fmt = 2131886291;
        public static int boxing_image_preview_title_fmt = 2131886292;
        public static int boxing_image_select_ok_fmt = 2131886293;
        public static int boxing_image_select_ok_num_fmt = 2131886294;
        public static int boxing_load_image_fail = 2131886295;
        public static int boxing_max_image_over_fmt = 2131886296;
        public static int boxing_nothing_found = 2131886297;
        public static int boxing_ok = 2131886298;
        public static int boxing_pick_multi_image = 2131886299;
        public static int boxing_pick_single_image = 2131886300;
        public static int boxing_pick_single_image_crop = 2131886301;
        public static int boxing_pick_single_video = 2131886302;
        public static int boxing_preview = 2131886303;
        public static int boxing_start_pick = 2131886304;
        public static int boxing_storage_deny = 2131886305;
        public static int boxing_storage_permission_deny = 2131886306;
        public static int boxing_too_many_picture_fmt = 2131886307;
        public static int boxing_video_title = 2131886308;
        public static int com_sina_weibo_sdk_login = 2131886522;
        public static int com_sina_weibo_sdk_login_with_weibo_account = 2131886523;
        public static int com_sina_weibo_sdk_logout = 2131886524;
        public static int crop__cancel = 2131886568;
        public static int crop__done = 2131886569;
        public static int crop__pick_error = 2131886570;
        public static int crop__saving = 2131886571;
        public static int crop__wait = 2131886572;
        public static int error_null_cursor = 2131886799;
        public static int grant_permission = 2131886868;
        public static int image_view = 2131886907;
        public static int limit_exceeded = 2131887094;
        public static int msg_compress_failed = 2131887523;
        public static int msg_crop_canceled = 2131887524;
        public static int msg_crop_failed = 2131887525;
        public static int msg_operation_canceled = 2131887526;
        public static int permission_denied_albums = 2131887694;
        public static int permission_denied_images = 2131887695;
        public static int selected = 2131888031;
        public static int tip_compress = 2131888235;
        public static int tip_compress_failed = 2131888236;
        public static int tip_no_camera = 2131888237;
        public static int tip_permission_camera = 2131888238;
        public static int tip_permission_camera_storage = 2131888239;
        public static int tip_permission_storage = 2131888240;
        public static int tip_scan_failure = 2131888241;
        public static int tip_tips = 2131888242;
        public static int tip_type_not_image = 2131888243;
        /**
         * The eight zxing_ entries at the end run consecutively from 2131888552 to 2131888559.
         */
        public static int zxing_app_name = 2131888552;
        public static int zxing_button_ok = 2131888553;
        public static int zxing_hint = 2131888554;
        public static int zxing_hint_right_bottom = 2131888555;
        public static int zxing_hint_right_top = 2131888556;
        public static int zxing_msg_camera_framework_bug = 2131888557;
        public static int zxing_msg_default_status = 2131888558;
        public static int zxing_open_album = 2131888559;
    }

    /**
     * Names made of underscore-joined parts, such as Crop_ActionButtonText_Cancel, are still
     * single independent ints; nothing in this class links one entry to another.
     */
    public static final class Style2 {
        public static int Boxing_AppTheme = 2131951847;
        public static int Boxing_AppTheme_NoActionBar = 2131951848;
        public static int Boxing_PopupAnimation = 2131951849;
        public static int Boxing_TextAppearance_App_Medium = 2131951850;
        public static int Boxing_ToolbarTheme = 2131951851;
        /**
         * Crop and the five Crop_ entries after it hold the consecutive values 2131951862 to
         * 2131951867. CustomActionModeStyle then takes 2131951868, and CustomToolbarTheme skips to
         * 2131951870.
         */
        public static int Crop = 2131951862;
        public static int Crop_ActionButton = 2131951863;
        public static int Crop_ActionButtonText = 2131951864;
        public static int Crop_ActionButtonText_Cancel = 2131951865;
        public static int Crop_ActionButtonText_Done = 2131951866;
        public static int Crop_DoneCancelBar = 2131951867;
        public static int CustomActionModeStyle = 2131951868;
        public static int CustomToolbarTheme = 2131951870;
        public static int MultipleImageSelectTheme = 2131951936;
        public static int com_sina_weibo_sdk_loginview_default_style = 2131952485;
        public static int com_sina_weibo_sdk_loginview_silver_style = 2131952486;
    }

    /**
     * Each int[] field lists Attr values, and the int fields named after it with a suffix give the
     * position of one attribute inside that array. For example,
     * zxing_finder[zxing_finder_zxing_viewfinder_laser] is zxing_finder[2], which is 2130970376,
     * the same value as Attr.zxing_viewfinder_laser.
     */
    public static final class Styleable {
        /**
         * Elements are Attr.highlightColor, showCircle, showHandles and showThirds, in that order
         * and in ascending value. The four index fields below must keep matching these positions,
         * so inserting an element shifts every later index by one.
         */
        public static int[] CropImageView = {2130969210, 2130969888, 2130969890, 2130969895};
        public static int CropImageView_highlightColor = 0;
        public static int CropImageView_showCircle = 1;
        public static int CropImageView_showHandles = 2;
        public static int CropImageView_showThirds = 3;
        /**
         * Holds Attr values 2130970369, 2130970370, 2130970372 and 2130970375 but not the ones
         * between them. 2130970371 and 2130970373 belong to zxing_finder and 2130970374 to
         * zxing_view, so the three zxing arrays interleave over one run of Attr values.
         */
        public static int[] zxing_camera_preview = {2130970369, 2130970370, 2130970372, 2130970375};
        /**
         * Positions 0 to 3 follow this array's element order. zxing_preview_scaling_strategy is
         * index 2 even though Attr.zxing_possible_result_points sits between it and
         * zxing_framing_rect_width in Attr.
         */
        public static int zxing_camera_preview_zxing_framing_rect_height = 0;
        public static int zxing_camera_preview_zxing_framing_rect_width = 1;
        public static int zxing_camera_preview_zxing_preview_scaling_strategy = 2;
        public static int zxing_camera_preview_zxing_use_texture_view = 3;
        /**
         * Takes four more Attr values from that run, 2130970371, 2130970373, 2130970376 and
         * 2130970377, again ascending, with indexes 0 to 3 below.
         */
        public static int[] zxing_finder = {2130970371, 2130970373, 2130970376, 2130970377};
        public static int zxing_finder_zxing_possible_result_points = 0;
        public static int zxing_finder_zxing_result_view = 1;
        public static int zxing_finder_zxing_viewfinder_laser = 2;
        public static int zxing_finder_zxing_viewfinder_mask = 3;
        /**
         * A one-element array, so its only index field, zxing_view_zxing_scanner_layout, is 0 and
         * points at Attr.zxing_scanner_layout, 2130970374.
         */
        public static int[] zxing_view = {2130970374};
        public static int zxing_view_zxing_scanner_layout = 0;
    }

    /**
     * Two entries, 2132082691 and 2132082693, the highest values in the file.
     */
    public static final class Xml {
        public static int boxing_file_provider = 2132082691;
        public static int file_paths = 2132082693;
    }

    /**
     * Declared last but holding the lowest values in the file, 2130771996 and 2130771997, below
     * every Attr entry. The order of the nested classes in the source has no bearing on their
     * numbers.
     */
    public static final class Anim {
        public static int boxing_fade_in = 2130771996;
        public static int boxing_fade_out = 2130771997;
    }
}
