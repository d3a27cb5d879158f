// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

/** An ad request. */
public class bq2 {
    public final List<String> a;

    public bq2(eq2 builder) {
        a = new ArrayList<>(builder.d);
    }
}
