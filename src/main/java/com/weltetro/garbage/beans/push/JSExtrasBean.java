/*
 * Holds what the web page sends through its JS bridge: a numeric code and extras, a second JSON
 * string that needs its own parsing step.
 */
package com.weltetro.garbage.beans.push;

/**
 * 网页 JS 回传的数据：code 与 extras（JSON 文本）
 */
public class JSExtrasBean {

    private int code;
    private String extras;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
