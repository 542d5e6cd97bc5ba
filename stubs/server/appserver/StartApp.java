/*
 * Starts the app in its host: the stand-in servers in-process, a signed-in user written as a
 * login would, and the launcher activity under Robolectric until it has loaded. Prints the texts
 * the screen shows and saves a screenshot to target/bangya-start.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package appserver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.administrator.bangya.Screens;
import com.example.administrator.bangya.work.Activity.CreateWorkorder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void servers() throws Exception {
        Screens.servers();
    }

    @Test
    public void start() throws Exception {
        Screens.signIn();
        Activity activity = Robolectric.buildActivity(CreateWorkorder.class).setup().get();
        Screens.settle();
        View root = activity.getWindow().getDecorView();
        for (String text : Screens.texts(root)) {
            System.out.println(text);
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/bangya-start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
