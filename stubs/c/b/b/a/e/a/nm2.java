// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.content.Context;

/** An ad request as it is sent. */
public class nm2 {
    public final bq2 a;

    public nm2(bq2 a) {
        this.a = a;
    }

    public static nm2 a(Context context, bq2 request) {
        return new nm2(request);
    }
}
