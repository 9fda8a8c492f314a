// Stand-in for the AdView ad SDK's Ration (SDK not served by any registry): one ad network's ids for a request.
package com.galribex.util.obj;

public class Ration {
    /** Ad network type, e.g. 84 (iFlytek banner). */
    public int type;
    /** App id. */
    public String key;
    /** Ad unit (position) id. */
    public String key2;
    /** The app key the request was made with. */
    public String suffixKey;
}
