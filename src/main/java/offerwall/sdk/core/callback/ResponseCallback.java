/*
 * onResult takes the answer as Object, so implementers cast it; T only names the expected type.
 */
package offerwall.sdk.core.callback;

/** Takes a load task's answer, on the main thread. */
public interface ResponseCallback<T> {
    void onResult(Object result);
}
