/*
 * Wraps a JSON reply: parseEntity copies the respCode and respMsg fields into a new Response,
 * keeps the parsed object, and marks success only when the code equals STATUS_OK2.
 */
package com.pelsaro.pay.sdk.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回数据
 */
public class Response
{
	public final static String RSPCOD2 = "respCode" ;
	public final static String RSPMSG2 = "respMsg" ;
	
	public final static String STATUS_OK2 = "0000" ;	// 返回成功
	
    private String status_code = "";
    private String status_msg = "";
	private boolean success = false;
    private JSONObject jsonObj = null;

	/*
	创建对象实体
 	*/
	public static Response parseEntity(String json)
	{
		String tempcode = "";
		String tempmsg = "";

		Response resObj = new Response();
		
		// Null or empty input yields null, but unparsable text yields a Response with empty code
		// and message, a null JSON object and isSuccess false, because the exception is caught
		// after the object exists.
		if((json == null) || (json.equals("")))	// 参数非法时，直接返回null
		 return null ;
		
		try 
		{
			JSONObject rootJson = new JSONObject(json);
			// 取得相应内容
			if(rootJson.has(RSPCOD2))
				tempcode = rootJson.optString(RSPCOD2);
			else	// 收不到返回码就保持空
				tempcode = "" ;
			
			if(rootJson.has(RSPMSG2))
				tempmsg = rootJson.optString(RSPMSG2);
			else	// 收不到返回信息就保持空
				tempmsg = "";
 
			resObj.setStatus_code(tempcode);
			resObj.setStatus_msg(tempmsg);
			resObj.setJsonObj(rootJson);
			
			// Exact string equality, so "0000" succeeds while "0" or " 0000" fail; a missing
			// respCode leaves "" and also fails.
			if(STATUS_OK2.equals(resObj.getStatus_code()))
				resObj.success = true;
			else
				resObj.success = false;
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}	
		
		return resObj ;
	}


    public boolean isSuccess()
    {
    	return this.success ;
    }
    
	public String getStatus_code()
	{
		return status_code;
	}

	public String getStatus_msg()
	{
		return status_msg;
	}

	public void setStatus_code(String tempcode) {
		this.status_code = tempcode;
	}

	public void setStatus_msg(String tempmsg) {
		this.status_msg = tempmsg;
	}
	
	public JSONObject getJsonObj() {
	  return jsonObj;
	}
	
	/**
	 * jsonObj belongs to this Response, so each Response returns the JSON of its own parse.
	 */
	public void setJsonObj(JSONObject jsonObj) {
		this.jsonObj = jsonObj;
	}
}
