// Stand-in for the GDT (com.qq.e) ad SDK (not served by any registry): present so that GDTAdapter.load finds it.
package com.qq.e.ads.nativ;

public class NativeAD {
}
