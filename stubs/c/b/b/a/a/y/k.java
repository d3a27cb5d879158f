// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.a.y;

import c.b.b.a.a.u;

/** A native ad. */
public abstract class k {
    public abstract u a();
}
