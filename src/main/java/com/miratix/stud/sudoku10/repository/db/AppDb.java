package com.miratix.stud.sudoku10.repository.db;

import d4.x_2;

import data.StatisticDao;

import dbsetup.AppDbMigration;

import saves.SaveGameDao;

public abstract class AppDb extends x_2 {
    /**
     * A single shared migration set, registered on the database builder when the app starts.
     */
    public static final AppDbMigration migrations = new AppDbMigration();

    public abstract SaveGameDao saveGameDao();

    public abstract StatisticDao statisticDao();
}
