package c.b.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK: an ad request builder; d holds the test devices. */
public class eq2 {
    public final List<String> d = new ArrayList<>();
}
