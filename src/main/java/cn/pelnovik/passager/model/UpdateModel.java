/*
 * Describes an available app update: version and time, a mustupdate int flag, update text,
 * download URL, and a string result and message.
 */
package cn.pelnovik.passager.model;

public class UpdateModel {
	public String updatetime;
	public String version;
	public int mustupdate;
	public String updatecontent;
	public String appurl;
	public String result;
	public String message;

}
