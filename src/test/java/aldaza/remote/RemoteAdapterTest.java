/*
 * Checks three things about the list in RemoteExample. Each entry's name, number and remark are
 * shown. Tapping a row reaches a listener that shows a toast. An entry appended to the items list
 * appears after a notify and a fresh layout.
 */
package aldaza.remote;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import aldaza.osp.android.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RemoteAdapterTest {

    /**
     * The child index equals the adapter position only while every row is laid out and none have
     * scrolled away.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out, so this runs
        // before each read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void rowsShowTheEntriesAndATapReachesTheListener() {
        RemoteExample activity = Robolectric.setupActivity(RemoteExample.class);
        RecyclerView list = activity.recyclerView;
        layout(list);
        assertEquals("ann(42)", row(list, 0, R.id.user_name_id));
        assertEquals("printer jams", row(list, 0, R.id.textremarks));

        list.getChildAt(1).performClick();
        assertEquals("bob: no network", ShadowToast.getTextOfLatestToast());

        activity.items.add(new RemoteItem("cy", "9", "slow"));
        // The new item is at index 2; the next layout creates the third child.
        list.getAdapter().notifyItemInserted(2);
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals("cy(9)", row(list, 2, R.id.user_name_id));
    }
}
