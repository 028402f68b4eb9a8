/*
 * Builds load requests for URL models. With a cache present, each model is first swapped for an
 * equal one already cached, so repeated URLs share one instance. The model is then paired with an
 * HTTP fetcher that uses the timeout from the load options.
 */
package app.loader;

import app.device.WebViewProviderAdapter;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

import model.CacheKey;
import model.LoadRequest;
import model.Loader;
import model.UrlModel;

import options.LoadOption;
import options.LoadOptions;

import util.BoundedCache;

public final class HttpUrlLoader implements Loader {
	public static final LoadOption timeout = LoadOption.withDefault(2500,
          "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
	public final WebViewProviderAdapter cache;

	public HttpUrlLoader(WebViewProviderAdapter cache) {
		this.cache = cache;
	}
	public LoadRequest prepareLoad(Object obj, int width, int height, LoadOptions option) {
		UrlModel model = (UrlModel)obj;
    if (cache != null) {
      CacheKey key = CacheKey.obtain(model);
      // The lookup key is offered back to the shared key queue as soon as the lookup is done, and
      // a fresh key is obtained for the put.
      Object cached = ((BoundedCache)cache.delegate).get(key);

			ArrayDeque queue = CacheKey.QUEUE;
			synchronized (queue) {
				queue.offer(key);
			}
      UrlModel existing = (UrlModel)cached;
      if (existing == null) {
        CacheKey newKey = CacheKey.obtain(model);
        ((BoundedCache)cache.delegate).put(newKey, model);
      } else {
        model = existing;
      }
    }

    // The option's default is 2500 ms when the load options do not set it.
    int timeoutMs = (Integer) option.get(timeout);
		return new LoadRequest(model, new HttpUrlFetcher(model, timeoutMs));
	}

	public boolean canHandle(Object obj) {
    return true;
	}

}
