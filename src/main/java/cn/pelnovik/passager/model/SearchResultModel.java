/*
 * Reply from a vehicle search, with counts, a radius, a list of VehicleModel entries and booking
 * and queue details. The vehicles list has no initializer, so it is null until filled and must be
 * checked before iterating.
 */
package cn.pelnovik.passager.model;

import java.util.List;

/**
 * 搜索车辆逻辑返回JSON结构
 */
public class SearchResultModel {
    public int total_count;
    public List<VehicleModel> vehicles;
    public int idle_cars;
    public int near_radius;
    public String groupId;
    public String id;
    public int result;
    public String bookThreshold;

    public String bookTimeSpan;
    public String orderCarKind;
    public String message;
    public int status;
    //status :  0未排队 ；1正在排队；2已完成
}
