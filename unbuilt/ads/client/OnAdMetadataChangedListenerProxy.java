/*
 * Proxy that ties a remote binder to the on-ad-metadata-changed listener descriptor; it declares
 * only its constructor.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.pd_2;

public final class OnAdMetadataChangedListenerProxy
        extends pd_2
        implements MetadataChangeListener {
    public OnAdMetadataChangedListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener", 0);
    }
}
