package c.b.b.a.e.a;

import android.content.Context;

/** Stand-in for the ad SDK: builds an app-open ad loader. */
public class hn2 {
    public hn2(an2 client, Context context, pm2 size, String adUnitId, ib adapterCreator) {
    }

    public Object b(Context context, boolean unused) {
        return new ko2();
    }
}
