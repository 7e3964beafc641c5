/*
 * Shows and edits the user's profile. On creation it binds the views, wires the country pickers,
 * the language switch and the class spinner, then asks the presenter to load the profile. The
 * presenter answers through setData, which hands the response to one setter per field; each setter
 * has its own try, so a missing part leaves only that field unset. One ProfileRequest is shared by
 * the setters, the spinner listener and saveBtn, which copies the edited name, surname and email
 * into it before passing it to the presenter. Changing the photo runs a permission check, then the
 * image picker, an upload and a presenter call; when that call succeeds the profile is reloaded.
 */
package des.brain.ga.ui.fragments.profile.user_porfile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rilixtech.CountryCodePicker;
import com.squareup.picasso.Picasso;
import com.ybs.countrypicker.CountryPicker;
import com.ybs.countrypicker.CountryPickerListener;

import des.brain.ga.R;
import des.brain.ga.model.profile.ProfResp;
import des.brain.ga.model.profile.ProfileRequest;
import des.brain.ga.model.profile.Questions;
import des.brain.ga.model.video.UploadVideoResponse;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.LanguageUtils;
import des.brain.ga.utils.StaticNames;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.DateInputMask;
import des.brain.ga.utils.custom_view.PopUp;
import des.brain.ga.utils.permissions.profile.ProfErrorListener;
import des.brain.ga.utils.permissions.profile.ProfilePermissionListener;
import des.brain.ga.utils.workers.UploadFilesProcessing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ProfileFragment extends BaseFragment implements ProfileView {

    private String TAG = "ProfileFragment";
    private ProfilePresenter profilePresenter;
    private UploadFilesProcessing uploadFilesProcessing;
    private KProgressHUD hud;
    private CountryPicker picker;
    private PermissionListener permissionListener;
    private PermissionRequestErrorListener errorListener;
    /**
     * Filled while the profile loads and while the user edits. It is created only in
     * onCreateCustomView, so the values written by setMonIndex, setSurname, setName and the
     * spinner stay in it until saveBtn sends it.
     */
    private ProfileRequest profileReques;
    @BindView(R.id.profCountryTV)
    TextView profCountryTV;
    @BindView(R.id.phoneCountry)
    CountryCodePicker phoneCountry;
    @BindView(R.id.profDateOfBirth)
    EditText profDateOfBirthET;
    @BindView(R.id.profPhoneNumb)
    EditText profPhoneNumbET;
    @BindView(R.id.profTitle)
    EditText profTitleET;
    @BindView(R.id.profSurname)
    EditText profSurnameET;
    @BindView(R.id.profName)
    EditText profNameET;
    @BindView(R.id.profileImg)
    ImageView profileImg;
    @BindView(R.id.qustionRV)
    RecyclerView quastionRV;
    @BindView(R.id.teatcherContainer)
    LinearLayout teatcherContainerLL;
    @BindView(R.id.profParent)
    RelativeLayout profParentRL;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.profEmail)
    EditText profEmailET;
    @BindView(R.id.monIndexTV)
    TextView monIndexTV;
    @BindView(R.id.indexProfileSpinner)
    Spinner indexProfileSpinner;
    /**
     * Has no binding annotation and is looked up by id in onCreateCustomView, so it is usable only
     * after inflation.
     */
    ToggleSwitch languageSwitch;
    /**
     * Backing list handed to questionAdapter. getProfInf clears it and setQuestions appends to it,
     * and the adapter is notified after each change.
     */
    private List<Questions> questionsList;
    private QuestionAdapter questionAdapter;

    /**
     * Only READ_EXTERNAL_STORAGE opens the image picker. The request code must match the value
     * that onActivityResult checks.
     */
    public void showPermissionGranted(String permission) {
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            Objects.requireNonNull(getActivity()).startActivityForResult(Intent.createChooser(intent, "Select VideoDB"), StaticNames.REQ_CODE_PROFILE);
        }
    }

    public void showPermissionDenied(String permission, boolean isPermanentlyDenied) {

    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, v);
        hud = Utils.getKProgressHUD(getActivity());
        // The picker is created once and reused for every country choice, so countryPickerListener
        // can only be called after this line.
        picker = CountryPicker.newInstance(getActivity().getString(R.string.country));
        languageSwitch = v.findViewById(R.id.switchLanguage);
        uploadFilesProcessing = new UploadFilesProcessing(getActivity());
        permissionListener = new ProfilePermissionListener(this);
        errorListener = new ProfErrorListener();
        profilePresenter = new ProfilePresenter(getActivity(), this, this);
        questionsList = new ArrayList<>();
        questionAdapter = new QuestionAdapter(questionsList);
        quastionRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        quastionRV.setAdapter(questionAdapter);

        countryPickerListener();
        phoneCountryListener();
        profileReques = new ProfileRequest();
        // The mask is only constructed with the date field, and no reference to it is kept.
        new DateInputMask(profDateOfBirthET);
        getProfInf();
        tetchButton();
        // The switch position is restored before the listener below is attached, so restoring the
        // saved language triggers no language change and no analytics event.
        setLanguageHawk();
        languageSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {

            CustomEvents.generalEvent(getActivity(), "profile_change_language_clc");
            // Position 0 maps to "en" and any other position to "fr", the same mapping
            // setLanguageHawk uses. The choice is saved under "language" before the activity
            // switches language.
            if (position == 0) {
                Log.e("set language", "en");
                HawkUtils.save_string_hawk("language","en");
                ((MainActivity) Objects.requireNonNull(getActivity())).chooseLanguage("en");
            } else {
                Log.e("set language", "fr");
                HawkUtils.save_string_hawk("language","fr");
                ((MainActivity) Objects.requireNonNull(getActivity())).chooseLanguage("fr");
            }
        });
        CustomEvents.generalEvent(getActivity(), "profile_view");

        // Entries come from R.array.user_classes. setMonIndex later finds the server class by its
        // text in this adapter, so the server value must equal one of these strings exactly to be
        // selected.
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.user_classes));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        indexProfileSpinner.setAdapter(dataAdapter);
        indexProfileSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                profileReques.setClassOfUser(item);
                monIndexTV.setText(item);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return v;
    }

    /**
     * Uses the stored language when there is one, and the device locale only when none is stored.
     * A language other than "en" or "fr" leaves the switch where it is. For example, no stored
     * value and a device locale of "fr" give position 1.
     */
    public void  setLanguageHawk(){
        String language = LanguageUtils.getStringLanguage();
        if (language != null) {
            if (language.equals("en")){
                languageSwitch.setCheckedTogglePosition(0);
            }else if (language.equals("fr")){
                languageSwitch.setCheckedTogglePosition(1);
            }
        } else {
            if (Locale.getDefault().getLanguage().equals("en")){
                languageSwitch.setCheckedTogglePosition(0);
            }else if (Locale.getDefault().getLanguage().equals("fr")){
                languageSwitch.setCheckedTogglePosition(1);
            }
        }
    }

    /**
     * Shows the teacher section only when the stored role equals "trainer" exactly. Any other role
     * hides it.
     */
    public void tetchButton() {

        String role = HawkUtils.get_string_hawk("role");
        if (role.equals("trainer")) {
            teatcherContainerLL.setVisibility(View.VISIBLE);
        } else {
            teatcherContainerLL.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the list first, so the questions that setQuestions appends on reply replace the
     * previous set instead of adding to it. It runs on first load and after each successful image
     * or profile update.
     */
    public void getProfInf() {
        questionsList.clear();
        questionAdapter.notifyDataSetChanged();
        profilePresenter.getProfileInf();
    }

    @OnClick(R.id.profEditImgBtn)
    public void changeProfImgAction() {
        CustomEvents.generalEvent(getActivity(), "profile_change_profile_image_clc");
        // Dexter reports the outcome to permissionListener, which was built with this fragment.
        // onSameThread delivers the callbacks on the thread that called check.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(permissionListener)
                .withErrorListener(errorListener)
                .onSameThread()
                .check();
    }

    @OnClick(R.id.createPlayerAccBtn)
    public void createPlayerAccAction() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setCreateProfileFragment();
    }

    @OnClick(R.id.editDefMessBtn)
    public void setDeffMessageFragment() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setDeffMessageFragment();
    }

    public void countryPickerListener() {

        // A pick closes the dialog and shows only the country name. The code and the dial code are
        // logged, not stored.
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, @DrawableRes int flagDrawableResID) {
                picker.dismiss();
                Log.e(TAG, name + " " + code + " " + dialCode);
                profCountryTV.setText(name);
            }
        });

    }

    public void phoneCountryListener() {

        // A change of phone country is only logged; the request is not updated here.
        phoneCountry.setOnCountryChangeListener(selectedCountry -> Log.e(TAG, "" + selectedCountry.getPhoneCode()));
    }

    @OnClick(R.id.profCountryTV)
    public void chooseCountry() {
        picker.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "COUNTRY_PICKER");

    }

    @Override
    public void setData(ProfResp profResp) {

        setUserInf(profResp);
    }

    @Override
    public void successChangeUserImg() {
        getProfInf();
    }

    @Override
    public void successUpdateProf() {
        getProfInf();
        scrollUp();
        showSuccessPopUpUpdateProfile();
    }

    public void showSuccessPopUpUpdateProfile() {
        PopUp.showDialog(getActivity(), getResources().getString(R.string.bodyUpdProf), "", getResources().getString(R.string.confirm), () -> {

        });

    }

    public void setUserInf(ProfResp profResp) {

        setCountry(profResp);
        setPhoneNumb(profResp);
        setDateOfBirth(profResp);
        setTitle(profResp);
        setSurname(profResp);
        setName(profResp);
        setEmail(profResp);
        setMonIndex(profResp);
        setProfImg(profResp);
        setQuestions(profResp.getData().getQuestions());
    }

    @OnClick(R.id.changeMonIndex)
    public void showSpinnerIndexProfile() {

        // Opens the spinner's dropdown from a separate control. The choice then goes through the
        // spinner's item listener.
        indexProfileSpinner.performClick();
    }

    /**
     * Writes the server class into the request and the label, then selects the matching spinner
     * entry. getPosition returns -1 for text that is not in the array. If an exception is thrown,
     * the steps that ran before it keep their effect.
     */
    public void setMonIndex(ProfResp profResp) {
        try {
            profileReques.setClassOfUser(profResp.getData().getProfile().getClassOfUser());
            monIndexTV.setText(profResp.getData().getProfile().getClassOfUser());
            // The spinner reports its selection once laid out, so it is moved to the same class.
            indexProfileSpinner.setSelection(((ArrayAdapter<String>) indexProfileSpinner.getAdapter()).getPosition(profResp.getData().getProfile().getClassOfUser()));
        } catch (Exception e) {

        }
    }

    public void setCountry(ProfResp profResp) {
        try {
            // The server country is treated as a region code, and Locale gives its name in the
            // device language. For example, "FR" shows as "France" on an English device.
            Locale locale = new Locale("", profResp.getData().getProfile().getCountry());
            profCountryTV.setText(locale.getDisplayCountry());
        } catch (Exception e) {

        }
    }

    public void setPhoneNumb(ProfResp profResp) {
        try {
            // The dialling code arrives as text and is parsed first, so a non-numeric code leaves
            // both the picker and the number field unchanged.
            int phone_country_code = Integer.parseInt(profResp.getData().getProfile().getPhone_country_code());
            String phone = profResp.getData().getProfile().getPhone();
            phoneCountry.setCountryForPhoneCode(phone_country_code);
            profPhoneNumbET.setText(phone);
        } catch (Exception ignored) {

        }
    }

    public void setDateOfBirth(ProfResp profResp) {
        try {
            String date_of_birth = profResp.getData().getProfile().getDate_of_birth();
            // Converts the server form yyyy-MM-dd to the field's dd.MM.yyyy. For example,
            // "1990-04-07" becomes "07.04.1990". A date that cannot be parsed leaves the field
            // unchanged.
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat fieldDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            String fieldDate = fieldDateFormat.format(serverDateFormat.parse(date_of_birth));

            profDateOfBirthET.setText(fieldDate);
            serverDateFormat.format(fieldDateFormat.parse(fieldDate));

        } catch (Exception ignored) {

        }
    }

    public void setTitle(ProfResp profResp) {
        try {
            String title = profResp.getData().getProfile().getTitle();
            profTitleET.setText(title);
        } catch (Exception ignored) {

        }
    }

    public void setSurname(ProfResp profResp) {

        // Unlike the title, the surname (and the name in setName) is also copied into the request.
        // An empty string is used when the response lacks it.
        try {
            String surname = profResp.getData().getProfile().getSurname();
            profSurnameET.setText(surname);
            profileReques.setSurname(surname);
        } catch (Exception e) {
            profileReques.setSurname("");
        }
    }

    public void setEmail(ProfResp profResp) {

        // The email is only shown here; saveBtn reads it back from the field.
        try {
            profEmailET.setText(profResp.getData().getEmail());
        } catch (Exception e) {
            profEmailET.setText("");
        }
    }

    public void setName(ProfResp profResp) {

        try {
            String name = profResp.getData().getName();
            profNameET.setText(name);
            profileReques.setName(name);
        } catch (Exception e) {
            profileReques.setName("");
        }
    }

    public void setProfImg(ProfResp profResp) {

        // Picasso loads the photo URL into the avatar, using the default drawable as placeholder
        // and on error, resized to STATIC_EXTRA_SIZE square. The URL is then saved under
        // "user_photo" before the activity is asked to refresh its header image.
        try {
            String photo = profResp.getData().getPhoto();
            Picasso.get()
                    .load(photo)
                    .error(R.drawable.profile_img)
                    .placeholder(R.drawable.profile_img)
                    .resize(StaticValues.STATIC_EXTRA_SIZE, StaticValues.STATIC_EXTRA_SIZE)
                    .centerInside()
                    .into(profileImg);
            HawkUtils.save_string_hawk("user_photo", photo);
            ((MainActivity) Objects.requireNonNull(getActivity())).setHeaderProfImg();

        } catch (Exception e) {
            Log.e("ProfileFragment", "Exception", e);
        }
    }

    /**
     * Appends instead of replacing, so it relies on getProfInf having cleared the list first.
     */
    public void setQuestions(List<Questions> list) {
        questionsList.addAll(list);
        questionAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.saveBtn)
    public void saveBtn() {
        CustomEvents.generalEvent(getActivity(), "profile_save_clc");
        profileReques.setName(profNameET.getText().toString());
        profileReques.setSurname(profSurnameET.getText().toString());
        profileReques.setEmail(profEmailET.getText().toString());

        profilePresenter.updateProfile(profileReques);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (Utils.isOnline(Objects.requireNonNull(getActivity()))) {
                if (resultCode == Activity.RESULT_OK && requestCode == StaticNames.REQ_CODE_PROFILE) {
                    showLoading();
                    // Any exception from here on, such as a null data intent, is logged and shown
                    // by the outer catch.
                    Uri selectedImageUri = data.getData();

                    Log.e("selectedImageUri", String.valueOf(selectedImageUri));
                    String selectedImagePath = Utils.getPath(selectedImageUri, Objects
                            .requireNonNull(getActivity()));
                    try {
                        // The picked image goes through the same upload call, and progress updates
                        // are ignored. On success, the stored file name is passed to the
                        // presenter, and successChangeUserImg later reloads the profile.
                        uploadFilesProcessing.uploadVideo(selectedImagePath, new UploadFilesProcessing.Status() {
                            @Override
                            public void onError(String e) {
                                Log.e(TAG, "ERROR ");
                                showToast(getString(R.string.tryAgainLater));
                                hideLoading();
                            }

                            @Override
                            public void process(long progres) {
                            }

                            @Override
                            public void onSuccess(UploadVideoResponse response) {
                                Log.e(TAG, "SUCCESS " + response.getOriginal().getFull_name());
                                profilePresenter.changeImageProfile(response.getOriginal().getFull_name());

                            }
                        });
                    } catch (Exception e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        showToast(getString(R.string.tryAgainLater));
                        hideLoading();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            showToast(getString(R.string.tryAgainLater));
            hideLoading();
        }
    }

    /**
     * Posted to the view's queue so it runs after pending layout work. It scrolls to the top,
     * expands the activity's app bar, and scrolls to the top once more.
     */
    public void scrollUp(){
        nestedScrollView.post(() -> {
            nestedScrollView.fullScroll(View.FOCUS_UP);
            nestedScrollView.scrollTo(0, 0);
            ((MainActivity) Objects.requireNonNull(getActivity())).appBarSetExpanded();
            nestedScrollView.scrollTo(0, 0);
        });
    }
}
