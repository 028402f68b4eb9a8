/*
 * Binder interface for controlling video playback and reading its state. Most methods declare
 * RemoteException because a call may cross processes. addCallback and getCallback register and
 * return a VideoLifecycleCallback and declare no exception.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVideoController extends IInterface {
   void play() throws RemoteException;

   void pause() throws RemoteException;

   boolean isClickToExpandEnabled() throws RemoteException;

   boolean isCustomControlsEnabled() throws RemoteException;

   void setMuted(boolean muted) throws RemoteException;

   void stop() throws RemoteException;

   float getAspectRatio() throws RemoteException;

   float getCurrentTime() throws RemoteException;

   boolean isMuted() throws RemoteException;

   float getDuration() throws RemoteException;

   void addCallback(VideoLifecycleCallback callback);

   VideoLifecycleCallback getCallback();

   int getPlaybackState() throws RemoteException;
}
