/*
 * Bundles unrelated helpers in one class: static code that lays out a bomb board, scores it,
 * builds fixed session settings and opens an ad overlay, plus instance methods for several small
 * interfaces. The int mode, fixed by the constructor, picks the branch taken by compareVersions,
 * asCreatorInterface and createCollection, so one instance answers each of those in only one way.
 * The board layout is shared with every row's BoundFunction through a single ResultRef, so the
 * rows read whatever array the reshuffle loop leaves there.
 */
package ads.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import androidx.compose.material3.x_2;

import analytics.EventLogger;
import collections.ArrayHelpers;
import com.bumptech.glide.c_2;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.ai0;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.v70;
import com.google.android.gms.internal.ads.xk;
import com.google.android.gms.internal.ads.yk;
import com.google.android.gms.internal.ads.zk;
import common.MainHandler;
import common.ValueSupplier;
import config.SessionLimits;
import dynamite.ModuleVersions;
import dynamite.VersionPolicy;
import dynamite.VersionProvider;
import flags.FeatureFlags;
import functions.BoundFunction;
import game.BoardSize;
import game.GameBuilder;
import game.RowTile;
import game.Tile;
import json.ObjectFactory;
import json.OrderedMap;
import logs.LogStore;
import overlay.LaunchListener;
import overlay.LauncherIntentInfo;
import refs.ResultRef;
import remote.BinderAdapter;
import runtime.AdsServices;
import settings.Config;
import settings.ConfigParser;
import support.MathUtils;
import tasks.Event;
import tasks.EventHandler;
import util.AdUtils;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONObject;

public final class AdHelper
        implements BinderAdapter,
        VersionProvider,
        VersionPolicy,
        ValueSupplier,
        EventHandler,
        EventLogger,
        LogStore,
        ConfigParser,
        ObjectFactory {

	public static AdHelper instance;
	/**
	 * Picks the branch in the mode-switched methods: 8 or 9 for compareVersions, 0 or 1 for
	 * asCreatorInterface, 19 to 22 for createCollection; any other value takes each method's
	 * default branch.
	 */
	public int mode;

    /**
     * Mode 6 matches no case, so every switch takes its default branch; modes 16 and 13 from the
     * next constructors behave the same way.
     */
    public AdHelper() {
        mode = 6;
    }

    public AdHelper(int mode) {
        this.mode = mode;
    }

    public AdHelper(Object ignored) {
        this(16);
    }

    public AdHelper(MathUtils ignored) {
        mode = 13;
    }


    /**
     * Marks the first bombCount of getCountValues() cells as bombs (1) and the rest as 0, then
     * shuffles so the bombs land at random indices.
     */
    public static GameBuilder createBoard(BoardSize sp) {
        final ResultRef bombLayout = new ResultRef();
        int[] a = new int[sp.getCountValues()];

        for (int i = 0; i < a.length; i++) {
            a[i] = i < sp.bombCount ? 1 : 0;
        }

        ArrayHelpers.shuffle(a);
        // The layout is kept in the ResultRef rather than a local, because each row's
        // BoundFunction gets this same ResultRef and must see the array the loop below settles on.
        bombLayout.value = a;

        System.out.println(ai0.m(new StringBuilder(), GameBuilder.instanceCount, " createNew2"));

        // Corner indices come from width countValuesLazy and height: top-right is SIDE_LEN-1,
        // bottom-left is SIDE_LEN*(ROWS-1), and bottom-right is the last element.
        int SIDE_LEN = sp.countValuesLazy, ROWS = sp.height;

        // Reshuffle (at most 10 times) while the four corners hold more than one bomb,
        // the first corner counting double.
        for (int attempts = 0; attempts < 10; attempts++) {
            int[] arrs = (int[]) bombLayout.value;
            // Example: a lone bomb at index 0 scores 2 and forces a reshuffle, a lone bomb at
            // top-right scores 1 and is kept, and bombs at top-right and bottom-left score 2 and
            // are rejected. After ten reshuffles the last layout is kept whatever its score.
            int resultAdd =
                    arrs[0] * 2 + arrs[SIDE_LEN - 1] + arrs[(SIDE_LEN * (ROWS - 1))];
            if (arrs.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            int currentResult = arrs[arrs.length - 1] + resultAdd;

            if (currentResult <= 1) {
                break;
            }

            // Shuffles the array held by bombLayout. The next pass re-reads it from there.
            ArrayHelpers.shuffle((int[]) bombLayout.value);
            System.out.println(ai0.m(new StringBuilder(), GameBuilder.instanceCount, " shuffle"));
        }

        // Each row gets a RowTile with its row index, the width, and a BoundFunction bound to that
        // row, the sizes, the shared layout and the constant 3.
        RowTile[] newRows = new RowTile[sp.height];

        for (int row = 0; row < newRows.length; row++) {
            RowTile row1 = new RowTile(
                    row,
                    sp.countValuesLazy,
                    new BoundFunction(
                            row, sp, bombLayout, 3
                    )
            );
            newRows[row] = row1;
        }

        return new GameBuilder(
                sp,
                newRows,
                0L
        );
    }

    /**
     * Every call returns the same settings except the expiry, which is the current time plus
     * 3600000 ms, one hour ahead.
     */
    public static Config createConfig(MapCreator mapCreator) {
        SessionLimits c = new SessionLimits(
                8,
                4
        );

        final FeatureFlags l_2 = new FeatureFlags(true, false, false);
        long currentTime = System.currentTimeMillis();

        final Config a_2 = new Config(
                currentTime + 3600000,
                c,
                l_2,
                10.0,
                1.2,
                60
        );
        return a_2;
    }

	/**
	 * Counts tiles by their adjacentBombs value (0 to 8) and gives 10 points per adjacent bomb per
	 * tile, so tiles with none add nothing. Example: three tiles with 2 and one with 5 give 3*2*10
	 * + 1*5*10 = 110. A value outside 0 to 8 throws ArrayIndexOutOfBoundsException.
	 */
	public static int computeScore(final GameBuilder gm) {
		final int[] tilesCountByAdjacentBombs = new int[9];
		for (int i = 0; i < tilesCountByAdjacentBombs.length; i++) {
			tilesCountByAdjacentBombs[i] = 0;
		}
		for (final RowTile row : gm.rows) {
			for (final Tile tile : row.tiles) {
				tilesCountByAdjacentBombs[tile.adjacentBombs] += 1;
			}
		}

		int score = 0;
		int adjacentBombs = 0;
		for (int countByAdjacentBombs : tilesCountByAdjacentBombs) {
			score += countByAdjacentBombs * adjacentBombs * 10;
			adjacentBombs += 1;
		}
		return score;
	}


	/**
	 * Opens an ad overlay, either by launching its intent directly or by starting AdActivity.
	 *
	 * @param context              The context.
	 * @param adOverlayInfoParcel  The overlay info.
	 * @param intentAdUseClientJar Passed to AdActivity as "shouldCallOnOverlayOpened".
	 */
	public static final void openOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean intentAdUseClientJar) {
		// When L is 4 and D is null, no AdActivity is started: the listeners taken from the parcel
		// are called, then MapCreator.launch runs with the launcher info, and the method returns.
		if (adOverlayInfoParcel.L == 4 && adOverlayInfoParcel.D == null) {
			final CompletionListener onCompletionListener =
					adOverlayInfoParcel.C;

			if (onCompletionListener != null) {
				onCompletionListener.onComplete();
			}

			v70 overlayListener = adOverlayInfoParcel.V;
			if (overlayListener != null) {
				overlayListener.B();
			}
			final Activity activity = adOverlayInfoParcel.E.f();

			final LauncherIntentInfo adLauncherIntentInfo = adOverlayInfoParcel.B;
			// The caller's context is swapped for the activity only when launcher info exists,
			// asks for an activity context, and an activity is available.
			if (adLauncherIntentInfo != null && adLauncherIntentInfo.preferActivityContext && activity != null) {
				context = activity;
			}
			MapCreator launcher = AdsServices.instance.launcher;
			LaunchListener launchListener = adLauncherIntentInfo != null ? adLauncherIntentInfo.launchListener : null;
			MapCreator.launch(context, adLauncherIntentInfo, adOverlayInfoParcel.J, launchListener);
			return;
		}
		// Otherwise the parcel goes to AdActivity inside a one-entry Bundle, stored under the same
		// key that the extra uses.
		Intent intent = new Intent();
		intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
		intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar",
				adOverlayInfoParcel.N.E);
		intent.putExtra("shouldCallOnOverlayOpened", intentAdUseClientJar);
		Bundle bundle = new Bundle(1);
		bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo",
				adOverlayInfoParcel);
		intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
		if (!(context instanceof Activity)) {
			intent.addFlags(268435456);
		}

		AdUtils utilities = AdsServices.instance.utilities;
		AdUtils.startActivity(context, intent);
	}

	@Override
	public final Object getHandler() {
		final Handler mainLooper =
				MainHandler.handler;
		c_2.c0(mainLooper);
		return mainLooper;
	}

	public static final boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	@Override
	public final void doNothing() {
	}

	/**
	 * A failure is only logged together with the event's exception; success and failure both
	 * return null.
	 */
	@Override
	public final Object onSettingsFetched(Event event) {
		if (!event.isSuccessful()) {
			Log.e("FirebaseCrashlytics", "Error fetching settings.", event.getException());
		}
		return null;
	}

	@Override
	public final String getDefaultValue() {
		return null;
	}

	@Override
	public final void onEventLogged(String str, long timestamp) {
	}

	@Override
	public final int getLocalVersion(Context context, String str) {
		return ModuleVersions.getLocalVersion(context, str);
	}

	@Override
	public final int getRemoteVersion(Context context, String str, boolean z) {
		return ModuleVersions.getRemoteVersion(context, str, z);
	}

	/**
	 * Puts the local version in a and the remote version in b, querying the given provider rather
	 * than this object, and puts a direction in c. Mode 8 asks for the remote version only when
	 * the local one is 0; c becomes 1 if a remote version is found and -1 if a local one exists.
	 * Mode 9 and the default branch set c to 0 when both are 0 and differ only on ties: local 5
	 * and remote 5 give -1 in mode 9 but 1 by default.
	 */
	@Override
	public final x_2 compareVersions(Context context, String str, VersionProvider mathUtils) {
		switch (mode) {
			case 8: {
				final x_2 result = new x_2();
				int a = mathUtils.getLocalVersion(context, str);
				result.a = a;

				if (a == 0) {
					result.b = mathUtils.getRemoteVersion(context, str, true);
					if (result.b != 0) {
						result.c = 1;
					}
				} else {
					result.c = -1;
				}
				return result;
			}
			case 9: {
				final x_2 result = new x_2();
				result.a = mathUtils.getLocalVersion(context, str);
				int i = mathUtils.getRemoteVersion(context, str, true);
				result.b = i;
				int i2 = result.a;
				if (i2 == 0 && i == 0) {
					result.c = 0;
				} else {
					result.c = i2 < i ? 1 : -1;
				}
				return result;
			}
			default: {
				final x_2 result = new x_2();
				result.a = mathUtils.getLocalVersion(context, str);
				int i = mathUtils.getRemoteVersion(context, str, true);
				result.b = i;
				int i2 = result.a;
				if (i2 == 0 && i == 0) {
					result.c = 0;
				} else {
					result.c = i >= i2 ? 1 : -1;
				}
				return result;
			}
		}


	}


	/**
	 * The JSON is not consulted; the result is the same as createConfig, with a fresh one-hour
	 * expiry.
	 */
	@Override
	public final Config createConfigFromJson(MapCreator configCreator, JSONObject jSONObject) {
		return createConfig(configCreator);
	}


	/**
	 * The bundle is never read; at most a Log.d line is written, and only when the tag is loggable
	 * at that level.
	 */
	@Override
	public final void logCrashlyticsEvent(Bundle bundle) {
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
		}
	}

	/**
	 * Each mode follows the Binder pattern: null input gives null, and a same-process object found
	 * by queryLocalInterface under that mode's descriptor is returned as is. Any other binder is
	 * wrapped in a proxy. Input that is neither null nor an IBinder throws ClassCastException.
	 */
	@Override
	public final Object asCreatorInterface(Object input) {
		Object output = null;
		switch (mode) {
			case 0: {
				final AdLoaderBuilderCreatorProxy creator;
				if (input != null) {
					final IInterface queryLocalInterface = ((IBinder) input)
							.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
					if (queryLocalInterface instanceof AdLoaderBuilderCreatorProxy) {
						creator = (AdLoaderBuilderCreatorProxy) queryLocalInterface;
					} else {
						creator = new AdLoaderBuilderCreatorProxy((IBinder) input);
					}
					output = creator;
				}
				return output;
			}
			case 1: {


				int i = yk.B;
				zk creator;
				if (input != null) {
					final IInterface queryLocalInterface = ((IBinder) input)
							.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
					if (queryLocalInterface instanceof zk) {
						creator = (zk) queryLocalInterface;
					} else {
						creator = new xk((IBinder) input);
					}
					output = creator;
				}
				return output;
			}
			default: {
				int i = lr.B;
				final mr creator;
				if (input != null) {
					final IInterface queryLocalInterface = ((IBinder) input)
							.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
					if (queryLocalInterface instanceof mr) {
						creator = (mr) queryLocalInterface;
					} else {
						creator = new kr((IBinder) input);
					}
					output = creator;
				}
				return output;
			}
		}

	}

	/**
	 * Modes 19 to 22 give a TreeSet, ArrayDeque, TreeMap or ConcurrentSkipListMap; every other
	 * mode, including 6, 13 and 16 from the constructors, gives an OrderedMap built with true.
	 */
	@Override
	public final Object createCollection() {
		Object instance = null;
		switch (mode) {
			case 22: {
				instance = new TreeMap();
				break;
			}
			case 20: {
				instance = new ArrayDeque();
				break;
			}
			case 19: {
				instance = new TreeSet();
				break;
			}
			case 21: {
				instance = new ConcurrentSkipListMap();
				break;
			}
			default: {
				instance = new OrderedMap(true);
			}
		}
		return instance;

	}
}
