/*
 * Task list page: each of its two entries opens an offer-wall SDK screen, either the offer wall or
 * the surveys welcome screen.
 */
package app.main.core.ui.tasklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixtarel.sdk.OfferWallActivity;
import com.ixtarel.sdk.SurveysWelcomeActivity;
import com.veldevik.android.R;

import offerwall.sdk.core.SdkController;

/** Page 0: the tasks the user can do. */
public final class TaskListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        view.findViewById(R.id.taskListOfferWallView).setOnClickListener(v -> open(OfferWallActivity.class));
        view.findViewById(R.id.taskListSurveysView).setOnClickListener(v -> open(SurveysWelcomeActivity.class));
        return view;
    }

    private void open(Class<?> screen) {
        // setup runs before every open so the SDK has its preferences before its screen starts; it
        // keeps only the application context, so no fragment or activity is held.
        SdkController.getInstance().setup(requireContext());
        startActivity(new Intent(requireContext(), screen));
    }
}
