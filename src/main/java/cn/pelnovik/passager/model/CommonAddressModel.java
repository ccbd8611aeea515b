/*
 * Holds a saved home and company address, each with longitude and latitude kept as strings, plus
 * result and message. Here result is a String, not an int as in most sibling models.
 */
package cn.pelnovik.passager.model;

public class CommonAddressModel {

    public String homeAddress;//家庭地址

    public String homeLon;//家庭地址经度

    public String homeLat; //家庭地址纬度

    public String companyAddress;//公司地址

    public String companyLon;//公司地址经度

    public String companyLat; //公司地址纬度

    public String message;

    public String result;
}
