/*
 * Callback with a single method, run when some operation has completed.
 */
package ads.client;

public interface CompletionListener {
   void onComplete();
}
