/*
 * Receiving side of IMobileAdsSettingManager. a4 maps each transaction code from 1 to 18 to one
 * abstract interface method and reads that method's arguments from the data parcel in a fixed
 * order. Setter and action codes fall through to a shared writeNoException and return true. Getter
 * codes write their own reply and return early, and codes outside 1 to 18 return false. The
 * argument order here must match the sending side, such as MobileAdsSettingManagerProxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.rd_2;
import com.google.android.gms.internal.ads.zo;

import java.util.List;

import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

public abstract class MobileAdsSettingManagerStub extends qd_2 implements IMobileAdsSettingManager {
   public MobileAdsSettingManagerStub() {
      super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
   }

   @Override
   public final boolean a4(int code, Parcel data, Parcel reply) {
      switch(code) {
      case 1:
         initialize();
         break;
      case 2:
         float volume = data.readFloat();
         rd_2.b(data);
         setAppVolume(volume);
         break;
      case 3:
         String pluginName = data.readString();
         rd_2.b(data);
         setPluginName(pluginName);
         break;
      case 4: {
         ClassLoader loader = rd_2.a;
         // Booleans arrive as ints, and any nonzero value counts as true.
         boolean appMuted = data.readInt() != 0;
         rd_2.b(data);
         setAppMuted(appMuted);
         break;
      }
      case 5:
         // Code 5 reads the wrapper before the id string, the reverse of code 6.
         IObjectWrapper appWrapper = ObjectWrapper.asInterface(data.readStrongBinder());
         String appId = data.readString();
         rd_2.b(data);
         setAppIdentifier(appWrapper, appId);
         break;
      case 6:
         String debugValue = data.readString();
         IObjectWrapper debugWrapper = ObjectWrapper.asInterface(data.readStrongBinder());
         rd_2.b(data);
         openDebugMenu(debugWrapper, debugValue);
         break;
      case 7:
         // Getter codes 7, 8, 9 and 13 write their value after writeNoException and return
         // directly, skipping the shared reply at the end.
         float appVolume = this.getAppVolume();
         reply.writeNoException();
         reply.writeFloat(appVolume);
         return true;
      case 8: {
         // The muted flag is sent back as 1 or 0.
         int appMutedFlag = this.isAppMuted() ? 1 : 0;
         reply.writeNoException();
         ClassLoader loader = rd_2.a;
         reply.writeInt(appMutedFlag);
         return true;
      }
      case 9:
         String version = this.getVersionString();
         reply.writeNoException();
         reply.writeString(version);
         return true;
      case 10:
         String pluginVersion = data.readString();
         rd_2.b(data);
         setPluginVersion(pluginVersion);
         break;
      case 11:
         ap adapterCreator = zo.b4(data.readStrongBinder());
         rd_2.b(data);
         setAdapterCreator(adapterCreator);
         break;
      case 12:
         IBinder callbackBinder = data.readStrongBinder();
         in initCallback = null;
         if (callbackBinder != null) {
            // If the binder belongs to this process, queryLocalInterface returns the callback
            // object and it is used directly; otherwise the binder is wrapped in a new gn.
            IInterface localCallback = callbackBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
            if (localCallback instanceof in) {
               initCallback = (in) localCallback;
            } else {
               initCallback = new gn(callbackBinder);
            }
         }

         rd_2.b(data);
         addInitializationCallback(initCallback);
         break;
      case 13:
         List statuses = getInitializationStatuses();
         reply.writeNoException();
         reply.writeTypedList(statuses);
         return true;
      case 14:
         AdSettingsParcel settings = (AdSettingsParcel) rd_2.a(data, AdSettingsParcel.CREATOR);
         rd_2.b(data);
         setAppSettings(settings);
         break;
      case 15:
         openAdInspector();
         break;
      case 16:
         IBinder listenerBinder = data.readStrongBinder();
         IOnAdInspectorClosedListener closedListener = null;
         if (listenerBinder != null) {
            // This makes the same local-or-remote choice as code 12: an in-process listener is
            // used as it is, and a remote one is wrapped in AdInspectorClosedListenerProxy.
            IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
            if (localListener instanceof IOnAdInspectorClosedListener) {
               closedListener = (IOnAdInspectorClosedListener) localListener;
            } else {
               closedListener = new AdInspectorClosedListenerProxy(listenerBinder);
            }
         }

         rd_2.b(data);
         setAdInspectorCallback(closedListener);
         break;
      case 17: {
         ClassLoader loader = rd_2.a;
         boolean muted = data.readInt() != 0;
         rd_2.b(data);
         setMuted(muted);
         break;
      }
      case 18:
         String plugin = data.readString();
         rd_2.b(data);
         setPlugin(plugin);
         break;
      // Unknown codes return false and write nothing to the reply.
      default:
         return false;
      }

      // Only codes that return no value reach this shared reply.
      reply.writeNoException();
      return true;
   }
}
