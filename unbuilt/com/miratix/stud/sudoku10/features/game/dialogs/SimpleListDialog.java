/*
 * List variant of the bundle-driven dialog. The same DialogBundle supplies the title, message,
 * button labels and cancelable flag, and its items list feeds getItems. The bundle initializer and
 * both buttons use ListDialogCallback with selectors 2, 0 and 1. A SimpleListViewModel is bound
 * lazily through ClassBoundLazy, and a DismissibleBundle makes onResume dismiss the dialog
 * immediately.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;

import dialogsupport.ListDialogCallback;
import dialogsupport.SimpleListViewModel;

import com.miratix.stud.sudoku10.share.model.menu.DialogBundle;

import reflection.ClassReflection;

import lazysupport.ClassBoundLazy;

import dialogbase.BaseListDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dialogactions.DialogAction;
import dialogactions.DismissibleBundle;

import lazyvalues.UnsafeLazy;

import collectionutil.CollectionUtils;
import collectionutil.EmptyItemList;

import fragments.FragmentLambda;

public final class SimpleListDialog extends BaseListDialog {
    /**
     * Keyed on the SimpleListViewModel class, with FragmentLambda selector 3 handed to
     * ClassBoundLazy alongside it.
     */
    public final ClassBoundLazy viewModel = new ClassBoundLazy(ClassReflection.kotlinClassOf(SimpleListViewModel.class), new FragmentLambda(3, this));
    public final UnsafeLazy bundle = new UnsafeLazy(new ListDialogCallback(this, 2));
    
    public SimpleListDialog() {
        new ArrayList<>();
    }
    
    @Override
    public final ArrayList getItems() {
        // A null items list is swapped for EmptyItemList.INSTANCE, so copyToMutableList never
        // receives null.
        List itemList = this.getBundle().items;
        return CollectionUtils.copyToMutableList((Collection) (itemList == null ? EmptyItemList.INSTANCE : itemList));
    }
    
    public final DialogBundle getBundle() {
        return (DialogBundle) this.bundle.getValue();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same handling as in the simple dialog: the field is always set, and the dialog is
        // updated only if it is already present.
        boolean cancelableValue = this.cancelable = this.getBundle().cancelable;
        if (this.dialog != null) {
            this.dialog.setCancelable(cancelableValue);
        }
        this.title = getBundle().title;
        this.message = getBundle().message;
        DialogAction firstAction = getBundle().firstAction;
        this.firstButtonText = firstAction != null ? firstAction.label : null;
        // The button order differs from SimpleDialog: here the first button uses selector 0 and
        // the second uses selector 1.
        this.firstButtonListener = new ListDialogCallback(this, 0);
        DialogAction secondAction = getBundle().secondAction;
        this.secondButtonText = secondAction != null ? secondAction.label : null;
        this.secondButtonListener = new ListDialogCallback(this, 1);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        if (this.getBundle() instanceof DismissibleBundle) {
            this.dismissDialog(false, false);
        }
    }
}
