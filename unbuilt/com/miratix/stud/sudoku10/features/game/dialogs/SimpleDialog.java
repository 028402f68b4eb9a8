/*
 * Shows a two-button dialog whose content comes from a DialogBundle. onCreate copies the bundle's
 * cancelable flag, title, message and button labels into BaseDialog fields and attaches
 * SimpleDialogCallback listeners. onResume dismisses the dialog at once when the bundle is a
 * DismissibleBundle.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;

import dialogsupport.SimpleDialogCallback;

import com.miratix.stud.sudoku10.share.model.menu.DialogBundle;

import dialogbase.BaseDialog;

import dialogactions.DialogAction;
import dialogactions.DismissibleBundle;

import lazyvalues.UnsafeLazy;

public class SimpleDialog extends BaseDialog {
        /**
         * Resolved on the first getBundle call. The three SimpleDialogCallback instances in this
         * class differ only by their selector number: 0 here, 1 for the second button and 2 for
         * the first.
         */
        public final UnsafeLazy bundle = new UnsafeLazy(new SimpleDialogCallback(this, 0));
        
        public final DialogBundle getBundle() {
            return (DialogBundle) this.bundle.getValue();
        }
        
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The flag is stored on the field every time, but it is applied to dialog only when
            // one already exists.
            boolean cancelableValue = this.cancelable = this.getBundle().cancelable;
            if (this.dialog != null) {
                this.dialog.setCancelable(cancelableValue);
            }
            this.title = getBundle().title;
            this.message = getBundle().message;
            DialogAction secondAction = getBundle().secondAction;
            // A null action leaves the button label null.
            this.secondButtonText = secondAction != null ? secondAction.label : null;
            this.secondButtonListener = new SimpleDialogCallback(this, 1);
            DialogAction firstAction = getBundle().firstAction;
            this.firstButtonText = firstAction != null ? firstAction.label : null;
            this.firstButtonListener = new SimpleDialogCallback(this, 2);
        }
        
        @Override
        public final void onResume() {
            super.onResume();
            if (this.getBundle() instanceof DismissibleBundle) {
                this.dismissDialog(false, false);
            }
        }
    }
