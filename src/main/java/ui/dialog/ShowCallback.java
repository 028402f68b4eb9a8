package ui.dialog;

/** Marks the host activity that dialogs and the menu attach to. */
public interface ShowCallback {
}
