/*
 * Row model for a saved puzzle: the metadata columns plus a SaveGame payload, which toGameState
 * turns into a GameSave. equals compares identity while hashCode folds several fields, and
 * toString labels the object SaveGameDb.
 */
package app.savegame;

import app.game.Difficulty;
import app.game.GameSave;

import com.miratix.stud.sudoku10.model.generator.SaveGame;

import com.miratix.stud.sudoku10.repository.db.Converters;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGameEntity {
    /**
     * This is the only mutable field, and it is not part of hashCode, so renaming an entity does
     * not change its hash.
     */
    public String name;
    public final int sizes;
    public final Difficulty level;
    public final long gameId;
    public final long time;
    public final String nameTitle;
    public final SaveGame saveGame;
    public final Integer orderAdventures;

    /**
     * level, name and nameTitle must be non-null or checkNotNullParameter throws; saveGame and
     * orderAdventures may be null.
     */
    public SaveGameEntity(Difficulty level, String name, SaveGame saveGame, int sizes, long gameId, long time, String nameTitle, Integer orderAdventures) {
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nameTitle, "nameTitle");
        this.level = level;
        this.name = name;
        this.saveGame = saveGame;
        this.sizes = sizes;
        this.gameId = gameId;
        this.time = time;
        this.nameTitle = nameTitle;
        this.orderAdventures = orderAdventures;
    }

    public SaveGameEntity(Difficulty level, String name, SaveGame saveGame, int sizes, long gameId, Integer orderAdventures) {
        // Stamps the current wall-clock time and reuses name as nameTitle, so the title takes the
        // same value as the name.
        this(level, name, saveGame, sizes, gameId, System.currentTimeMillis(), name, orderAdventures);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity comparison means two entities with identical fields are unequal, so hashCode
        // only needs to be stable for one instance.
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Folds sizes, gameId, time and nameTitle with factor 31. Example: sizes 9, gameId 5, time
        // 0 and nameTitle "A" (hash 65) give (9*31+5)*31 = 8804, then 8804*31 = 272924, plus 65 =
        // 272989.
        int hashCode = ((this.sizes * 31) + ((int) (this.gameId ^ (this.gameId >>> 32)))) * 31;
        long j = this.time;
        return this.nameTitle.hashCode() + ((hashCode + ((int) (j ^ (j >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        String str = this.name;
        int i = this.sizes;
        long j = this.gameId;
        long j2 = this.time;
        String str2 = this.nameTitle;
        Integer num = this.orderAdventures;
        return "SaveGameDb(level=" + this.level + ", name=" + str + ", saveGame=" + this.saveGame + ", sizes=" + i + ", gameId=" + j + ", time=" + j2 + ", nameTitle=" + str2 + ", orderAdventures=" + num + ")";
    }

    public final GameSave toGameState() {
        SaveGame saveGame = this.saveGame;
        // Throws NullPointerException when saveGame is null. The grid size comes from the number
        // of task cells through Converters.sizeByCells, not from the sizes field.
        return new GameSave(saveGame.getTaskValues(), saveGame.getShowTasks(), this.level, saveGame.getBackStepBacks(), saveGame.getUserValues(), saveGame.getUserPossibles(), saveGame.getErrors(), saveGame.getTime(), this.nameTitle, this.gameId, Converters.sizeByCells(saveGame.getTaskValues().length), this.orderAdventures);
    }
}
