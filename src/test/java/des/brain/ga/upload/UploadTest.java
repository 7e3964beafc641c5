/*
 * Drives the app's video-sending flows in Robolectric: players and the coach pick files, pay or
 * skip paying, and the tests check what lands in the Realm upload queue, then run
 * UploadVideoService by hand and check notifications and list rows. Field a holds the current
 * MainActivity, set by login; the id-based click, type, text and v helpers look inside the
 * fragment currently shown in it. Payment outcomes are steered through PaidStripe.paid, which
 * tearDown resets along with the activity controller. Server-side setup such as earlier videos,
 * saved cards and invited players goes through DefaultApi, VideoPresenter and PaymentCoreV2
 * directly rather than through screens.
 */
package des.brain.ga.upload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.stripe.android.model.Card;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.StandIn;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.db.model.Queue;
import des.brain.ga.db.model.UploadVideo;
import des.brain.ga.model.create_us_prof.request.CreateUserDataReq;
import des.brain.ga.model.video.CreateVideoItemResponse;
import des.brain.ga.model.video.UploadVideoResponse;
import des.brain.ga.providers.payment.PaymentCoreV2;
import des.brain.ga.services.UploadVideoService;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_add.AddCCForPayFragment;
import des.brain.ga.ui.fragments.cards_fragments.for_pay_credit_card_list.ChooseCCForPayFragment;
import des.brain.ga.ui.fragments.offline_video_list.OfflineFragment;
import des.brain.ga.ui.fragments.transaction_list.TransactionsFragment;
import des.brain.ga.ui.fragments.video_list.VideoListFragment;
import des.brain.ga.ui.upload_video.UploadVideoFragment;
import des.brain.ga.ui.upload_video.VideoPresenter;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;
import io.realm.Realm;

/** J45-J50 (send a video: free, paid, queued, trainer; background upload) and J35 (pay later). */
public class UploadTest extends AppTest {
    /**
     * The masked number the card lists show for the 4242 card that saveCard and enterCard add;
     * rows are matched on this text.
     */
    private static final String CARD = "**** **** **** 4242";
    /**
     * Null until login runs; every id helper reads through it, so each test must log in first.
     */
    private MainActivity a;

    @After
    public void tearDown() {
        // Resets the static flag so a paid answer cannot carry over into the next test.
        PaidStripe.paid = false;
        if (mc != null) mc.pause().stop().destroy(); // late answers must not reach a later test's screen
    }

    // J45
    @Test
    public void playerFreeVideoIsQueued() throws Exception {
        // A new player per test starts with the free video unused.
        login(newPlayer());
        openUpload();
        // The info text for a player whose free video is still available.
        assertEquals(a.getString(R.string.upload_vid_inf_teatcher_2_1), text(R.id.infAboutSendVideo));
        pick(R.id.chose_video1, "front.mp4");
        pick(R.id.chose_video2, "side.mp4");
        type(R.id.comment, "my swing");
        click(R.id.uploadVideo);
        assertTrue(await(() -> shown(a) instanceof VideoListFragment));
        UploadVideo v = queued();
        assertEquals("my swing", v.getComment());
        // Copied into an ArrayList so equals compares contents whatever list type getPeoplesId
        // returns; the video must have exactly one recipient.
        assertEquals(Collections.singletonList("103"), new ArrayList<>(v.getPeoplesId()));
        assertTrue(v.getPathToVideoFile().get(1).endsWith("side.mp4"));
        // A free video carries no payment intent, and the free_video counter in Hawk drops to 0.
        assertEquals(1, v.getIsFreeVideo());
        assertNull(v.getIntent_id());
        assertEquals(0, (int) HawkUtils.get_int_hawk("free_video"));
    }

    // J50
    @Test
    public void queuedVideoIsUploadedCreatedAndListed() throws Exception {
        login(newPlayer());
        sendFree();
        startService();
        // Running the service must empty the queue and count one sent video.
        assertTrue(await(() -> queue().isEmpty() && HawkUtils.get_int_hawk("countOfsendVideo") == 1));
        assertTrue(await(() -> ((ProgressBar) view(a, R.id.Bar1)).getProgress() > 0)); // two threads post progress, so the last value shown varies
        assertTrue(await(() -> row(R.id.home_list, R.id.videoItemName, "Alex Martin") != null));
        assertTrue(await(() -> notified("Video successfully uploaded")));
        PendingIntent tap = notification("Video successfully uploaded").contentIntent; // tapping it opens the app
        assertNotNull(tap);
        // The notification's tap intent must target MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }

    // J46: the stand-in answers unpaid, the video is queued without a payment
    @Test
    public void savedCardPaymentAnsweredUnpaidQueuesVideo() throws Exception {
        // With PaidStripe.paid false the payment is answered unpaid, so the queued item has no
        // intent id and is not free.
        UploadVideo v = payWithSavedCard();
        assertNull(v.getIntent_id());
        assertEquals(0, v.getIsFreeVideo());
    }

    // J46 paid, then J50 completes the payment
    @Test
    public void paidSavedCardPaymentIsCompletedAfterUpload() throws Exception {
        // Set before the flow so the payment result reads succeeded and the queued item carries an
        // intent id starting with "pi_".
        PaidStripe.paid = true;
        UploadVideo v = payWithSavedCard();
        assertTrue(v.getIntent_id().startsWith("pi_"));
        assertEquals("paid swing", v.getComment());
        startService();
        // The notification text joins the base message with the nrfpayments string.
        assertTrue(await(() -> notified("Video successfully uploaded " + app.getString(R.string.nrfpayments))));
        assertTrue(queue().isEmpty());
        mc.pause().resume(); // the player comes back to the app
        assertTrue(await(() -> row(R.id.home_list, R.id.infText, a.getString(R.string.paid)) != null));
    }

    // J47
    @Test
    public void newCardPaymentAnsweredUnpaidQueuesVideo() throws Exception {
        paidModeUpload();
        // A new player has no saved card, so the add-card panel opens.
        assertTrue(await(() -> v(R.id.addCardPanel).getVisibility() == View.VISIBLE));
        enterCard("12/30");
        type(R.id.cardNameET, "Pat");
        ((CheckBox) v(R.id.saveCardCB)).setChecked(true);
        click(R.id.createCardBtn);
        assertTrue(await(() -> shown(a) instanceof VideoListFragment));
        // With paid false the new-card payment is answered unpaid, yet the video is still queued
        // with its comment.
        assertNull(queued().getIntent_id());
        assertEquals("paid swing", queued().getComment());
    }

    // J48
    @Test
    public void offlinePlayerQueuesWithoutPaying() throws Exception {
        login(newPlayer());
        // Using up the free video makes the upload screen enter paid mode.
        apiVideo(1);
        payMode();
        pick(R.id.chose_video1, "front.mp4");
        online(false);
        click(R.id.uploadVideo);
        answer(R.string.infMess1, AlertDialog.BUTTON_NEGATIVE); // declined: the form is reset, its video too
        click(R.id.uploadVideo);
        // Declining cleared the chosen video, so a new upload attempt is refused with
        // youForgetToUploadFile.
        assertEquals(a.getString(R.string.youForgetToUploadFile), ShadowToast.getTextOfLatestToast());
        pick(R.id.chose_video1, "front.mp4");
        click(R.id.uploadVideo);
        answer(R.string.infMess1, AlertDialog.BUTTON_POSITIVE);
        // Accepting the offline prompt opens OfflineFragment with one unpaid item queued.
        assertTrue(await(() -> shown(a) instanceof OfflineFragment));
        assertNull(queued().getIntent_id());
        assertEquals(0, queued().getIsFreeVideo());
    }

    // J49, and J50 for a trainer
    @Test
    public void trainerSendsVideoToChosenPlayers() throws Exception {
        login("coach@coachapp.example", "coach-pass-103");
        // A random six-character suffix serves as surname, so this run's invited players can be
        // told apart from earlier ones in the dialog.
        String s = UUID.randomUUID().toString().substring(0, 6);
        invitePlayer("Ann", s);
        invitePlayer("Bob", s);
        menu(R.id.upload_video, UploadVideoFragment.class);
        AlertDialog d = choosePlayers();
        // Clicks every player whose name ends with the suffix, checking both.
        for (int i = 0; i < d.getListView().getCount(); i++)
            if (String.valueOf(d.getListView().getItemAtPosition(i)).endsWith(s)) shadowOf(d).clickOnItem(i);
        press(d, AlertDialog.BUTTON_POSITIVE);
        // The spinner text joins the chosen names with ", ".
        assertEquals("Ann " + s + ", Bob " + s, text(R.id.optionSpinner));
        pick(R.id.chose_video1, "lesson.mp4");
        type(R.id.comment, "keep the wrist firm");
        click(R.id.uploadVideo);
        assertTrue(await(() -> shown(a) instanceof VideoListFragment));
        UploadVideo v = queued();
        assertTrue(v.isTeacher());
        // One queued item carries both recipients; after the service runs, each gets its own row
        // in the list.
        assertEquals(2, v.getPeoplesId().size());
        startService();
        assertTrue(await(() -> queue().isEmpty()));
        assertTrue(await(() -> row(R.id.home_list, R.id.videoItemName, "Ann " + s) != null
                && row(R.id.home_list, R.id.videoItemName, "Bob " + s) != null));
    }

    // J35 from the video list, with a saved card
    @Test
    public void unpaidVideoIsPaidLaterFromTheList() throws Exception {
        login(newPlayer());
        // Leaves an unpaid video on the server for the pay-later flow.
        apiVideo(0);
        saveCard();
        mc.pause().resume(); // back in the app: the home list reloads
        assertTrue(await(() -> row(R.id.home_list, R.id.infText, a.getString(R.string.payNow)) != null));
        // Clicks the pay control inside the row whose label reads payNow.
        row(R.id.home_list, R.id.infText, a.getString(R.string.payNow)).findViewById(R.id.itemPaid).performClick();
        assertTrue(await(() -> shown(a) instanceof ChooseCCForPayFragment && row(R.id.cardRV, R.id.cardNumber, CARD) != null));
        // The first confirm is answered unpaid and must show paymentNotCompleted; the second, with
        // paid set, succeeds and returns to the list.
        click(R.id.confirmPayment);
        assertTrue(await(() -> snackbar(R.string.paymentNotCompleted)));
        PaidStripe.paid = true;
        click(R.id.confirmPayment);
        assertTrue(await(() -> snackbar(R.string.successPayment) && shown(a) instanceof VideoListFragment));
        assertTrue(await(() -> row(R.id.home_list, R.id.infText, a.getString(R.string.paid)) != null));
    }

    // J35 from the transactions, with a new card
    @Test
    public void unpaidVideoIsPaidLaterFromTransactionsWithNewCard() throws Exception {
        login(newPlayer());
        apiVideo(0);
        menu(R.id.nav_payments, TransactionsFragment.class);
        // The transaction row first shows the unpaid status image.
        assertTrue(await(() -> status(R.drawable.trans_no)));
        txRow().findViewById(R.id.paidClick).performClick();
        assertTrue(await(() -> shown(a) instanceof ChooseCCForPayFragment));
        click(R.id.addNewCardBtn);
        assertTrue(await(() -> shown(a) instanceof AddCCForPayFragment));
        PaidStripe.paid = true;
        // paid is set before the card is entered, so the payment made on card creation succeeds.
        enterCard("12/30");
        click(R.id.createCardBtn);
        assertTrue(await(() -> snackbar(R.string.successPayment) && shown(a) instanceof TransactionsFragment));
        assertTrue(await(() -> status(R.drawable.trans_ok)));
    }

    // ---- rules and mistakes these jobs check
    @Test
    public void playerIsToldWhatIsMissing() throws Exception {
        login(newPlayer());
        menu(R.id.upload_video, UploadVideoFragment.class);
        // With no video chosen, upload shows youForgetToUploadFile; choosing the second video
        // first shows the youMustAddFV dialog; nothing is queued.
        click(R.id.uploadVideo);
        assertEquals(a.getString(R.string.youForgetToUploadFile), ShadowToast.getTextOfLatestToast());
        click(R.id.chose_video2);
        assertTrue(dialogShows(R.string.youMustAddFV));
        assertTrue(queue().isEmpty());
    }

    @Test
    public void trainerMustChooseAPlayer() throws Exception {
        login("coach@coachapp.example", "coach-pass-103");
        menu(R.id.upload_video, UploadVideoFragment.class);
        pick(R.id.chose_video1, "lesson.mp4");
        click(R.id.uploadVideo);
        // The coach has not chosen a player, so upload is refused with selecPlayer.
        assertEquals(a.getString(R.string.selecPlayer), ShadowToast.getTextOfLatestToast());
        assertTrue(queue().isEmpty());
    }

    @Test
    public void invalidNewCardOrNoChosenCardOffersQueueWithoutPayment() throws Exception {
        paidModeUpload();
        assertTrue(await(() -> v(R.id.addCardPanel).getVisibility() == View.VISIBLE));
        // The card with this expiry is refused, and the app offers to queue without paying;
        // declining leaves the queue empty.
        enterCard("12/19");
        click(R.id.createCardBtn);
        answer(R.string.awaitingPayment, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(queue().isEmpty());
        saveCard();
        // Then, with a card saved, choosing it and confirming leads to the same offer; accepting
        // queues the video with no intent id.
        pick(R.id.chose_video1, "front.mp4"); // declining reset the form, its video too
        click(R.id.uploadVideo);
        assertTrue(await(() -> row(R.id.cardRV, R.id.cardNumber, CARD) != null));
        row(R.id.cardRV, R.id.cardNumber, CARD).performClick();
        click(R.id.confirmPayment);
        answer(R.string.awaitingPayment, AlertDialog.BUTTON_POSITIVE);
        assertTrue(await(() -> shown(a) instanceof VideoListFragment));
        assertNull(queued().getIntent_id());
    }

    @Test
    public void payLaterNeedsACardAndAValidNewCard() throws Exception {
        login(newPlayer());
        apiVideo(0);
        menu(R.id.nav_payments, TransactionsFragment.class);
        assertTrue(await(() -> status(R.drawable.trans_no)));
        txRow().findViewById(R.id.paidClick).performClick();
        // A new player has no cards, so the empty-list view shows.
        assertTrue(await(() -> shown(a) instanceof ChooseCCForPayFragment && v(R.id.emptyCardList).getVisibility() == View.VISIBLE));
        click(R.id.confirmPayment);
        // Confirming with no card chosen shows title_choose_card; the new card that follows is
        // refused with cardNotValid.
        assertTrue(await(() -> snackbar(R.string.title_choose_card)));
        click(R.id.addNewCardBtn);
        assertTrue(await(() -> shown(a) instanceof AddCCForPayFragment));
        enterCard("12/19");
        click(R.id.createCardBtn);
        assertTrue(await(() -> snackbar(R.string.cardNotValid)));
    }

    @Test
    public void videoStaysQueuedWhenTheItemIsRefused() throws Exception {
        login(newPlayer());
        sendFree();
        apiVideo(1); // meanwhile the free video was used from another device
        UploadVideoService s = startService();
        // The service stops itself, leaving the video queued and the sent counter at 0.
        assertTrue(await(() -> shadowOf(s).isStoppedBySelf()));
        assertEquals(1, queue().size());
        assertEquals(0, (int) HawkUtils.get_int_hawk("countOfsendVideo"));
    }

    // ---- helpers
    private String newPlayer() {
        // Registers a fresh player with the password login(String) uses.
        return StandIn.newPlayer("Pat", "Green", "secret-1");
    }

    private void login(String email) {
        login(email, "secret-1");
    }

    /** Signs in through the chooser and the login screen; a is the main screen after login. */
    private void login(String email, String password) {
        a = signIn(email, password);
    }

    private void menu(int item, Class<?> screen) {
        // Calls the navigation handler directly with the drawer's menu item, then waits for the
        // given fragment class to be shown.
        a.onNavigationItemSelected(menu(a).findItem(item));
        assertTrue(await(() -> screen.isInstance(shown(a))));
    }

    private void payMode() {
        menu(R.id.upload_video, UploadVideoFragment.class);
        // Waits for the paid-mode info text, proving the screen knows the free video is used.
        assertTrue(await(() -> a.getString(R.string.upload_vid_inf_teatcher_2_2).equals(text(R.id.infAboutSendVideo))));
    }

    /** Opens the upload screen and waits for the free-video answer it asks the profile for. */
    private void openUpload() {
        // The marker is overwritten by the screen once the profile answers, so its change shows
        // that the answer has arrived.
        HawkUtils.save_string_hawk("free_video_expires_at", "asked");
        menu(R.id.upload_video, UploadVideoFragment.class);
        assertTrue(await(() -> !"asked".equals(HawkUtils.get_string_hawk("free_video_expires_at"))));
    }

    private void sendFree() throws Exception {
        openUpload();
        pick(R.id.chose_video1, "front.mp4");
        pick(R.id.chose_video2, "side.mp4");
        click(R.id.uploadVideo);
        // A completed send returns to the video list.
        assertTrue(await(() -> shown(a) instanceof VideoListFragment));
    }

    /** A player whose free video is used sends one: the card step opens. */
    private void paidModeUpload() throws Exception {
        login(newPlayer());
        apiVideo(1);
        payMode();
        pick(R.id.chose_video1, "front.mp4");
        type(R.id.comment, "paid swing");
        click(R.id.uploadVideo);
    }

    private UploadVideo payWithSavedCard() throws Exception {
        paidModeUpload();
        assertTrue(await(() -> v(R.id.addCardPanel).getVisibility() == View.VISIBLE));
        // Closes the new-card panel, saves a card through the API, then uploads again so the card
        // list shows it.
        click(R.id.cancelCardBtn);
        saveCard();
        click(R.id.uploadVideo);
        // The payment panel and the saved card's row must both be present before confirming.
        assertTrue(await(() -> v(R.id.paymentBg).getVisibility() == View.VISIBLE && row(R.id.cardRV, R.id.cardNumber, CARD) != null));
        click(R.id.confirmPayment);
        assertTrue(await(() -> shown(a) instanceof VideoListFragment));
        return queued();
    }

    /** Chooses a video as the user does: storage permission, then the picker's answer. */
    private void pick(int button, String name) throws Exception {
        // A 3000-byte file of zeros in the cache folder serves as the chosen video.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[3000]);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(button);
        IntentForResult[] req = new IntentForResult[1];
        // The request is polled because it starts after the click; the array lets the lambda keep
        // it, and it must be a chooser intent.
        assertTrue(await(() -> (req[0] = shadowOf(a).getNextStartedActivityForResult()) != null
                && Intent.ACTION_CHOOSER.equals(req[0].intent.getAction())));
        // Answers with the file's Uri; the button must then show the file name.
        shadowOf(a).receiveResult(req[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(await(() -> name.equals(text(button))));
    }

    private AlertDialog choosePlayers() {
        AlertDialog[] d = new AlertDialog[1];
        // The player list loads asynchronously: while the dialog is empty it is dismissed and
        // reopened until it has items.
        assertTrue(await(() -> {
            click(R.id.optionSpinner);
            d[0] = ShadowAlertDialog.getLatestAlertDialog();
            if (d[0].getListView().getCount() > 0) return true;
            d[0].dismiss();
            return false;
        }));
        return d[0];
    }

    private void enterCard(String expiry) {
        // Relies on the widget's child order: card number, then expiry, then CVC.
        ViewGroup widget = v(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText("4242 4242 4242 4242");
        ((EditText) widget.getChildAt(1)).setText(expiry);
        ((EditText) widget.getChildAt(2)).setText("123");
    }

    private void answer(int message, int button) {
        // The dialog with that message must be showing before the button is pressed.
        assertTrue(await(() -> dialogShows(message)));
        press(button);
    }

    /** A video this player sent before through the app's API (free = 1 uses the free video, 0 leaves it unpaid). */
    private void apiVideo(int free) throws Exception {
        // Uploads a 100-byte file, then creates the video item with the free flag; both steps are
        // awaited and any error fails with AssertionError.
        File file = new File(app.getCacheDir(), "old.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        UploadVideoResponse[] up = {null};
        new DefaultApi().uploadVideo(Utils.getHeaderToken(), Utils.getMultipartVideoBody(file.getPath()))
                .subscribe(r -> up[0] = r, e -> { throw new AssertionError(e); });
        assertTrue(await(() -> up[0] != null));
        CreateVideoItemResponse[] made = {null};
        new VideoPresenter().createVideoItemPlayer(Collections.singletonList(up[0]), "103", "old", free, new VideoPresenter.EventListener() {
            public void onSuccess(CreateVideoItemResponse r) { made[0] = r; }
            public void onError() { throw new AssertionError(); }
        });
        assertTrue(await(() -> made[0] != null));
    }

    private void saveCard() {
        boolean[] done = {false};
        // Adds the card through PaymentCoreV2 as the app would, so lists show it as CARD.
        new PaymentCoreV2(a).addCard(new Card("4242424242424242", 12, 2030, "123"), new PaymentCoreV2.CardActionView() {
            public void successChange() { done[0] = true; }
            public void error() { throw new AssertionError(); }
        });
        assertTrue(await(() -> done[0]));
    }

    private void invitePlayer(String name, String surname) {
        boolean[] done = {false};
        // The email is built from name and surname, so the random suffix makes it unique for each
        // run.
        new DefaultApi().createNewUserByTetcher(Utils.getHeaderToken(), new CreateUserDataReq(name, surname,
                name + surname + "@mail.example", null, null, null, null)).subscribe(r -> done[0] = true, e -> { throw new AssertionError(e); });
        assertTrue(await(() -> done[0]));
    }

    /** Does the host's part: the app asks for the upload service when it resumes, the host runs it. */
    private UploadVideoService startService() {
        // Resuming makes the app ask for the service; the test checks the intent and builds the
        // service, running onCreate then onStartCommand with flags 0 and startId 1.
        mc.pause().resume();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UploadVideoService.class.getName(), service.getComponent().getClassName());
        return Robolectric.buildService(UploadVideoService.class, service).create().startCommand(0, 1).get();
    }

    private boolean notified(String text) {
        return notification(text) != null;
    }

    private Notification notification(String text) {
        // String.valueOf guards a null text; the first notification whose text matches is
        // returned.
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications())
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        return null;
    }

    private List<UploadVideo> queue() {
        // A missing Queue object counts as an empty queue.
        Queue q = Realm.getDefaultInstance().where(Queue.class).findFirst();
        return q == null ? Collections.emptyList() : q.getUploadVideos();
    }

    private UploadVideo queued() {
        // Requires exactly one queued item before returning it.
        assertEquals(1, queue().size());
        return queue().get(0);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V v(int id) {
        // Looks up ids in the shown fragment's view rather than the activity's.
        return (V) shown(a).getView().findViewById(id);
    }

    private void click(int id) {
        click(v(id));
    }

    private void type(int id, String text) {
        ((EditText) v(id)).setText(text);
    }

    private String text(int id) {
        return text(v(id));
    }

    /** The row of a list whose field shows text, or null. */
    private View row(int list, int field, String text) {
        // Only attached children are searched, and a row matches only when its field is visible
        // and its trimmed text equals text.
        ViewGroup rv = a.findViewById(list);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(field);
            if (t != null && t.getVisibility() == View.VISIBLE && text.equals(t.getText().toString().trim())) return rv.getChildAt(i);
        }
        return null;
    }

    private View txRow() {
        // Returns the first child that has a status view; children without one are skipped.
        ViewGroup rv = a.findViewById(R.id.transactionList);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++)
            if (rv.getChildAt(i).findViewById(R.id.status) != null) return rv.getChildAt(i);
        return null;
    }

    /** Whether the first transaction row shows the status image res. */
    private boolean status(int res) {
        View row = txRow();
        // Compares the resource the status drawable was created from.
        return row != null && shadowOf(((ImageView) row.findViewById(R.id.status)).getDrawable()).getCreatedFromResId() == res;
    }

    private boolean snackbar(int message) {
        // The snackbar text is looked up under the activity's decor view.
        return shows(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, a.getString(message));
    }

    private boolean dialogShows(int message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog must exist, be showing and contain the message.
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), a.getString(message));
    }
}
