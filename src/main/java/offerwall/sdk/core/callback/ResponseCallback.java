package offerwall.sdk.core.callback;

/**
 * Takes a load task's answer, on the main thread. The result is a T: an empty array when the load
 * failed.
 */
public interface ResponseCallback<T> {
    void onResult(Object result);
}
