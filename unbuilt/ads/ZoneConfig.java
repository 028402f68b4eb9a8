/*
 * Holds per-zone view and reward counters for one zone name, plus a static gate that logs and
 * returns 0 when d_2.o() is false or d_2.h() is stopped or disabled.
 */
package ads;

public final class ZoneConfig {

    public String label;
    public int maxViews;
    public int viewsPlayed;
    public int viewsPerReward;
    public int rewardAmount;
    public boolean rewarded;
    public String name;

    public ZoneConfig(String zoneName) {
        this.name = zoneName;
    }

    public static int checkAvailable(int result) {

        if (!com.bumptech.glide.d_2.o() || com.bumptech.glide.d_2.h().stopped || com.bumptech.glide.d_2.h().disabled) {

            androidx.activity.f_2.s(0, 0, "The AdColonyZone API is not available while AdColony is disabled.", false);

            result = 0;
        }

        return result;
    }
}
