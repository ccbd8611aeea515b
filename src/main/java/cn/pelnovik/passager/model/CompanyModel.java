/*
 * Serializable record of a company's id, names, type and service phone. VehicleModel embeds it, so
 * it must stay Serializable for a VehicleModel with a company to serialize.
 */
package cn.pelnovik.passager.model;

import java.io.Serializable;

/**
 * 描述：公司实体数据
 */
public class CompanyModel implements Serializable {
	public String id;
    public String name;
    public String fullname;
    public String type;
    public String servicetel;
}
