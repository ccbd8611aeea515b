/*
 * Defines the contract each request type fulfils for HttpsNetWork: a URL, request text or image
 * bytes, and a parse callback that receives the response body or null.
 */
package cn.pelnovik.passager.net;

import cn.pelnovik.passager.api.Constant;

import org.json.JSONObject;

public abstract class ProtocolBase {
    static final String	TYPE			= "1";                 // 共有类型
    static final String PACKETS_TYPE	= "1";                 // 数据包类型
    static final String	ERROR			= "请求通讯连接失败！";

    /**
     * Base address taken from Constant.HOST, which subclasses prefix to their own paths.
     */
    static final String URL				= Constant.HOST;

    /**
     * HttpsNetWork passes null here when it has no usable response.
     */
    public abstract boolean parseProtocol(String messageBuffer);          // 解析数据，取得结果，处理不同类型的响应

    public abstract String packageProtocol();               // 将协议数据从类转换成json数据

    public abstract String getUrl();
    
    public abstract byte[] imageByte();                 //上传头像时的发送二进制数据包

    public abstract JSONObject jsonObject();
}
