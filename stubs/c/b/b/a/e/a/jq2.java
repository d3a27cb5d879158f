// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

/** The status kept when initialisation is not available. */
public class jq2 {
    public final iq2 a;

    public jq2(iq2 a) {
        this.a = a;
    }
}
