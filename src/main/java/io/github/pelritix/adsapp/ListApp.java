package io.github.pelritix.adsapp;

import actions.PostedRunnable;
import app.games.AppListAdapter;
import app.games.BombGame;
import app.games.ConstantFloatProvider;
import app.games.ConstantIntProvider;
import app.games.StyleAttrs;
import app.game.ui2.GameCallbackAdapter;
import hd.g_2;
import id.p_2;
import id.r_2;
import providers.Provider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.miratix.stud.sudoku10.R;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.gson.reflect.TypeToken;

import ec.a_2;
import ec.k_2;

import f9.a0_2;

import gc.n_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import kb.r0_2;

import app.navigation.c0_2;
import app.navigation.d0_2;
import app.navigation.g0_2;
import app.navigation.v_2;
import app.navigation.w_2;

public final class ListApp extends LinearLayout {
    public static final int STABILITY = 0;
    public final AppListAdapter adapter;
    public final String keyResponse = "response";
    public int maxCountApps = 3;
    public final String keyTime = "time";
    public final SharedPreferences prefs;
    public final g_2 navControllerLazy = new g_2(new Provider(10, this));

    public ListApp(Context context, AttributeSet set) {
        super(context, set);
        prefs = context.getSharedPreferences("adsapp", 0);
        View view = View.inflate(context, R.layout.list, this);
        // missingId always names the view looked up last, so the exception at the end reports
        // whichever required view came back null.
        int missingId = R.id.rv;
        RecyclerView recyclerView = (RecyclerView) m3_2.j(view, R.id.rv);
        if (recyclerView != null) {
            missingId = R.id.tvTitle;
            TextView titleView = (TextView) m3_2.j(view, R.id.tvTitle);
            if (titleView != null) {
                LinearLayout root = (LinearLayout) view;
                adapter = new AppListAdapter(new GameCallbackAdapter(4, this));
                // The list stays hidden until setApps decides whether there is anything to show.
                setVisibility(View.GONE);
                TypedArray array = context.obtainStyledAttributes(set, StyleAttrs.listApp);
                // Style defaults: ratio 0.2, item size 200 px, text colour -12303292, dimension 10
                // and at most 3 apps.
                float ratio = array.getFloat(4, 0.2F);
                adapter.ratioProvider = new ConstantFloatProvider(0, ratio);
                int itemSize = (int) array.getDimension(0, 200.0F);
                adapter.itemSizeProvider = new ConstantIntProvider(itemSize, 0);
                int color = array.getColor(2, -12303292);
                adapter.textColorProvider = new ConstantIntProvider(color, 1);
                titleView.setTextColor(color);
                float dimension = array.getDimension(3, 10.0F);
                adapter.dimensionProvider = new ConstantFloatProvider(1, dimension);
                maxCountApps = array.getInt(1, 3);
                // Every attribute is read before recycling, because the TypedArray cannot be used
                // after recycle.
                array.recycle();
                recyclerView.setAdapter(adapter);
                GameCallbackAdapter onApps = new GameCallbackAdapter(3, this);
                // the remote list is fetched at most once an hour, otherwise the cached one is shown
                if (System.currentTimeMillis() - prefs.getLong("time", 0L) > 3600000L) {
                    v_2 callback = new v_2(this, 9, onApps);
                    try {
                        ua.g_2 firebaseApp = ua.g_2.b();
                        firebaseApp.a();
                        ec.c_2 remoteConfig = ((k_2) firebaseApp.d.b(k_2.class)).c();
                        y_2 settingsBuilder = new y_2(6);
                        settingsBuilder.c = 1L;
                        y_2 settings = new y_2(settingsBuilder, 0);
                        a0_2.B(new a_2(remoteConfig, 0, settings), remoteConfig.c);
                        remoteConfig.d();
                        remoteConfig.a().k(new androidx.fragment.app.f_2(remoteConfig, 8, callback));
                    } catch (RuntimeException e) {
                        callback.t(r_2.B);
                    }
                } else {
                    // View.post runs the cached path on the UI thread after the constructor
                    // returns.
                    post(new PostedRunnable(onApps, 16, this));
                }
                // Returning here skips the missing-view exception below.
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final void openGame(ListApp app, AppGame game) {
        if (game instanceof BombGame) {
            // internal games are opened through a navigation deep link
            Uri uri = ((BombGame) game).uri;
            w_2 navControl = app.getNavControl();
            androidx.activity.result.c_2 request = new androidx.activity.result.c_2(uri, null, null);
            g0_2 graph = navControl.c;
            c0_2 match = graph.q(request);
            // A deep link with no matching destination in the graph throws instead of doing
            // nothing.
            if (match == null) {
                throw new IllegalArgumentException("Navigation destination that matches request " + request
                        + " cannot be found in the navigation graph " + navControl.c);
            }
            d0_2 destination = match.B;
            // Arguments come from the deep-link match; when there are none, an empty Bundle still
            // carries the intent below.
            Bundle bundle = destination.i(match.C);
            if (bundle == null) {
                bundle = new Bundle();
            }
            Intent intent = new Intent();
            intent.setDataAndType((Uri) request.D, (String) request.E);
            intent.setAction((String) request.C);
            // The destination can read the originating deep-link intent from this key.
            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
            navControl.h(destination, bundle, null);
        } else {
            String packageApp = game.getPackageApp();
            Intent launchIntentForPackage = app.getContext().getPackageManager().getLaunchIntentForPackage(packageApp);
            if (launchIntentForPackage != null) {
                // NEW_TASK is needed because the view's context need not be an Activity.
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.getContext().startActivity(launchIntentForPackage);
            } else {
                // The market: link is tried first; if no app handles it, the web store page is
                // opened instead.
                try {
                    app.getContext()
                            .startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=".concat(packageApp))));
                } catch (Exception e) {
                    app.getContext()
                            .startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageApp))));
                }
            }
        }
    }

    public final void setTestApps(String appsJson) {
        List list;
        try {
            n_2 gson = new n_2();
            Type type = new ListApp$setTestApps$appGames$1().getType();
            list = (List) gson.c(appsJson, TypeToken.get(type));
        } catch (RuntimeException e) {
            list = r_2.B;
        }
        setApps(list);
    }

    /**
     * Keeps valid apps other than this app, shuffles a copy and takes up to maxCountApps. With 5
     * valid apps and the default of 3, 3 random ones are added after the default internal games.
     */
    public final void setApps(List<? extends AppGame> apps) {
        ArrayList validApps = new ArrayList<>();
        for (AppGame game : apps) {
            if (game.isValid() && !r0_2.j(game.getPackageApp(), getContext().getPackageName())) {
                validApps.add(game);
            }
        }
        List shuffled = p_2.S0(validApps);
        Collections.shuffle(shuffled);
        List take = p_2.N0(shuffled, this.maxCountApps);
        // A LinkedHashSet keeps the default games first and drops an app that is equal to one
        // already present.
        LinkedHashSet set = new LinkedHashSet<>();
        Iterable defaultInternalGames = (Iterable) (List) BombGame.defaultGames.getValue();

        ArrayList trueList = new ArrayList();
        for (Object next : defaultInternalGames) {
            if (!r0_2.j(((BombGame) next).getPackageApp(), getContext().getPackageName()))
                trueList.add(next);
        }
        set.addAll(trueList);
        set.addAll((Collection) take);
        // 0 is VISIBLE and 8 is GONE, so the view is hidden only when no games remain.
        setVisibility((!set.isEmpty() ? 0 : 8));
        List sorted = p_2.M0((Iterable) p_2.Q0(set), new e0.p_2(11));
        AppListAdapter appListAdapter = this.adapter;

        ArrayList<AppGame> appGames = appListAdapter.games;
        appGames.clear();
        appGames.addAll(sorted);
        appListAdapter.notifyDataSetChanged();
    }

    public final List<AppGame> getFromSp() {
        List obj;
        try {
            n_2 gson = new n_2();
            String string = this.prefs.getString(this.keyResponse, "");
            Type type = new ListApp$getFromSp$1().getType();
            Object obj2 = gson.c(string, TypeToken.get(type));
            // an empty cache parses to null
            obj = obj2 != null ? (List) obj2 : r_2.B;
        } catch (Throwable unused) {
            // Any failure while reading or parsing the cache yields r_2.B, never an exception.
            obj = r_2.B;
        }
        return obj;
    }

    private final w_2 getNavControl() {
        return (w_2) navControllerLazy.getValue();
    }

    public final int getMaxCountApps() {
        return maxCountApps;
    }

    public final void setMaxCountApps(int count) {
        maxCountApps = count;
    }

    /**
     * The key stored under keyTime must match the "time" key the constructor reads for its hourly
     * check.
     */
    public final void setSuccessResponse(List<? extends AppGame> list) {
        SharedPreferences.Editor edit = this.prefs.edit();
        String json = new n_2().f(list);
        edit.putString(this.keyResponse, json);
        // Storing the time together with the response restarts the one-hour cache window.
        edit.putLong(this.keyTime, System.currentTimeMillis());
        edit.apply();
    }
}
