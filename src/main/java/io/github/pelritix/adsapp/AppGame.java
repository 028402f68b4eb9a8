/*
 * Holds one cross-promotion entry as three strings with value equality. The fields are final, so a
 * parsed entry never changes. isValid decides whether the entry can be used, and equals, hashCode
 * and toString all work from the same three fields.
 */
package io.github.pelritix.adsapp;

import java.util.Objects;

/**
 * One app of the cross-promotion list, as the remote list gives it (Gson fields packageApp, name,
 * icon = an image URL). Equal apps are equal by value, so the list drops duplicates.
 */
public class AppGame {
    private final String packageApp;
    private final String name;
    private final String icon;

    public AppGame(String packageApp, String name, String icon) {
        this.packageApp = packageApp;
        this.name = name;
        this.icon = icon;
    }

    public final String getPackageApp() {
        return packageApp;
    }

    public final String getName() {
        return name;
    }

    public final String getIcon() {
        return icon;
    }

    /** An entry can be shown and opened only with a package, a name and an icon. */
    public boolean isValid() {
        // For example, a package and a name with a null or empty icon gives false.
        return packageApp != null && !packageApp.isEmpty() && name != null && !name.isEmpty()
                && icon != null && !icon.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This uses getClass rather than instanceof, so an instance of a subclass never equals a
        // plain AppGame.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        AppGame game = (AppGame) other;
        return Objects.equals(packageApp, game.packageApp) && Objects.equals(name, game.name)
                && Objects.equals(icon, game.icon);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal entries hash alike in a set or map.
        return Objects.hash(packageApp, name, icon);
    }

    @Override
    public String toString() {
        return "AppGame(packageApp=" + packageApp + ", name=" + name + ", icon=" + icon + ")";
    }
}
