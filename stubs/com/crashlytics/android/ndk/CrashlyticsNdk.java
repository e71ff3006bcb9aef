// Stand-in for the Crashlytics NDK kit: it records and sends nothing.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
