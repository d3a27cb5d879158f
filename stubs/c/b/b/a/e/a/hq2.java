// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.content.Context;

/** The task the SDK runs once its service is set; there is nothing to run here. */
public class hq2 implements Runnable {
    public hq2(iq2 manager, Context context) {
    }

    @Override
    public void run() {
    }
}
