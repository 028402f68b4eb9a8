/*
 * Serializable value object carrying one dialog's content: title, message, optional items, up to
 * two button actions, the cancelable flag and a DialogKind. Every field is final and is set once
 * in the constructor.
 */
package com.miratix.stud.sudoku10.share.model.menu;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import dialogactions.DialogAction;

import viewmodels.DialogKind;

public class DialogBundle implements Serializable {
    public final String title;
    public final String message;
    public final List items;
    public final DialogAction firstAction;
    public final DialogAction secondAction;
    public final boolean cancelable;
    public final DialogKind kind;

    /**
     * items and either action may be null. The dialogs give a null action a null label, and they
     * replace null items with EmptyItemList.
     */
    public DialogBundle(String title, String message, List items, DialogAction firstAction, DialogAction secondAction, DialogAction dialogAction, boolean cancelable, DialogKind kind) {
        this.title = title;
        this.message = message;
        this.items = items;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.cancelable = cancelable;
        this.kind = kind;
        Collection collection = (Collection) items;
        if (collection != null) {
            collection.isEmpty();
        }
    }
}
