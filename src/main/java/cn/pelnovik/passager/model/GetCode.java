/*
 * Holds the result code and message of a verification-code request.
 */
package cn.pelnovik.passager.model;

/**
 * 获取验证码返回
 */
public class GetCode {

    public int result;
    public String message;

    public int getResult() {
        return result;
    }
}
