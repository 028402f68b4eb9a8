/*
 * Both fields are final and set once, so a message can't change between sender and receiver.
 */
package ui.dialog;

/**
 * An event that a screen or dialog sends to its host activity: a code (see MainActivity.event) and an
 * optional payload.
 */
public final class ActionMessage {
    public final int code;
    public final Object payload;

    public ActionMessage(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
