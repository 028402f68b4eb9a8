/*
 * Binds a remote binder to the ad metadata listener descriptor; it declares nothing beyond its
 * constructor.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.pd_2;

public final class AdMetadataListenerProxy
        extends pd_2
        implements AdMetadataReceiver {
    public AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener", 0);
    }
}
