/*
 * Holds one API answer as mapped from JSON: an integer status code, a message and a nested
 * DataBean whose only field is a string the caller parses a second time. Nothing here checks the
 * fields, and getData may return null.
 */
package com.weltetro.garbage.beans;

/**
 * 接口返回：code、msg、data.businessdata（业务数据的 JSON 文本，由调用方再解析）
 */
public class ResponseBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String businessdata;

        public String getBusinessdata() {
            return businessdata;
        }

        public void setBusinessdata(String businessdata) {
            this.businessdata = businessdata;
        }
    }
}
