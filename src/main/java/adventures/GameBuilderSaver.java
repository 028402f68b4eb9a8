package adventures;

import scope.LaunchScope;

import signals.Sentinel;

import coroutine.Completion;

import suspending.SuspendBlock;

import functions.BinaryFunction;

import results.ResultChecks;

/**
 * A suspend block that saves one game through the binding. Each create copies the captured binding
 * and game into a new instance.
 */
public final class GameBuilderSaver extends SuspendBlock implements BinaryFunction {

    public final DialogAction $game;
    public final FragmentAdventuresBinding $this_saveGame;

    public GameBuilderSaver(FragmentAdventuresBinding adventuresBinding, DialogAction gameTable, Completion continuation) {
        super(2, continuation);
        this.$this_saveGame = adventuresBinding;
        this.$game = gameTable;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        return new GameBuilderSaver(this.$this_saveGame, this.$game, continuation);
    }

    @Override
    public final Object execute(Object obj) {
        // A failed incoming result is rethrown before the save.
        ResultChecks.throwOnFailure(obj);
        this.$this_saveGame.saveGame(this.$game);
        return Sentinel.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GameBuilderSaver) create((LaunchScope) obj, (Completion) obj2)).execute(Sentinel.INSTANCE);
    }
}
