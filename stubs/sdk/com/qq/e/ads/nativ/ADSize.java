// Stand-in for the GDT (com.qq.e) ad SDK (not served by any registry): the asked ad size (-1 full width, -2 auto
// height); the placeholder ads ignore it.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
