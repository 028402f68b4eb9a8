/*
 * A custom layout that lists other apps and built-in games for the user to open. The constructor
 * inflates the list layout, applies styled attributes to the GameListAdapter and starts hidden. If
 * the time stored under "time" is more than an hour old, it fetches the list through Firebase
 * Remote Config; otherwise it posts the cached JSON from the "adsapp" preferences to the same list
 * handler. setApps filters, shuffles, caps and merges the external apps with the default BombGame
 * entries, then refills the adapter. setSuccessResponse writes the JSON cache and timestamp that
 * getFromSp and the hourly check read, and openGame launches a chosen entry.
 */
package io.github.pelritix.adsapp;

import app.games.GameListAdapter;
import app.games.BombGame;
import app.games.ConstantFloatProvider;
import app.games.ConstantIntProvider;
import app.game.ui2.GameCallbackAdapter;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miratix.stud.sudoku10.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.AppCallbacks;

public final class ListApp extends LinearLayout {
    public static final int STABILITY = 0;
    public final GameListAdapter adapter;
    public final String keyResponse = "response";
    /**
     * Upper bound on how many external apps setApps keeps after shuffling; the default BombGame
     * entries are not counted against it. The constructor overwrites it with styled attribute
     * index 1.
     */
    public int maxCountApps = 3;
    public final String keyTime = "time";
    /**
     * Preferences file "adsapp", opened with mode 0, holding the cached JSON list under
     * keyResponse and the last fetch time in milliseconds under keyTime.
     */
    public final SharedPreferences prefs;

    public ListApp(Context context, AttributeSet set) {
        super(context, set);
        prefs = context.getSharedPreferences("adsapp", 0);
        View view = View.inflate(context, R.layout.list, this);
        // missingId tracks which required view is being looked up, so the exception at the end
        // names the first one not found in the inflated layout.
        int missingId = R.id.rv;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        if (recyclerView != null) {
            missingId = R.id.tvTitle;
            TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
            if (titleView != null) {
                LinearLayout root = (LinearLayout) view;
                adapter = new GameListAdapter(new GameCallbackAdapter(4, this));
                // Kept hidden until setApps decides there is something to show.
                setVisibility(View.GONE);
                // Indexes follow R.styleable.ListApp: 4 radius ratio, 0 icon size, 2 text color, 3
                // text size, 1 app count; the array is recycled once all five are read.
                TypedArray array = context.obtainStyledAttributes(set, R.styleable.ListApp);
                float ratio = array.getFloat(4, 0.2F);
                adapter.radiusPercent = new ConstantFloatProvider(0, ratio);
                int itemSize = (int) array.getDimension(0, 200.0F);
                adapter.iconSize = new ConstantIntProvider(itemSize, 0);
                int color = array.getColor(2, -12303292);
                adapter.textColor = new ConstantIntProvider(color, 1);
                // The same color is used for the title and, through the adapter, for the item
                // labels.
                titleView.setTextColor(color);
                float dimension = array.getDimension(3, 10.0F);
                adapter.textSize = new ConstantFloatProvider(1, dimension);
                maxCountApps = array.getInt(1, 3);
                array.recycle();
                recyclerView.setAdapter(adapter);
                GameCallbackAdapter onApps = new GameCallbackAdapter(3, this);
                // the remote list is fetched at most once an hour, otherwise the cached one is shown
                if (System.currentTimeMillis() - prefs.getLong("time", 0L) > 3600000L) {
                    // A missing timestamp reads as 0, so on first run the difference exceeds
                    // 3600000 ms (one hour) and this branch fetches.
                    AppCallbacks callback = new AppCallbacks(this, 9, onApps);
                    try {
                        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                        // The hourly throttle is already enforced through preferences above, so
                        // Remote Config's own minimum fetch interval is set to 1 second.
                        settingsBuilder.setMinimumFetchIntervalInSeconds(1L);
                        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
                        remoteConfig.setConfigSettingsAsync(settings);
                        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteAppsListener(remoteConfig, callback));
                    } catch (RuntimeException e) {
                        // If any Remote Config call throws, the callback gets an empty list
                        // instead of the exception escaping the constructor.
                        callback.invoke(CollectionsKt.emptyList());
                    }
                } else {
                    // Posted to the view's message queue so the cached list is delivered after
                    // construction finishes rather than from inside the constructor.
                    post(() -> onApps.invoke(getFromSp()));
                }
                return;
            }
        }
        // Reached only when rv or tvTitle is absent; getResourceName turns the id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Chooses how to open a list entry: BombGame entries by their own uri, all others by package
     * name.
     */
    public static final void openGame(ListApp app, AppGame game) {
        if (game instanceof BombGame) {
            // internal games are opened by their link through an Intent
            Uri uri = ((BombGame) game).uri;
            app.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            String packageApp = game.getPackageApp();
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, which sends control to the store fallbacks.
            Intent launchIntentForPackage = app.getContext().getPackageManager().getLaunchIntentForPackage(packageApp);
            if (launchIntentForPackage != null) {
                // NEW_TASK lets the launch start from a context that may not be an Activity.
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.getContext().startActivity(launchIntentForPackage);
            } else {
                // The market: scheme needs a store app to handle it; if startActivity throws, the
                // same package id is opened as a web URL instead.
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

    /**
     * Parses a JSON array of AppGame and passes it to setApps; malformed JSON becomes an empty
     * list.
     */
    public final void setTestApps(String appsJson) {
        List list;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<AppGame>>() {}.getType();
            list = (List) gson.fromJson(appsJson, type);
        } catch (RuntimeException e) {
            list = CollectionsKt.emptyList();
        }
        setApps(list);
    }

    /**
     * Example: maxCountApps 3 with five valid external apps yields the BombGame defaults first,
     * then three of the five in random order.
     */
    public final void setApps(List<? extends AppGame> apps) {
        ArrayList validApps = new ArrayList<>();
        for (AppGame game : apps) {
            // An entry is dropped if it fails isValid or points at this app's own package.
            if (game.isValid() && !Intrinsics.areEqual(game.getPackageApp(), getContext().getPackageName())) {
                validApps.add(game);
            }
        }
        List shuffled = CollectionsKt.toMutableList((java.util.Collection) validApps);
        Collections.shuffle(shuffled);
        List take = CollectionsKt.take(shuffled, this.maxCountApps);
        // LinkedHashSet keeps insertion order and drops an external app equal to a default already
        // added, so defaults take precedence.
        LinkedHashSet set = new LinkedHashSet<>();
        Iterable defaultInternalGames = (Iterable) (List) BombGame.defaults.getValue();

        ArrayList trueList = new ArrayList();
        for (Object next : defaultInternalGames) {
            if (!Intrinsics.areEqual(((BombGame) next).getPackageApp(), getContext().getPackageName()))
                trueList.add(next);
        }
        set.addAll(trueList);
        set.addAll((Collection) take);
        // 0 and 8 are View.VISIBLE and View.GONE.
        setVisibility((!set.isEmpty() ? 0 : 8));
        // Boolean.compare puts false before true, so BombGame entries come first; the sort is
        // stable, keeping the shuffled order within each group.
        List sorted = CollectionsKt.sortedWith((Iterable) CollectionsKt.toList(set), (a, b) -> Boolean.compare(!(a instanceof BombGame), !(b instanceof BombGame)));
        GameListAdapter appListAdapter = this.adapter;

        ArrayList<AppGame> appGames = appListAdapter.games;
        // The adapter's own list is cleared and refilled in place, then notifyDataSetChanged
        // redraws every row.
        appGames.clear();
        appGames.addAll(sorted);
        appListAdapter.notifyDataSetChanged();
    }

    public final List<AppGame> getFromSp() {
        List apps;
        try {
            Gson gson = new Gson();
            String string = this.prefs.getString(this.keyResponse, "");
            Type type = new TypeToken<List<AppGame>>() {}.getType();
            Object parsed = gson.fromJson(string, type);
            // an empty cache parses to null
            apps = parsed != null ? (List) parsed : CollectionsKt.emptyList();
        } catch (Throwable unused) {
            // Any failure while reading or parsing the cache yields an empty list, never an exception.
            apps = CollectionsKt.emptyList();
        }
        return apps;
    }

    public final int getMaxCountApps() {
        return maxCountApps;
    }

    public final void setMaxCountApps(int count) {
        maxCountApps = count;
    }

    /**
     * Saves the list as JSON and stamps the current time under keyTime, the same "time" key the
     * constructor compares against to skip fetches for an hour; apply writes asynchronously.
     */
    public final void setSuccessResponse(List<? extends AppGame> list) {
        SharedPreferences.Editor edit = this.prefs.edit();
        String json = new Gson().toJson(list);
        edit.putString(this.keyResponse, json);
        edit.putLong(this.keyTime, System.currentTimeMillis());
        edit.apply();
    }
}
