/*
 * ViewModel factory that always builds a GameViewModel with the stored Context, ignoring the
 * requested class and any creation extras; a null Context makes the model use in-memory storage.
 */
package game;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class GameViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public GameViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        return new GameViewModel(this.context);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return new GameViewModel(this.context);
    }
}
