/*
 * Room database declaration exposing the save-game and adventure data access objects, with a
 * shared migration set applied when the database is built.
 */
package com.miratix.stud.sudoku10.repository.db;

import androidx.room.RoomDatabase;

import adventures.GameBuilderDao;

import dbsetup.AppDbMigration;

import app.savegame.GameDatabase;

public abstract class AppDb extends RoomDatabase {
    public static final AppDbMigration migrations = new AppDbMigration();

    public abstract GameDatabase saveGameDao();

    public abstract GameBuilderDao adventureDao();
}
