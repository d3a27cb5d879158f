// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

/** The SDK's shared client (c) and flag reader (g). */
public class qn2 {
    public static final qn2 a = new qn2();
    public final an2 c = new an2();
    public final o0 g = new o0();
}
