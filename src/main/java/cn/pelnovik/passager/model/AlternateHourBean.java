package cn.pelnovik.passager.model;

/**
 * 可候补的小时: one &lt;hour&gt; of the alternate reply.
 */
public class AlternateHourBean {

    //时段 yyyyMMddHH
    public String timeKey;
    //可候补数量
    public int num;
}
