/*
 * Keeps int handles for text entries in public static fields, so any class can read or replace a
 * value without an instance. No field has an initializer, so each reads 0 until assigned, and that
 * 0 can't be told apart from a real handle with the same value. The names fall loosely into button
 * labels, input hints, status or error messages and label text, so callers choose a message by
 * field name rather than by number.
 */
package cn.dradaria.sdk.resource;

/**
 * Being final only stops subclassing; the fields themselves stay writable, so reassigning one
 * changes what every later reader sees.
 */
public final class StringRes {
	// regist by email
	public static int email_verify_later_label_nubia;
	public static int email_verify_already_label_nubia;
	
	public static int email_verify_label_nubia_string;
	
	public static int nubia_check_email_label;
	public static int nubia_resend_email;
	public static int nubia_reset_new_pwd;
	public static int nubia_getting;

	public static int nubia_phone_sms_send_success;
	
	//account table navigation bar text
	public static int nubia_account_login;
	/**
	 * The policy label and its link part are two separate slots, so updating one leaves the other
	 * unchanged.
	 */
	public static int nubia_account_regist_policy_label;
	public static int nubia_account_regist_policy_label_link;
	
	public static int nubia_et_phone_password_hint;
	public static int action_settings;
	public static int app_name;
	public static int hello_world;
	public static int my_account_not_exist;
	public static int my_app_id_invalid;
	public static int my_app_key_invalid;
	public static int my_btn_cancel;
	public static int my_btn_change_head;
	public static int my_btn_change_nickname;
	public static int my_btn_confirm;
	public static int my_btn_confirm_validate;
	public static int my_btn_find_pwd_sms;
	public static int my_btn_login;
	public static int my_btn_register;
	/**
	 * The SMS resend, email resend and my_btn_resend_sms_s fields are three independent slots,
	 * even though two of them share a stem.
	 */
	public static int my_btn_resend_sms;
	public static int my_btn_resend_email;
	public static int my_btn_resend_sms_s;
	public static int my_btn_save;
	public static int my_btn_validate;
	public static int my_change_pwd;
	/**
	 * From here down, most names carry an _invalid, _wrong, _fail or _no_ marker. The marker is
	 * only part of the name, and each field is still just an int that is 0 until set.
	 */
	public static int my_error_code_msg;
	public static int my_et_account_hint;
	public static int my_et_find_pwd_hint;
	public static int my_et_new_pwd_hint;
	public static int my_et_nick_input_hint;
	public static int my_et_nickname_hint;
	public static int my_et_old_nickname_hint;
	public static int my_et_old_pwd_hint;
	public static int my_et_password_hint;
	public static int my_et_phone_email_hint;
	public static int my_et_validate_hint;
	public static int my_find_pwd;
	public static int my_login_account_invalid;
	public static int my_login_fail;
	public static int my_login_label_account;
	public static int my_login_label_password;
	public static int my_login_password_wrong;
	public static int my_login_success;
	public static int my_new_password_invalid;
	public static int my_nick_invalid;
	public static int my_old_password_invalid;
	public static int my_old_password_wrong;
	public static int my_param_invalid;
	public static int my_password_invalid;
	public static int my_pay_cancel;
	public static int my_pay_failure;
	public static int my_phone_invalid;
	public static int my_register_account_has_exist;
	public static int my_register_account_invalid;
	public static int my_register_fail;
	public static int my_request_timeout;
	public static int my_reset_pwd;
	public static int my_server_return_error;
	public static int my_sessionid_invalid;
	public static int my_str_email_success;
	public static int my_str_invalid_phone_email;
	public static int my_str_invalide_name;
	/**
	 * The invalide spellings in this pair are the actual field names and must be written exactly
	 * so when referenced.
	 */
	public static int my_str_invalide_smscode;
	public static int my_str_no_account;
	public static int my_str_no_agreement;
	public static int my_str_no_avatar;
	public static int my_str_no_name;
	public static int my_str_no_net;
	public static int my_str_no_newpwd;
	public static int my_str_no_oldpwd;
	public static int my_str_no_phone_email;
	public static int my_str_no_pwd;
	public static int my_str_no_smscode;
	public static int my_str_pwd_short;
	public static int nubia_find_pwd_phone;
	public static int nubia_find_pwd_email;
	public static int my_str_register_success;
	public static int my_str_same_name;
	public static int my_str_sms_success;
	public static int my_str_success;
	public static int my_tv_album;
	public static int my_tv_center_agreement;
	public static int my_tv_center_agreement_full;
	public static int my_tv_center_agreement_str;
	public static int my_tv_chanel_str;
	public static int my_tv_forget_password;
	public static int my_tv_my_camera;
	public static int my_tv_new_pwd;
	public static int my_tv_no_chanel_str;
	public static int my_tv_num_str;
	public static int my_tv_old_pwd;
	public static int my_tv_pay_str;
	public static int my_tv_price_str;
	public static int my_tv_product_str;
	public static int my_tv_read_agree;
	public static int my_tv_total_str;
	public static int my_tv_validate_hint;
	public static int my_tv_validate_sms_hint;
	public static int my_uin_token_unvalid;
	public static int my_unlogin;
	
	public static int nubia_check_to_phone_btn;
	public static int nubia_check_to_email_btn;

	public static int my_et_find_pwd_phone_hint;
	public static int my_et_find_pwd_email_hint;
	public static int nubia_send_find_pwd_email;
	//login loading
	public static int nubia_doing_login;
	public static int nubia_chang_account;
	/**
	 * This pay failure and cancel pair and my_pay_failure and my_pay_cancel above are four
	 * independent slots, so setting one pair leaves the other at its own value, which is 0 if it
	 * was never assigned.
	 */
	public static int nubia_pay_failed;
	public static int nubia_pay_cancel;
	public static int nubia_pay_channels;

}
