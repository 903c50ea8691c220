/*
 * Task report page: it draws the counters and report rows already in AppState as soon as its view
 * exists, then asks the server for the latest report through TaskReportService. ListLoader copies
 * the answer into AppState.taskReportList and passes it to the service's callback, and this
 * fragment's onSuccess then redraws everything from AppState.
 */
package app.main.core.ui.taskreport;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.main.core.state.AppState;
import app.main.core.ui.ListLoader;

import com.veldevik.android.Background.Models.ModelTaskReport;
import com.veldevik.android.Background.Services.TaskReportService;
import com.veldevik.android.R;

import java.util.List;

/**
 * Page 1: the task counters and the task report list, loaded from the server when the page is
 * created.
 */
public final class TaskReportFragment extends Fragment implements TaskReportService.TaskReportServiceCallback {
    /**
     * Number of report entries asked for, passed to the service.
     */
    public static final int ITEM_COUNT = 50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new TaskReportListUpdater(this).run();
        Activity activity = requireActivity();
        TaskReportService service = new TaskReportService(activity, ITEM_COUNT, this);
        service.reportCall.enqueue(new ListLoader<>(activity, AppState.taskReportList, service.callback::onSuccess));
    }

    @Override
    public void onSuccess(List<ModelTaskReport> list) {
        new TaskReportListUpdater(this).run();
    }
}
