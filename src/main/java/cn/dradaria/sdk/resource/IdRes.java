/*
 * Collects int view identifiers, one static field per name, grouped by the screen suffix each name
 * carries: email registration, SMS registration, password recovery by email or by SMS, password
 * reset, and shared widgets. All fields are static and non-final, so one assignment is seen by
 * every reader in the same class loader, and a read before assignment yields 0. Plain static
 * writes carry no cross-thread visibility guarantee, so a reader on another thread may still see 0
 * unless the write happens-before its read.
 */
package cn.dradaria.sdk.resource;

/**
 * No field has an initializer, so a lookup such as IdRes.webView compiles and runs even if nothing
 * has assigned it; the result is then 0.
 */
public final class IdRes {
	//change logining
	public static int changeAccountProgress;
	public static int changeAccountLayout;
	public static int LoginingAccount;
	public static int changeAccount;
	
	public static int pay_channel_selected_one;
	public static int pay_channel_selected_two;
	
	public static int nubia_radio_group_pay_channel;
	public static int pay_channel_select1;
	public static int pay_channel_select2;
	//nubia register / login activity navigation bar
	public static int nagivation_bar_nubia;
	//nubia register / login activity account title
	public static int account_title_nubia;
	
	//nubia verify email notice layout 
	public static int email_verify_label_nubia_notice;
	//nubia verify email url
	public static int email_verify_url_nubia;
	//nubia resend email button
	public static int send_email_again_nubia;
	
	/**
	 * Fields ending in _activity_email_register form one screen's set. The SMS set below uses the
	 * suffix _activity_sms_regist, so code for one set can't reach the other by swapping a single
	 * word.
	 */
	public static int common_activity_email_register;
	public static int title2_activity_email_register;
	public static int mail_activity_email_register;
	public static int email_activity_email_register;
	public static int password_activity_email_register;
	public static int mail_password_activity_email_register;
	public static int show_password_activity_email_register;
	public static int cache_code_linear_activity_email_register;
	public static int cache_code_activity_email_register;
	/**
	 * This name contains a double underscore. It is a different field from the similarly named
	 * captcha bitmap further down, and each must be assigned on its own.
	 */
	public static int nubia_captcha__activity_email_register_bitmap;
	public static int user_agreement_view_activity_email_register;
	public static int switch_phone_regist_activity_email_register;
	
	/**
	 * This show-password field sits apart from the rest of the _activity_sms_regist group but
	 * shares its suffix.
	 */
	public static int show_password_activity_sms_regist;
	
	public static int common_activity_sms_regist;
	public static int title2_activity_sms_regist;
	public static int phone_activity_sms_regist;
	public static int phone_number_activity_sms_regist;
	public static int password_activity_sms_regist;
	public static int phone_password_activity_sms_regist;
	public static int identify_code_activity_sms_regist;
	public static int sms_code_activity_sms_regist;
	public static int get_code_activity_sms_regist;
	public static int user_agreement_view_activity_sms_regist;
	public static int switch_email_regist_activity_sms_regist;
	
	public static int account_login_instruction;
	
	public static int account_regist_instruction;
	
	/**
	 * In this recovery-by-email group, email_find_pwd and cache_code_find_pwd lack the _email
	 * suffix the others carry, so a search by suffix alone misses them.
	 */
	public static int common_find_pwd_email;
	public static int title2_find_pwd_email;
	public static int email_email_find_pwd;
	public static int cache_code_find_pwd_email;
	public static int email_find_pwd;
	public static int cache_code_find_pwd;
	public static int switch_phone_retrieve;
	public static int single_button;
	
	/**
	 * phone_new_password_reset_pwd and phone_confirm_password_reset_pwd are separate slots from
	 * new_password_reset_pwd and confirm_password_password_reset_pwd, so this group holds four
	 * independent values, not two.
	 */
	public static int title2_reset_pwd;
	public static int new_password_reset_pwd;
	public static int phone_new_password_reset_pwd;
	public static int phone_confirm_password_reset_pwd;
	public static int confirm_password_password_reset_pwd;
	
	public static int common_find_pwd_by_sms;
	public static int title2_find_pwd_by_sms;
	public static int phone_find_pwd_by_sms;
	public static int phone_number_find_pwd_by_sms;
	public static int identify_code_find_pwd_by_sms;
	public static int get_code_find_pwd_by_sms;
	public static int sms_code_find_pwd_by_sms;
	public static int switch_email_change_find_pwd_by_sms;
	
	public static int nubia_user_agreement_view;
	
	public static int nubia_nagivation_bar;
	public static int nubia_account_title;
	public static int nubia_account_regist_policy_label_link;
	public static int nubia_account_regist_policy_checkbox;
	public static int nubia_right_button;
	public static int nubia_left_button;
	public static int nubia_forget_password;
	/**
	 * The id_-prefixed fields are matched by exact name like all others here; the prefix adds no
	 * grouping the code relies on.
	 */
	public static int id_dir_item_count;
	public static int id_dir_item_image;
	public static int id_dir_item_name;
	public static int id_gridView;
	public static int id_item_image;
	public static int id_list_dir;
	
	public static int my_btn_album_more;
	public static int my_btn_change_head;
	public static int my_btn_check_email;
	public static int my_btn_confirm;
	public static int my_btn_confirm_sms;
	public static int my_btn_find_pwd;
	public static int my_btn_login;
	public static int my_btn_register;
	public static int my_btn_resend_sms;
	public static int my_btn_save;
	public static int my_cb_agreement;
	public static int my_cb_pwd_hide;
	public static int my_et_account;
	public static int my_et_find_pwd;
	public static int my_et_new_nickname;
	public static int my_et_new_pwd;
	public static int my_et_old_nickname;
	public static int my_et_old_pwd;
	public static int my_et_password;
	public static int my_et_phone_email;
	public static int my_et_sms_code;
	public static int my_ib_back;
	public static int my_ib_cancel;
	public static int my_iv_head;
	public static int my_iv_pay_channel;
	public static int my_layout_wait;
	public static int my_rl_back;
	public static int my_rl_bg;
	public static int my_rl_bottom;
	public static int my_rl_center;
	public static int my_top;
	public static int my_tv_center_agreement;
	public static int my_tv_error_hint;
	public static int my_tv_forget_pwd;
	public static int my_tv_new_pwd;
	public static int my_tv_note;
	public static int my_tv_old_pwd;
	public static int my_tv_product_chanel;
	public static int my_tv_product_name;
	public static int my_tv_product_num;
	public static int my_tv_product_price;
	public static int my_tv_product_total;
	public static int my_tv_title;
	public static int my_tv_validate_hint;
	public static int webView;
	public static int nubia_check_to_email_phone;
	
	public static int nubia_captcha_register_email;
	public static int nubia_captcha_register_email_bitmap;
	public static int nubia_btn_resend_email;
	public static int nubia_text_view_later_check;
	public static int nubia_text_view_already_check;
	
	public static int nubia_captcha_find_pwd_email;

	public static int nubia_captcha_find_pwd_email_bitmap;
	
	public static int nubia_find_pwd_check_to_email;

	
	/**
	 * The four navigation bar parts are separate slots; assigning the bar itself leaves these at 0
	 * until each is written.
	 */
	public static int nubia_nagivation_bar_content;
	public static int nubia_nagivation_bar_line;
	public static int nubia_nagivation_bar_text;
	public static int nubia_nagivation_bar_img;

}
