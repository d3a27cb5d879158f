package c.b.b.a.e.a;

/** Stand-in for the ad SDK: the client that ad loaders are built from. */
public class an2 {
}
