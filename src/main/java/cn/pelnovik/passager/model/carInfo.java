package cn.pelnovik.passager.model;

/**
 * 空车信息: one &lt;carInfo&gt; of query_emptycar. PullParse.getBeanByParseXml sets the fields
 * with getField, so they are public and named exactly like the tags.
 */
public class carInfo {

    public String lat;
    public String lon;
    //车型 11普通 12大型 13无障碍 15电动
    public String carKindId;
    //车身颜色 1蓝色 2红色
    public String vehicle_color;
}
