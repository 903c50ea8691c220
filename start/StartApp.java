/*
 * Runs the app as a launcher would, with its API and offer-wall base URLs pointed at local servers
 * loaded from data files, on a 360x640 dp xhdpi screen drawn with native graphics. It then saves
 * the drawn decor view as a PNG under target and prints the file's path.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.main.core.state.AppState;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.ApiStubServer;
import stubs.OfferwallStubServer;
import testsupport.Await;

/** Starts the app on the stand-in servers and writes a screenshot of its main screen (README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStubServer api = new ApiStubServer("stubs/api-data.json");
        System.setProperty("api.base.url", api.baseUrl());
        OfferwallStubServer offerwall = new OfferwallStubServer("stubs/offerwall-data.json");
        System.setProperty("offerwall.base.url", offerwall.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is read from the manifest's launch intent, so the run follows
        // whichever activity the app declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // A non-empty payout history is taken as the sign that loading is done, so the picture
        // shows data rather than an empty list.
        Await.until(() -> !AppState.payoutHistoryList.isEmpty());
        View screen = activity.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so a full-screen decor view in the 360x640 dp window
        // gives a 720x1280 px bitmap; setup() has already laid the view out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the main screen: " + file);
        api.stop();
        offerwall.stop();
    }
}
