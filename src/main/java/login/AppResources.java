package login;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Color resources. */
    public static final class ColorIds {
        public static final int color_333333 = R.color.color_333333;
        public static final int color_FFFFFF = R.color.color_FFFFFF;
        public static final int color_FFFFFF_50 = R.color.color_FFFFFF_50;
        public static final int color_FFFFFF_90 = R.color.color_FFFFFF_90;
        public static final int transparent = R.color.transparent;
        public static final int white = R.color.white;
    }

    /** Drawable resources. */
    public static final class DrawableRes {
        public static final int icon_imgo_arrow_down = R.drawable.icon_imgo_arrow_down;
    }

    /** Drawable resources. */
    public static final class DrawableRes2 {
        public static final int area_code_select_icon = R.drawable.area_code_select_icon;
        public static final int area_code_unselect_icon = R.drawable.area_code_unselect_icon;
        public static final int bg_login_code_btn_dark = R.drawable.bg_login_code_btn_dark;
        public static final int bg_login_code_btn_light = R.drawable.bg_login_code_btn_light;
        public static final int bg_login_main_button_6r_ffffff = R.drawable.bg_login_main_button_6r_ffffff;
        public static final int bg_login_main_button_6r_ffffff_15 = R.drawable.bg_login_main_button_6r_ffffff_15;
    }

    /** Id resources. */
    public static final class IdRes {
        public static final int account_line = R.id.account_line;
        public static final int area_code = R.id.area_code;
        public static final int clear = R.id.clear;
        public static final int edittext = R.id.edittext;
        public static final int left_space = R.id.left_space;
        public static final int vertical_line = R.id.vertical_line;
    }

    /** Id resources. */
    public static final class IdRes2 {
        public static final int accountLayout = R.id.accountLayout;
        public static final int area_code = R.id.area_code;
        public static final int btnLogin = R.id.btnLogin;
        public static final int btnSwitch = R.id.btnSwitch;
        public static final int btn_continue = R.id.btn_continue;
        public static final int checkBox = R.id.checkBox;
        public static final int confirmFrame = R.id.confirmFrame;
        public static final int container_ok = R.id.container_ok;
        public static final int content = R.id.content;
        public static final int content_layout = R.id.content_layout;
        public static final int content_main_bottom = R.id.content_main_bottom;
        public static final int country_name = R.id.country_name;
        public static final int desc = R.id.desc;
        public static final int dividerVertical = R.id.dividerVertical;
        public static final int etContent = R.id.etContent;
        public static final int fail_reason = R.id.fail_reason;
        public static final int icon = R.id.icon;
        public static final int img_bg = R.id.img_bg;
        public static final int img_close = R.id.img_close;
        public static final int img_layer = R.id.img_layer;
        public static final int img_refresh = R.id.img_refresh;
        public static final int img_verify = R.id.img_verify;
        public static final int indicatorLayout = R.id.indicatorLayout;
        public static final int ivBack = R.id.ivBack;
        public static final int ivClose = R.id.ivClose;
        public static final int ivImage = R.id.ivImage;
        public static final int ivLeft = R.id.ivLeft;
        public static final int line = R.id.line;
        public static final int loginModeLayout = R.id.loginModeLayout;
        public static final int mascot = R.id.mascot;
        public static final int name = R.id.name;
        public static final int passwordLayout = R.id.passwordLayout;
        public static final int password_login = R.id.password_login;
        public static final int picker = R.id.picker;
        public static final int progressBar = R.id.progressBar;
        public static final int protocol_content = R.id.protocol_content;
        public static final int recycler = R.id.recycler;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recyclerViewBottom = R.id.recyclerViewBottom;
        public static final int recyclerViewTop = R.id.recyclerViewTop;
        public static final int register = R.id.register;
        public static final int right_layer = R.id.right_layer;
        public static final int risk_control = R.id.risk_control;
        public static final int root = R.id.root;
        public static final int seekBar = R.id.seekBar;
        public static final int serial_ll = R.id.serial_ll;
        public static final int serial_num = R.id.serial_num;
        public static final int sms_code_text = R.id.sms_code_text;
        public static final int tab_layout = R.id.tab_layout;
        public static final int text_title_left = R.id.text_title_left;
        public static final int text_title_right = R.id.text_title_right;
        public static final int title = R.id.title;
        public static final int titleBar = R.id.titleBar;
        public static final int tvBtn = R.id.tvBtn;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tvCode1 = R.id.tvCode1;
        public static final int tvCode2 = R.id.tvCode2;
        public static final int tvCode3 = R.id.tvCode3;
        public static final int tvCode4 = R.id.tvCode4;
        public static final int tvCode5 = R.id.tvCode5;
        public static final int tvCode6 = R.id.tvCode6;
        public static final int tvConfirm = R.id.tvConfirm;
        public static final int tvForgetPwd = R.id.tvForgetPwd;
        public static final int tvLeft = R.id.tvLeft;
        public static final int tvNotify = R.id.tvNotify;
        public static final int tvPhone = R.id.tvPhone;
        public static final int tvProtocol = R.id.tvProtocol;
        public static final int tvRight = R.id.tvRight;
        public static final int tvText = R.id.tvText;
        public static final int txt_error = R.id.txt_error;
        public static final int viewpager = R.id.viewpager;
    }

    /** Id resources. */
    public static final class Ids {
        public static final int accountLayout = R.id.accountLayout;
        public static final int btnLogin = R.id.btnLogin;
        public static final int ivAvatar = R.id.ivAvatar;
        public static final int ivClose = R.id.ivClose;
        public static final int ivLogo = R.id.ivLogo;
        public static final int passwordLayout = R.id.passwordLayout;
        public static final int protocol_content = R.id.protocol_content;
        public static final int register = R.id.register;
        public static final int tvChangeAccount = R.id.tvChangeAccount;
        public static final int tvForgetPwd = R.id.tvForgetPwd;
        public static final int tvLogin = R.id.tvLogin;
        public static final int tvNickName = R.id.tvNickName;
    }

    /** Layout resources. */
    public static final class LayoutIds {
        public static final int area_code_item_layout = R.layout.area_code_item_layout;
        public static final int dialog_fingerprint_auth = R.layout.dialog_fingerprint_auth;
        public static final int dialog_fingerprint_bind = R.layout.dialog_fingerprint_bind;
        public static final int fragment_area_code_fragment_layout = R.layout.fragment_area_code_fragment_layout;
        public static final int fragment_fragment_imgo_login_area_code = R.layout.fragment_fragment_imgo_login_area_code;
        public static final int fragment_imgo_login_code_mail = R.layout.fragment_imgo_login_code_mail;
        public static final int fragment_imgo_login_history = R.layout.fragment_imgo_login_history;
        public static final int fragment_imgo_login_mail = R.layout.fragment_imgo_login_mail;
        public static final int fragment_imgo_login_main = R.layout.fragment_imgo_login_main;
        public static final int fragment_imgo_login_main2 = R.layout.fragment_imgo_login_main2;
        public static final int fragment_imgo_login_mobile = R.layout.fragment_imgo_login_mobile;
        public static final int fragment_imgo_login_mobile_and_mail = R.layout.fragment_imgo_login_mobile_and_mail;
        public static final int fragment_imgo_login_risk_control = R.layout.fragment_imgo_login_risk_control;
        public static final int framgnet_imgo_login_verify_code = R.layout.framgnet_imgo_login_verify_code;
        public static final int item_login_area_code = R.layout.item_login_area_code;
        public static final int item_login_main_list = R.layout.item_login_main_list;
        public static final int item_login_partner = R.layout.item_login_partner;
        public static final int item_login_partner_indicator = R.layout.item_login_partner_indicator;
        public static final int item_login_partner_new = R.layout.item_login_partner_new;
        public static final int layout_imgo_login_picker_dlg = R.layout.layout_imgo_login_picker_dlg;
        public static final int layout_imgo_login_protocol_center = R.layout.layout_imgo_login_protocol_center;
        public static final int layout_imgo_login_protocol_left = R.layout.layout_imgo_login_protocol_left;
        public static final int layout_login_button = R.layout.layout_login_button;
        public static final int layout_login_email_phone = R.layout.layout_login_email_phone;
        public static final int layout_login_partner = R.layout.layout_login_partner;
        public static final int layout_login_risk_control = R.layout.layout_login_risk_control;
    }

    /** Layout resources. */
    public static final class LayoutRes2 {
        public static final int fragment_imgo_login_code_phone = R.layout.fragment_imgo_login_code_phone;
    }

    /** String resources. */
    public static final class LoginStringRes {
        public static final int cancel = R.string.cancel;
        public static final int imgo_login_fingerprint_auth_error = R.string.imgo_login_fingerprint_auth_error;
        public static final int imgo_login_fingerprint_auth_failed = R.string.imgo_login_fingerprint_auth_failed;
        public static final int imgo_login_mode_facebook = R.string.imgo_login_mode_facebook;
        public static final int imgo_login_mode_google = R.string.imgo_login_mode_google;
        public static final int imgo_login_mode_huawei = R.string.imgo_login_mode_huawei;
        public static final int imgo_login_mode_qq = R.string.imgo_login_mode_qq;
        public static final int imgo_login_mode_tiktok = R.string.imgo_login_mode_tiktok;
        public static final int imgo_login_mode_twitter = R.string.imgo_login_mode_twitter;
        public static final int imgo_login_mode_wechat = R.string.imgo_login_mode_wechat;
        public static final int imgo_login_mode_weibo = R.string.imgo_login_mode_weibo;
        public static final int imgo_login_protocol_1 = R.string.imgo_login_protocol_1;
        public static final int imgo_login_sms_code_cn_name = R.string.imgo_login_sms_code_cn_name;
        public static final int imgo_login_sms_code_cn_short_name = R.string.imgo_login_sms_code_cn_short_name;
        public static final int imgo_login_title_login_mail = R.string.imgo_login_title_login_mail;
        public static final int imgo_login_title_login_mobile_message = R.string.imgo_login_title_login_mobile_message;
        public static final int imgo_login_toast_error_check_code_pic = R.string.imgo_login_toast_error_check_code_pic;
        public static final int imgo_login_toast_error_network_error = R.string.imgo_login_toast_error_network_error;
        public static final int imgo_login_toast_error_param_invalid = R.string.imgo_login_toast_error_param_invalid;
        public static final int imgo_login_toast_error_unknown = R.string.imgo_login_toast_error_unknown;
        public static final int imgo_login_toast_success_login = R.string.imgo_login_toast_success_login;
        public static final int imgo_protocol_and = R.string.imgo_protocol_and;
        public static final int imgo_protocol_privacy_policy = R.string.imgo_protocol_privacy_policy;
        public static final int imgo_protocol_terms_of_use = R.string.imgo_protocol_terms_of_use;
        public static final int login_mode_mobile_passport = R.string.login_mode_mobile_passport;
        public static final int login_session_invalid = R.string.login_session_invalid;
        public static final int me_login_thirdparty_toast_cancel = R.string.me_login_thirdparty_toast_cancel;
        public static final int me_login_thirdparty_toast_error_uninstall = R.string.me_login_thirdparty_toast_error_uninstall;
        public static final int me_login_thirdparty_toast_failure = R.string.me_login_thirdparty_toast_failure;
        public static final int me_login_thirdparty_toast_success = R.string.me_login_thirdparty_toast_success;
        public static final int net_error = R.string.net_error;
        public static final int network_unavailable = R.string.network_unavailable;
        public static final int ok_str = R.string.ok_str;
        public static final int string_login_code_phone = R.string.string_login_code_phone;
        public static final int string_login_code_send_retry = R.string.string_login_code_send_retry;
        public static final int string_login_main2_login_email_phone_error = R.string.string_login_main2_login_email_phone_error;
        public static final int string_login_main_title = R.string.string_login_main_title;
        public static final int string_login_risk_control_control_error = R.string.string_login_risk_control_control_error;
        public static final int string_login_risk_control_request_data_error = R.string.string_login_risk_control_request_data_error;
        public static final int string_login_verify_default_close_error = R.string.string_login_verify_default_close_error;
    }

    /** Style resources. */
    public static final class StyleIds {
        public static final int MGTransparentDialog = R.style.MGTransparentDialog;
        public static final int dialogAlphaAnim = R.style.dialogAlphaAnim;
        public static final int dialogBottomAnim = R.style.dialogBottomAnim;
    }

    /** Styleable resources. */
    public static final class StyleableRes {
        public static final int[] ImgoLoginProtocolLayoutStyle = R.styleable.ImgoLoginProtocolLayoutStyle;
        public static final int ImgoLoginProtocolLayoutStyle_protocol_gravity = R.styleable.ImgoLoginProtocolLayoutStyle_protocol_gravity;
        public static final int[] LoginButton = R.styleable.LoginButton;
        public static final int LoginButton_text = R.styleable.LoginButton_text;
        public static final int LoginButton_textColor = R.styleable.LoginButton_textColor;
    }

    /** Id resources. */
    public static final class ViewIds {
        public static final int etContent = R.id.etContent;
        public static final int ivBack = R.id.ivBack;
        public static final int ivClose = R.id.ivClose;
        public static final int tvBtn = R.id.tvBtn;
        public static final int tvCode1 = R.id.tvCode1;
        public static final int tvCode2 = R.id.tvCode2;
        public static final int tvCode3 = R.id.tvCode3;
        public static final int tvCode4 = R.id.tvCode4;
        public static final int tvCode5 = R.id.tvCode5;
        public static final int tvCode6 = R.id.tvCode6;
        public static final int tvMail = R.id.tvMail;
        public static final int tvNotify = R.id.tvNotify;
    }

    /** Anim resources. */
    public static final class anim {
        public static final int fade_in = R.anim.fade_in;
        public static final int fade_out = R.anim.fade_out;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int icon_login_facebook_2 = R.drawable.icon_login_facebook_2;
        public static final int icon_login_google_2 = R.drawable.icon_login_google_2;
        public static final int icon_login_huawei_2 = R.drawable.icon_login_huawei_2;
        public static final int icon_login_qq = R.drawable.icon_login_qq;
        public static final int icon_login_tiktok = R.drawable.icon_login_tiktok;
        public static final int icon_login_twitter = R.drawable.icon_login_twitter;
        public static final int icon_login_wechat_2 = R.drawable.icon_login_wechat_2;
        public static final int icon_login_weibo = R.drawable.icon_login_weibo;
        public static final int iconsmall_fecebook = R.drawable.iconsmall_fecebook;
        public static final int iconsmall_google = R.drawable.iconsmall_google;
        public static final int iconsmall_huawei = R.drawable.iconsmall_huawei;
        public static final int iconsmall_password = R.drawable.iconsmall_password;
        public static final int iconsmall_qq = R.drawable.iconsmall_qq;
        public static final int iconsmall_wechat = R.drawable.iconsmall_wechat;
        public static final int iconsmall_weibo = R.drawable.iconsmall_weibo;
    }

    /** String resources. */
    public static final class string {
        public static final int imgo_login_mode_astro = R.string.imgo_login_mode_astro;
        public static final int imgo_login_mode_facebook = R.string.imgo_login_mode_facebook;
        public static final int imgo_login_mode_google = R.string.imgo_login_mode_google;
        public static final int imgo_login_mode_huawei = R.string.imgo_login_mode_huawei;
        public static final int imgo_login_mode_mail = R.string.imgo_login_mode_mail;
        public static final int imgo_login_mode_qq = R.string.imgo_login_mode_qq;
        public static final int imgo_login_mode_tiktok = R.string.imgo_login_mode_tiktok;
        public static final int imgo_login_mode_twitter = R.string.imgo_login_mode_twitter;
        public static final int imgo_login_mode_wechat = R.string.imgo_login_mode_wechat;
        public static final int imgo_login_mode_weibo = R.string.imgo_login_mode_weibo;
    }
}
