// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.b.b.a.a.u;
import c.b.b.a.a.y.k;

import java.util.List;

/** A loaded native ad: its texts (a), images (b_4) and video controller. */
public class l5 extends k {
    public final Assets a;
    public final List<Image> b_4;
    public final u c = new u();

    public l5(Assets a, List<Image> b_4) {
        this.a = a;
        this.b_4 = b_4;
    }

    @Override
    public u a() {
        return c;
    }

    /** a() is the headline, b() the body, c() the call to action. */
    public interface Assets {
        String a() throws RemoteException;

        String b() throws RemoteException;

        String c() throws RemoteException;

        void destroy() throws RemoteException;
    }

    public interface Image {
        Drawable a();
    }
}
