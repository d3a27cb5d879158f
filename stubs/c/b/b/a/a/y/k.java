package c.b.b.a.a.y;

import c.b.b.a.a.u;

/** Stand-in for the ad SDK: a native ad. */
public abstract class k {
    public abstract u a();
}
