/*
 * AsyncTask base for the SDK's list loads. doInBackground requests the path and parses the answer
 * with the controller's Gson on a worker thread, and onPostExecute hands the array to the callback
 * on the main thread. Subclasses supply the path and the array type, and they may inspect the raw
 * answer through onAnswer.
 */
package offerwall.sdk.core;

import android.os.AsyncTask;

import offerwall.sdk.core.callback.ResponseCallback;

import java.lang.reflect.Array;

/**
 * Fetches one JSON array from the SDK's server in the background and hands it to the callback;
 * a failed load hands on an empty array.
 */
public abstract class LoadTask<T> extends AsyncTask<Void, Void, T[]> {
    protected final SdkController controller;
    private final String path;
    private final Class<T[]> type;
    private final ResponseCallback<T[]> callback;

    protected LoadTask(SdkController controller, String path, Class<T[]> type, ResponseCallback<T[]> callback) {
        this.controller = controller;
        this.path = path;
        this.type = type;
        this.callback = callback;
    }

    /** Called in the background with each answer before it is read. */
    protected void onAnswer(String json) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T[] doInBackground(Void... voids) {
        try {
            String json = controller.request(path, null);
            onAnswer(json);
            return controller.gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether network or parsing, becomes an empty array of the element type.
            // The array is built by reflection because a generic array cannot be created directly.
            return (T[]) Array.newInstance(type.getComponentType(), 0);
        }
    }

    @Override
    protected void onPostExecute(T[] result) {
        callback.onResult(result);
    }
}
