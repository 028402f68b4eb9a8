/*
 * Performs one of four activity-level jobs chosen by n when invoked with a single argument. Kind 0
 * navigates to a NavAction. Kind 1 requests app update info and routes the result to callbacks.
 * Kind 2 starts mobile ads setup and attaches a banner observer when the argument is true. Other
 * kinds send a rate-app analytics bundle. Only kinds 0 and 2 use the argument. Kind 0 returns from
 * its own branch, and the other branches break out to the shared sentinel return.
 */
package app.game.ui2;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.format.DateFormat;

import adlogging.AppLogger;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.AdMobViewLifecycleObserver;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.hi;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.mj;
import com.google.android.gms.internal.ads.xo;
import com.google.firebase.analytics.FirebaseAnalytics;

import executors.ExecutorHolder;

import java.lang.ref.WeakReference;
import java.util.Date;

import checks.Coroutines;

import appupdate.AppUpdateManagerHolder;
import appupdate.AppUpdateHandle;
import appupdate.AppUpdateManagerImpl;
import appupdate.AppUpdateService;
import appupdate.UpdateTask;

import app.navigation.CallbackLambda;
import app.navigation.NavAction;
import app.navigation.NavStateHolder;

import app.device.WebViewProviderAdapter;

import app.prefs.AppSettings;
import app.prefs.GameSettings;

import ads.client.AdSettingsParcel;
import ads.client.AdsSettingManager;
import ads.client.EntryCollection;
import ads.client.InitTask;
import ads.client.MobileAdsInitListener;
import ads.client.SettingManagerBinder;

import adconfig.RequestConfiguration;

import updateservice.UpdateHandler;
import updateservice.UpdateManagerProvider;

import updateclient.UpdateClientBuilder;

import helpers.TaskExecutor;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

import failures.FailureLogger;

import adventures.FragmentAdventuresBinding;

import common.Sentinel;

import functions.CellLongClickListener;

import lambdas.ParamBase;

public final class MainActivityCallback extends ParamBase implements CellLongClickListener {
    public final int n;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int n) {
        super(1);
        this.n = n;
        this.activity = mainActivity;
    }

    /**
     * Acts only when the Boolean argument is true. The initializing and initialized flags are
     * checked and set under stateLock. A call that finds either flag set skips setup and goes
     * straight to the banner step.
     */
    private void initializeAds(Object object) {
        Boolean bl2 = (Boolean) object;
        Coroutines.checkNotNullExpressionValue(bl2, "it");
        if (bl2) {
            Coroutines.checkNotNullParameter("GdprUtils.canShow(" + bl2 + ")", "<this>");
            MainActivity mainActivity = this.activity;
            AdsSettingManager settingManager = AdsSettingManager.getInstance();
            Object stateLock = settingManager.stateLock;
            initBlock: {
                synchronized (stateLock) {
                    // initialization is started only once
                    if (settingManager.initializing || settingManager.initialized) {
                        break initBlock;
                    }
                    // Set while stateLock is still held, so a concurrent caller sees it and skips
                    // setup.
                    settingManager.initializing = true;
                }
                // Setup runs under managerLock, after stateLock has been released.
                synchronized (settingManager.managerLock) {
                    try {
                        settingManager.ensureManager(mainActivity);
                        ((SettingManagerBinder) settingManager.manager).addInitializationListener(new MobileAdsInitListener(settingManager));
                        ((SettingManagerBinder) settingManager.manager).setAdapterProvider(new xo());
                        Object configuration = settingManager.requestConfiguration;
                        // The request configuration is sent only when field a or b differs from
                        // -1. A failure to send it is logged as a warning and setup continues.
                        if (((RequestConfiguration) configuration).a != -1 || ((RequestConfiguration) configuration).b != -1) {
                            RequestConfiguration requestConfiguration = (RequestConfiguration) configuration;
                            try {
                                ((SettingManagerBinder) settingManager.manager).setRequestConfiguration(new AdSettingsParcel(requestConfiguration));
                            }
                            catch (RemoteException remoteException) {
                                AppLogger.warn("Unable to set request configuration parcel.", remoteException);
                            }
                        }
                    }
                    catch (RemoteException remoteException) {
                        // A failure while preparing the manager is logged, and setup still goes on
                        // to the li.a call and the initialize step.
                        AppLogger.error("MobileAdsSettingManager initialization failed", remoteException);
                    }
                    li.a(mainActivity);
                    initThread: {
                        // If mj.a.m() and the config entry for li.la are both true, InitTask 0
                        // runs on the background executor. Otherwise, if mj.b.m() and that entry
                        // are true, InitTask 1 runs on the serial executor. In every other case
                        // initialize runs here on the calling thread.
                        if ((Boolean) mj.a.m()) {
                            hi flag = li.la;
                            if ((Boolean) EntryCollection.INSTANCE.config.get(flag)) {
                                AppLogger.info("Initializing on bg thread");
                                ExecutorHolder.backgroundExecutor.execute(new InitTask(settingManager, mainActivity, 0));
                                break initThread;
                            }
                        }
                        if ((Boolean) mj.b.m()) {
                            hi flag = li.la;
                            if ((Boolean) EntryCollection.INSTANCE.config.get(flag)) {
                                ExecutorHolder.serialExecutor.execute(new InitTask(settingManager, mainActivity, 1));
                            } else {
                                AppLogger.info("Initializing on calling thread");
                                settingManager.initialize(mainActivity);
                            }
                        } else {
                            AppLogger.info("Initializing on calling thread");
                            settingManager.initialize(mainActivity);
                        }
                    }
                }
            }
            // Runs whether or not setup was skipped, as long as the preferences allow an ad.
            if (mainActivity.getPreferences().shouldShowAd()) {
                GameSettings gameSettings = mainActivity.getPreferences();
                boolean topBanner = AppSettings.instance.getTopBanner();
                // The saved bannerTop preference wins, and AppSettings' topBanner is only its
                // default: true picks adView_top, false picks adView_bottom.
                AdView adView = (AdView) mainActivity.findViewById(!gameSettings.preferences.getBoolean("bannerTop", topBanner)
                        ? R.id.adView_bottom : R.id.adView_top);
                // The observer holds the banner through a weak reference, so it does not keep the
                // view alive by itself.
                WeakReference<AdView> reference = new WeakReference<>(adView);
                mainActivity.E.g(new AdMobViewLifecycleObserver(reference));
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.n) {
            case 0: {
                NavAction navAction = (NavAction) object;
                // Throws if the action is null.
                Coroutines.checkNotNullParameter(navAction, "it");
                try {
                    NavStateHolder navStateHolder = this.activity.getNavController();
                    // With no controller yet, the navigation is skipped.
                    if (navStateHolder != null) {
                        navStateHolder.navigate(navAction);
                    }
                }
                catch (RuntimeException runtimeException) {
                    // a navigation that cannot be performed is ignored
                }
                return Sentinel.INSTANCE;
            }
            case 1: {
                Context context = this.activity;
                FragmentAdventuresBinding holder;
                // The holder is created once, lazily, under a lock on AppUpdateManagerHolder's
                // class, so concurrent first calls share one instance.
                synchronized (AppUpdateManagerHolder.class) {
                    if (AppUpdateManagerHolder.instance == null) {
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the activity when the application context is null.
                        Context updateContext = applicationContext == null ? context : applicationContext;
                        UpdateClientBuilder updateClientBuilder = new UpdateClientBuilder(updateContext, 6);
                        AppUpdateManagerHolder.instance = new FragmentAdventuresBinding(updateClientBuilder);
                    }
                    holder = AppUpdateManagerHolder.instance;
                }
                AppUpdateHandle appUpdateHandle = (AppUpdateHandle) ((UpdateManagerProvider) holder.updateManagerProvider).get();
                Coroutines.checkNotNullExpressionValue(appUpdateHandle, "create(this)");
                AppUpdateManagerImpl appUpdateManagerImpl = (AppUpdateManagerImpl) appUpdateHandle;
                String packageName = appUpdateManagerImpl.context.getPackageName();
                AppUpdateService appUpdateService = appUpdateManagerImpl.service;
                UpdateHandler updateHandler = appUpdateService.connection;
                Task task;
                // Without a service connection no work is posted, and the task comes from
                // notConnectedTask.
                if (updateHandler == null) {
                    task = AppUpdateService.notConnectedTask();
                } else {
                    Object[] arrobject = new Object[]{packageName};
                    AppUpdateService.logger.log("requestUpdateInfo(%s)", arrobject);
                    // The task is taken from the completion source right away, before the work
                    // posted to the connection's handler has run.
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    UpdateTask updateTask = new UpdateTask(appUpdateService, taskCompletionSource, packageName, taskCompletionSource);
                    UpdateTask handlerTask = new UpdateTask(updateHandler, taskCompletionSource, taskCompletionSource, updateTask, 2);
                    updateHandler.getHandler().post(handlerTask);
                    task = taskCompletionSource.a;
                }
                // The forwarder, kind 0, wraps a CallbackLambda of kind 5 that holds the update
                // handle and the context. A FailureLogger is attached to the same task with the
                // same executor.
                CallbackForwarder callbackForwarder = new CallbackForwarder(0, new CallbackLambda(appUpdateHandle, 5, context));
                TaskExecutor executor = TaskExecutors.a;
                task.c(executor, callbackForwarder);
                task.b(executor, new FailureLogger(3));
                break;
            }
            case 2: {
                this.initializeAds(object);
                break;
            }
            default: {
                WebViewProviderAdapter webViewProviderAdapter = fu.B();
                long firstGameTime = fu.F().getGameStats().getFirstGameTime();
                // hh is the 12-hour field, so 3 pm and 3 am both print as 03.
                String firstGame = DateFormat.format("yyyy-MM-dd hh:mm:ss", new Date(firstGameTime)).toString();
                FirebaseAnalytics firebaseAnalytics = webViewProviderAdapter.getAnalytics();
                Bundle bundle = new Bundle();
                // Stored in-game milliseconds become whole minutes by integer division: 150000 ms
                // gives 2, and a missing value gives 0.
                bundle.putLong("time_in_game_hv", fu.F().getGameStats().preferences.getLong("ingame", 0L) / 60000);
                Coroutines.checkNotNullParameter(firstGame, "value");
                bundle.putString("first_game", firstGame);
                // The bundle is handed to the analytics object with the name open_rate_app_new.
                firebaseAnalytics.a(bundle, "open_rate_app_new");
                break;
            }
        }
        return Sentinel.INSTANCE;
    }
}
