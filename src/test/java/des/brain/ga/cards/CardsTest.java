package des.brain.ga.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stripe.android.model.Card;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.ui.activities.ChooseLoginOrOnboarding;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.NoInternetFragment;
import des.brain.ga.ui.fragments.cards_fragments.credit_card_add.AddCCFragment;
import des.brain.ga.ui.fragments.cards_fragments.credit_card_list.CreditCardsFragment;
import des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_list.ChooseCCForPayFragment;
import des.brain.ga.ui.fragments.transaction_list.TransactionsFragment;
import des.brain.ga.utils.Utils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** J55-J59: saved cards (list, add, delete, default) and the transactions list. */
public class CardsTest extends AppTest {

    @Test
    public void listShowsSavedCardsWithDefaultMark() {
        MainActivity a = cardsOf(signIn(newPlayer(), "secret1"), "4242424242424242", "5555555555554444");
        RecyclerView rv = view(a, R.id.creditCardsRV);
        assertTrue(await(() -> rv.getChildCount() == 2));
        assertEquals("visa", text(rv, 0, R.id.typeOfCard));
        assertEquals("**** **** **** 4242", text(rv, 0, R.id.cardNumber));
        assertEquals(View.VISIBLE, row(rv, 0, R.id.statusDefault).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 0, R.id.setDefCard).getVisibility());
        assertEquals("mastercard", text(rv, 1, R.id.typeOfCard));
        assertEquals("**** **** **** 4444", text(rv, 1, R.id.cardNumber));
        assertEquals(View.INVISIBLE, row(rv, 1, R.id.statusDefault).getVisibility());
    }

    @Test
    public void addCardThroughForm() throws Exception {
        MainActivity a = open(signIn(newPlayer(), "secret1"), R.id.nav_credit, CreditCardsFragment.class);
        assertTrue(await(() -> view(a, R.id.emptyCardList).getVisibility() == View.VISIBLE));
        view(a, R.id.addNewCard).performClick();
        assertTrue(await(() -> shown(a) instanceof AddCCFragment));
        typeCard(a, "4242 4242 4242 4242");
        view(a, R.id.createCardBtn).performClick();
        AlertDialog d = dialog(a.getString(R.string.successAddedCard));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shown(a) instanceof CreditCardsFragment));
        RecyclerView rv = view(a, R.id.creditCardsRV);
        assertTrue(await(() -> rv.getChildCount() == 1));
        assertEquals("**** **** **** 4242", text(rv, 0, R.id.cardNumber));
        assertEquals(View.VISIBLE, row(rv, 0, R.id.statusDefault).getVisibility());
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
        dialog(a.getString(R.string.doYouRealyWantDelCard)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.successDelCard))));
        assertTrue(await(() -> view(a, R.id.emptyCardList).getVisibility() == View.VISIBLE && rv.getChildCount() == 0));
        assertEquals(0, cards().getAsJsonObject("cards").getAsJsonArray("data").size());
    }

    @Test
    public void makeCardDefault() throws Exception {
        MainActivity a = cardsOf(signIn(newPlayer(), "secret1"), "4242424242424242", "5555555555554444");
        RecyclerView rv = view(a, R.id.creditCardsRV);
        assertTrue(await(() -> rv.getChildCount() == 2));
        row(rv, 1, R.id.setDefCard).performClick();
        dialog(a.getString(R.string.titleDefCard)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.successDefCard))));
        assertTrue(await(() -> row(rv, 1, R.id.statusDefault).getVisibility() == View.VISIBLE
                && row(rv, 0, R.id.statusDefault).getVisibility() == View.INVISIBLE));
        JsonObject cards = cards();
        assertEquals(cards.getAsJsonObject("cards").getAsJsonArray("data").get(1).getAsJsonObject().get("id"),
                cards.getAsJsonObject("default_payment_method").get("id"));
    }

    @Test
    public void playerPagesTransactionsAndOpensPaymentOfUnpaid() {
        String email = newPlayer();
        sendPaidVideos(email, 11);
        MainActivity a = open(signIn(email, "secret1"), R.id.nav_payments, TransactionsFragment.class);
        RecyclerView rv = view(a, R.id.transactionList);
        assertTrue(await(() -> rv.findViewHolderForAdapterPosition(0) != null));
        assertEquals(View.GONE, view(a, R.id.header).getVisibility());
        assertEquals("#11", text(rv, 0, R.id.numb));
        assertEquals("€ 20.00", text(rv, 0, R.id.price));
        assertEquals("Alex Martin", text(rv, 0, R.id.name));
        assertTrue(text(rv, 0, R.id.date).matches("\\d\\d\\.\\d\\d\\.\\d\\d"));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 11 && rv.getAdapter().getItemViewType(10) == 0));
        rv.scrollToPosition(10);
        assertTrue(await(() -> rv.findViewHolderForAdapterPosition(10) != null && "#1".equals(text(rv, 10, R.id.numb))));
        row(rv, 10, R.id.paidClick).performClick();
        assertTrue(await(() -> shown(a) instanceof ChooseCCForPayFragment));
    }

    @Test
    public void trainerSeesTotalsHeader() {
        sendPaidVideos(newPlayer(), 1);
        MainActivity a = open(signIn("coach@coachapp.example", "coach-pass-103"), R.id.nav_payments, TransactionsFragment.class);
        JsonObject info = api("GET", "api/transactions/info", null, Utils.getHeaderToken()).getAsJsonObject("data");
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
        typeCard(a, "4242 4242 4242 4241");
        view(a, R.id.createCardBtn).performClick();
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
        settle(500);
        assertEquals(1, rv.getChildCount());
        assertEquals(1, cards().getAsJsonObject("cards").getAsJsonArray("data").size());
    }

    @Test
    public void offlineCardListShowsNoInternet() {
        MainActivity a = signIn(newPlayer(), "secret1");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((NavigationView) view(a, R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_credit, 0);
        assertTrue(await(() -> shown(a) instanceof NoInternetFragment));
    }

    @Test
    public void noTransactionsShowsEmptyList() {
        MainActivity a = open(signIn(newPlayer(), "secret1"), R.id.nav_payments, TransactionsFragment.class);
        assertTrue(await(() -> view(a, R.id.emptyList).getVisibility() == View.VISIBLE));
    }

    // ---- helpers

    /** Registers a new player through the backend's API; returns its e-mail (password "secret1"). */
    static String newPlayer() {
        String email = "pl" + UUID.randomUUID().toString().substring(0, 8) + "@cards.example";
        api("POST", "api/register", "{\"name\":\"Pat\",\"surname\":\"Lee\",\"email\":\"" + email
                + "\",\"password\":\"secret1\",\"password_confirmation\":\"secret1\",\"type\":\"player\"}", null);
        return email;
    }

    /** Sends n paid videos from this player to trainer 103 through the backend's API. */
    static void sendPaidVideos(String email, int n) {
        String auth = "Bearer " + api("POST", "api/login", "{\"email\":\"" + email + "\",\"password\":\"secret1\"}", null)
                .get("auth_token").getAsString();
        String file = api("POST", "api/upload", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "swing.mp4",
                RequestBody.create(MediaType.parse("video/mp4"), new byte[]{1, 2, 3})).build(), auth)
                .getAsJsonObject("original").get("full_name").getAsString();
        for (int i = 0; i < n; i++)
            api("POST", "api/videos", "{\"teacher\":\"103\",\"file_full_name\":\"" + file + "\",\"comment\":\"Swing\"}", auth);
    }

    /** Signs in from the launcher through the login screen; returns the signed-in main screen. */
    MainActivity signIn(String email, String password) {
        launch();
        view(next(ChooseLoginOrOnboarding.class), R.id.login).performClick();
        MainActivity login = next(MainActivity.class);
        assertTrue(await(() -> login.findViewById(R.id.email_address) != null));
        ((EditText) view(login, R.id.email_address)).setText(email);
        ((EditText) view(login, R.id.password)).setText(password);
        view(login, R.id.signIn).performClick();
        return next(MainActivity.class);
    }

    /** Starts the next activity of this class the app started (the launcher's recreation starts the chooser twice). */
    <T extends Activity> T next(Class<T> c) {
        Intent[] i = new Intent[1];
        assertTrue(await(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null && i[0].getComponent().getClassName().equals(c.getName())));
        return start(i[0]);
    }

    /** Opens a drawer item and waits for its screen. */
    MainActivity open(MainActivity a, int item, Class<?> screen) {
        ((NavigationView) view(a, R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        assertTrue(await(() -> screen.isInstance(shown(a))));
        return a;
    }

    /** Saves cards through the app's PaymentCoreV2, then opens the cards screen. */
    MainActivity cardsOf(MainActivity a, String... numbers) {
        for (String n : numbers) {
            boolean[] done = {false};
            new PaymentCoreV2(a).addCard(new Card(n, 12, 2034, "123"), new PaymentCoreV2.CardActionView() {
                public void successChange() { done[0] = true; }
                public void error() { throw new AssertionError("card not saved"); }
            });
            assertTrue(await(() -> done[0]));
        }
        return open(a, R.id.nav_credit, CreditCardsFragment.class);
    }

    void typeCard(MainActivity a, String number) {
        ViewGroup w = view(a, R.id.card_input_widget);
        ((EditText) w.getChildAt(0)).setText(number);
        ((EditText) w.getChildAt(1)).setText("12/34");
        ((EditText) w.getChildAt(2)).setText("123");
    }

    /** Waits for a shown dialog with this title or message. */
    AlertDialog dialog(String text) {
        AlertDialog[] d = new AlertDialog[1];
        assertTrue(await(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
                && (text.equals(String.valueOf(shadowOf(d[0]).getMessage())) || text.equals(String.valueOf(shadowOf(d[0]).getTitle())))));
        return d[0];
    }

    static View row(RecyclerView rv, int i, int id) {
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    static String text(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i, id)).getText().toString();
    }

    /** Whether a shown view in this tree has this text (toasts here are snackbars). */
    static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The signed-in user's cards as the backend holds them. */
    static JsonObject cards() {
        return api("GET", "api/credit-cards/v2", null, Utils.getHeaderToken());
    }

    static JsonObject api(String method, String path, Object body, String auth) {
        Request.Builder b = new Request.Builder().url(Utils.MAIN_URL + "/" + path).method(method, body == null ? null
                : body instanceof RequestBody ? (RequestBody) body : RequestBody.create(MediaType.parse("application/json"), (String) body));
        if (auth != null) b.header("Authorization", auth);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
