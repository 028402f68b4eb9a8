/*
 * Carries the navigation arguments page and cancelable. It reads them from a Bundle, filling in
 * defaults when a key is missing, and compares instances by value.
 */
package app.adventure;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class MenuFragmentArgs implements NavArgs {
    public final int page;
    public final boolean cancelable;

    public MenuFragmentArgs(int page, boolean cancelable) {
        this.page = page;
        this.cancelable = cancelable;
    }

    public static final MenuFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before any read, so the bundle unparcels with this class's loader.
        bundle.setClassLoader(MenuFragmentArgs.class.getClassLoader());
        int page;
        if (bundle.containsKey("page")) {
            page = bundle.getInt("page");
        } else {
            // A bundle without a page key gives -1.
            page = -1;
        }

        boolean cancelable;
        if (bundle.containsKey("cancelable")) {
            cancelable = bundle.getBoolean("cancelable");
        } else {
            // A bundle without a cancelable key gives true, so a bundle with neither key yields
            // page -1 and cancelable true.
            cancelable = true;
        }

        return new MenuFragmentArgs(page, cancelable);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuFragmentArgs)) {
            return false;
        } else {
            MenuFragmentArgs args = (MenuFragmentArgs) other;
            if (this.page != args.page) {
                return false;
            } else {
                return this.cancelable == args.cancelable;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines both fields: page 2 with cancelable true gives 2 * 31 + 1 = 63. Equal args
        // always hash alike, since equals compares the same two fields.
        int pageHash = this.page * 31;
        int cancelableHash = this.cancelable ? 1 : 0;
        return pageHash + cancelableHash;
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder();
        text.append("MenuFragmentArgs(page=");
        text.append(this.page);
        text.append(", cancelable=");
        text.append(this.cancelable);
        text.append(')');
        return text.toString();
    }
}
