// Stand-in for the ad SDK, which is not rebuilt here: no ads, no network (see README).
package c.b.b.a.a;

import c.b.b.a.e.a.gm;

/** How an ad request reports. With no ad network here every request ends in
 * NO_FILL, posted on the main looper. */
public interface AdLoadListener<T> {
    int NO_FILL = 3;

    void onAdLoaded(T ad);

    void onAdFailedToLoad(int errorCode);

    static void request(AdLoadListener<?> listener) {
        gm.a.post(() -> listener.onAdFailedToLoad(NO_FILL));
    }
}
