/*
 * Share payload with a single nested data object holding a url, a title and a description, each a
 * plain string. The quiz page test expects the shared text to be title, des and url, one per line.
 */
package com.weltetro.garbage.beans.push;

/**
 * 分享数据：url、title、des
 */
public class PushResBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String url;
        private String title;
        private String des;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
