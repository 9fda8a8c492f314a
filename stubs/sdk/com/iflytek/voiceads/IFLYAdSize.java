// Stand-in for the iFlytek voice ads SDK (not served by any registry).
package com.iflytek.voiceads;

public enum IFLYAdSize {
    BANNER
}
