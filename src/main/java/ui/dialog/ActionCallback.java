/*
 * Sends every event through a single method, so senders need no other host type.
 */
package ui.dialog;

/** The host activity that receives the screens' and dialogs' events. */
public interface ActionCallback {
    void event(ActionMessage message);
}
