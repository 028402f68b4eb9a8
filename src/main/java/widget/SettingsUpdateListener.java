/*
 * Copies a SettingsRemote into the app's settings in two places. All eight values go into
 * AppSettings, and five of them are also written to the repository's preferences, where they
 * outlast the process. countTipsStart, delayRateAppMinutes and rewardAllPos go only to
 * AppSettings.
 */
package widget;

import com.miratix.stud.sudoku10.repository.preferences.SettingsRemote;

import app.prefs.AppSettings;
import app.savegame.GameProgressRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies the remote settings: AppSettings takes the values as defaults, and the preferences that
 * GameSettings reads (limitError_count, showAd, delayAds, count_tips_for_ad, bannerTop) get them.
 */
public final class SettingsUpdateListener implements Function1<SettingsRemote, Unit> {
    public final int kind;
    public final GameProgressRepository repository;

    public SettingsUpdateListener(int kind, GameProgressRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public Unit invoke(SettingsRemote settings) {
        AppSettings target = AppSettings.INSTANCE;
        // AppSettings is set before the preferences, so both hold the same values once invoke
        // returns.
        target.setCountTipsForAd(settings.getCountTipsForAd());
        target.setCountTipsStart(settings.getCountTipsStart());
        target.setDelayRateAppMinutes(settings.getDelayRateAppMinutes());
        target.setDelayShowAds(settings.getDelayShowAds());
        target.setLimitError(settings.getLimitError());
        target.setRewardAllPos(settings.getRewardAllPos());
        target.setShowBanner(settings.getShowBanner());
        target.setTopBanner(settings.getTopBanner());
        // apply commits all five at once and writes to disk in the background. The key strings
        // must match the ones the readers look up.
        repository.getPreferences().edit()
                .putInt("limitError_count", settings.getLimitError())
                .putBoolean("showAd", settings.getShowBanner())
                .putInt("delayAds", settings.getDelayShowAds())
                .putInt("count_tips_for_ad", settings.getCountTipsForAd())
                .putBoolean("bannerTop", settings.getTopBanner())
                .apply();
        return Unit.INSTANCE;
    }
}
