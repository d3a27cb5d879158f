// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.os.RemoteException;

import c.b.b.a.a.AdLoadListener;

/** An app-open ad loader. h3 sends the request, whose result reaches the
 * callback set with M1. */
public class ko2 {
    public oi2 a;

    public void b3(zm2 orientation) throws RemoteException {
    }

    public void M1(oi2 callback) throws RemoteException {
        a = callback;
    }

    /**
     * Always fails with NO_FILL in this stub, whereas the SDK requests an ad.
     */
    public void h3(nm2 request) throws RemoteException {
        AdLoadListener.request(a.a);
    }
}
