/*
 * Retrofit callback that copies a fetched list into a shared list, such as one in AppState, and
 * then passes it to a consumer, switching to the main thread first. A missing body counts as a
 * failure. Every failure shows one generic popup through the activity, which must implement
 * AppCallback.
 */
package app.main.core.ui;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veldevik.android.AppCallback;
import com.veldevik.android.R;

import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills a page's list from the answer and hands it on, or tells of a failure, on the main thread. */
public final class ListLoader<T> implements Callback<List<T>> {
    private final Activity activity;
    private final List<T> target;
    private final Consumer<List<T>> onSuccess;

    public ListLoader(Activity activity, List<T> target, Consumer<List<T>> onSuccess) {
        this.activity = activity;
        this.target = target;
        this.onSuccess = onSuccess;
    }

    /** Shows a page's rows in its list. */
    public static void show(ListView list, List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onResponse(Call<List<T>> call, Response<List<T>> response) {
        List<T> list = response.body();
        // Retrofit gives a null body for a non-2xx answer, so a 404 ends up here as onFailure with
        // "HTTP 404" and the popup.
        if (list == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        activity.runOnUiThread(() -> {
            // Clearing first replaces the old rows instead of appending to them.
            target.clear();
            target.addAll(list);
            onSuccess.accept(list);
        });
    }

    @Override
    public void onFailure(Call<List<T>> call, Throwable t) {
        activity.runOnUiThread(() -> ((AppCallback) activity).onPopupMessage(false, activity.getString(R.string.load_failed)));
    }
}
