package c.b.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK: an ad request. */
public class bq2 {
    public final List<String> a;

    public bq2(eq2 builder) {
        a = new ArrayList<>(builder.d);
    }
}
