// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.content.Context;

/** Builds an app-open ad loader. */
public class hn2 {
    public hn2(an2 client, Context context, pm2 size, String adUnitId, ib adapterCreator) {
    }

    public Object b(Context context, boolean unused) {
        return new ko2();
    }
}
