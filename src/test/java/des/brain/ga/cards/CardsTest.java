/*
 * Tests the saved-cards screens and the transactions list against the test backend. Players are
 * registered through the API with one shared password. Cards are saved through the app's
 * PaymentCoreV2 before the cards screen opens, and transactions come from videos posted over plain
 * HTTP to trainer 103. Each test drives the drawer and the views. Where it matters, it reads the
 * backend's own data over HTTP with the app's stored header token, so the UI and the server are
 * checked against each other.
 */
package des.brain.ga.cards;

import static des.brain.ga.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.stripe.android.model.Card;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.StandIn;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.NoInternetFragment;
import des.brain.ga.ui.fragments.cards_fragments.credit_card_add.AddCCFragment;
import des.brain.ga.ui.fragments.cards_fragments.credit_card_list.CreditCardsFragment;
import des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_list.ChooseCCForPayFragment;
import des.brain.ga.ui.fragments.transaction_list.TransactionsFragment;
import des.brain.ga.utils.Utils;

/** J55-J59: saved cards (list, add, delete, default) and the transactions list. */
public class CardsTest extends AppTest {

    @Test
    public void listShowsSavedCardsWithDefaultMark() {
        // The rows are expected in save order, with only the first card marked as default.
        MainActivity a = cardsOf(signIn(newPlayer(), "secret1"), "4242424242424242", "5555555555554444");
        RecyclerView rv = view(a, R.id.creditCardsRV);
        assertTrue(await(() -> rv.getChildCount() == 2));
        assertEquals("visa", text(rv, 0, R.id.typeOfCard));
        assertEquals("**** **** **** 4242", text(rv, 0, R.id.cardNumber));
        assertEquals(View.VISIBLE, row(rv, 0, R.id.statusDefault).getVisibility());
        // On the default card, the set-default button is hidden but keeps its space (INVISIBLE,
        // not GONE).
        assertEquals(View.INVISIBLE, row(rv, 0, R.id.setDefCard).getVisibility());
        assertEquals("mastercard", text(rv, 1, R.id.typeOfCard));
        assertEquals("**** **** **** 4444", text(rv, 1, R.id.cardNumber));
        assertEquals(View.INVISIBLE, row(rv, 1, R.id.statusDefault).getVisibility());
    }

    @Test
    public void addCardThroughForm() throws Exception {
        MainActivity a = open(signIn(newPlayer(), "secret1"), R.id.nav_credit, CreditCardsFragment.class);
        // A new player has no cards, so the empty-list view must show before the form is opened.
        assertTrue(await(() -> view(a, R.id.emptyCardList).getVisibility() == View.VISIBLE));
        view(a, R.id.addNewCard).performClick();
        assertTrue(await(() -> shown(a) instanceof AddCCFragment));
        typeCard(a, "4242 4242 4242 4242");
        view(a, R.id.createCardBtn).performClick();
        // The success dialog is matched by its title or message; its positive button leads back to
        // the list.
        AlertDialog d = dialog(a.getString(R.string.successAddedCard));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shown(a) instanceof CreditCardsFragment));
        RecyclerView rv = view(a, R.id.creditCardsRV);
        assertTrue(await(() -> rv.getChildCount() == 1));
        assertEquals("**** **** **** 4242", text(rv, 0, R.id.cardNumber));
        assertEquals(View.VISIBLE, row(rv, 0, R.id.statusDefault).getVisibility());
        // Reading the backend's view: its only card must carry the typed last four digits and also
        // be its default payment method, matching the mark in the UI.
        JsonObject cards = cards();
        JsonObject card = cards.getAsJsonObject("cards").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("4242", card.getAsJsonObject("card").get("last4").getAsString());
        assertEquals(card.get("id"), cards.getAsJsonObject("default_payment_method").get("id"));
    }

    @Test
    public void deleteCardAfterConfirming() throws Exception {
        MainActivity a = cardsOf(signIn(newPlayer(), "secret1"), "4242424242424242");
        RecyclerView rv = view(a, R.id.creditCardsRV);
        assertTrue(await(() -> rv.getChildCount() == 1));
        row(rv, 0, R.id.deleteCard).performClick();
        // Deleting asks first; only the positive button in that dialog sends the delete.
        dialog(a.getString(R.string.doYouRealyWantDelCard)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shows(a, a.getString(R.string.successDelCard))));
        assertTrue(await(() -> view(a, R.id.emptyCardList).getVisibility() == View.VISIBLE && rv.getChildCount() == 0));
        // Zero cards on the backend proves the delete reached the server, not just the list.
        assertEquals(0, cards().getAsJsonObject("cards").getAsJsonArray("data").size());
    }

    @Test
    public void makeCardDefault() throws Exception {
        MainActivity a = cardsOf(signIn(newPlayer(), "secret1"), "4242424242424242", "5555555555554444");
        RecyclerView rv = view(a, R.id.creditCardsRV);
        assertTrue(await(() -> rv.getChildCount() == 2));
        // Row 1 holds the second card; making it the default must move the mark off row 0.
        row(rv, 1, R.id.setDefCard).performClick();
        dialog(a.getString(R.string.titleDefCard)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shows(a, a.getString(R.string.successDefCard))));
        assertTrue(await(() -> row(rv, 1, R.id.statusDefault).getVisibility() == View.VISIBLE
                && row(rv, 0, R.id.statusDefault).getVisibility() == View.INVISIBLE));
        JsonObject cards = cards();
        // The second card in the backend's list must now be the one named by
        // default_payment_method.
        assertEquals(cards.getAsJsonObject("cards").getAsJsonArray("data").get(1).getAsJsonObject().get("id"),
                cards.getAsJsonObject("default_payment_method").get("id"));
    }

    @Test
    public void playerPagesTransactionsAndOpensPaymentOfUnpaid() {
        String email = newPlayer();
        // Eleven paid videos give eleven transactions; row 0 showing #11 and row 10 showing #1
        // mean the list is newest first.
        sendPaidVideos(email, 11);
        MainActivity a = open(signIn(email, "secret1"), R.id.nav_payments, TransactionsFragment.class);
        RecyclerView rv = view(a, R.id.transactionList);
        assertTrue(await(() -> rv.findViewHolderForAdapterPosition(0) != null));
        // The totals header stays hidden for a player; trainerSeesTotalsHeader checks that a
        // trainer gets it.
        assertEquals(View.GONE, view(a, R.id.header).getVisibility());
        assertEquals("#11", text(rv, 0, R.id.numb));
        assertEquals("€ 20.00", text(rv, 0, R.id.price));
        assertEquals("Alex Martin", text(rv, 0, R.id.name));
        // The date is checked only for its two-digit day.month.year form, not its value.
        assertTrue(text(rv, 0, R.id.date).matches("\\d\\d\\.\\d\\d\\.\\d\\d"));
        // The scroll may ask for a next page; the list must settle at exactly 11 items, with
        // position 10 of view type 0.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 11 && rv.getAdapter().getItemViewType(10) == 0));
        rv.scrollToPosition(10);
        assertTrue(await(() -> rv.findViewHolderForAdapterPosition(10) != null && "#1".equals(text(rv, 10, R.id.numb))));
        // Tapping the pay area of the oldest, unpaid row is expected to open the card choice for
        // paying it.
        row(rv, 10, R.id.paidClick).performClick();
        assertTrue(await(() -> shown(a) instanceof ChooseCCForPayFragment));
    }

    @Test
    public void trainerSeesTotalsHeader() {
        // One paid video from a new player gives the trainer at least one client and one
        // transaction.
        sendPaidVideos(newPlayer(), 1);
        MainActivity a = open(signIn(COACH, COACH_PW), R.id.nav_payments, TransactionsFragment.class);
        // The expected totals are read from the backend with the trainer's token instead of being
        // hard-coded. Each label must show its prefix, a space, then the JSON text of the value.
        JsonObject info = http("GET", "transactions/info", Utils.getHeaderToken()).getAsJsonObject("data");
        assertTrue(await(() -> view(a, R.id.header).getVisibility() == View.VISIBLE
                && ((TextView) view(a, R.id.clients)).getText().toString().equals(a.getString(R.string.clients) + " " + info.get("clients"))));
        assertEquals(a.getString(R.string.revenue) + " " + info.get("revenue"), ((TextView) view(a, R.id.revenue)).getText().toString());
        assertEquals(a.getString(R.string.videosSent) + " " + info.get("videos_sent"), ((TextView) view(a, R.id.videosSent)).getText().toString());
        assertEquals(a.getString(R.string.videoReceived) + " " + info.get("videos_received"), ((TextView) view(a, R.id.videoReceived)).getText().toString());
        RecyclerView rv = view(a, R.id.transactionList);
        assertTrue(await(() -> rv.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Alex Martin", text(rv, 0, R.id.name));
    }

    // ---- rules and error branches

    @Test
    public void invalidCardShowsMessageAndSavesNothing() throws Exception {
        MainActivity a = open(signIn(newPlayer(), "secret1"), R.id.nav_credit, CreditCardsFragment.class);
        view(a, R.id.addNewCard).performClick();
        assertTrue(await(() -> shown(a) instanceof AddCCFragment));
        // This number differs from a saved one only in its last digit, and the form must refuse
        // it.
        typeCard(a, "4242 4242 4242 4241");
        view(a, R.id.createCardBtn).performClick();
        // The dialog helper asserts by itself, so waiting on the message is the check.
        dialog(a.getString(R.string.cardNotValid));
        assertEquals(0, cards().getAsJsonObject("cards").getAsJsonArray("data").size());
    }

    @Test
    public void cancellingDeleteKeepsCard() throws Exception {
        MainActivity a = cardsOf(signIn(newPlayer(), "secret1"), "4242424242424242");
        RecyclerView rv = view(a, R.id.creditCardsRV);
        assertTrue(await(() -> rv.getChildCount() == 1));
        row(rv, 0, R.id.deleteCard).performClick();
        dialog(a.getString(R.string.doYouRealyWantDelCard)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // No condition marks that nothing happened, so a fixed wait is given before checking both
        // the row and the backend.
        settle(500);
        assertEquals(1, rv.getChildCount());
        assertEquals(1, cards().getAsJsonObject("cards").getAsJsonArray("data").size());
    }

    @Test
    public void offlineCardListShowsNoInternet() {
        MainActivity a = signIn(newPlayer(), "secret1");
        // The network is switched off after signing in, so only the cards request meets the
        // offline state.
        online(false);
        menu(a).performIdentifierAction(R.id.nav_credit, 0);
        assertTrue(await(() -> shown(a) instanceof NoInternetFragment));
    }

    @Test
    public void pagingGoesOnAfterANextPageFailedOffline() {
        String email = newPlayer();
        sendPaidVideos(email, 11);
        MainActivity a = open(signIn(email, "secret1"), R.id.nav_payments, TransactionsFragment.class);
        assertTrue(await(() -> this.<RecyclerView>view(a, R.id.transactionList).getAdapter().getItemCount() == 11));
        online(false);
        // Scrolling to the end while offline reaches the next-page load, which is expected to fall
        // into the no-internet screen.
        this.<RecyclerView>view(a, R.id.transactionList).scrollToPosition(10);
        assertTrue(await(() -> shown(a) instanceof NoInternetFragment));
        online(true);
        // Back returns to the transactions list, which must still hold the 11 loaded items and
        // page again without error now that the network is back.
        a.onBackPressed();
        assertTrue(await(() -> shown(a) instanceof TransactionsFragment));
        RecyclerView rv = view(a, R.id.transactionList);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 11 && rv.findViewHolderForAdapterPosition(0) != null));
        rv.scrollToPosition(10);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 11 && rv.getAdapter().getItemViewType(10) == 0));
    }

    @Test
    public void noTransactionsShowsEmptyList() {
        MainActivity a = open(signIn(newPlayer(), "secret1"), R.id.nav_payments, TransactionsFragment.class);
        // A player with no transactions must see the empty-list view.
        assertTrue(await(() -> view(a, R.id.emptyList).getVisibility() == View.VISIBLE));
    }

    // ---- helpers

    /** Registers a new player through the backend's API; returns its e-mail (password "secret1"). */
    static String newPlayer() {
        // Every player made here shares one password, which the tests pass on to signIn and
        // bearer.
        return StandIn.newPlayer("Pat", "Lee", "secret1");
    }

    /** Sends n paid videos from this player to trainer 103 through the backend's API. */
    static void sendPaidVideos(String email, int n) {
        String auth = bearer(email, "secret1");
        // One upload is reused: each posted video names the same stored file by its full name.
        String file = upload(auth, "swing.mp4", "video/mp4", new byte[]{1, 2, 3}).getFull_name();
        // Each POST creates one video to trainer 103, so n calls are expected to give n
        // transactions.
        for (int i = 0; i < n; i++)
            http("POST", "videos", auth, "teacher", "103", "file_full_name", file, "comment", "Swing");
    }

    /** Opens a drawer item and waits for its screen. */
    MainActivity open(MainActivity a, int item, Class<?> screen) {
        menu(a).performIdentifierAction(item, 0);
        // The drawer action only starts the switch, so the screen's type is awaited rather than
        // read at once.
        assertTrue(await(() -> screen.isInstance(shown(a))));
        return a;
    }

    /** Saves cards through the app's PaymentCoreV2, then opens the cards screen. */
    MainActivity cardsOf(MainActivity a, String... numbers) {
        for (String n : numbers) {
            // A one-element array lets the anonymous callback set the flag that the await reads.
            boolean[] done = {false};
            // Expiry 12/2034 and CVC 123 are fixed; only the number varies. A failed save throws
            // from the callback.
            new PaymentCoreV2(a).addCard(new Card(n, 12, 2034, "123"), new PaymentCoreV2.CardActionView() {
                public void successChange() { done[0] = true; }
                public void error() { throw new AssertionError("card not saved"); }
            });
            // Each card is saved before the next one starts, which keeps the backend's order equal
            // to the order of the numbers that the row checks rely on.
            assertTrue(await(() -> done[0]));
        }
        return open(a, R.id.nav_credit, CreditCardsFragment.class);
    }

    void typeCard(MainActivity a, String number) {
        // The widget's first three children are taken as the number, expiry and CVC fields, and
        // their text is set directly.
        ViewGroup w = view(a, R.id.card_input_widget);
        ((EditText) w.getChildAt(0)).setText(number);
        ((EditText) w.getChildAt(1)).setText("12/34");
        ((EditText) w.getChildAt(2)).setText("123");
    }

    /** Waits for a shown dialog with this title or message. */
    AlertDialog dialog(String text) {
        AlertDialog[] d = new AlertDialog[1];
        // The latest dialog is stored as it is checked, so the dialog that matched is the one
        // returned; either its message or its title may carry the text.
        assertTrue(await(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
                && (text.equals(String.valueOf(shadowOf(d[0]).getMessage())) || text.equals(String.valueOf(shadowOf(d[0]).getTitle())))));
        return d[0];
    }

    static View row(RecyclerView rv, int i, int id) {
        // Only rows with a bound view holder can be read; the tests wait or scroll first, since a
        // missing holder fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    static String text(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i, id)).getText().toString();
    }

    /** The signed-in user's cards as the backend holds them. */
    static JsonObject cards() {
        // Uses the token the app has stored, so it reads the cards of whoever signed in through
        // the UI.
        return http("GET", "credit-cards/v2", Utils.getHeaderToken());
    }
}
