/*
 * Stores and reads small string and integer settings in private SharedPreferences through static
 * setter and getter pairs, which must use the same file name and key to see each other's data.
 * History entries use the caller's type as the file and phone as the key, the config string uses
 * file TYPE_CONFIG with key KEY_APP, and the coupon count uses a file named KEY_APP with key
 * TYPE_COUPONS_CONFIG.
 */
package cn.pelnovik.passager.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

	private static final String KEY_APP = "key_APP";

	public static final String TYPE_CONFIG = "type_config";
	public static final String TYPE_ADDRESS = "type_address";
	public static final String TYPE_COUPONS_CONFIG = "type_coupon_config";
	public static final String TYPE_CONTACTS = "type_contacts";
	public static final String TYPE_FLIGHT_NO = "type_flight_no";

	/**
	 * apply() updates the in-memory values at once and writes to disk in the background.
	 */
	public static void setInfoHistory(Context context, String type, String phone, String departures) {
		SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(
				type, Context.MODE_PRIVATE).edit();
		sharedPreferences.putString(phone, departures);
		sharedPreferences.apply();
	}

	public static String getInfoHistory(final Context context, String type, String phone) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(type,
				Context.MODE_PRIVATE);
		// A missing entry reads as an empty string, not null.
		return sharedPreferences.getString(phone, "");
	}

	public static void setConfig(Context context, String config) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(TYPE_CONFIG,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sp = sharedPreferences.edit();
		sp.putString(KEY_APP, config);
		sp.apply();
	}

	public static String getConfig(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(TYPE_CONFIG,
				Context.MODE_PRIVATE);
		return sharedPreferences.getString(KEY_APP, "");
	}

	/**
	 * Uses a file named by KEY_APP, separate from the TYPE_CONFIG file that setConfig writes.
	 */
	public static void setCouponsConfig(Context context, int coupons) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_APP,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sp = sharedPreferences.edit();
		sp.putInt(TYPE_COUPONS_CONFIG, coupons);
		sp.apply();
	}

	public static int getCouponsConfig(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_APP,
				Context.MODE_PRIVATE);
		// Returns 0 when no count was stored.
		return sharedPreferences.getInt(TYPE_COUPONS_CONFIG, 0);
	}


}
