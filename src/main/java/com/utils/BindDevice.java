/*
 * Reads the device-binding records stored for this app and reports them, with the current device's
 * identity, as JSON or a map. Each constructor calls Encrypt.initialize only when safeHandle
 * reports the load state as false, then points Encrypt at an ini file in the app's files
 * directory; the later Encrypt calls rely on that setup. Stored records are an encoded string
 * under "JSONData" in the "bindDevice" preferences. getDeStr decodes that string in 24-character
 * blocks, it is parsed into softInfo objects, and each record is stamped with this device's hex
 * hardware id and model. The getters that take message strings first check READ_PHONE_STATE, and
 * their "New" twins differ only in taking the id from Encrypt.getHardIdNew.
 */
package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bangcle.andJni.JniLib1578277021;
import com.microsoft.Encrypt;
import com.microsoft.decodeSoftKeyBoardRule;

import java.util.ArrayList;
import java.util.HashMap;

public class BindDevice {

	/**
	 * Context from the constructor, used for the files directory, preferences and package manager,
	 * and as the dialog host when it is an Activity.
	 */
	private Context m_oCtx;

	/**
	 * Uses "data1.ini" in the files directory. copyIni runs before the ini path is handed to
	 * initEncrypt and then initDefaultRules.
	 */
	public BindDevice(Context p_oCtx){
		this.m_oCtx=p_oCtx;
		// The library state is global, so a second BindDevice skips initialize, and the result is
		// stored whether it succeeded or not.
		if(!safeHandle.getLoadLibraryState())
		{
			safeHandle.setIsLoadLibraryState(Encrypt.initialize(""));
		}
		serviceUtils.copyIni(p_oCtx);
		String v_sPath=m_oCtx.getFilesDir().getAbsolutePath();
		String v_sIniPath=v_sPath+"/data1.ini";
		Encrypt.initEncrypt(v_sIniPath);
		Encrypt.initDefaultRules(v_sIniPath);
	}

	/**
	 * Same as the one-argument constructor, except a non-empty IniName replaces "data1.ini"; null
	 * or "" falls back to it. For example, "a.ini" gives filesDir + "/a.ini".
	 */
	public BindDevice(Context p_oCtx, String IniName){
		this.m_oCtx=p_oCtx;
		if(!safeHandle.getLoadLibraryState())
		{
			safeHandle.setIsLoadLibraryState(Encrypt.initialize(""));
		}
		serviceUtils.copyIni(p_oCtx);
		String v_sPath=m_oCtx.getFilesDir().getAbsolutePath();
		String v_sIniPath="";
		if(TextUtils.isEmpty(IniName)) v_sIniPath=v_sPath+"/data1.ini";
		else v_sIniPath=v_sPath+"/"+IniName;
		Encrypt.initEncrypt(v_sIniPath);
		Encrypt.initDefaultRules(v_sIniPath);
	}

	/**
	 * Takes the ini name from Encrypt.getIniName(), with "data1.ini" when that is empty. When
	 * overSeas is true, setOverSeasCall(1) is made before initEncrypt, so it is already in place
	 * for initialization.
	 */
	public BindDevice(Context p_oCtx,boolean overSeas){
		this.m_oCtx=p_oCtx;
		if(!safeHandle.getLoadLibraryState())
		{
			safeHandle.setIsLoadLibraryState(Encrypt.initialize(""));
		}
		serviceUtils.copyIni(p_oCtx);
		String v_sPath=m_oCtx.getFilesDir().getAbsolutePath();
		String v_sIniPath=Encrypt.getIniName();
		v_sIniPath=TextUtils.isEmpty(v_sIniPath)?"data1.ini":v_sIniPath;
		v_sIniPath=v_sPath+"/"+v_sIniPath;
		if(overSeas) Encrypt.setOverSeasCall(1);
		Encrypt.initEncrypt(v_sIniPath);
		Encrypt.initDefaultRules(v_sIniPath);
	}

	/**
	 * Writes defaultflag as the string "0" or "1" into every non-null record. It returns false
	 * without changing anything for a null or empty list or for any other flag value, for example
	 * 2.
	 */
	private boolean setAllDefaultFlag(ArrayList<softInfo> p_arrClientDevice, int defaultflag){
		if(null!=p_arrClientDevice && p_arrClientDevice.size()>0) {
			if (defaultflag == 0 || defaultflag == 1) {
			} else return false;
			int s = p_arrClientDevice.size();
			for (int i = 0; i < s; i++) {
				softInfo v_item = p_arrClientDevice.get(i);
				if (null != v_item) {
					v_item.setDefaultflag(defaultflag + "");
				}
			}
			return true;
		}

		return false;
	}

	/**
	 * Returns the index of the first non-null record whose cisnum equals the argument exactly. It
	 * returns -1 for a null or empty list, an empty cisnum, or no match.
	 */
	private int getClientInfoPos(ArrayList<softInfo> p_arrClientDevice, String cisnum){
		int v_Result=-1;
		if(null!=p_arrClientDevice && p_arrClientDevice.size()>0 && !TextUtils.isEmpty(cisnum)) {
			int s = p_arrClientDevice.size();
			for (int i = 0; i < s; i++) {
				softInfo v_item = p_arrClientDevice.get(i);
				if (null != v_item && cisnum.equals(v_item.getCisnum())) {
					v_Result = i;
					break;
				}
			}
		}
		return v_Result;
	}

	/**
	 * Always returns JSON of the form {"iClientDeviceList":[...]}. Any failure along the way (no
	 * hard id, empty model, nothing stored, an empty parsed list, a decode or parse error) is
	 * caught and gives the same shape with an empty list.
	 */
	public String getInfoJsonStr(){
		String cipherText="";
		try{
			SharedPreferences v_oshared=m_oCtx.getSharedPreferences("bindDevice", 0);
			if (null==v_oshared) throw new Exception("");
			byte[] v_baHardId = Encrypt.getHardId(m_oCtx);
			if(null==v_baHardId) throw new Exception("");
			String v_sDeviceName = android.os.Build.MODEL; // 设备型号
			if(TextUtils.isEmpty(v_sDeviceName)) throw new Exception("");
			StringBuffer oBuffer = new StringBuffer();
			// Hex-encodes the id two digits per byte. Masking with 0xFF turns a negative byte such
			// as -1 into 255, giving "ff", and a byte of 5 gives "5", which is padded to "05".
			for (int i = 0; i < v_baHardId.length; i++) {
				String hexStr = Integer.toHexString(v_baHardId[i] & 0x00FF);
				if (hexStr.length() < 2)
				{
					oBuffer.append(0);
				}
				oBuffer.append(hexStr);
			}
			String v_sHardId = oBuffer.toString();
			cipherText=v_oshared.getString("JSONData","");
			if(TextUtils.isEmpty(cipherText)) throw new Exception("");
			cipherText=getDeStr(cipherText);
			// The decoded text must be a JSON array of softInfo objects; anything else throws and
			// ends in the empty-list result.
			ArrayList<softInfo> v_arrClientDevice = JSONObject.parseObject(cipherText, new TypeReference<ArrayList<softInfo>>(){});
			if(null==v_arrClientDevice || v_arrClientDevice.size()<=0) throw new Exception("");

			int s = v_arrClientDevice.size();
			// The hard id and model stored in each record are replaced with the current device's
			// values, so the output always reports this device.
			for(int i=0;i<s;i++){
				softInfo v_item=v_arrClientDevice.get(i);
				if(null!=v_item){
					v_item.setDevicehardid(v_sHardId);
					v_item.setDevicename(v_sDeviceName);
				}
			}

			HashMap<String, Object> v_oResultMap = new HashMap<String, Object>();
			v_oResultMap.put("iClientDeviceList", v_arrClientDevice);
			cipherText= JSONObject.toJSONString(v_oResultMap);


		}catch (Exception e){
			e.printStackTrace();
			HashMap<String, Object> v_oResultMap = new HashMap<String, Object>();
			v_oResultMap.put("iClientDeviceList", new ArrayList<softInfo>());
			cipherText= JSONObject.toJSONString(v_oResultMap);
		}
		return cipherText;
	}
	/**
	 * Same as getInfoJsonStr, but the hardware id comes from Encrypt.getHardIdNew.
	 */
	public String getInfoJsonStrNew(){
		String cipherText="";
		try{
			SharedPreferences v_oshared=m_oCtx.getSharedPreferences("bindDevice", 0);
			if (null==v_oshared) throw new Exception("");
			byte[] v_baHardId = Encrypt.getHardIdNew(m_oCtx);
			if(null==v_baHardId) throw new Exception("");
			String v_sDeviceName = android.os.Build.MODEL; // 设备型号
			if(TextUtils.isEmpty(v_sDeviceName)) throw new Exception("");
			StringBuffer oBuffer = new StringBuffer();
			for (int i = 0; i < v_baHardId.length; i++) {
				String hexStr = Integer.toHexString(v_baHardId[i] & 0x00FF);
				if (hexStr.length() < 2)
				{
					oBuffer.append(0);
				}
				oBuffer.append(hexStr);
			}
			String v_sHardId = oBuffer.toString();
			cipherText=v_oshared.getString("JSONData","");
			if(TextUtils.isEmpty(cipherText)) throw new Exception("");
			cipherText=getDeStr(cipherText);
			ArrayList<softInfo> v_arrClientDevice = JSONObject.parseObject(cipherText, new TypeReference<ArrayList<softInfo>>(){});
			if(null==v_arrClientDevice || v_arrClientDevice.size()<=0) throw new Exception("");

			int s = v_arrClientDevice.size();
			for(int i=0;i<s;i++){
				softInfo v_item=v_arrClientDevice.get(i);
				if(null!=v_item){
					v_item.setDevicehardid(v_sHardId);
					v_item.setDevicename(v_sDeviceName);
				}
			}

			HashMap<String, Object> v_oResultMap = new HashMap<String, Object>();
			v_oResultMap.put("iClientDeviceList", v_arrClientDevice);
			cipherText= JSONObject.toJSONString(v_oResultMap);


		}catch (Exception e){
			e.printStackTrace();
			HashMap<String, Object> v_oResultMap = new HashMap<String, Object>();
			v_oResultMap.put("iClientDeviceList", new ArrayList<softInfo>());
			cipherText= JSONObject.toJSONString(v_oResultMap);
		}
		return cipherText;
	}
	/**
	 * Returns {"devicehardid":<hex>,"devicename":<model>}, or null when the hard id is null, the
	 * model is empty, or the permission branch is taken. message is the dialog or toast text,
	 * message1 labels the positive button and message2 the negative one.
	 */
	public String getDeviceIDAndName(String message, String message1, String message2){
		String v_sRsult=null;
		PackageManager pm = this.m_oCtx.getPackageManager();

		String v_sPackageName = this.m_oCtx.getPackageName();
		int permission = pm.checkPermission("android.permission.READ_PHONE_STATE", v_sPackageName);
		// Below API 23 the permission result is ignored and the id is always read. From 23 on, a
		// missing grant only shows UI, and the method returns null without waiting for the user.
		if((permission != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= 23)
		{

			// A dialog needs an Activity context, so for any other context only a long Toast with
			// message is shown.
			if(this.m_oCtx instanceof Activity) {
				AlertDialog.Builder Builder = new AlertDialog.Builder(this.m_oCtx);
				Builder.setMessage(message)
						.setNegativeButton(message2,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										// Each button delegates to JniLib1578277021.cV with its
										// own index. The other getters use their own pairs of
										// indices.
										JniLib1578277021.cV(this, dialog, id, 25);
									}
								})
						.setPositiveButton(message1,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										JniLib1578277021.cV(this, dialog, id, 24);
									}
								});
				Builder.create();
				// Not cancelable, so the dialog can be dismissed only through one of the two
				// buttons.
				Builder.setCancelable(false);
				Builder.show();
			}else{
				Toast.makeText(this.m_oCtx, message, Toast.LENGTH_LONG).show();
			}
		}else{
			byte[] v_baHardId = Encrypt.getHardId(m_oCtx);
			if(null==v_baHardId) return null;
			String v_sDeviceName = android.os.Build.MODEL; // 设备型号
			if(TextUtils.isEmpty(v_sDeviceName)) return null;
			StringBuffer oBuffer = new StringBuffer();
			for (int i = 0; i < v_baHardId.length; i++) {
				String hexStr = Integer.toHexString(v_baHardId[i] & 0x00FF);
				if (hexStr.length() < 2)
				{
					oBuffer.append(0);
				}
				oBuffer.append(hexStr);
			}
			String v_sHardId = oBuffer.toString();

			HashMap<String,String> v_hmResult=new HashMap<String,String>();
			v_hmResult.put("devicehardid",v_sHardId);
			v_hmResult.put("devicename",v_sDeviceName);
			v_sRsult= JSONObject.toJSONString(v_hmResult);
		}
		return v_sRsult;
	}

	/**
	 * Same as getDeviceIDAndName, but the id comes from Encrypt.getHardIdNew and the buttons use
	 * indices 27 and 26.
	 */
	public String getDeviceIDAndNameNew(String message, String message1, String message2){
		String v_sRsult=null;
		PackageManager pm = this.m_oCtx.getPackageManager();

		String v_sPackageName = this.m_oCtx.getPackageName();
		int permission = pm.checkPermission("android.permission.READ_PHONE_STATE", v_sPackageName);
		if((permission != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= 23)
		{

			if(this.m_oCtx instanceof Activity) {
				AlertDialog.Builder Builder = new AlertDialog.Builder(this.m_oCtx);
				Builder.setMessage(message)
						.setNegativeButton(message2,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										JniLib1578277021.cV(this, dialog, id, 27);
									}
								})
						.setPositiveButton(message1,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										JniLib1578277021.cV(this, dialog, id, 26);
									}
								});
				Builder.create();
				Builder.setCancelable(false);
				Builder.show();
			}else{
				Toast.makeText(this.m_oCtx, message, Toast.LENGTH_LONG).show();
			}
		}else{
			byte[] v_baHardId = Encrypt.getHardIdNew(m_oCtx);
			if(null==v_baHardId) return null;
			String v_sDeviceName = android.os.Build.MODEL; // 设备型号
			if(TextUtils.isEmpty(v_sDeviceName)) return null;
			StringBuffer oBuffer = new StringBuffer();
			for (int i = 0; i < v_baHardId.length; i++) {
				String hexStr = Integer.toHexString(v_baHardId[i] & 0x00FF);
				if (hexStr.length() < 2)
				{
					oBuffer.append(0);
				}
				oBuffer.append(hexStr);
			}
			String v_sHardId = oBuffer.toString();

			HashMap<String,String> v_hmResult=new HashMap<String,String>();
			v_hmResult.put("devicehardid",v_sHardId);
			v_hmResult.put("devicename",v_sDeviceName);
			v_sRsult= JSONObject.toJSONString(v_hmResult);
		}
		return v_sRsult;
	}


	/**
	 * Returns cisnum, epaymobile, devicehardid and devicename of the first record whose
	 * defaultflag equals "1", ignoring case. It returns null when the permission branch is taken,
	 * when no record has that flag, or on any exception. devicehardid and devicename come already
	 * overwritten by getInfoJsonStr.
	 */
	@SuppressWarnings("deprecation")
	public HashMap<String, String> getDefaultBindInfo(String message, String message1, String message2)
	{
		HashMap<String, String> v_sResultSet=null;
		PackageManager pm = this.m_oCtx.getPackageManager();
		String v_sPackageName = this.m_oCtx.getPackageName();
		int permission = pm.checkPermission("android.permission.READ_PHONE_STATE", v_sPackageName);
		if((permission != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= 23)
		{
			if(this.m_oCtx instanceof Activity) {
				AlertDialog.Builder Builder = new AlertDialog.Builder(this.m_oCtx);
				Builder.setMessage(message)
						.setNegativeButton(message2,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										JniLib1578277021.cV(this, dialog, id, 29);
									}
								})
						.setPositiveButton(message1,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										JniLib1578277021.cV(this, dialog, id, 28);
									}
								});
				Builder.create();
				Builder.setCancelable(false);
				Builder.show();
			}else{
				Toast.makeText(this.m_oCtx, message, Toast.LENGTH_LONG).show();
			}
		}else{
			try {
				String v_sResultNum = getInfoJsonStr();

				// getInfoJsonStr falls back to a JSON string with an empty list, so a missing
				// store normally leads to zero loop passes rather than this return.
				if(TextUtils.isEmpty(v_sResultNum)) return v_sResultSet;
				JSONObject local_oJObject = JSONObject.parseObject(v_sResultNum);
				JSONArray v_oJSONArray = local_oJObject.getJSONArray("iClientDeviceList");
				if (v_oJSONArray==null) return v_sResultSet;
				int s = v_oJSONArray.size();
				for(int i=0;i<s;i++)
				{
					JSONObject v_sItem = v_oJSONArray.getJSONObject(i);
					if(null==v_sItem) continue;
					// Records whose defaultflag is missing or empty are skipped. "0" is also
					// passed over, since only "1" matches.
					if(TextUtils.isEmpty(v_sItem.getString("defaultflag"))) continue;
					if(v_sItem.getString("defaultflag").equalsIgnoreCase("1")) {
						v_sResultSet=new HashMap<String,String>();
						v_sResultSet.put("cisnum",v_sItem.getString("cisnum"));
						v_sResultSet.put("epaymobile",v_sItem.getString("epaymobile"));
						v_sResultSet.put("devicehardid",v_sItem.getString("devicehardid"));
						v_sResultSet.put("devicename",v_sItem.getString("devicename"));
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return  v_sResultSet;
	}
	/**
	 * Same as getDefaultBindInfo, but it reads through getInfoJsonStrNew and its buttons use
	 * indices 23 and 22.
	 */
	@SuppressWarnings("deprecation")
	public HashMap<String, String> getDefaultBindInfoNew(String message, String message1, String message2)
	{
		HashMap<String, String> v_sResultSet=null;
		PackageManager pm = this.m_oCtx.getPackageManager();
		String v_sPackageName = this.m_oCtx.getPackageName();
		int permission = pm.checkPermission("android.permission.READ_PHONE_STATE", v_sPackageName);
		if((permission != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= 23)
		{
			if(this.m_oCtx instanceof Activity) {
				AlertDialog.Builder Builder = new AlertDialog.Builder(this.m_oCtx);
				Builder.setMessage(message)
						.setNegativeButton(message2,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										JniLib1578277021.cV(this, dialog, id, 23);
									}
								})
						.setPositiveButton(message1,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										JniLib1578277021.cV(this, dialog, id, 22);
									}
								});
				Builder.create();
				Builder.setCancelable(false);
				Builder.show();
			}else{
				Toast.makeText(this.m_oCtx, message, Toast.LENGTH_LONG).show();
			}
		}else{
			try {
				String v_sResultNum = getInfoJsonStrNew();

				if(TextUtils.isEmpty(v_sResultNum)) return v_sResultSet;
				JSONObject local_oJObject = JSONObject.parseObject(v_sResultNum);
				JSONArray v_oJSONArray = local_oJObject.getJSONArray("iClientDeviceList");
				if (v_oJSONArray==null) return v_sResultSet;
				int s = v_oJSONArray.size();
				for(int i=0;i<s;i++)
				{
					JSONObject v_sItem = v_oJSONArray.getJSONObject(i);
					if(null==v_sItem) continue;
					if(TextUtils.isEmpty(v_sItem.getString("defaultflag"))) continue;
					if(v_sItem.getString("defaultflag").equalsIgnoreCase("1")) {
						v_sResultSet=new HashMap<String,String>();
						v_sResultSet.put("cisnum",v_sItem.getString("cisnum"));
						v_sResultSet.put("epaymobile",v_sItem.getString("epaymobile"));
						v_sResultSet.put("devicehardid",v_sItem.getString("devicehardid"));
						v_sResultSet.put("devicename",v_sItem.getString("devicename"));
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return  v_sResultSet;
	}
	/**
	 * Replaces each character with Encrypt.getMapping(position, character), where the position
	 * runs 1 to 10 and restarts with every 10-character block. For length 23, n is 2 and the
	 * blocks are 0-10, 10-20 and 20-23, the last using positions 1 to 3. It returns null for a
	 * null or empty input.
	 */
	private String getEnStr(String buffer)
	{
		if(TextUtils.isEmpty(buffer)) return null;
		String v_sResult="";
		// The rules must be set before getMapping is called, so initDefaultRule runs on every
		// call.
		initDefaultRule();
		int l=buffer.length();
		int n = l/10;
		if(l<=10)
		{
			for(int i=0;i<l;i++)
			{
				v_sResult+=Encrypt.getMapping(i+1, buffer.substring(i, i+1));
			}
			return v_sResult;
		}
		for(int i=0;i<n+1;i++)
		{
			if(i != n)
			{
				String str=buffer.substring(i*10, i*10+10);
				for(int x=0;x<10;x++)
				{
					v_sResult+=Encrypt.getMapping(x+1,str.substring(x, x+1));
				}
			}else{
				// When the length is an exact multiple of 10 above 10, such as 20, this final
				// block is empty and adds nothing.
				String str=buffer.substring(i*10, l); // 取所有字符串
				for(int x=0;x<l - i*10;x++)
				{
					v_sResult+=Encrypt.getMapping(x+1,str.substring(x, x+1));
				}
			}
		}
		return v_sResult;
	}
	/**
	 * Decodes in 24-character blocks with a decodeSoftKeyBoardRule built from Encrypt's keys and
	 * rule, and joins the results in order. For length 50, n is 2 and the blocks are 0-24, 24-48
	 * and 48-50. It returns null for a null or empty input.
	 */
	private String getDeStr(String buffer)
	{
		if(TextUtils.isEmpty(buffer)) return null;
		String v_sResult = "";
		initDefaultRule();
		int l=buffer.length();
		int n = l/24;
		decodeSoftKeyBoardRule v_oSoftKeyBoard=new decodeSoftKeyBoardRule();
		// Keys and rule are read only after initDefaultRule, and they are loaded into a new
		// decoder on each call.
		v_oSoftKeyBoard.setKeys(Encrypt.getKeys());
		v_oSoftKeyBoard.initRules(Encrypt.getRule());
		if(l<=24)
		{
			v_sResult=v_oSoftKeyBoard.decodeByRule(buffer);
		}else{
			for(int i=0;i<n+1;i++)
			{
				if(i != n)
				{
					v_sResult+=v_oSoftKeyBoard.decodeByRule(buffer.substring(i*24, i*24+24));
				}else{
					// For a length that is an exact multiple of 24 above 24, such as 48, this
					// final call receives the empty substring (48,48).
					v_sResult+=v_oSoftKeyBoard.decodeByRule(buffer.substring(i*24,l ));
				}
			}
		}
		// Called after all blocks are decoded, so the decoder is not used again after cleanMemory.
		v_oSoftKeyBoard.cleanMemory();
		return v_sResult;
	}
	/**
	 * Delegates to JniLib1578277021.cZ with index 30 and returns its boolean.
	 */
	public boolean deleteSoftInfoByClientNum(String cisnum)
	{
		return JniLib1578277021.cZ(this, cisnum, 30);
	}
	/**
	 * Delegates to JniLib1578277021.cV with index 31. getEnStr and getDeStr call it before they
	 * use Encrypt's mapping, keys or rule.
	 */
	public void initDefaultRule()
	{
		JniLib1578277021.cV(this, 31);
	}
	/**
	 * Delegates to JniLib1578277021.cZ with both arguments and index 32, and returns its boolean.
	 */
	public boolean insertClientInfo(String cisnum, String epaymobile)
	{
		return JniLib1578277021.cZ(this, cisnum, epaymobile, 32);
	}
}
