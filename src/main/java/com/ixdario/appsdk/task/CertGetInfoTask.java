/*
 * Reads authenticator descriptions from an optional certificate SDK through reflection and turns
 * them into a JSON array. Each array entry holds aaid, authenticatorIndex, userVerification,
 * authenticationAlgorithm and keyProtection, plus the SDK's device ID. getCertInfo calls the SDK
 * in order: getInstance, then init, checkStatus, getDeviceID and getInfo. A failed init or status
 * check, or an exception, yields the empty or partly filled array, while an authenticator list
 * that is null or empty yields null.
 */
package com.ixdario.appsdk.task;

import android.content.Context;

import com.ixdario.appsdk.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class CertGetInfoTask {
	private Context context;

	public CertGetInfoTask(Context context) {
		this.context = context;
	}

	public JSONArray getCertInfo() {
		JSONArray jsonAuth = new JSONArray();
		try {
			// The certificate SDK is optional, so it is accessed by reflection
			Class clz = Class.forName("com.ixdario.android.appsdk.CerAppSdk");
			Object sdk = clz.getDeclaredMethod("getInstance")
					.invoke(null);

			// When init returns false, the empty array is returned without any log entry.
			if ((Boolean) clz.getDeclaredMethod("init", Context.class).invoke(
					sdk, this.context)) {

				if ((Boolean) clz.getDeclaredMethod("checkStatus").invoke(sdk)) {

					String deviceID = (String) clz.getDeclaredMethod(
							"getDeviceID").invoke(sdk);

					Object info = clz.getDeclaredMethod("getInfo")
							.invoke(sdk);
					// The array is read with getField, so it must be a public field. Each entry's
					// values are read with getDeclaredField, so they must be declared on the
					// entry's own class and be reachable without setAccessible.
					Object[] arr = (Object[]) info.getClass()
							.getField("authenticator").get(info);

					if (arr == null || arr.length == 0) {
						Logger.wtf("CertGetInfoTask",
								"Cert authenticators is null, or get cert authenticators failed.");
						// This path returns null, unlike the other failure paths, which return an
						// array.
						return null;
					} else {
						for (Object auth : arr) {
							JSONObject jsonAuthenticator = new JSONObject();
							jsonAuthenticator.put(
									"aaid",
									auth.getClass().getDeclaredField("aaid")
											.get(auth));
							jsonAuthenticator.put(
									"authenticatorIndex",
									auth.getClass()
											.getDeclaredField(
													"authenticatorIndex")
											.get(auth));
							// The cast needs a boxed Long here, and a boxed Short for the next two
							// fields. A mismatch throws, and the catch below handles it.
							jsonAuthenticator.put(
									"userVerification",
									((Long) auth
											.getClass()
											.getDeclaredField(
													"userVerification")
											.get(auth)).longValue());
							jsonAuthenticator.put(
									"authenticationAlgorithm",
									((Short) auth
											.getClass()
											.getDeclaredField(
													"authenticationAlgorithm")
											.get(auth)).shortValue());
							jsonAuthenticator.put(
									"keyProtection",
									((Short) auth.getClass()
											.getDeclaredField("keyProtection")
											.get(auth)).shortValue());

							// The same device ID is copied into every authenticator entry.
							jsonAuthenticator.put("deviceId", deviceID);
							jsonAuth.put(jsonAuthenticator);
						}
					}
				} else {
					Logger.wtf("CertGetInfoTask",
							"Cert GET_INFO process FAILED");
				}
			}
		} catch (Exception e) {
			// If an exception is thrown in the middle of the loop, the array still holds the
			// entries added so far. For example, a failure on the third authenticator returns two
			// entries.
			e.printStackTrace();
			Logger.wtf("CertGetInfoTask",
					"Cert GET_INFO processing exception occurred.");
		}
		return jsonAuth;
	}
}
