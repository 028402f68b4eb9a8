package com.miratix.stud.sudoku10.repository.db;

import android.content.Context;

import d4.a0_2;
import d4.b_2;
import d4.m_2;

import data.StatisticDao;
import data.StatisticDaoImpl;

import dbsetup.OpenCallback;

import e4.a_2;

import h4.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kb.r0_2;

import saves.SaveGameDao;

public final class AppDb_Impl extends AppDb {
    public static final int DEFAULT_VALUE;
    public volatile StatisticDaoImpl statisticDao;
    public volatile SaveGameDao saveGameDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final m_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Lists the five table names handled by this database. A new table needs adding here as
        // well.
        return new m_2(this, hashMap, hashMap2, "SaveGameDb", "StatisticItemDb", "StatisticAll", "GameBuilderDb", "VersionAdventures");
    }

    @Override
    public final h4.f_2 e(b_2 databaseConfiguration) {
        a0_2 openHelper = new a0_2(databaseConfiguration, new OpenCallback(this, 2, 1), "98d9dec8d090b1a58f4fa7585c5e7cff", "5f7fe1d5b67f97563113320f6fe11605");
        Context context = databaseConfiguration.a;
        r0_2.u(context, "context");
        d_2 helper = new d_2(context, databaseConfiguration.b, openHelper, false);
        return databaseConfiguration.c.l(helper);
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        // Returns an empty list whatever map is passed in.
        return Arrays.asList(new a_2[0]);
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        hashMap.put(StatisticDao.class, Collections.emptyList());
        hashMap.put(SaveGameDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Creates the DAO lazily. The volatile field plus the second check inside the lock stops two
     * threads from each building their own instance.
     */
    @Override
    public final SaveGameDao saveGameDao() {
        SaveGameDao dao;
        // Fast path: once the DAO is set, no lock is taken.
        if (saveGameDao != null) {
            return saveGameDao;
        }
        synchronized (this) {
            if (saveGameDao == null) {
                saveGameDao = new SaveGameDao(this);
            }
            dao = saveGameDao;
        }
        return dao;
    }

    /**
     * Uses the same double-checked creation as saveGameDao, guarded by the same lock.
     */
    @Override
    public final StatisticDao statisticDao() {
        StatisticDao dao;
        if (statisticDao != null) {
            return statisticDao;
        }
        synchronized (this) {
            if (statisticDao == null) {
                statisticDao = new StatisticDaoImpl(this);
            }
            dao = statisticDao;
        }
        return dao;
    }
}
