/*
 * Keeps game settings in static fields, so every AppSettings object reads and writes the same
 * values, and exposes them through GameSettings with one shared INSTANCE.
 */
package game;

public final class AppSettings implements GameSettings {
    public static final AppSettings INSTANCE;
    /**
     * Defaults to a 15 by 15 board with 15 bombs; setSize replaces this shared reference for all
     * users.
     */
    public static BoardSize size = new BoardSize(15, 15, 15);
    public static boolean fixedSize;
    public static boolean smartOpen = true;

    @Override
    public final boolean getIsSmartOpen() {
        return smartOpen;
    }

@Override
    public final BoardSize getSize() {
        return size;
    }

@Override
    public final void setSize(BoardSize size) {
        AppSettings.size = size;
    }

@Override
    public final boolean isFixedSize() {
        return fixedSize;
    }

@Override
    public final void setFixedSize(boolean fixedSize) {
        AppSettings.fixedSize = fixedSize;
    }

    @Override
    public final void setSmartOpen(boolean smartOpen) {
        AppSettings.smartOpen = smartOpen;
    }

    static {
        AppSettings instance = new AppSettings();
        INSTANCE = instance;
    }
}
