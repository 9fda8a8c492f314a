// Stand-in for the iFlytek voice ads SDK (not served by any registry): one native ad's texts; this stand-in has no pictures.
package com.iflytek.voiceads;

public class NativeADDataRef {

    private final String title;
    private final String subTitle;

    NativeADDataRef(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIcon() {
        return "";
    }

    public String getImage() {
        return "";
    }
}
