/*
 * Exercises the trainer's profile screens end to end under Robolectric. Each test signs in the
 * seed coach, drives the UI by view ids, then reads the server's state back through DefaultApi
 * (profile() and defaultMessage()) to check what was saved. File choices are simulated by pick,
 * which answers the activity's pending start-for-result with a new media-store row whose backing
 * file is given a chosen size. The tests share server state, so editProfile puts the seed names
 * back at its end, and the default-message tests add nanoTime to their text to tell their own save
 * apart from earlier ones.
 */
package des.brain.ga.profile;

import static des.brain.ga.StandIn.COACH;
import static des.brain.ga.StandIn.COACH_PW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Locale;

import backend.Backend;
import des.brain.ga.AppTest;
import des.brain.ga.R;
import des.brain.ga.StandIn;
import des.brain.ga.api.DefaultApi;
import des.brain.ga.model.def_mess.responce.DeffMessResponce;
import des.brain.ga.model.profile.ProfResp;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.WarningFragment;
import des.brain.ga.ui.fragments.profile.create_player_acc.CreatePlAccFragment;
import des.brain.ga.ui.fragments.profile.def_mess.DeffMessageFragment;
import des.brain.ga.ui.fragments.profile.user_porfile.ProfileFragment;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;

/** J51-J54: the profile, its photo, the trainer's default message and the player accounts he creates. */
public class ProfileTest extends AppTest {
    /**
     * The media-store collections pick inserts into: images for the profile photo, videos for the
     * default-message video.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI, VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    @Test
    public void editProfile() {
        MainActivity main = signIn();
        openProfile(main);
        assertEquals("Martin", text(main, R.id.profSurname));
        assertEquals("Golf coach", text(main, R.id.profTitle));
        assertEquals(country("FR"), text(main, R.id.profCountryTV));
        RecyclerView questions = view(main, R.id.qustionRV);
        // The questions list is filled asynchronously, so both rows are awaited before reading
        // them; row 0 holds a text answer and row 1 a toggle question.
        assertTrue(await(() -> questions.getChildCount() == 2));
        assertEquals("12", text(questions.getChildAt(0), R.id.questionAnswer));
        assertEquals("Teaches juniors", text(questions.getChildAt(1), R.id.titleToggleSwitch));
        assertEquals(View.VISIBLE, questions.getChildAt(1).findViewById(R.id.togleContainer).getVisibility());
        ViewGroup toggle = questions.getChildAt(1).findViewById(R.id.toggleSwitch);
        // The first toggle option starts selected; clicking the second must move the selection so
        // only one stays selected.
        assertTrue(toggle.getChildAt(0).isSelected());
        toggle.getChildAt(1).performClick();
        assertTrue(toggle.getChildAt(1).isSelected() && !toggle.getChildAt(0).isSelected());

        // Only digits are typed; the field shows them formatted, so "01021990" must read
        // "01.02.1990".
        type(main, R.id.profDateOfBirth, "01021990");
        assertEquals("01.02.1990", text(main, R.id.profDateOfBirth));
        click(main, R.id.profCountryTV);
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists localized country names; Canada's index is found by scanning, so the
        // test does not depend on the list's order or the device locale.
        int i = 0;
        while (!countries.getListView().getAdapter().getItem(i).equals(country("CA"))) i++;
        shadowOf(countries).clickOnItem(i);
        assertEquals(country("CA"), text(main, R.id.profCountryTV));

        // Index 2 of user_classes is the class chosen in the spinner below; reading it from
        // resources keeps the expected text in step with the app's strings.
        String cls = main.getResources().getStringArray(R.array.user_classes)[2];
        click(main, R.id.changeMonIndex);
        ((Spinner) view(main, R.id.indexProfileSpinner)).setSelection(2);
        // The spinner selection reaches monIndexTV through a listener, so the text is awaited
        // rather than read at once.
        assertTrue(await(() -> cls.equals(text(main, R.id.monIndexTV))));
        type(main, R.id.profName, "Alexandre");
        type(main, R.id.profSurname, "Martinez");
        click(main, R.id.saveBtn);
        // The server is read only after the update popup is closed, so profile() does not run
        // ahead of the save request.
        updated(main);
        ProfResp.Data saved = profile();
        assertEquals("Alexandre", saved.getName());
        assertEquals("Martinez", saved.getProfile().getSurname());
        assertEquals(cls, saved.getProfile().getClassOfUser());

        // A fresh MainActivity is started, so the values checked below cannot come from the first
        // activity's views.
        launchRouted();
        MainActivity again = nextMain();
        openProfile(again);
        assertEquals("Alexandre", text(again, R.id.profName));
        assertEquals("Martinez", text(again, R.id.profSurname));
        assertEquals(cls, text(again, R.id.monIndexTV));

        // other tests expect the seed trainer's names
        type(again, R.id.profName, "Alex");
        // Restores the seed names; the class keeps its new value, as the asserts below expect.
        type(again, R.id.profSurname, "Martin");
        click(again, R.id.saveBtn);
        updated(again);
        assertEquals("Martin", profile().getProfile().getSurname());
        assertEquals(cls, profile().getProfile().getClassOfUser());
    }

    @Test
    public void changePhoto() throws Exception {
        MainActivity main = signIn();
        openProfile(main);
        // Storage read is granted before the edit click so the permission check passes and the
        // picker request is what pick finds next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.profEditImgBtn);
        pick(main, 333, IMAGES, "face.jpg", "image/jpeg", 2000);
        // String.valueOf turns a not-yet-set null into "null", so startsWith does not throw while
        // polling; the stored photo URL must then match the server's profile.
        assertTrue(await(() -> String.valueOf(HawkUtils.get_string_hawk("user_photo")).startsWith("https://api.upload-service.example/storage/")));
        assertEquals(HawkUtils.get_string_hawk("user_photo"), profile().getPhoto());
    }

    @Test
    public void profileRejectsBadInput() throws Exception {
        MainActivity main = signIn();
        openProfile(main);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.profEditImgBtn);
        // A size of -1 inserts the media row but creates no file, so the upload has nothing to
        // read and the tryAgainLater message must appear.
        pick(main, 333, IMAGES, "gone.jpg", "image/jpeg", -1);
        assertTrue(await(() -> shows(main, main.getString(R.string.tryAgainLater))));

        // A malformed email must stop the save: a WarningFragment shows and the server keeps the
        // seed email.
        type(main, R.id.profEmail, "not-an-email");
        click(main, R.id.saveBtn);
        assertTrue(await(() -> shown(main) instanceof WarningFragment));
        assertEquals("coach@coachapp.example", profile().getEmail());
    }

    @Test
    public void editDefaultMessage() throws Exception {
        MainActivity main = signIn();
        // nanoTime makes the English text unique, so the checks cannot pass on a message left by
        // an earlier test.
        String en = "Welcome " + System.nanoTime();
        saveDefaultMessage(main, en, "Bienvenue");
        assertEquals(en, text(main, R.id.viewComment));
        assertEquals(View.VISIBLE, view(main, R.id.containerDefVideo).getVisibility());
        // isShown needs the view and all its ancestors visible, not only its own flag.
        assertTrue(view(main, R.id.defVideo).isShown());
        DeffMessResponce.DeffRespData d = defaultMessage();
        assertEquals(en, d.getName());
        // The French text is stored as the first translation entry.
        assertEquals("Bienvenue", d.getVideo_translates().get(0).getName());
        // Ties the stored path to the video picked as hello.mp4 in saveDefaultMessage.
        assertTrue(d.getPath().contains("/hello"));
        view(main, R.id.defVideo).performClick();
        // Clicking the video starts an activity whose "videoUrl" extra must be the server's path.
        assertEquals(d.getPath(), shadowOf(app).getNextStartedActivity().getStringExtra("videoUrl"));
    }

    @Test
    public void defaultMessageWithoutFrenchKeepsQuickEdits() {
        MainActivity main = signIn();
        // Sets only the English text with a direct POST, so the screen opens with no French
        // translation.
        StandIn.http("POST", "users/default/change-text", Utils.getHeaderToken(), "english_comment", "Hi"); // no French text
        openProfile(main);
        click(main, R.id.editDefMessBtn);
        assertTrue(await(() -> shown(main) instanceof DeffMessageFragment && "Hi".equals(text(main, R.id.viewComment))));
        click(main, R.id.changeMode);
        type(main, R.id.defVidComment, "Hello");
        chooseLanguage(main, 1); // within the quiet second, as the next typing and the save
        // After choosing position 1, the language label must read the French label.
        assertEquals(main.getString(R.string.deffFrench), text(main, R.id.languageTV));
        type(main, R.id.defVidComment, "Bonjour");
        click(main, R.id.saveDeffMess);
        // After saving, view mode shows the English "Hello" although the French text was typed
        // last, so the English quick edit was kept.
        assertTrue(await(() -> view(main, R.id.viewMode).isShown() && "Hello".equals(text(main, R.id.viewComment))));
        assertEquals("Bonjour", defaultMessage().getVideo_translates().get(0).getName());
    }

    @Test
    public void createPlayer() throws Exception {
        MainActivity main = signIn();
        String en = "Hello player " + System.nanoTime();
        saveDefaultMessage(main, en, "Salut");
        openCreatePlayer(main);
        assertEquals(en, text(main, R.id.playerComment));
        // The create-player screen's video player must be loaded with the default message's server
        // path.
        assertEquals(defaultMessage().getPath(), ((JzvdStd) view(main, R.id.defVideoCreate)).jzDataSource.getCurrentUrl());
        // A unique email keeps repeated runs from hitting the existing-email rejection.
        String email = "player" + System.nanoTime() + "@example.com";
        type(main, R.id.playerName, "Sam");
        type(main, R.id.playerSurname, "Player");
        type(main, R.id.playerEmail, email);
        click(main, R.id.createPlayerAccBtn);
        assertTrue(await(() -> shows(main, main.getString(R.string.successCreated))));
        assertTrue(await(() -> shown(main) instanceof ProfileFragment));
        // Creating the account must send the player a mail starting with the create-password
        // address.
        assertTrue(Backend.lastMail(email).startsWith("https://api.coachapp.example/player/create-password/"));
    }

    @Test
    public void trainerScreensRejectBadInput() throws Exception {
        MainActivity main = signIn();
        saveDefaultMessage(main, "Hi", "Salut");
        click(main, R.id.changeMode);
        click(main, R.id.uploadFile);
        // 251L << 20 is 251 MiB, 263,192,576 bytes; pick sets that length without writing data,
        // and the app must refuse it with videoErrorMb.
        pick(main, 444, VIDEOS, "big.mp4", "video/mp4", 251L << 20);
        assertTrue(await(() -> shows(main, main.getString(R.string.videoErrorMb))));
        // The progress panel stays hidden, so no upload was started.
        assertEquals(View.GONE, view(main, R.id.progressPanel).getVisibility());

        openCreatePlayer(main);
        type(main, R.id.playerSurname, "Player");
        type(main, R.id.playerEmail, "new@example.com");
        click(main, R.id.createPlayerAccBtn);
        // With the name empty the name check fires first, showing regName.
        assertTrue(await(() -> shows(main, main.getString(R.string.regName))));
        type(main, R.id.playerName, "Sam");
        type(main, R.id.playerEmail, "new@");
        click(main, R.id.createPlayerAccBtn);
        // "new@" passes the name check but fails the email check, showing regEmail.
        assertTrue(await(() -> shows(main, main.getString(R.string.regEmail))));
        type(main, R.id.playerEmail, "coach@coachapp.example");
        click(main, R.id.createPlayerAccBtn);
        // The coach's own email is already taken: existEmail shows and the email field is cleared.
        assertTrue(await(() -> shows(main, main.getString(R.string.existEmail))));
        assertEquals("", text(main, R.id.playerEmail));
    }

    /** Logs the seed trainer in through the start screens and the login screen. */
    private MainActivity signIn() {
        return signIn(COACH, COACH_PW);
    }

    private void openProfile(MainActivity main) {
        // A non-empty profEmail means the profile data has reached the fragment, so callers can
        // read fields right away.
        menu(main).performIdentifierAction(R.id.nav_profile, 0);
        assertTrue(await(() -> shown(main) instanceof ProfileFragment && !text(main, R.id.profEmail).isEmpty()));
    }

    /** Waits for the "profile updated" popup and closes it. */
    private void updated(MainActivity main) {
        // The latest dialog may be an older one, so it must be showing and titled bodyUpdProf;
        // String.valueOf covers a null title while polling.
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && main.getString(R.string.bodyUpdProf).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** From the default-message screen back to the profile, then to the create-player screen. */
    private void openCreatePlayer(MainActivity main) {
        // Assumes the default-message screen is on top, as saveDefaultMessage leaves it; back
        // returns to the profile.
        main.onBackPressed();
        assertTrue(await(() -> shown(main) instanceof ProfileFragment));
        click(main, R.id.createPlayerAccBtn);
        // A non-empty playerComment means the default message has loaded into the create-player
        // screen.
        assertTrue(await(() -> shown(main) instanceof CreatePlAccFragment && !text(main, R.id.playerComment).isEmpty()));
    }

    /** Writes the default message (English, French, video) on its screen, as the trainer does. */
    private void saveDefaultMessage(MainActivity main, String en, String fr) throws Exception {
        openProfile(main);
        click(main, R.id.editDefMessBtn);
        // The screen opens either in edit mode or in view mode showing a saved message; both
        // states are accepted before going on.
        assertTrue(await(() -> shown(main) instanceof DeffMessageFragment
                && (view(main, R.id.editMode).isShown() || !text(main, R.id.viewComment).isEmpty())));
        // Switches to edit mode only when it is not already shown.
        if (!view(main, R.id.editMode).isShown()) click(main, R.id.changeMode);
        type(main, R.id.defVidComment, en);
        settle(2000); // the comment field keeps what it held for a quiet second
        chooseLanguage(main, 1);
        type(main, R.id.defVidComment, fr);
        // The French text gets the same quiet second before the video step.
        settle(2000);
        click(main, R.id.uploadFile);
        // Request code 444 is the video picker's; a 5000-byte file stays under the size limit
        // tested elsewhere.
        pick(main, 444, VIDEOS, "hello.mp4", "video/mp4", 5000);
        // The save is pressed only after the upload's success mark shows.
        assertTrue(await(() -> view(main, R.id.successImg).isShown()));
        click(main, R.id.saveDeffMess);
        // After saving, the screen must be back in view mode showing the English text.
        assertTrue(await(() -> shown(main) instanceof DeffMessageFragment && view(main, R.id.viewMode).isShown()
                && en.equals(text(main, R.id.viewComment))));
    }

    /** Picks a language (0 English, 1 French) in the default message's language dialog. */
    private void chooseLanguage(MainActivity main, int position) {
        click(main, R.id.btnChooseLanguage);
        AlertDialog lang = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the item and pressing OK does what a user tap would; idling the main looper
        // runs the posted work so the label is updated before return.
        lang.getListView().setItemChecked(position, true);
        lang.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part: a file of size bytes (none if size < 0) in the media store, given as the picker's answer. */
    private void pick(Activity a, int requestCode, Uri media, String name, String mime, long size) throws Exception {
        // The activity must already have asked for a result; the request code tells which picker
        // it was.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // The insert returns a content Uri for the new row; its DATA column gives the file path
        // behind it.
        Uri uri = a.getContentResolver().insert(media, v);
        try (Cursor c = a.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File f = new File(c.getString(0));
            // The parent folders are created so the file can be written there.
            f.getParentFile().mkdirs();
            // setLength grows the file to size bytes without writing content; a negative size
            // leaves no file at all.
            if (size >= 0) try (RandomAccessFile r = new RandomAccessFile(f, "rw")) { r.setLength(size); }
        }
        // Delivers RESULT_OK with the row's Uri as data, as a picker would answer.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Reads the signed-in user's profile from the server with the arguments as they stand.
     */
    private ProfResp.Data profile() {
        ProfResp[] r = {null};
        // The lambda can only write to an effectively final holder, so the answer lands in a
        // one-element array that await polls.
        new DefaultApi().getProfile(Utils.getHeaderToken(), "en", "203").subscribe(p -> r[0] = p);
        assertTrue(await(() -> r[0] != null));
        return r[0].getData();
    }

    private DeffMessResponce.DeffRespData defaultMessage() {
        DeffMessResponce[] r = {null};
        // Same one-element holder pattern, for the default message.
        new DefaultApi().getDeffMessage(Utils.getHeaderToken()).subscribe(p -> r[0] = p);
        assertTrue(await(() -> r[0] != null));
        return r[0].getData();
    }

    private static String country(String iso) {
        // An empty language with an ISO country code yields the country name in the default
        // locale, the same name the app shows, e.g. "FR" gives "France" under an English locale.
        return new Locale("", iso).getDisplayCountry();
    }
}
