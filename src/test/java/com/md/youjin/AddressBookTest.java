/*
 * Robolectric tests of the address book and the add/edit screen, run against the test server as
 * MEMBER. Results are passed between screens by hand: open builds the screen from the intent the
 * book started for a result, and save clicks a button and feeds RESULT_OK back to the book. pick
 * drives the region dialog's three NumberPicker wheels. addresses reads the server's list with a
 * blocking API call, so the assertions check stored data, not only what the screen shows.
 */
package com.md.youjin;

import static com.md.youjin.TestSupport.text;
import static com.md.youjin.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.md.youjin.app.App;
import com.md.youjin.ui.activity.AddAddressActivity;
import com.md.youjin.ui.activity.AddressActivity;

import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The address book and its region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    public void setUp() {
        // Each test starts the server and logs in before it builds any activity.
        TestSupport.startServer();
        TestSupport.login(TestSupport.MEMBER);
    }

    @Test
    public void addEditAndDeleteAddress() {
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = book.findViewById(R.id.rv);
        // The member starts with one address. Opened without an isSelect extra, the book hides
        // each row's select icon.
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_select).getVisibility());

        book.findViewById(R.id.tv_add).performClick();
        AddAddressActivity add = open(book);
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900000009");
        ((EditText) add.findViewById(R.id.et_address)).setText("长安镇1号");
        // Wheels 0, 1, 0 give "广东省东莞市" with no district, and the saved address has no areaId.
        pick(add, 0, 1, 0);
        save(book, add, R.id.tv_save);
        waitFor(() -> rv.getChildCount() == 2);
        // The new address is appended after the existing one, at index 1.
        JSONObject added = addresses().getJSONObject(1);
        assertEquals("广东省东莞市", added.getString("area"));
        assertNull(added.getLong("areaId"));

        rv.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = open(book);
        // The edit screen fills its fields after loading, so the test waits for the old name
        // before overwriting it.
        waitFor(() -> "王五".equals(text(edit.getWindow().getDecorView(), R.id.et_name)));
        ((EditText) edit.findViewById(R.id.et_name)).setText("王六");
        save(book, edit, R.id.tv_save);
        waitFor(() -> "王六".equals(text(rv.getChildAt(1), R.id.tv_name)));
        // Changing only the name keeps the stored region text.
        assertEquals("广东省东莞市", addresses().getJSONObject(1).getString("area"));

        // Runs pending main-thread work before the next tap on the rebound row.
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity delete = open(book);
        // Delete also goes through save, because it too finishes with RESULT_OK.
        save(book, delete, R.id.tv_delete);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(1, addresses().size());
    }

    @Test
    public void pickerCollapsedLevelsGiveTheRegionText() {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // The add screen shows a loading dialog while it reads the region list. The picker is
        // usable only after the dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        View screen = add.getWindow().getDecorView();
        // The selected levels' names are joined with no separator. At 2, 0, 0 only the single
        // region name remains.
        pick(add, 2, 0, 0);
        assertEquals("香港特别行政区", text(screen, R.id.tv_address));
        pick(add, 0, 0, 1);
        assertEquals("广东省深圳市南山区", text(screen, R.id.tv_address));
    }

    /** Starts the AddAddressActivity the book asked for, once its region list is read. */
    private static AddAddressActivity open(AddressActivity book) {
        // peek leaves the intent queued, so save can later take the same intent with
        // getNextStartedActivityForResult and return it to the book.
        Intent intent = shadowOf(book).peekNextStartedActivityForResult().intent;
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return add;
    }

    /** Taps save or delete and hands the result back to the book, as Android does. */
    private static void save(AddressActivity book, AddAddressActivity screen, int button) {
        screen.findViewById(button).performClick();
        // The screen finishes only after the server answers, so the test waits before reading the
        // result code.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The book's request intent is passed back, so its onActivityResult sees the request it
        // made.
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    /** Opens the region picker, turns its three wheels to the positions and confirms. */
    private static void pick(AddAddressActivity add, int province, int city, int area) {
        // Pending main-thread work runs first, so the click reaches a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.ll_address).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Depth-first view order gives the wheels as province, city and area.
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(province);
        wheels.get(1).setValue(city);
        wheels.get(2).setValue(area);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm handler update tv_address before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first. It does not descend into a NumberPicker's own children.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * blockingFirst waits for the server reply and returns data.list.
     */
    private static JSONArray addresses() {
        return App.getInstance().getApiManager().create(ApiService.class).getAddressList().blockingFirst()
                .getJSONObject("data").getJSONArray("list");
    }
}
