/*
 * Carries one saveState flag, false until a setup block sets it.
 */
package app.navigation;

public final class SaveStateBuilder
{

    public boolean saveState;

}
