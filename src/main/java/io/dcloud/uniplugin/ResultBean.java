package io.dcloud.uniplugin;

/**
 * One pay result for the JS side: type says where it comes from (ICBCResponse, BocAasHandleUrl,
 * sendContract), result carries what that SDK answered.
 */
public class ResultBean {

    private String type;
    private String result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
