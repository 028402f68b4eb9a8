package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {

	companion object {

		@JvmField
		val NONE = 0

		@Volatile
		private var choreographer: Choreographer? = null

		init {
			// A failure while building the poster leaves it null.
			val poster: MainThreadPoster? = runCatching {
				PostingView(createAsyncHandler(Looper.getMainLooper()))
			}.getOrNull()
		}

		/**
		 * Creates a Handler for [looper] whose messages are posted asynchronously.
		 */
		@JvmStatic
		fun createAsyncHandler(looper: Looper): Handler {
			// From API 28 the public createAsync factory exists; it is looked up reflectively and
			// its result cast to Handler like the constructor path below.
			return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// invoke the factory method reflectively.
				Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
			} else {
				try {
					val constructor = Handler::class.java.getDeclaredConstructor(
						Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
					)
					// The boolean third argument is the async flag, so this Handler's messages are
					// not held back by sync barriers.
					constructor.newInstance(looper, null, true)
				} catch (e: NoSuchMethodException) {
					// Without that constructor the Handler posts ordinary, non-async messages.
					Handler(looper)
				}
			}) as Handler
		}
	}
}
