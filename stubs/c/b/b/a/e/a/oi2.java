// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import c.b.b.a.a.AdLoadListener;
import c.b.b.a.a.FullScreenAd;

/** Hands an app-open request's result to its load callback. */
public class oi2 {
    public final AdLoadListener<FullScreenAd> a;
    public final String b;

    public oi2(AdLoadListener<FullScreenAd> a, String adUnitId) {
        this.a = a;
        this.b = adUnitId;
    }
}
