/*
 * Resolves, at runtime, the integer ids of styles, view ids, strings, layouts, drawables,
 * dimensions and colors by name, and stores each one in a static field of a holder class for its
 * type (StyleRes, IdRes, StringRes, LayoutRes, DrawableRes, DimenRes, ColorRes). Every lookup goes
 * through the Resources of the Context passed to loadResourceIds and is scoped to that context's
 * package name, so the ids reflect the resources compiled into that package. A private static flag
 * records that the loader has run to its end, and callers can query it through isInitialized
 * before reading the holder fields. Because the holder fields are static, one completed call fills
 * them for every later reader in the process.
 */
package cn.dradaria.sdk.resource;

import android.content.Context;
import android.content.res.Resources;

/**
 * Marked final and given only static members, so there is nothing to instantiate. A call made with
 * one Context changes the holder fields seen by every other user of these classes, so calling the
 * loader again with a context from a different package replaces the ids for all of them.
 */
public final class ResourceLoader {
	/**
	 * Starts false and is written only through setInitialized, whose sole caller is the last
	 * statement of loadResourceIds, passing true. Nothing in this class sets it back to false, so
	 * once true it stays true for the life of the loaded class, even if loadResourceIds is later
	 * called again with another Context.
	 */
	private static boolean initialized =false;
	
	/**
	 * Kept private so that code outside this class cannot mark the holders as ready without
	 * running the lookups. The only path to a true flag is a loadResourceIds call that reaches its
	 * final statement.
	 */
	private static void setInitialized(boolean status){
		initialized = status;
	}
	
	/**
	 * Reports whether loadResourceIds has finished at least once. A true result says only that the
	 * method ran to its end, not that every name was found: a missing name leaves a 0 in its field
	 * and the flag is set anyway. A false result means this loader has not yet filled the holder
	 * fields, so reading them gives whatever values their own declarations start with.
	 */
	public static boolean isInitialized(){
		return initialized;
	}
	
	// Looks up the resource ids by name in the host application's package.
	public static void loadResourceIds(final Context context) {
		// The Resources object maps a name, type and package to an integer id. If context is null,
		// this dereference throws NullPointerException before any holder field is written, so the
		// flag stays false and no partial state is left behind. The ids do not depend on the
		// current configuration, such as orientation or locale. Values cached once therefore stay
		// valid after configuration changes; only the content resolved behind them varies.
		Resources res = context.getResources();
		// Used as the package argument of every lookup below, so a name is found only when it is
		// defined in the resource table of the package this context reports. Passing a context
		// whose package lacks some of these names makes each of those lookups return 0 rather than
		// throw, and the flag is still set to true at the end.
		String packagename = context.getPackageName();
		// Each lookup passes the bare entry name, the resource type and the package separately.
		// Resources.getIdentifier returns 0 when no entry with that name exists under that type in
		// that package, and that 0 is stored as is. Nothing here checks for it, so a deleted
		// resource shows up later as a 0 id in the holder field, not as an error during loading.
		// This is the only lookup made with the style type.
		StyleRes.RadioButtonStyles = res.getIdentifier("RadioButtonStyles","style",packagename);
		// From here on the lookups use the id type, which resolves the android:id values of views
		// declared in layouts or in id resources. Names are matched exactly and case-sensitively,
		// so the string must match the declared id character for character; a name that differs
		// only in case resolves to 0.
		IdRes.email_verify_label_nubia_notice = res.getIdentifier("email_verify_label_nubia_notice","id",packagename);
		IdRes.email_verify_url_nubia = res.getIdentifier("email_verify_url_nubia","id",packagename);
		IdRes.send_email_again_nubia = res.getIdentifier("send_email_again_nubia", "id", packagename);
		IdRes.nagivation_bar_nubia = res.getIdentifier("nagivation_bar_nubia", "id", packagename);
		IdRes.account_title_nubia = res.getIdentifier("account_title_nubia", "id", packagename);
		IdRes.LoginingAccount = res.getIdentifier("LoginingAccount", "id", packagename);
		IdRes.changeAccount = res.getIdentifier("changeAccount", "id", packagename);
		
		// The view ids of the SMS registration screen follow. The blank line above only groups the
		// statements. Their order has no effect, because each lookup is independent of the others.
		IdRes.common_activity_sms_regist = res.getIdentifier("common_activity_sms_regist", "id", packagename);
		IdRes.title2_activity_sms_regist = res.getIdentifier("title2_activity_sms_regist", "id", packagename);
		IdRes.phone_activity_sms_regist = res.getIdentifier("phone_activity_sms_regist", "id", packagename);
		IdRes.phone_number_activity_sms_regist = res.getIdentifier("phone_number_activity_sms_regist", "id", packagename);
		IdRes.password_activity_sms_regist = res.getIdentifier("password_activity_sms_regist", "id", packagename);
		IdRes.phone_password_activity_sms_regist = res.getIdentifier("phone_password_activity_sms_regist", "id", packagename);
		IdRes.identify_code_activity_sms_regist = res.getIdentifier("identify_code_activity_sms_regist", "id", packagename);
		IdRes.sms_code_activity_sms_regist = res.getIdentifier("sms_code_activity_sms_regist", "id", packagename);
		IdRes.get_code_activity_sms_regist = res.getIdentifier("get_code_activity_sms_regist", "id", packagename);
		IdRes.user_agreement_view_activity_sms_regist = res.getIdentifier("user_agreement_view_activity_sms_regist", "id", packagename);
		IdRes.switch_email_regist_activity_sms_regist = res.getIdentifier("switch_email_regist_activity_sms_regist", "id", packagename);
		IdRes.show_password_activity_sms_regist = res.getIdentifier("show_password_activity_sms_regist", "id", packagename);
		// Ids of the find-password-by-SMS screen. In each statement the holder field has the same
		// name as the string passed. Renaming a resource therefore means changing both the string
		// here and the field in the holder class; if only the resource is renamed, the unchanged
		// string finds nothing and the field becomes 0.
		IdRes.common_find_pwd_by_sms = res.getIdentifier("common_find_pwd_by_sms", "id", packagename);
		IdRes.title2_find_pwd_by_sms = res.getIdentifier("title2_find_pwd_by_sms", "id", packagename);
		IdRes.phone_find_pwd_by_sms = res.getIdentifier("phone_find_pwd_by_sms", "id", packagename);
		IdRes.phone_number_find_pwd_by_sms = res.getIdentifier("phone_number_find_pwd_by_sms", "id", packagename);
		IdRes.identify_code_find_pwd_by_sms = res.getIdentifier("identify_code_find_pwd_by_sms", "id", packagename);
		IdRes.get_code_find_pwd_by_sms = res.getIdentifier("get_code_find_pwd_by_sms", "id", packagename);
		IdRes.sms_code_find_pwd_by_sms = res.getIdentifier("sms_code_find_pwd_by_sms", "id", packagename);
		IdRes.switch_email_change_find_pwd_by_sms = res.getIdentifier("switch_email_change_find_pwd_by_sms", "id", packagename);
		IdRes.pay_channel_select1 = res.getIdentifier("pay_channel_select1", "id",packagename);
		IdRes.pay_channel_select2 = res.getIdentifier("pay_channel_select2", "id",packagename);
		IdRes.nubia_user_agreement_view = res.getIdentifier("nubia_user_agreement_view", "id",packagename);
		
		// Ids for the directory list and picture grid items. An id returned here is only a number
		// for findViewById on a view inflated from a layout in the same package. It carries no
		// information about which layout declares it, so a view missing from the inflated layout
		// is not detected here.
		IdRes.id_dir_item_count = res.getIdentifier("id_dir_item_count", "id",packagename);
		IdRes.id_dir_item_image = res.getIdentifier("id_dir_item_image", "id",packagename);
		IdRes.id_dir_item_name = res.getIdentifier("id_dir_item_name", "id",packagename);
		IdRes.id_gridView = res.getIdentifier("id_gridView", "id",packagename);
		IdRes.id_item_image = res.getIdentifier("id_item_image", "id",packagename);
		IdRes.id_list_dir = res.getIdentifier("id_list_dir", "id",packagename);
		IdRes.my_btn_album_more = res.getIdentifier("my_btn_album_more", "id",packagename);
		IdRes.my_btn_change_head = res.getIdentifier("my_btn_change_head", "id",packagename);
		IdRes.my_btn_check_email = res.getIdentifier("my_btn_check_email", "id",packagename);
		IdRes.my_btn_confirm = res.getIdentifier("my_btn_confirm", "id",packagename);
		IdRes.my_btn_confirm_sms = res.getIdentifier("my_btn_confirm_sms", "id",packagename);	
		IdRes.my_btn_find_pwd = res.getIdentifier("my_btn_find_pwd", "id",packagename);
		// my_btn_login is resolved here under the id type and again further down under the string
		// type. The two calls name the same entry in different types, so they return two different
		// integers, stored in IdRes.my_btn_login and StringRes.my_btn_login. Reading from the
		// wrong holder class would pass a string id where a view id is expected, or the reverse.
		IdRes.my_btn_login = res.getIdentifier("my_btn_login", "id",packagename);
		IdRes.my_btn_register = res.getIdentifier("my_btn_register", "id",packagename);
		IdRes.my_btn_resend_sms = res.getIdentifier("my_btn_resend_sms", "id",packagename);
		IdRes.my_btn_save = res.getIdentifier("my_btn_save", "id",packagename);
		IdRes.my_cb_agreement = res.getIdentifier("my_cb_agreement", "id",packagename);
		IdRes.my_cb_pwd_hide = res.getIdentifier("my_cb_pwd_hide", "id",packagename);
		IdRes.my_et_account = res.getIdentifier("my_et_account", "id",packagename);
		IdRes.my_et_find_pwd = res.getIdentifier("my_et_find_pwd", "id",packagename);
		IdRes.my_et_new_nickname = res.getIdentifier("my_et_new_nickname", "id",packagename);
		IdRes.my_et_new_pwd = res.getIdentifier("my_et_new_pwd", "id",packagename);
		IdRes.my_et_old_nickname = res.getIdentifier("my_et_old_nickname", "id",packagename);
		IdRes.my_et_old_pwd = res.getIdentifier("my_et_old_pwd", "id",packagename);
		IdRes.my_et_password = res.getIdentifier("my_et_password", "id",packagename);
		IdRes.my_et_phone_email = res.getIdentifier("my_et_phone_email", "id",packagename);
		IdRes.my_et_sms_code = res.getIdentifier("my_et_sms_code", "id",packagename);
		IdRes.my_ib_back = res.getIdentifier("my_ib_back", "id",packagename);
		IdRes.my_ib_cancel = res.getIdentifier("my_ib_cancel", "id",packagename);
		IdRes.my_iv_head = res.getIdentifier("my_iv_head", "id",packagename);
		IdRes.my_iv_pay_channel = res.getIdentifier("my_iv_pay_channel", "id",packagename);
		IdRes.my_layout_wait = res.getIdentifier("my_layout_wait", "id",packagename);
		IdRes.my_rl_back = res.getIdentifier("my_rl_back", "id",packagename);
		IdRes.my_rl_bg = res.getIdentifier("my_rl_bg", "id",packagename);
		IdRes.my_rl_bottom = res.getIdentifier("my_rl_bottom", "id",packagename);
		IdRes.my_rl_center = res.getIdentifier("my_rl_center", "id",packagename);
		IdRes.my_top = res.getIdentifier("my_top", "id",packagename);
		// my_tv_center_agreement is another name that exists in both the id and string tables, and
		// each holder keeps its own separate value for it.
		IdRes.my_tv_center_agreement = res.getIdentifier("my_tv_center_agreement", "id",packagename);
		IdRes.my_tv_error_hint = res.getIdentifier("my_tv_error_hint", "id",packagename);
		IdRes.my_tv_forget_pwd = res.getIdentifier("my_tv_forget_pwd", "id",packagename);
		IdRes.my_tv_new_pwd = res.getIdentifier("my_tv_new_pwd", "id",packagename);
		IdRes.my_tv_note = res.getIdentifier("my_tv_note", "id",packagename);
		IdRes.my_tv_old_pwd = res.getIdentifier("my_tv_old_pwd", "id",packagename);
		IdRes.my_tv_product_chanel = res.getIdentifier("my_tv_product_chanel", "id",packagename);
		IdRes.my_tv_product_name = res.getIdentifier("my_tv_product_name", "id",packagename);
		IdRes.my_tv_product_num = res.getIdentifier("my_tv_product_num", "id",packagename);
		IdRes.my_tv_product_price = res.getIdentifier("my_tv_product_price", "id",packagename);
		IdRes.my_tv_product_total = res.getIdentifier("my_tv_product_total", "id",packagename);
		IdRes.my_tv_title = res.getIdentifier("my_tv_title", "id",packagename);
		IdRes.my_tv_validate_hint = res.getIdentifier("my_tv_validate_hint", "id",packagename);
		// webView keeps its camel-case spelling in both the field and the lookup string. Because
		// resource names are case-sensitive, writing it as webview would resolve to 0 unless such
		// an entry also exists.
		IdRes.webView = res.getIdentifier("webView", "id",packagename);
		IdRes.nubia_check_to_email_phone = res.getIdentifier("nubia_check_to_email_phone", "id",packagename);
		IdRes.nubia_btn_resend_email = res.getIdentifier("nubia_btn_resend_email", "id",packagename);
		IdRes.nubia_text_view_later_check = res.getIdentifier("nubia_text_view_later_check", "id",packagename);
		IdRes.nubia_text_view_already_check = res.getIdentifier("nubia_text_view_already_check", "id",packagename);
		IdRes.nubia_captcha_find_pwd_email = res.getIdentifier("nubia_captcha_find_pwd_email", "id",packagename);
		IdRes.nubia_captcha_find_pwd_email_bitmap = res.getIdentifier("nubia_captcha_find_pwd_email_bitmap", "id",packagename);
		IdRes.nubia_find_pwd_check_to_email = res.getIdentifier("nubia_find_pwd_check_to_email", "id",packagename);
		IdRes.nubia_captcha_register_email = res.getIdentifier("nubia_captcha_register_email", "id",packagename);
		IdRes.nubia_captcha_register_email_bitmap = res.getIdentifier("nubia_captcha_register_email_bitmap", "id",packagename);
		IdRes.nubia_nagivation_bar_content = res.getIdentifier("nubia_nagivation_bar_content", "id",packagename);
		IdRes.nubia_nagivation_bar_line = res.getIdentifier("nubia_nagivation_bar_line", "id",packagename);
		IdRes.nubia_nagivation_bar_text = res.getIdentifier("nubia_nagivation_bar_text", "id",packagename);
		IdRes.nubia_nagivation_bar_img = res.getIdentifier("nubia_nagivation_bar_img", "id",packagename);
		IdRes.nubia_right_button = res.getIdentifier("nubia_right_button", "id",packagename);
		IdRes.nubia_left_button = res.getIdentifier("nubia_left_button", "id",packagename);
		IdRes.nubia_forget_password = res.getIdentifier("nubia_forget_password", "id",packagename);
		IdRes.nubia_account_regist_policy_checkbox = res.getIdentifier("nubia_account_regist_policy_checkbox", "id",packagename);
		IdRes.nubia_account_regist_policy_label_link = res.getIdentifier("nubia_account_regist_policy_label_link", "id",packagename);
		IdRes.nubia_nagivation_bar = res.getIdentifier("nubia_nagivation_bar", "id",packagename);
		IdRes.nubia_account_title = res.getIdentifier("nubia_account_title", "id",packagename);
		
		// Ids for the reset-password screen, followed by a single bottom button. Like every id
		// lookup, they are resolved whether or not that screen is ever shown.
		IdRes.title2_reset_pwd = res.getIdentifier("title2_reset_pwd", "id",packagename);
		IdRes.new_password_reset_pwd = res.getIdentifier("new_password_reset_pwd", "id",packagename);
		IdRes.phone_new_password_reset_pwd = res.getIdentifier("phone_new_password_reset_pwd", "id",packagename);
		IdRes.phone_confirm_password_reset_pwd = res.getIdentifier("phone_confirm_password_reset_pwd", "id",packagename);
		IdRes.confirm_password_password_reset_pwd = res.getIdentifier("confirm_password_password_reset_pwd", "id",packagename);
		IdRes.email_find_pwd = res.getIdentifier("email_find_pwd", "id",packagename);
		IdRes.cache_code_find_pwd = res.getIdentifier("cache_code_find_pwd", "id",packagename);
		IdRes.switch_phone_retrieve = res.getIdentifier("switch_phone_retrieve", "id",packagename);
		IdRes.single_button = res.getIdentifier("single_button", "id",packagename);
		
		
		// Email find-password ids. cache_code_find_pwd_email is a separate name from
		// cache_code_find_pwd above, so the two fields can hold different values, or 0 for
		// whichever name the package lacks.
		IdRes.common_find_pwd_email = res.getIdentifier("common_find_pwd_email", "id",packagename);
		IdRes.title2_find_pwd_email = res.getIdentifier("title2_find_pwd_email", "id",packagename);
		IdRes.email_email_find_pwd = res.getIdentifier("email_email_find_pwd", "id",packagename);
		IdRes.cache_code_find_pwd_email = res.getIdentifier("cache_code_find_pwd_email", "id",packagename);
		
		IdRes.account_login_instruction = res.getIdentifier("account_login_instruction", "id",packagename);
		IdRes.account_regist_instruction = res.getIdentifier("account_regist_instruction", "id",packagename);
		
		IdRes.common_activity_email_register = res.getIdentifier("common_activity_email_register", "id",packagename);
		IdRes.title2_activity_email_register = res.getIdentifier("title2_activity_email_register", "id",packagename);
		IdRes.mail_activity_email_register = res.getIdentifier("mail_activity_email_register", "id",packagename);
		IdRes.email_activity_email_register = res.getIdentifier("email_activity_email_register", "id",packagename);
		IdRes.password_activity_email_register = res.getIdentifier("password_activity_email_register", "id",packagename);
		IdRes.mail_password_activity_email_register = res.getIdentifier("mail_password_activity_email_register", "id",packagename);
		IdRes.show_password_activity_email_register = res.getIdentifier("show_password_activity_email_register", "id",packagename);
		IdRes.cache_code_linear_activity_email_register = res.getIdentifier("cache_code_linear_activity_email_register", "id",packagename);
		IdRes.cache_code_activity_email_register = res.getIdentifier("cache_code_activity_email_register", "id",packagename);
		IdRes.nubia_captcha__activity_email_register_bitmap = res.getIdentifier("nubia_captcha__activity_email_register_bitmap", "id",packagename);
		IdRes.user_agreement_view_activity_email_register = res.getIdentifier("user_agreement_view_activity_email_register", "id",packagename);
		IdRes.switch_phone_regist_activity_email_register = res.getIdentifier("switch_phone_regist_activity_email_register", "id",packagename);
		
		// The radio group and the two selected-channel entries are named separately from the
		// pay_channel_select ids resolved earlier, so each name gets its own value even if the
		// screens use them together.
		IdRes.nubia_radio_group_pay_channel = res.getIdentifier("nubia_radio_group_pay_channel", "id",packagename);
		IdRes.pay_channel_selected_one = res.getIdentifier("pay_channel_selected_one", "id",packagename);
		IdRes.pay_channel_selected_two = res.getIdentifier("pay_channel_selected_two", "id",packagename);
		
		// Ids for the change-account layout and its progress view, again with mixed-case names
		// that must match the declared ids exactly.
		IdRes.changeAccountLayout = res.getIdentifier("changeAccountLayout","id",packagename);
		IdRes.changeAccountProgress = res.getIdentifier("changeAccountProgress","id",packagename);
		
		
		// String lookups start here. The stored values are resource ids, not text. Turning one
		// into text needs a later call such as Context.getString or Resources.getString, which
		// picks the translation for the locale in effect at that moment. Caching the id therefore
		// keeps working when the language changes, whereas caching the text would not.
		StringRes.nubia_check_email_label = res.getIdentifier("nubia_check_email_label", "string", packagename);
		StringRes.nubia_resend_email = res.getIdentifier("nubia_resend_email", "string",packagename);
		StringRes.nubia_phone_sms_send_success = res.getIdentifier("nubia_phone_sms_send_success", "string", packagename);
		StringRes.nubia_account_regist_policy_label_link = res.getIdentifier("nubia_account_regist_policy_label_link", "string", packagename);
		StringRes.nubia_account_regist_policy_label = res.getIdentifier("nubia_account_regist_policy_label", "string", packagename);
		StringRes.action_settings = res.getIdentifier("action_settings", "string", packagename);
		StringRes.app_name = res.getIdentifier("app_name", "string", packagename);
		StringRes.nubia_et_phone_password_hint = res.getIdentifier("nubia_et_phone_password_hint", "string", packagename);
		StringRes.hello_world = res.getIdentifier("hello_world", "string", packagename);
		StringRes.my_account_not_exist = res.getIdentifier("my_account_not_exist", "string", packagename);
		StringRes.my_app_id_invalid = res.getIdentifier("my_app_id_invalid", "string", packagename);
		StringRes.my_app_key_invalid = res.getIdentifier("my_app_key_invalid", "string", packagename);
		StringRes.my_btn_cancel = res.getIdentifier("my_btn_cancel", "string", packagename);
		StringRes.my_btn_change_head = res.getIdentifier("my_btn_change_head", "string", packagename);
		StringRes.my_btn_change_nickname = res.getIdentifier("my_btn_change_nickname", "string", packagename);
		StringRes.my_btn_confirm = res.getIdentifier("my_btn_confirm", "string", packagename);
		StringRes.my_btn_confirm_validate = res.getIdentifier("my_btn_confirm_validate", "string", packagename);
		StringRes.my_btn_find_pwd_sms = res.getIdentifier("my_btn_find_pwd_sms", "string", packagename);
		StringRes.my_btn_login = res.getIdentifier("my_btn_login", "string", packagename);
		StringRes.my_btn_register = res.getIdentifier("my_btn_register", "string", packagename);
		StringRes.my_btn_resend_sms = res.getIdentifier("my_btn_resend_sms", "string", packagename);
		StringRes.my_btn_resend_sms_s = res.getIdentifier("my_btn_resend_sms_s", "string", packagename);
		StringRes.my_btn_resend_email = res.getIdentifier("my_btn_resend_email", "string", packagename);
		StringRes.my_btn_save = res.getIdentifier("my_btn_save", "string", packagename);
		StringRes.my_btn_validate = res.getIdentifier("my_btn_validate", "string", packagename);
		StringRes.my_change_pwd = res.getIdentifier("my_change_pwd", "string", packagename);
		StringRes.my_error_code_msg = res.getIdentifier("my_error_code_msg", "string", packagename);
		StringRes.my_et_account_hint = res.getIdentifier("my_et_account_hint", "string", packagename);
		StringRes.my_et_find_pwd_hint = res.getIdentifier("my_et_find_pwd_hint", "string", packagename);
		StringRes.my_et_new_pwd_hint = res.getIdentifier("my_et_new_pwd_hint", "string", packagename);
		StringRes.my_et_nick_input_hint = res.getIdentifier("my_et_nick_input_hint", "string", packagename);
		StringRes.my_et_nickname_hint = res.getIdentifier("my_et_nickname_hint", "string", packagename);
		StringRes.my_et_old_nickname_hint = res.getIdentifier("my_et_old_nickname_hint", "string", packagename);
		StringRes.my_et_old_pwd_hint = res.getIdentifier("my_et_old_pwd_hint", "string", packagename);
		StringRes.my_et_password_hint = res.getIdentifier("my_et_password_hint", "string", packagename);
		StringRes.my_et_phone_email_hint = res.getIdentifier("my_et_phone_email_hint", "string", packagename);
		StringRes.my_et_validate_hint = res.getIdentifier("my_et_validate_hint", "string", packagename);
		StringRes.my_find_pwd = res.getIdentifier("my_find_pwd", "string", packagename);
		StringRes.my_login_account_invalid = res.getIdentifier("my_login_account_invalid", "string", packagename);
		StringRes.my_login_fail = res.getIdentifier("my_login_fail", "string", packagename);
		StringRes.my_login_label_account = res.getIdentifier("my_login_label_account", "string", packagename);
		StringRes.my_login_label_password = res.getIdentifier("my_login_label_password", "string", packagename);
		StringRes.my_login_password_wrong = res.getIdentifier("my_login_password_wrong", "string", packagename);
		StringRes.my_login_success = res.getIdentifier("my_login_success", "string", packagename);
		StringRes.my_new_password_invalid = res.getIdentifier("my_new_password_invalid", "string", packagename);
		StringRes.my_nick_invalid = res.getIdentifier("my_nick_invalid", "string", packagename);
		StringRes.my_old_password_invalid = res.getIdentifier("my_old_password_invalid", "string", packagename);
		StringRes.my_old_password_wrong = res.getIdentifier("my_old_password_wrong", "string", packagename);
		StringRes.my_param_invalid = res.getIdentifier("my_param_invalid", "string", packagename);
		StringRes.my_password_invalid = res.getIdentifier("my_password_invalid", "string", packagename);
		StringRes.my_pay_cancel = res.getIdentifier("my_pay_cancel", "string", packagename);
		StringRes.my_pay_failure = res.getIdentifier("my_pay_failure", "string", packagename);
		StringRes.my_phone_invalid = res.getIdentifier("my_phone_invalid", "string", packagename);
		StringRes.my_register_account_has_exist = res.getIdentifier("my_register_account_has_exist", "string", packagename);
		StringRes.my_register_account_invalid = res.getIdentifier("my_register_account_invalid", "string", packagename);
		StringRes.my_register_fail = res.getIdentifier("my_register_fail", "string", packagename);
		StringRes.my_request_timeout = res.getIdentifier("my_request_timeout", "string", packagename);
		StringRes.my_reset_pwd = res.getIdentifier("my_reset_pwd", "string", packagename);
		StringRes.my_server_return_error = res.getIdentifier("my_server_return_error", "string", packagename);
		StringRes.my_sessionid_invalid = res.getIdentifier("my_sessionid_invalid", "string", packagename);
		StringRes.my_str_email_success = res.getIdentifier("my_str_email_success", "string", packagename);

		StringRes.my_str_invalid_phone_email = res.getIdentifier("my_str_invalid_phone_email", "string", packagename);
		StringRes.my_str_invalide_name = res.getIdentifier("my_str_invalide_name", "string", packagename);
		StringRes.my_str_invalide_smscode = res.getIdentifier("my_str_invalide_smscode", "string", packagename);
		StringRes.my_str_no_account = res.getIdentifier("my_str_no_account", "string", packagename);
		StringRes.my_str_no_agreement = res.getIdentifier("my_str_no_agreement", "string", packagename);
		StringRes.my_str_no_avatar = res.getIdentifier("my_str_no_avatar", "string", packagename);
		StringRes.my_str_no_name = res.getIdentifier("my_str_no_name", "string", packagename);
		StringRes.my_str_no_net = res.getIdentifier("my_str_no_net", "string", packagename);
		StringRes.my_str_no_newpwd = res.getIdentifier("my_str_no_newpwd", "string", packagename);
		StringRes.my_str_no_oldpwd = res.getIdentifier("my_str_no_oldpwd", "string", packagename);
		StringRes.my_str_no_phone_email = res.getIdentifier("my_str_no_phone_email", "string", packagename);
		StringRes.my_str_no_pwd = res.getIdentifier("my_str_no_pwd", "string", packagename);
		StringRes.my_str_no_smscode = res.getIdentifier("my_str_no_smscode", "string", packagename);
		StringRes.my_str_pwd_short = res.getIdentifier("my_str_pwd_short", "string", packagename);
		StringRes.my_str_register_success = res.getIdentifier("my_str_register_success", "string", packagename);
		StringRes.my_str_same_name = res.getIdentifier("my_str_same_name", "string", packagename);
		StringRes.my_str_sms_success = res.getIdentifier("my_str_sms_success", "string", packagename);
		StringRes.my_str_success = res.getIdentifier("my_str_success", "string", packagename);
		StringRes.my_tv_album = res.getIdentifier("my_tv_album", "string", packagename);
		StringRes.my_tv_center_agreement = res.getIdentifier("my_tv_center_agreement", "string", packagename);
		StringRes.my_tv_center_agreement_full = res.getIdentifier("my_tv_center_agreement_full", "string", packagename);
		StringRes.my_tv_center_agreement_str = res.getIdentifier("my_tv_center_agreement_str", "string", packagename);
		StringRes.my_tv_chanel_str = res.getIdentifier("my_tv_chanel_str", "string", packagename);
		StringRes.my_tv_forget_password = res.getIdentifier("my_tv_forget_password", "string", packagename);
		StringRes.my_tv_my_camera = res.getIdentifier("my_tv_my_camera", "string", packagename);
		StringRes.my_tv_new_pwd = res.getIdentifier("my_tv_new_pwd", "string", packagename);
		StringRes.my_tv_no_chanel_str = res.getIdentifier("my_tv_no_chanel_str", "string", packagename);
		StringRes.my_tv_num_str = res.getIdentifier("my_tv_num_str", "string", packagename);
		StringRes.my_tv_old_pwd = res.getIdentifier("my_tv_old_pwd", "string", packagename);
		StringRes.my_tv_pay_str  = res.getIdentifier("my_tv_pay_str", "string", packagename);
		StringRes.my_tv_price_str = res.getIdentifier("my_tv_price_str", "string", packagename);
		StringRes.my_tv_product_str = res.getIdentifier("my_tv_product_str", "string", packagename);
		StringRes.my_tv_read_agree = res.getIdentifier("my_tv_read_agree", "string", packagename);
		StringRes.my_tv_total_str = res.getIdentifier("my_tv_total_str", "string", packagename);
		StringRes.my_tv_validate_hint = res.getIdentifier("my_tv_validate_hint", "string", packagename);
		StringRes.my_tv_validate_sms_hint = res.getIdentifier("my_tv_validate_sms_hint", "string", packagename);
		StringRes.my_uin_token_unvalid = res.getIdentifier("my_uin_token_unvalid", "string", packagename);
		StringRes.my_unlogin = res.getIdentifier("my_unlogin", "string", packagename);
		StringRes.nubia_check_to_email_btn = res.getIdentifier("nubia_check_to_email_btn", "string", packagename);
		StringRes.nubia_check_to_phone_btn = res.getIdentifier("nubia_check_to_phone_btn", "string", packagename);
		StringRes.nubia_find_pwd_phone = res.getIdentifier("nubia_find_pwd_phone", "string", packagename);
		StringRes.nubia_find_pwd_phone = res.getIdentifier("nubia_find_pwd_phone", "string", packagename);
		StringRes.nubia_find_pwd_email = res.getIdentifier("nubia_find_pwd_email", "string", packagename);
		StringRes.my_et_find_pwd_phone_hint = res.getIdentifier("my_et_find_pwd_phone_hint", "string", packagename);
		StringRes.my_et_find_pwd_email_hint = res.getIdentifier("my_et_find_pwd_email_hint", "string", packagename);
		StringRes.nubia_send_find_pwd_email = res.getIdentifier("nubia_send_find_pwd_email", "string", packagename);
		
		StringRes.nubia_account_login = res.getIdentifier("nubia_account_login", "string", packagename); 
		StringRes.nubia_getting = res.getIdentifier("nubia_getting", "string", packagename);
		StringRes.nubia_reset_new_pwd = res.getIdentifier("nubia_reset_new_pwd", "string", packagename);
		
		// These email-verify entries are in the string table. Their names differ from the
		// email-verify ids resolved under the id type at the start, so each holder keeps its own
		// value.
		StringRes.email_verify_label_nubia_string = res.getIdentifier("email_verify_label_nubia_string", "string", packagename);
		StringRes.email_verify_later_label_nubia = res.getIdentifier("email_verify_later_label_nubia", "string", packagename);
		StringRes.email_verify_already_label_nubia = res.getIdentifier("email_verify_already_label_nubia", "string", packagename);
		
		// Payment and login-progress strings; these are the last lookups made with the string
		// type.
		StringRes.nubia_pay_failed = res.getIdentifier("nubia_pay_failed", "string", packagename);
		StringRes.nubia_pay_cancel = res.getIdentifier("nubia_pay_cancel", "string", packagename);
		StringRes.nubia_pay_channels = res.getIdentifier("nubia_pay_channels", "string", packagename);
		StringRes.nubia_doing_login = res.getIdentifier("nubia_doing_login", "string", packagename);		
		StringRes.nubia_chang_account = res.getIdentifier("nubia_chang_account", "string", packagename);	
		
		// Layout lookups start here. These values are what LayoutInflater.inflate or
		// Activity.setContentView accept. A 0 passed to such a call makes it throw
		// Resources.NotFoundException at that point, not during loading.
		LayoutRes.nubia_change_logining_activity = res.getIdentifier("nubia_change_logining_activity", "layout", packagename);
		// The landscape layout is a separately named resource, not a qualified variant under the
		// same name, so it gets its own id. Both ids are resolved up front regardless of the
		// current orientation. Choosing between the portrait and landscape field is left to the
		// code that reads them.
		LayoutRes.nubia_change_logining_activity_landscape = res.getIdentifier("nubia_change_logining_activity_landscape", "layout", packagename);
		LayoutRes.nubia_pay_channel_item = res.getIdentifier("nubia_pay_channel_item", "layout", packagename);
		LayoutRes.nubia_activity_find_pwd_by_sms = res.getIdentifier("nubia_activity_find_pwd_by_sms", "layout", packagename);
		LayoutRes.my_avatar_activity = res.getIdentifier("my_avatar_activity", "layout", packagename);
		LayoutRes.my_change_head_activity = res.getIdentifier("my_change_head_activity", "layout", packagename);
		LayoutRes.my_change_nick_activity = res.getIdentifier("my_change_nick_activity", "layout", packagename);
		LayoutRes.my_find_pwd_activity = res.getIdentifier("my_find_pwd_activity", "layout", packagename);
		LayoutRes.my_grid_item = res.getIdentifier("my_grid_item", "layout", packagename);
		LayoutRes.my_list_dir = res.getIdentifier("my_list_dir", "layout", packagename);
		LayoutRes.my_list_dir_item = res.getIdentifier("my_list_dir_item", "layout", packagename);
		LayoutRes.my_login_activity = res.getIdentifier("my_login_activity", "layout", packagename);
		LayoutRes.my_pay_activity = res.getIdentifier("my_pay_activity", "layout", packagename);
		// Same portrait and landscape pairing as above, each with its own id.
		LayoutRes.my_pay_activity_landscape = res.getIdentifier("my_pay_activity_landscape", "layout", packagename);
		LayoutRes.my_reset_pwd_activity = res.getIdentifier("my_reset_pwd_activity", "layout", packagename);
		LayoutRes.nubia_init_activity = res.getIdentifier("nubia_init_activity", "layout", packagename);
		LayoutRes.nubia_register_by_email_activity = res.getIdentifier("nubia_register_by_email_activity", "layout", packagename);
		LayoutRes.nubia_header_background = res.getIdentifier("nubia_header_background", "layout", packagename);
		LayoutRes.nubia_nagivation_bar_view = res.getIdentifier("nubia_nagivation_bar_view", "layout", packagename);
		LayoutRes.nubia_bottom_bar = res.getIdentifier("nubia_bottom_bar", "layout", packagename);
		LayoutRes.nubia_user_agreement_layout = res.getIdentifier("nubia_user_agreement_layout", "layout", packagename);
		LayoutRes.nubia_single_bottom_button = res.getIdentifier("nubia_single_bottom_button", "layout", packagename);
		LayoutRes.nubia_activity_find_pwd_by_email = res.getIdentifier("nubia_activity_find_pwd_by_email", "layout", packagename);
		// The call is split over two lines only for length. The name string, the layout type and
		// the package are passed exactly as in the single-line lookups.
		LayoutRes.nubia_activity_account_instruction_login_or_regist = res.getIdentifier(
				"nubia_activity_account_instruction_login_or_regist", "layout", packagename);
		LayoutRes.nubia_activity_account_instruction_login_or_regist_landscape = res.getIdentifier(
				"nubia_activity_account_instruction_login_or_regist_landscape", "layout", packagename);
		LayoutRes.nubia_activity_sms_regist = res.getIdentifier("nubia_activity_sms_regist", "layout", packagename);
		LayoutRes.nubia_activity_email_regist = res.getIdentifier("nubia_activity_email_regist", "layout", packagename);
		LayoutRes.nubia_activity_email_verify = res.getIdentifier("nubia_activity_email_verify", "layout", packagename);
		// Drawable lookups start here. Each field, including the selector entries further down,
		// holds the id of a drawable, not a Drawable object. The drawable itself is created only
		// when an id is handed to a call such as Resources.getDrawable, which also chooses the
		// density-specific image at that time.
		DrawableRes.nubia_radio_button = res.getIdentifier("nubia_radio_button","drawable", packagename);
		DrawableRes.nubia_ns_account_hide_pwd = res.getIdentifier("nubia_ns_account_hide_pwd","drawable", packagename);
		DrawableRes.nubia_ns_account_show_pwd = res.getIdentifier("nubia_ns_account_show_pwd","drawable", packagename);
		DrawableRes.dir_choose = res.getIdentifier("dir_choose", "drawable", packagename);
		DrawableRes.ic_launcher = res.getIdentifier("ic_launcher", "drawable", packagename);
		DrawableRes.my_arrow_l = res.getIdentifier("my_arrow_l", "drawable", packagename);
		DrawableRes.my_arrow_l_press = res.getIdentifier("my_arrow_l_press", "drawable", packagename);
		DrawableRes.my_btn_blue_long = res.getIdentifier("my_btn_blue_long", "drawable", packagename);
		DrawableRes.my_btn_blue_long_disabled = res.getIdentifier("my_btn_blue_long_disabled", "drawable", packagename);
		DrawableRes.my_btn_blue_long_press = res.getIdentifier("my_btn_blue_long_press", "drawable", packagename);
		DrawableRes.my_btn_close = res.getIdentifier("my_btn_close", "drawable", packagename);
		DrawableRes.my_btn_close_press = res.getIdentifier("my_btn_close_press", "drawable", packagename);
		DrawableRes.my_btn_gray_long = res.getIdentifier("my_btn_gray_long", "drawable", packagename);
		DrawableRes.my_btn_gray_long_press = res.getIdentifier("my_btn_gray_long_press", "drawable", packagename);
		DrawableRes.my_check_album_more = res.getIdentifier("my_check_album_more", "drawable", packagename);
		DrawableRes.my_check_pwd_hide = res.getIdentifier("my_check_pwd_hide", "drawable", packagename);
		DrawableRes.my_check_radio = res.getIdentifier("my_check_radio", "drawable", packagename);
		DrawableRes.my_icon_down_big = res.getIdentifier("my_icon_down_big", "drawable", packagename);
		DrawableRes.my_icon_line = res.getIdentifier("my_icon_line", "drawable", packagename);
		DrawableRes.my_icon_pwd = res.getIdentifier("my_icon_pwd", "drawable", packagename);
		DrawableRes.my_icon_pwd_hide = res.getIdentifier("my_icon_pwd_hide", "drawable", packagename);
		DrawableRes.my_icon_take_photo = res.getIdentifier("my_icon_take_photo", "drawable", packagename);
		DrawableRes.my_icon_up_big = res.getIdentifier("my_icon_up_big", "drawable", packagename);
		DrawableRes.my_photo = res.getIdentifier("my_photo", "drawable", packagename);
		DrawableRes.my_progress_large = res.getIdentifier("my_progress_large", "drawable", packagename);
		DrawableRes.my_round_bg = res.getIdentifier("my_round_bg", "drawable", packagename);
		DrawableRes.my_selector_arrow_l = res.getIdentifier("my_selector_arrow_l", "drawable", packagename);
		DrawableRes.my_selector_blue_long = res.getIdentifier("my_selector_blue_long", "drawable", packagename);
		DrawableRes.my_selector_close = res.getIdentifier("my_selector_close", "drawable", packagename);
		DrawableRes.my_selector_gray_long = res.getIdentifier("my_selector_gray_long", "drawable", packagename);
		DrawableRes.pic_dir = res.getIdentifier("pic_dir", "drawable", packagename);
		DrawableRes.picture_unselected = res.getIdentifier("picture_unselected", "drawable", packagename);
		DrawableRes.pictures_no = res.getIdentifier("pictures_no", "drawable", packagename);
		DrawableRes.pictures_selected = res.getIdentifier("pictures_selected", "drawable", packagename);
		DrawableRes.radio_normal = res.getIdentifier("radio_normal", "drawable", packagename);
		DrawableRes.radio_select = res.getIdentifier("radio_select", "drawable", packagename);
		DrawableRes.nubia_radio_check = res.getIdentifier("nubia_radio_check", "drawable", packagename);
		DrawableRes.nubia_radio_uncheck = res.getIdentifier("nubia_radio_uncheck", "drawable", packagename);
		// Dimension lookups. The field holds the id of the dimen entry, not a size. Converting it
		// with Resources.getDimensionPixelSize or a similar call applies the current display
		// density. For example, a value declared as 16dp gives 16 pixels at density 1.0 and 32 at
		// density 2.0, from the same cached id.
		DimenRes.activity_horizontal_margin = res.getIdentifier("activity_horizontal_margin", "dimen", packagename);
		DimenRes.activity_vertical_margin = res.getIdentifier("activity_vertical_margin", "dimen", packagename);
		DimenRes.my_actionbar_heght = res.getIdentifier("my_actionbar_heght", "dimen", packagename);
		DimenRes.my_activity_padding = res.getIdentifier("my_activity_padding", "dimen", packagename);
		// Color lookups. The field holds a resource id; the actual ARGB value is read later
		// through Resources.getColor or a similar call, which also applies any
		// configuration-specific override at that time.
		ColorRes.nubia_color_white_100 = res.getIdentifier("nubia_color_white_100", "color", packagename);
		ColorRes.my_colors_actionbar_bg = res.getIdentifier("my_colors_actionbar_bg", "color", packagename);
		ColorRes.my_colors_actionbar_title = res.getIdentifier("my_colors_actionbar_title", "color", packagename);
		ColorRes.my_colors_black = res.getIdentifier("my_colors_black", "color", packagename);
		ColorRes.my_colors_blue = res.getIdentifier("my_colors_blue", "color", packagename);
		ColorRes.my_colors_gray_bg = res.getIdentifier("my_colors_gray_bg", "color", packagename);
		ColorRes.my_colors_gray_bg_transparent = res.getIdentifier("my_colors_gray_bg_transparent", "color", packagename);
		ColorRes.my_colors_hint = res.getIdentifier("my_colors_hint", "color", packagename);
		ColorRes.my_colors_white = res.getIdentifier("my_colors_white", "color", packagename);
		
		ColorRes.nubia_transparent=res.getIdentifier("nubia_transparent","color",packagename);
		ColorRes.nubia_translucent=res.getIdentifier("nubia_translucent","color",packagename);
		ColorRes.nubia_main_read=res.getIdentifier("nubia_main_read","color",packagename);
		ColorRes.nubia_default_color = res.getIdentifier("nubia_default_color", "color", packagename);
		ColorRes.nubia_account_text_title_color = res.getIdentifier("nubia_account_text_title_color", "color", packagename);
		
		ColorRes.nubia_switch_email_font_color = res.getIdentifier("nubia_switch_email_font_color", "color", packagename);
		ColorRes.nubia_color_grey_back = res.getIdentifier("nubia_color_grey_back", "color", packagename);
		ColorRes.account_verify_status_color = res.getIdentifier("account_verify_status_color", "color", packagename);
		ColorRes.nubia_previous_image_color = res.getIdentifier("nubia_previous_image_color", "color", packagename);
		ColorRes.nubia_previous_image_title_color = res.getIdentifier("nubia_previous_image_title_color", "color", packagename);
		
		// Setting the flag is the final step, after every assignment above, so a true flag means
		// all of the holder fields were written by this call or an earlier one. If a lookup threw
		// partway through, this line would be skipped: the flag would keep its previous value,
		// while the fields assigned before the failure would keep their new ids. Missing names do
		// not stop it. For example, if the package defines my_btn_login as a string but declares
		// no such view id, StringRes.my_btn_login gets a nonzero id, IdRes.my_btn_login gets 0,
		// and the flag still becomes true.
		setInitialized(true);
	}

	
}
