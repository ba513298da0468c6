// Stand-in for the shrunk name of androidx.core.os.LocaleListCompat that the app imports: it hands
// on to the real LocaleListCompat of androidx.core.
package androidx.core.h;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public class g {
    private final LocaleListCompat a;

    private g(LocaleListCompat list) {
        a = list;
    }

    public static g e() {
        return new g(LocaleListCompat.getDefault());
    }

    public Locale c(int index) {
        return a.get(index);
    }
}
