// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

/** An ad request builder; d holds the test devices. */
public class eq2 {
    public final List<String> d = new ArrayList<>();
}
