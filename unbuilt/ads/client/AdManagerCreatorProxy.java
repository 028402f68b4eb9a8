/*
 * Client-side Binder proxy that asks a remote ad manager creator to build an ad manager and
 * returns the binder it sends back.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.pd_2;
import com.google.android.gms.internal.ads.rd_2;

import wrappers.ObjectHandle;

public final class AdManagerCreatorProxy extends pd_2 {
	public AdManagerCreatorProxy(final IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
	}

	/**
	 * Arguments go into the parcel in a fixed order, with a constant int written between the
	 * string and n, and the remote side must read them in that order; the call uses transaction
	 * code 2.
	 */
	public final IBinder createAdManager(final ObjectHandle objectWrapper, final AdSizeSpec adSize, final String s, final ap adapterCreator, final int n) {
		final Parcel data = V();
		rd_2.e(data, objectWrapper);
		rd_2.c(data, adSize);
		data.writeString(s);
		rd_2.e(data, adapterCreator);
		data.writeInt(241806000);
		data.writeInt(n);
		final Parcel reply = Z1(data, 2);
		final IBinder strongBinder = reply.readStrongBinder();
		reply.recycle();
		return strongBinder;
	}
}
