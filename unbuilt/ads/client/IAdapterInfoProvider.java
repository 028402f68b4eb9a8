/*
 * Binder interface that exposes the lite SDK version and an adapter creator.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.ap;

public interface IAdapterInfoProvider extends IInterface {
   VersionInfoParcel getLiteSdkVersion();

   ap getAdapterCreator();
}
