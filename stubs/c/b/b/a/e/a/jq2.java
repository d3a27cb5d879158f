package c.b.b.a.e.a;

/** Stand-in for the ad SDK: the status kept when initialisation is not available. */
public class jq2 {
    public final iq2 a;

    public jq2(iq2 a) {
        this.a = a;
    }
}
