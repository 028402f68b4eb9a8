package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.y_2;
import androidx.lifecycle.o0_2;

import be.p0_2;

import com.miratix.stud.sudoku10.repository.db.AppDb;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.vt;
import com.google.android.gms.internal.ads.zd1;

import d4.w_2;

import app.savegame.GameProgressRepository;

import ec.a_2;
import ec.k_2;

import f9.a0_2;

import flags.AppFlags;

import hd.g_2;

import ib.m_2;

import java.util.Calendar;

import k9.j_2;

import kb.r0_2;

import q3.c_2;

import saves.LoadSavesTask;
import saves.SaveGameDao;

import app.game.StartupStep;

import widget.RemoteConfigListener;
import widget.SettingsUpdateListener;

import ads.client.l2_2;

public final class App extends c_2 {
    public static final fu appHolder = new fu(3, 0);
    public static final g_2 mainFlow = new g_2(StartupStep.TOAST_MESSAGE);
    public static dc.c_2 appCrashlytics;
    /**
     * firstLaunch starts as false.
     */
    public static final o0_2 firstLaunch = new o0_2(Boolean.FALSE);
    public static GameProgressRepository appService;
    public static Context appContext;
    public static AppFlags appFlags;
    public static vt appConfig;
    public static Handler mainHandler;
    public static int launchCount;
    public static final g_2 ioFlow = new g_2(StartupStep.DATE_FORMATTER);
    public static final Calendar calendar = Calendar.getInstance();

    @Override
    public final void onCreate() {
        super.onCreate();
        fu holder = appHolder;
        // The static fields are filled in onCreate before any later step reads them.
        appContext = this;
        appFlags = new AppFlags();
        Context context2 = holder.E();
        w_2 builder = zd1.h(holder.E(), AppDb.class, "db");
        // Migrations must be registered before build() opens the database.
        builder.a(AppDb.migrations);
        AppDb db = (AppDb) builder.b();
        p0_2 scope = p0_2.B;
        // The repository is created here because the save-loading task at the end of onCreate
        // reads its DAO.
        appService = new GameProgressRepository(context2, db);
        mainHandler = new Handler(Looper.getMainLooper());
        appCrashlytics = new dc.c_2(22);
        holder.y();

        // Enable Crashlytics data collection and persist the choice
        ua.g_2 firebaseApp = ua.g_2.b();
        firebaseApp.a();
        eb.c_2 crashlytics = (eb.c_2) firebaseApp.d.b(eb.c_2.class);
        // If the Crashlytics component is missing, startup fails here.
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        m_2 core = crashlytics.a;
        Boolean bool = Boolean.TRUE;
        l2_2 arbiter = core.b;
        synchronized (arbiter) {
            // bool is always TRUE at this point, so the null branches never run and the flag is
            // stored as true.
            if (bool != null) {
                arbiter.c = false;
            }
            Boolean collectionEnabled;
            if (bool != null) {
                collectionEnabled = bool;
            } else {
                ua.g_2 arbiterApp = (ua.g_2) arbiter.e;
                arbiterApp.a();
                collectionEnabled = arbiter.a(arbiterApp.a);
            }
            arbiter.g = collectionEnabled;
            SharedPreferences.Editor edit = ((SharedPreferences) arbiter.d).edit();
            if (bool != null) {
                // This is saved in SharedPreferences so the choice survives later launches.
                edit.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            edit.apply();
            // arbiter.b guards the transition, so the release happens only once while enabled and
            // a fresh object replaces it when disabled.
            synchronized (arbiter.a) {
                if (arbiter.b()) {
                    if (!arbiter.b) {
                        ((j_2) arbiter.f).c(null);
                        arbiter.b = true;
                    }
                } else if (arbiter.b) {
                    arbiter.f = new j_2();
                    arbiter.b = false;
                }
            }
        }

        StartupStep settingsUpdate = StartupStep.SETTINGS_UPDATE;
        GameProgressRepository repository = fu.F();
        SettingsUpdateListener updateListener = new SettingsUpdateListener(0, repository);

        // Fetch and activate the remote configuration
        ua.g_2 app = ua.g_2.b();
        app.a();
        ec.c_2 remoteConfig = ((k_2) app.d.b(k_2.class)).c();
        r0_2.t(remoteConfig, "getInstance()");
        y_2 settingsBuilder = new y_2(6);
        settingsBuilder.c = 1L;
        y_2 settings = new y_2(settingsBuilder, 0);
        a0_2.B(new a_2(remoteConfig, 0, settings), remoteConfig.c);
        remoteConfig.d();
        // The listener is given the remote config, the SETTINGS_UPDATE step and the repository
        // listener to apply fetched values.
        remoteConfig.a().k(new RemoteConfigListener(0, remoteConfig, settingsUpdate, updateListener));

        Context context3 = holder.E();
        SaveGameDao service = fu.F().saveGameDao;
        r0_2.u(service, "service");
        // Loading saves is launched last, after the database and repository exist.
        r0_2.G(scope, null, 0, new LoadSavesTask(service, context3, null), 3);
    }
}
