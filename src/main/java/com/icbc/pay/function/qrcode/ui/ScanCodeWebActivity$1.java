/*
 * Location listener for a ScanCodeWebActivity; its constructor and both callbacks pass their
 * arguments to JniLib1693289771.cV, each with a different integer.
 */
package com.icbc.pay.function.qrcode.ui;

import android.location.Location;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.utils.LocationUtil;

class ScanCodeWebActivity$1 implements LocationUtil.OnLocationResultListener {
	ScanCodeWebActivity this$0;
	ScanCodeWebActivity$1(ScanCodeWebActivity activity){
		JniLib1693289771.cV(this, activity, 2067);
	}
	/**
	 * 位置回调
	 */
	@Override
	public void OnLocationChange(Location location) {
		JniLib1693289771.cV(this, location, 2065);
	}

	/**
	 * Same forwarding as OnLocationChange, but with 2066 as the integer.
	 */
	@Override
	public void onLocationResult(Location location) {
		JniLib1693289771.cV(this, location, 2066);
	}
}
