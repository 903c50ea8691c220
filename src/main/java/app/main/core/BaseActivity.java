/*
 * Base for the app's activities: it inflates the main layout and then calls initViews, so a
 * subclass binds its views only once they exist. As the AppCallback, it swaps full-screen
 * fragments into the main container and shows the popup messages that fragments and loaders ask
 * for.
 */
package app.main.core;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.veldevik.android.AppCallback;
import com.veldevik.android.Background.Enums.AnimEnum;
import com.veldevik.android.Background.Enums.FragmentEnum;
import com.veldevik.android.Libs.PopupMain;
import com.veldevik.android.R;

/** Sets the main layout, then lets the subclass bind its views. */
public abstract class BaseActivity extends AppCompatActivity implements AppCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, or the lookups made there find no views.
        setContentView(R.layout.activity_main);
        initViews();
    }

    public abstract View findCachedViewById(int viewId);

    public abstract void initViews();

    @Override
    public void onShowFragment(Fragment fragment, boolean disableAddToBackstack, AnimEnum enterAnim, AnimEnum exitAnim, FragmentEnum fragmentType) {
        // The animations are set before replace so that they apply to it. The fragment type's name
        // both tags the fragment and names its back-stack entry, so it can be found or popped by
        // that name.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim.getValue(), exitAnim.getValue())
                .replace(R.id.mainFragmentContainer, fragment, fragmentType.name());
        if (!disableAddToBackstack) {
            transaction.addToBackStack(fragmentType.name());
        }
        transaction.commit();
    }

    @Override
    public void onPopupMessage(boolean success, String msg) {
        PopupMain.Companion.get(this).show(success, msg);
    }
}
