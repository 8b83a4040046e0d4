/*
 * Names layouts by int handles kept in public static fields, with separate landscape entries for
 * some screens. Nothing here chooses between portrait and landscape: the caller picks the field,
 * and a field that was never assigned yields 0.
 */
package cn.dradaria.sdk.resource;

public final class LayoutRes {

	public static int nubia_activity_email_regist;
	public static int nubia_activity_sms_regist;
	
	/**
	 * The landscape variant is its own field, so assigning the portrait one does not fill it.
	 */
	public static int nubia_activity_account_instruction_login_or_regist;
	public static int nubia_activity_account_instruction_login_or_regist_landscape;
	
	//regist email verify screen
	public static int nubia_activity_email_verify;
	//find pwd by email screen
	public static int nubia_activity_find_pwd_by_email;
	public static int nubia_activity_find_pwd_by_sms;
	public static int nubia_single_bottom_button;
	
	public static int nubia_change_logining_activity;
	//change logining activity background for landscape
	public static int nubia_change_logining_activity_landscape;
	//pay channel item
	public static int nubia_pay_channel_item;
	
	public static int my_login_activity;
	/**
	 * The pay layout has both a portrait and a landscape field, as do the change-account and
	 * instruction layouts; every other layout has only one field.
	 */
	public static int my_pay_activity;
	public static int my_pay_activity_landscape;
	public static int my_find_pwd_activity;
	public static int my_reset_pwd_activity;
	
	
	public static int my_avatar_activity; // 查看头像的对话框
	public static int my_change_head_activity;// 更改头像
	public static int my_change_nick_activity; // 更改昵称
	public static int my_grid_item; // 相册gridview
	public static int my_list_dir; // 相册列表
	public static int my_list_dir_item;
	public static int nubia_init_activity;
	public static int nubia_register_by_email_activity;
	public static int nubia_header_background;
	public static int nubia_nagivation_bar_view;
	public static int nubia_bottom_bar;
	public static int nubia_user_agreement_layout;
}
