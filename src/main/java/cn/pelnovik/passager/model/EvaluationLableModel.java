package cn.pelnovik.passager.model;

/**
 * 
 * @ClassName: EvaluationLableModel
 * @Description: 评价标签实体数据
 */
public class EvaluationLableModel {
	//标签id
	public int lableId;
	//标签名称
	public String lableDesc;
	//计数统计
	public int count;
}
