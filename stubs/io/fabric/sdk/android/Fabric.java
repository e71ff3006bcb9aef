// Stand-in for Fabric: keeps the application context and kits it is started with and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final Collection<Kit> kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = Collections.unmodifiableList(Arrays.asList(kits));
    }

    /** The first call starts Fabric; later calls return it unchanged. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(context.getApplicationContext(), kits);
        }
        return singleton;
    }

    public Collection<Kit> getKits() {
        return kits;
    }
}
