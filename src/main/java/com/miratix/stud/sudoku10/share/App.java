/*
 * Application entry point that wires the process-wide singletons in onCreate: the app context,
 * flags, the Room database, the repository built on it, a main-thread handler and a rewarded ad
 * load. It then turns on crash reporting, fetches remote settings with local defaults, and starts
 * a background coroutine that seeds adventure data through the repository's secondary data access
 * object. Other classes read these static fields, so they hold values only after onCreate has run.
 */
package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.miratix.stud.sudoku10.repository.db.AppDb;
import com.miratix.stud.sudoku10.repository.preferences.SettingsRemote;

import adventures.GameBuilderDao;
import adventures.VersionSeeder;

import app.savegame.GameProgressRepository;

import flags.AppFlags;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import prefs.SettingsRemoteCompanion;

import app.game.StartupStep;

import widget.RemoteConfigListener;
import widget.SettingsUpdateListener;

public final class App extends Application {
    /**
     * Companion and appHolder refer to the same object.
     */
    public static final AppCompanion appHolder = new AppCompanion();
    public static final AppCompanion Companion = appHolder;
    public static final Lazy mainFlow = LazyKt.lazy(StartupStep.TOAST_MESSAGE);
    public static final MutableLiveData<Boolean> firstLaunch = new MutableLiveData<>(Boolean.FALSE);
    public static GameProgressRepository appService;
    public static Context appContext;
    public static AppFlags appFlags;
    public static AppDb db;
    public static RewardedAd rewardedAd;
    public static final MutableLiveData<Boolean> rewardedAdState = new MutableLiveData<>(Boolean.FALSE);
    public static Handler mainHandler;
    public static int launchCount;
    public static final Lazy<SimpleDateFormat> dateFormat = LazyKt.lazy(StartupStep.DATE_FORMATTER);
    public static final Calendar calendar = Calendar.getInstance();

    @Override
    public final void onCreate() {
        super.onCreate();
        AppCompanion holder = appHolder;
        // Assigned first because the holder's getAppContext() is read on the following lines.
        appContext = this;
        appFlags = new AppFlags();
        Context context = holder.getAppContext();
        RoomDatabase.Builder<AppDb> builder = Room.databaseBuilder(holder.getAppContext(), AppDb.class, "db");
        builder.addMigrations(AppDb.migrations);
        db = builder.build();
        GlobalScope scope = GlobalScope.INSTANCE;
        // Needs the database built just above.
        appService = new GameProgressRepository(context, db);
        mainHandler = new Handler(Looper.getMainLooper());
        holder.loadRewardedAd();

        // Enable Crashlytics data collection and persist the choice
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        StartupStep settingsUpdate = StartupStep.UPDATE_CHECK;
        GameProgressRepository repository = App.Companion.getAppService();
        SettingsUpdateListener updateListener = new SettingsUpdateListener(0, repository);

        // Fetch and activate the remote configuration
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A one-second minimum fetch interval means nearly every launch asks for fresh values.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1L).build();
        remoteConfig.setConfigSettingsAsync(settings);
        // The default under the settings key is the JSON of a freshly constructed SettingsRemote,
        // so until a fetch succeeds the values equal that class's field initializers.
        remoteConfig.setDefaultsAsync(Collections.singletonMap(SettingsRemoteCompanion.KEY, SettingsRemote.Companion.toJson(new SettingsRemote())));
        // Completion, whether success or failure, is handed to the listener together with the
        // config, the update step and the repository-backed listener.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(0, remoteConfig, settingsUpdate, updateListener));

        GameBuilderDao service = App.Companion.getAppService().secondaryDao;
        // Runs on the global scope, so the seeding is not tied to any screen and is not cancelled
        // with it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VersionSeeder(service, context, null));
    }
}
