// Stand-in for Fabric's Kit: a part that Fabric.with starts; the stand-in kits report nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
