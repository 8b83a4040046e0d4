/*
 * Gender values; NULL is an ordinary constant, not a null reference.
 */
package cn.dradaria.sdk.entry;

public enum Gender {
	 NULL,
	 Male,
	 Female;
}
