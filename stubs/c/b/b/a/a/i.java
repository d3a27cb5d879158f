// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner view. It shows nothing; a() destroys, c() pauses and d() resumes it. */
public class i extends FrameLayout {
    public i(Context context) {
        super(context);
    }

    /**
     * Does nothing in this stub, whereas the SDK banner releases its ad.
     */
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
