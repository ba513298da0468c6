// Stand-in for the ad network's core (the ad network is not rebuilt here): it starts without a
// server and plays no ad; a played ad is reported watched.
package e.e.a.a;

import android.content.Context;

public class e_2 {
    // start
    public static void c(Context context, int sdkVersion, d$p callback, d$n log) {
        log.a("start, sdk version " + sdkVersion);
        if (context == null) {
            log.a("start failed: no context");
            callback.b(-1, "context is null");
            return;
        }
        log.a("started");
        callback.a();
    }

    // play an ad of the style
    public static void d(int styleId, d$p callback) {
        callback.a();
    }
}
