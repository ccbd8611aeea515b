/*
 * Plain mutable holder with five public string fields and a latitude/longitude pair, and no
 * behaviour.
 */
package cn.pelnovik.passager.activity.address.model;

public class HingeSelectModel {
    public String disorder;//距离
    public String getonpalce;//场站名字
    public String name;//名字
    public String adress;//地址
    public String remark;//备注
    public double lat;//lat
    public double lon;//lon
}
