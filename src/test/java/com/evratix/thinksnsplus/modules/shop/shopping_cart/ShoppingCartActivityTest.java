/*
 * Drives the shopping cart screen against a local AppServer, opening the screen either from the
 * home entry or with an empty intent. setUp starts the server and publishes its base URL through
 * ServiceManager.BASE_URL_PROPERTY before any activity is built. open() then waits until the
 * cart's four items have loaded, and the tests tap rows, totals and buttons. Each test checks both
 * the screen and the cart the server holds, which serverCart() reads back as raw JSON. Every test
 * assumes the server starts with four cart items and a delivery address.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.apistub.AppServer;
import com.evratix.thinksnsplus.ApiStandIn;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeEntries;
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressActivity;
import com.evratix.thinksnsplus.modules.shop.shopping_cart.order.ShoppingCartOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
    private AppServer server;
    private String baseUrl;
    private ShoppingCartActivity activity;
    private ShoppingCartFragment fragment;

    /** Each test has its own server, so that its cart and addresses start the same. */
    @Before
    public void setUp() throws IOException {
        server = new AppServer();
        // Port 0 lets the server pick a free port; the returned base URL must end in a slash,
        // because serverCart() appends a path to it directly.
        baseUrl = server.start(0);
        // This is set before any activity is built, so that ServiceManager points the app's
        // requests at this test's server.
        System.setProperty(ServiceManager.BASE_URL_PROPERTY, baseUrl);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        fragment = (ShoppingCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_ts_container);
        // Every test starts here and relies on the server's cart holding exactly four items; the
        // fragment is found through the fl_ts_container slot it is placed in.
        ApiStandIn.waitFor(() -> fragment.getListDatas().size() == 4);
    }

    /**
     * Adapter position n shows the fragment's list entry n-1, as later checks pair row(3) with
     * getListDatas().get(2); if the row is not laid out the holder is null and this throws.
     */
    private View row(int position) {
        return ((RecyclerView) activity.findViewById(R.id.rv_ts_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(View view) {
        view.performClick();
        // The condition is already true, so this returns after whatever ApiStandIn.waitFor does
        // before its first check; changes that need a server reply are awaited separately with
        // their own condition.
        ApiStandIn.waitFor(() -> true);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String serverCart() throws IOException {
        // Reads the server's cart as raw JSON; callers search it for fragments such as
        // "id":3,"quantity":3, so they depend on the server writing the fields in that order with
        // no spaces.
        return new String(new URL(baseUrl + "shop/shopping-cart").openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static boolean shows(View view, String text) {
        // Searches the whole view tree for a TextView whose text equals the given string, so a
        // message shown inside the window is found wherever it sits.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The instanceof test in the loop condition ends the loop at once for views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void cartFromHomeChoosesSettlesChangesAndDeletes() throws IOException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, R.string.shopping_cart);
        open(shadowOf(home).getNextStartedActivity());
        // The header shows the item count and, after the separator, the address parts run together
        // as the server holds them.
        assertEquals("4 items · deliver to ShanghaiPudong88 Century Avenue", text(R.id.tv_item1));

        // Chooses the first two items, ids 1 and 2; the total, the visible freight line and the
        // settle count of 2 all follow from that choice.
        tap(row(1));
        tap(row(2));
        assertEquals("Total: ¥92.30", text(R.id.tv_price_total));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_frienght).getVisibility());
        assertEquals("Settle (2)", text(R.id.tv_go_pay));

        // Settling with items chosen starts ShoppingCartOrderActivity, which is built from the
        // recorded intent because Robolectric does not launch it.
        tap(activity.findViewById(R.id.tv_go_pay));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCartOrderActivity.class.getName(), order.getComponent().getClassName());
        Activity orderScreen = Robolectric.buildActivity(ShoppingCartOrderActivity.class, order).setup().get();
        RecyclerView rows = orderScreen.findViewById(R.id.rv_order);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Order rows keep the cart's order, so position 1 is the second chosen item; only that
        // item shows a purchase limit, and position 0 hides its limit tip.
        View mug = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Travel mug", ((TextView) mug.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("350 ml  ·  Freight ¥8.00", ((TextView) mug.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("at most 5 per 7 days", ((TextView) mug.findViewById(R.id.tv_limit_tip)).getText().toString());
        assertEquals("¥79.80", ((TextView) mug.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_limit_tip).getVisibility());
        assertTrue(((TextView) orderScreen.findViewById(R.id.tv_address)).getText().toString().endsWith("88 Century Avenue"));

        // Adds one to the third item, id 3, whose quantity must reach 3 both in the fragment and
        // on the server.
        tap(row(3).findViewById(R.id.iv_num_add));
        ApiStandIn.waitFor(() -> fragment.getListDatas().get(2).getQuantity() == 3);
        assertTrue(serverCart().contains("\"id\":3,\"quantity\":3"));

        // The title bar's right button switches the screen to edit mode, where tv_delete appears.
        tap(activity.findViewById(R.id.tv_ts_right));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_delete).getVisibility());
        // Deletes the items still chosen, ids 1 and 2, which leaves two items with id 3 first and
        // the header count at 2.
        tap(activity.findViewById(R.id.tv_delete));
        ApiStandIn.waitFor(() -> fragment.getListDatas().size() == 2);
        assertEquals(3, fragment.getListDatas().get(0).getId());
        assertFalse(serverCart().contains("\"id\":1,"));
        assertEquals("2 items · deliver to ShanghaiPudong88 Century Avenue", text(R.id.tv_item1));
    }

    @Test
    public void settleWithNothingChosenWarnsAndChooseAllTwiceClears() {
        open(new Intent());
        // With nothing chosen, settling starts no activity and shows the warning inside the window
        // instead.
        tap(activity.findViewById(R.id.tv_go_pay));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shows(activity.getWindow().getDecorView(), "Choose at least one item"));

        // Choose-all picks all four items, giving a total of ¥152.20 and a settle count of 4.
        tap(activity.findViewById(R.id.iv_choose_all));
        assertEquals("Settle (4)", text(R.id.tv_go_pay));
        assertEquals("Total: ¥152.20", text(R.id.tv_price_total));
        // Tapping the label beside the icon toggles the same state, which clears the choice back
        // to none and the total to ¥0.
        tap(activity.findViewById(R.id.tv_choose_all));
        assertEquals("Settle (0)", text(R.id.tv_go_pay));
        assertEquals("Total: ¥0", text(R.id.tv_price_total));
    }

    @Test
    public void quantityToZeroRemovesTheRow() throws IOException {
        open(new Intent());
        // Reducing the first item, id 1, to zero removes it, both from the list and on the server,
        // and the next item, id 2, moves to the top.
        tap(row(1).findViewById(R.id.iv_num_reduce));
        ApiStandIn.waitFor(() -> fragment.getListDatas().size() == 3);
        assertEquals(2, fragment.getListDatas().get(0).getId());
        assertFalse(serverCart().contains("\"id\":1,"));
        assertEquals("3 items · deliver to ShanghaiPudong88 Century Avenue", text(R.id.tv_item1));
    }

    @Test
    public void aQuantityTappedBeforeAnEarlierRowsRemovalLandsOnItsOwnRow() throws IOException {
        open(new Intent());
        // The click is made without tap(), so nothing has run on the main looper yet.
        row(1).findViewById(R.id.iv_num_reduce).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // Spins for up to ten seconds until the main looper has a message queued, which is the
        // removal's reply posted but not yet handled.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        // the removal's reply waits on the main thread while the next row is tapped
        row(3).findViewById(R.id.iv_num_add).performClick();
        // After the removal id 3 sits at index 1; its quantity of 3, here and on the server, shows
        // that the add reached item 3 and not the item that moved into row 3's place.
        ApiStandIn.waitFor(() -> fragment.getListDatas().get(1).getQuantity() == 3);
        assertEquals(3, fragment.getListDatas().get(1).getId());
        assertEquals(3, fragment.getListDatas().size());
        assertTrue(serverCart().contains("\"id\":3,\"quantity\":3"));
    }

    @Test
    public void noAddressShowsTheAddLinkAndTheNewAddressFillsTheHeader() {
        // With no addresses the header shows only the count, and tv_item2, the link to add an
        // address, is visible.
        server.clearAddresses();
        open(new Intent());
        assertEquals("4 items", text(R.id.tv_item1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_item2).getVisibility());

        // The add link starts AddGoodsAddressActivity, and the form is built from the recorded
        // intent.
        tap(activity.findViewById(R.id.tv_item2));
        Intent add = shadowOf(activity).getNextStartedActivity();
        AddGoodsAddressActivity form = Robolectric.buildActivity(AddGoodsAddressActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_city)).setText("Suzhou");
        // A save with only the city filled is refused with a toast, and the form stays open.
        tap(form.findViewById(R.id.bt_save));
        ApiStandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The street is required", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.et_detail)).setText("5 Canal Street");
        tap(form.findViewById(R.id.bt_save));
        ApiStandIn.waitFor(form::isFinishing);

        // Robolectric does not pass the form's result back by itself, so the test hands it to the
        // cart screen together with the intent that started the form.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("4 items · deliver to Suzhou5 Canal Street", text(R.id.tv_item1));
        // Once an address exists the add link is hidden but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_item2).getVisibility());
    }
}
