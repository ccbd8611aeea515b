/*
 * Holds a login or registration reply: the result code, message, token and user number.
 */
package cn.pelnovik.passager.model;

/**
 * 登录(注册)返回
 */
public class PaxRegist {

    public int result;
    public String message;
    public String token;
    public String userNo;

    public int getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getUserNo() {
        return userNo;
    }
}
