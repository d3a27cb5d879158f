// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

/** The client that ad loaders are built from. */
public class an2 {
}
