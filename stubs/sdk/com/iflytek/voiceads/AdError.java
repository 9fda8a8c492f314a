// Stand-in for the iFlytek voice ads SDK (not served by any registry): an ad load failure.
package com.iflytek.voiceads;

public class AdError {

    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getErrorDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
