/*
 * Screen for creating an account from a player's name, surname and email, optionally tied to a
 * default message video and comment. On view creation it binds views with ButterKnife, builds both
 * presenters and clears the inputs. Each resume stops all videos and requests the default message
 * again. setData either fills the video, thumbnail and comment or swaps the content for an
 * add-message prompt. The stored response feeds both the language picker and createAccount.
 * Presenter callbacks mark field errors, show toasts or leave the screen through back navigation.
 */
package des.brain.ga.ui.fragments.profile.create_player_acc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.squareup.picasso.Picasso;

import des.brain.ga.R;
import des.brain.ga.model.create_us_prof.request.CreateUserDataReq;
import des.brain.ga.model.def_mess.responce.DeffMessResponce;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.ui.fragments.profile.def_mess.DeffMessView;
import des.brain.ga.ui.fragments.profile.def_mess.DeffMessagePresenter;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreatePlAccFragment extends BaseFragment implements DeffMessView, CreatePlAccView {

    @BindView(R.id.createlanguageTV)
    TextView languageTV;
    @BindView(R.id.playerComment)
    EditText playerCommentET;

    @BindView(R.id.defVideoCreate)
    JzvdStd defVideo;

    @BindView(R.id.playerName)
    EditText playerNameEt;
    @BindView(R.id.playerSurname)
    EditText playerSurnameEt;
    @BindView(R.id.playerEmail)
    EditText playerEmailEt;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.addDeffMessage)
    TextView addDeffMessage;

    /**
     * Last language picked in the dialog. 0 is English; n of 1 or more maps to
     * getVideo_translates().get(n - 1).
     */
    private int checkedPosition = 0;
    /**
     * Stays null until setData receives a response whose data has a non-null path.
     */
    private DeffMessResponce deffMessResponce = null;
    private DeffMessagePresenter deffMessagePresenter;
    private CreatePlAccPresenter createPlAccPresenter;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.create_player_acc_fragment, container, false);
        ButterKnife.bind(this, v);
        // Both presenters get this fragment, which implements DeffMessView and CreatePlAccView.
        deffMessagePresenter = new DeffMessagePresenter(getActivity(), this, this);
        createPlAccPresenter = new CreatePlAccPresenter(getActivity(), this, this);
        // The text fields are cleared each time the view is created.
        resetAll();
        CustomEvents.generalEvent(getActivity(), "create_player_account_view");
        return v;
    }

    @OnClick(R.id.cancel)
    public void cancelAction() {
        CustomEvents.generalEvent(getActivity(), "create_player_account_cancel_clc");
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any playing video is released before the message is fetched again; the fetch runs on
        // every resume, not once.
        Jzvd.releaseAllVideos();
        deffMessagePresenter.getDefMess();
    }

    @OnClick(R.id.createPlayerAccBtn)
    public void createAccount() {
        CustomEvents.generalEvent(getActivity(), "create_player_account_save_clc");
        // scrollUp is posted to the scroll view, so the jump to the top runs after this handler
        // returns.
        scrollUp();
        String plName = playerNameEt.getText().toString();
        String plSurname = playerSurnameEt.getText().toString();
        String plEmail = playerEmailEt.getText().toString();

        String video = "";
        String thumbnail = "";
        String nameInPath = "";
        String comment = playerCommentET.getText().toString();

        // Without a stored message, video, thumbnail and name-in-path stay empty strings. The
        // comment is sent either way.
        if (getDeffMessResponce() != null) {
            video = getDeffMessResponce().getData().getPath();
            thumbnail = getDeffMessResponce().getData().getThumbnail();
            nameInPath = getDeffMessResponce().getData().getName_in_path();
        }
        createPlAccPresenter.createUserFromPlayer(new CreateUserDataReq(plName, plSurname, plEmail, thumbnail, video, nameInPath, comment));
    }

    public void resetAll() {
        playerNameEt.setText("");
        playerSurnameEt.setText("");
        playerEmailEt.setText("");
    }

    @Override
    public void setData(DeffMessResponce responce) {

        // Both data and its path must be non-null to show the message; otherwise the prompt
        // replaces the content.
        if (responce.getData() != null) {
            if (responce.getData().getPath() != null) {
                setDeffMessResponce(responce);
                playerCommentET.setText(responce.getData().getName());
                // The path is given to the player with an empty title.
                defVideo.setUp(responce.getData().getPath(), "", 0);
                // The thumbnail is scaled to fit a STATIC_BIG_SIZE square, keeping its aspect
                // ratio, and shown in the player's thumbnail view.
                Picasso.get()
                        .load(responce.getData().getThumbnail())
                        .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                        .centerInside()
                        .into(defVideo.thumbImageView);
            } else {
                haveNotDeffMessage();
            }
        } else {
            haveNotDeffMessage();
        }

    }

    /**
     * The prompt becomes visible and the scroll view is removed from the layout, hiding the form.
     */
    public void haveNotDeffMessage() {
        addDeffMessage.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnChooseLanguagePlayer)
    public void actionChooseLng() {
        // Does nothing until a message is stored. Item 0 is English, then one item per translation
        // in order, labelled by Utils.getCountryByCode.
        if (getDeffMessResponce() != null) {
            final List<String> videoItems = new ArrayList<>();
            videoItems.add(getResources().getString(R.string.deffEnglish));
            for (DeffMessResponce.DeffRespData.Transaction videoTrans : getDeffMessResponce().getData().getVideo_translates()) {
                videoItems.add(Utils.getCountryByCode(videoTrans.getLang()));
            }
            final CharSequence[] videoCharSequenceItems = videoItems.toArray(new CharSequence[videoItems.size()]);
            new AlertDialog.Builder(getActivity())
                    .setTitle(Objects.requireNonNull(getActivity()).getString(R.string.switchLanguage))
                    .setSingleChoiceItems(videoCharSequenceItems, checkedPosition, null)
                    .setPositiveButton(getActivity().getString(R.string.submit),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    dialog.dismiss();
                                    int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                    checkedPosition = selectedPosition;

                                    // Position 0 restores the original name. Any other position p
                                    // uses translation p - 1; for example, position 2 uses
                                    // translate index 1.
                                    if (selectedPosition == 0) {
                                        setComment(getDeffMessResponce().getData().getName(), getResources().getString(R.string.deffEnglish));
                                    } else {
                                        setComment(getDeffMessResponce().getData().getVideo_translates().get(selectedPosition - 1).getName(), Utils.getCountryByCode(getDeffMessResponce().getData().getVideo_translates().get(selectedPosition - 1).getLang()));
                                    }
                                }
                            }).show();
        }
    }

    /**
     * Sets the language label and comment text; exceptions from either call are ignored.
     */
    public void setComment(String comment, String language) {
        try {
            languageTV.setText(language);
            playerCommentET.setText(comment);
        } catch (Exception e) {

        }
    }


    public DeffMessResponce getDeffMessResponce() {
        return deffMessResponce;
    }

    public void setDeffMessResponce(DeffMessResponce deffMessResponce) {
        this.deffMessResponce = deffMessResponce;
    }

    /**
     * Shows a success toast, then navigates back as if Back were pressed.
     */
    @Override
    public void successCreated() {
        super.showToast(getString(R.string.successCreated));
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    @Override
    public void errorCreate() {
        // The email field is cleared before the toast reports that the address already exists.
        playerEmailEt.setText("");
        super.showToast(getString(R.string.existEmail));
    }

    @Override
    public void nameError(String error) {
        playerNameEt.setError(error);
    }

    @Override
    public void surnameError(String error) {
        playerSurnameEt.setError(error);
    }

    @Override
    public void emailError(String error) {
        playerEmailEt.setError(error);
    }

    /**
     * Scrolls to the top and expands the activity's app bar. The scroll is set to 0 again after
     * the expansion.
     */
    public void scrollUp() {
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);
                ((MainActivity) Objects.requireNonNull(getActivity()))
                        .appBarSetExpanded();
                nestedScrollView.scrollTo(0, 0);
            }
        });
    }

}
