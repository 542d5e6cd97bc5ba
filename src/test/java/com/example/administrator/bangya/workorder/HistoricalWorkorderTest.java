/*
 * Drives the historical ticket list under Robolectric. The first test opens HistoricalWorkorder
 * for company 12 and contact 103 and waits for the list to fill. It then checks batch selection
 * through the title counter and toasts. The second test binds WorkorderAdapter3 directly with
 * hand-built rows. Two helpers feed them: row builds one 11-cell row, and rows lays the list out
 * and splits its children by status text.
 */
package com.example.administrator.bangya.workorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.Screens;
import com.example.administrator.bangya.adapter.WorkorderAdapter3;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoricalWorkorderTest {

    @Test
    public void batchSelectionTogglesRefusesClosedRowsAndStopsAtFifty() throws Exception {
        Screens.signIn();
        HistoricalWorkorder screen = Robolectric.buildActivity(HistoricalWorkorder.class, new Intent(RuntimeEnvironment.getApplication(),
                HistoricalWorkorder.class).putExtra("companyid", "12").putExtra("conid", "103")).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        TextView title = screen.findViewById(R.id.title);
        // At least 52 rows are needed so that an open row is still unchecked after select-all
        // checks 50 open rows; for example, 52 rows with 1 closed leave 1 row for the refused tap.
        Screens.waitFor(() -> list.getCount() >= 52);
        List<View> open = rows(list, false);
        // A long press only enters batch mode; the pressed row is not counted, so the title reads
        // zero.
        open.get(0).performLongClick();
        assertEquals("已选择0条", title.getText().toString());
        open.get(0).performClick();
        assertEquals("已选择1条", title.getText().toString());
        open.get(0).performClick();
        assertEquals("已选择0条", title.getText().toString());

        View closed = rows(list, true).get(0);
        closed.performClick();
        // A closed row cannot be picked: the click only raises this toast.
        Screens.waitFor(() -> "已关闭的工单不能选择".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((CheckBox) closed.findViewById(R.id.check)).isChecked());

        // Select-all stops at 50 even though more open rows exist.
        screen.findViewById(R.id.quanxuan).performClick();
        assertEquals("已选择50条", title.getText().toString());
        List<View> left = new ArrayList<>();
        for (View row : rows(list, false)) {
            if (!((CheckBox) row.findViewById(R.id.check)).isChecked()) {
                left.add(row);
            }
        }
        // Every open row past the 50 chosen stays unchecked, so the count is all rows minus 50
        // minus the closed rows.
        assertEquals(list.getCount() - 50 - rows(list, true).size(), left.size());
        left.get(0).performClick();
        Screens.waitFor(() -> "批量最多选择50条".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已选择50条", title.getText().toString());
    }

    @Test
    public void rowsLoadedInBatchModeAndRowsWithoutStatusBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WorkorderAdapter3 adapter = new WorkorderAdapter3(activity.getLayoutInflater(), activity, true);
        // Batch mode is switched on before any rows arrive, so the checkbox must be handled from
        // the very first bind.
        adapter.selected(true);
        // The second row's status cell is null; it must bind as an enabled, unchecked box rather
        // than fail.
        adapter.replacewu(Arrays.asList(row("处理中"), row(null)), "");
        CheckBox check = adapter.getView(1, null, new ListView(activity)).findViewById(R.id.check);
        assertFalse(check.isChecked());
        assertTrue(check.isEnabled());
    }

    /** Five plain fields, status at 7 and the ticket id last. */
    private static List<WorkOrderList> row(String status) {
        List<WorkOrderList> row = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            WorkOrderList cell = new WorkOrderList();
            cell.title = "字段" + i;
            // Cell 7 carries the status, possibly null; every other cell's value is its own index
            // as text.
            cell.value = i == 7 ? status : String.valueOf(i);
            row.add(cell);
        }
        return row;
    }

    /** Lays every row out; the closed ones or the open ones. */
    private static List<View> rows(ListView list, boolean closed) {
        // The 100000-pixel height lets the ListView lay out every row as a child, since getChildAt
        // sees only rows that were laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The secvice view holds the status text; a row counts as closed only when it reads
            // exactly 已关闭.
            if (((TextView) list.getChildAt(i).findViewById(R.id.secvice)).getText().toString().equals("已关闭") == closed) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }
}
