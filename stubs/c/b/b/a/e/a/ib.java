package c.b.b.a.e.a;

/** Stand-in for the ad SDK: the mediation adapter creator. */
public class ib {
}
