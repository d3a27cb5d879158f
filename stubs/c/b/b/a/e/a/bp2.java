// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.os.RemoteException;

import c.b.b.a.c.b_2;

/** The SDK's settings service. r0() starts initialisation, which completes
 * on the main looper and tells the callback set with k1. */
public class bp2 {
    public iq2.a_2 a;

    public void k1(iq2.a_2 callback) throws RemoteException {
        a = callback;
    }

    public void A2(ib adapterCreator) throws RemoteException {
    }

    public void r0() throws RemoteException {
        gm.a.post(a::a);
    }

    public void L6(String unused, b_2<? extends Runnable> task) throws RemoteException {
        gm.a.post(task.a);
    }
}
