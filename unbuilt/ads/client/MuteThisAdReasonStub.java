/*
 * Local Binder stub that holds the name and description of a mute reason. Remote callers get them
 * through a4 and local callers through the getters.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.qd_2;

public final class MuteThisAdReasonStub
        extends qd_2
        implements MuteReason {
    public final String name;
    public final String description;

    public MuteThisAdReasonStub(String str, String str2) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        name = str;
        description = str2;
    }

    /**
     * Returns null for a null binder, the local object when it lives in this process, and
     * otherwise a MuteThisAdReasonProxy wrapping the binder.
     */
    public static MuteReason asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (iInterface instanceof MuteReason) {
            return (MuteReason) iInterface;
        }
        return new MuteThisAdReasonProxy(iBinder);
    }

    @Override
    public final boolean a4(int n, Parcel parcel, Parcel parcel2) {
        if (n != 1) {
            if (n != 2) {
                return false;
            }
            parcel2.writeNoException();
            parcel2.writeString(description);
        } else {
            parcel2.writeNoException();
            parcel2.writeString(name);
        }
        return true;
    }

    @Override
    public final String getReasonName() {
        return name;
    }

    @Override
    public final String getReasonDescription() {
        return description;
    }
}
