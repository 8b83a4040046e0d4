/*
 * Holds named colors as shared, mutable int slots. Each field starts at zero and stays zero until
 * some code assigns it, so a read made before that assignment gets 0, and that 0 can't be told
 * apart from a real assigned 0.
 */
package cn.dradaria.sdk.resource;

public final class ColorRes {
	public static int nubia_transparent;
	public static int nubia_translucent;
	
	public static int nubia_main_read;

	public static int nubia_default_color;
	
	public static int nubia_account_text_title_color;
	
	public static int nubia_switch_email_font_color;
	public static int nubia_color_grey_back;
	public static int account_verify_status_color;
	
	public static int nubia_previous_image_color;
	public static int nubia_previous_image_title_color;
	public static int nubia_color_white_100;
	
	public static int my_colors_actionbar_bg;
  	  public static int my_colors_actionbar_title;
  	  public static int my_colors_hint;
  	  public static int my_colors_white;
  	  public static int my_colors_gray_bg;
  	  public static int my_colors_blue;
  	  public static int my_colors_black;
  	  public static int my_colors_gray_bg_transparent;
  	  
}
