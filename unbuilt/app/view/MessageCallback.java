/*
 * Dispatches handler messages by a kind fixed at construction. Kind 0 fires a cell's long-press
 * listener, kind 1 delivers or clears animation frames, kind 2 ends idle or stalled service
 * connections, and any other kind cancels a notice. Each branch casts the target to the type its
 * kind implies, so kind and target must always be given together. A true result tells the handler
 * that the message was consumed.
 */
package app.view;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import checks.Checks;

import gif.FrameLoader;
import gif.FrameTarget;

import gmsclient.ConnectionKey;
import gmsclient.ServiceConnectionRecord;
import gmsclient.ServiceSupervisor;

import notice.NoticeManager;
import notice.NoticeRecord;

public final class MessageCallback implements Handler.Callback {
  public final int kind;
  public final Object target;

  public MessageCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
  
  private boolean handleSessionMessage(Message message) {
    // Only code 0 is handled. The record is cancelled with reason 2 only while it is still current
    // or next, so a late message for a notice that has already been replaced does nothing.
    if (message.what != 0) return false;
    NoticeManager c = (NoticeManager)target;
    NoticeRecord session = (NoticeRecord)message.obj;
    synchronized (c.lock) {
      if (c.current == session || c.next == session) {
        c.cancel(session, 2);
      }
      return true;
    }
  }

  @Override public final boolean handleMessage(Message message) {
    boolean isActionMsg;
    boolean isLpMsg;
    boolean isInProcessMsg;
    switch (kind) {
      case 0:
        // long-press message
        if (message.what == 125) {
            CellView cellView = (CellView)target;
            cellView.longClickListener.onCellClick(cellView);
            isLpMsg = true;
        } else {
            isLpMsg = false;
        }
        return isLpMsg;
      case 1:
        if (message.what == 1) {
          FrameTarget frameTarget = (FrameTarget)message.obj;
          ((FrameLoader)target).onFrameReady(frameTarget);
          isInProcessMsg = true;
        } else if (message.what == 2) {
          FrameTarget frameTarget = (FrameTarget)message.obj;
          ((FrameLoader)target).requestManager.clear(frameTarget);
          // Clearing the frame target still reports the message as not consumed.
          isInProcessMsg = false;
        } else isInProcessMsg = false;
          return isInProcessMsg;
      case 2:
        ServiceSupervisor makeDisconnectionTimeoutMsg = (ServiceSupervisor)target;
        switch (message.what) {
          case 0:
            // Code 0 unbinds a connection only when no clients are left. The pending code 1
            // message for that key is removed first, so the timeout cannot fire for a record that
            // has been dropped.
            synchronized (makeDisconnectionTimeoutMsg.connections) {
              ConnectionKey key = (ConnectionKey)message.obj;
              ServiceConnectionRecord connection = (ServiceConnectionRecord)makeDisconnectionTimeoutMsg.connections.get(key);
              if (connection != null && connection.clients.isEmpty()) {
                if (connection.bound) {
                  ConnectionKey connectionKey = connection.key;
                  connection.supervisor.handler.removeMessages(1, connectionKey);
                  ServiceSupervisor owner = connection.supervisor;
                  owner.tracker.unbind(owner.context, connection);
                  connection.bound = false;
                  connection.state = 2;
                }
                // The record leaves the map even if it was never bound.
                makeDisconnectionTimeoutMsg.connections.remove(key);
              }
              isActionMsg = true;
            }
            return isActionMsg;
          case 1:
            synchronized (makeDisconnectionTimeoutMsg.connections) {
              ConnectionKey item = (ConnectionKey)message.obj;
              ServiceConnectionRecord serviceConnection = (ServiceConnectionRecord) makeDisconnectionTimeoutMsg.connections.get(item);
              // Code 1 acts only while the record is still in state 3, which the log reports as a
              // timeout waiting for the connection callback. The record then reports a disconnect
              // on its own.
              if (serviceConnection != null && serviceConnection.state == 3) {
                Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(item)), new Exception());
                ComponentName componentName = serviceConnection.componentName;
                if (componentName == null) {
                  componentName = null;
                }
                // When no component is known, a placeholder name is built from the key's package
                // and "unknown".
                if (componentName == null) {
                  String d = item.packageName;
                  Checks.notNull(d);
                  componentName = new ComponentName(d, "unknown");
                }
                serviceConnection.onServiceDisconnected(componentName);
              }
              isActionMsg = true;
            }
            return isActionMsg;
        }
        // Kind 2 messages with codes other than 0 and 1 fall through to here and get false,
        // because handleSessionMessage only takes code 0.
        default:
          return handleSessionMessage(message);
    }
  }

  /**
   * Shorthand for the service-supervisor kind, 2.
   */
  public MessageCallback(ServiceSupervisor supervisor) {
    this.kind = 2;
    this.target = supervisor;
  }
}
