/*
 * Turns a URI into a load request keyed by the URI itself. The opening is left to a fetcher that
 * gets both delegate loaders, the requested size, the options and the wanted data type.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.cache.key.ObjectKey;

import media.UriChecks;

import model.LoadRequest;
import model.Loader;

import options.LoadOptions;

public final class UriLoader implements Loader {

	public final Context context;
	public final Loader streamLoader;
  public final Loader fileLoader;
	public final Class dataType;

	public UriLoader(Context context, Loader streamLoader, Loader fileLoader, Class dataType) {
		// Keeps the application context, so the loader does not hold on to an activity.
		this.context = context.getApplicationContext();
		this.streamLoader = streamLoader;
    this.fileLoader = fileLoader;
		this.dataType = dataType;
	}

	public LoadRequest prepareLoad(Object obj, int width, int height, LoadOptions option) {
		Uri uri = (Uri)obj;
		return new LoadRequest(new ObjectKey(uri),
        new UriFetcher(context, streamLoader, fileLoader, uri, width, height, option, dataType));
	}

	@Override
	public boolean canHandle(Object obj) {
		Uri uri = (Uri)obj;
    // Accepts only media URIs, and only on API level 29 or newer.
    return Build.VERSION.SDK_INT >= 29 && UriChecks.isMediaUri(uri);
	}

}
