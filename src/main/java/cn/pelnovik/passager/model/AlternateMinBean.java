package cn.pelnovik.passager.model;

/**
 * 可候补的分钟: one &lt;minute&gt; of the alternate reply.
 */
public class AlternateMinBean {

    //时段 yyyyMMddHHmm
    public String timeKey;
    //可候补数量
    public int num;
}
