/*
 * Stores int handles for drawables in static fields that any class can read or overwrite. Nothing
 * here gives them values, so each one reads 0 until it is written.
 */
package cn.dradaria.sdk.resource;

/**
 * The class is final, yet Java still gives it an implicit public no-arg constructor; an instance
 * carries no state because every field is static.
 */
public final class DrawableRes {

	public static int my_selector_arrow_l;
	public static int my_selector_blue_long;
	public static int my_selector_close;
	public static int my_selector_gray_long;
	
	public static int nubia_radio_check;
	public static int nubia_radio_uncheck;
	public static int nubia_radio_button;
	public static int nubia_ns_account_hide_pwd;
	public static int nubia_ns_account_show_pwd;
	
	public static int ic_launcher;
	
	public static int my_progress_large;
	/**
	 * Normal, pressed and disabled states of the same long blue button follow in order; the gray
	 * variant below has no disabled field.
	 */
	public static int my_btn_blue_long;
	public static int my_btn_blue_long_press;
	public static int my_btn_blue_long_disabled;
	public static int my_btn_gray_long;
	public static int my_btn_gray_long_press;
	
	public static int my_arrow_l;
	public static int my_arrow_l_press;
	
	public static int my_btn_close;
	public static int my_btn_close_press;
	public static int my_round_bg;
	
	
	public static int my_icon_down_big;
	public static int my_icon_up_big;
	
	public static int my_check_radio;
	public static int my_check_album_more;
	
	public static int dir_choose;
	public static int picture_unselected;
	public static int pictures_no;
	public static int pictures_selected;
	public static int radio_select;
	public static int radio_normal;
	
	public static int my_check_pwd_hide;
	public static int my_icon_line;
	public static int my_icon_pwd;
	public static int my_icon_pwd_hide;
	public static int my_icon_take_photo;
	public static int pic_dir;
	
	public static int my_photo;
	

}
