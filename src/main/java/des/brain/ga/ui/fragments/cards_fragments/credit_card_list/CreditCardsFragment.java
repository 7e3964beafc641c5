/*
 * Shows the user's saved cards and lets them add a card, delete a card or choose a default card.
 * On inflation the views are bound, and then a presenter, an empty list and an adapter sharing
 * that list are created. Each resume asks the presenter to fetch cards, and creditCards refills
 * the shared list. Delete and set-default taps open a confirmation dialog whose positive button
 * calls the presenter. Its success callbacks and a failed delete trigger another fetch. Analytics
 * events are logged for the screen view, each tap and each dialog choice.
 */
package des.brain.ga.ui.fragments.cards_fragments.credit_card_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import des.brain.ga.R;
import des.brain.ga.model.cred_card.CreditCardInf;
import des.brain.ga.model.paymentV2.card_list.CreditCard;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.custom_view.PopUp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreditCardsFragment extends BaseFragment implements CreditCardView {

    /**
     * Created during inflation, so it must not be used before onCreateCustomView has run.
     */
    CreditCardsPresenter creditCardsPresenter;

    @BindView(R.id.creditCardsRV)
    RecyclerView creditCardsRV;


    @BindView(R.id.parentCreditCards)
    FrameLayout parentCreditCards;


    /**
     * The casts assume the host is a MainActivity and the fragment is attached; otherwise
     * requireNonNull throws.
     */
    @OnClick(R.id.addNewCard)
    public void addNewCard() {
        CustomEvents.generalEvent(getActivity(),"credit_card_add_a_card_clc");
        ((MainActivity) Objects.requireNonNull(getActivity())).setAddCCFragment();

        ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
    }

    @BindView(R.id.emptyCardList)
    TextView emptyCardListTV;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private CreditCardsAdapter creditCardsAdapter;

    /**
     * The same list instance the adapter holds; it must be changed in place, never reassigned, or
     * the adapter stops seeing the changes.
     */
    private List<CreditCardInf> creditCartList;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_cards, container, false);

        // Binding must come before any use of the annotated views below, such as creditCardsRV.
        ButterKnife.bind(this, view);

        // The fragment is passed twice: once as the card-callback view and once as the base view
        // for loading, toasts and errors.
        creditCardsPresenter = new CreditCardsPresenter(getActivity(), this, this);


        creditCartList = new ArrayList<>();
        creditCardsAdapter = new CreditCardsAdapter(creditCartList);
        creditCardsRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        creditCardsRV.setAdapter(creditCardsAdapter);
        CustomEvents.generalEvent(getActivity(),"view_credit_card");

        // Must run after the adapter is created, since it sets listeners on creditCardsAdapter.
        adapterListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume, not only on creation, reloads the list each time the screen
        // comes back into view.
        creditCardsPresenter.getCreditCard();

        ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
    }

    @Override
    public void onPause() {
        super.onPause();

        ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
    }

    public void adapterListener() {
        creditCardsAdapter.setOnItemDelClickListener(new CreditCardsAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(final CreditCardInf card, final int position) {
                CustomEvents.generalEvent(getActivity(),"credit_card_delete_card_clc");
                CustomEvents.generalEvent(getActivity(),"cred_card_sc_pop_del_card_view");
                // Nothing is deleted until the dialog's positive button is pressed; cancel only
                // logs an event.
                PopUp.showDialog(getActivity(), getActivity().getResources().getString(R.string.titleDelCard), getActivity().getResources().getString(R.string.doYouRealyWantDelCard), getActivity().getResources().getString(R.string.submit), getActivity().getResources().getString(R.string.cancel), new PopUp.DialogListener() {
                    @Override
                    public void onPositive() {
                        creditCardsPresenter.deleteCreditCard(card.getId());
                        CustomEvents.generalEvent(getActivity(),"cred_card_sc_pop_del_card_submit_clc");
                    }

                    @Override
                    public void onNegative() {
                        CustomEvents.generalEvent(getActivity(),"cred_card_sc_pop_del_card_cancel_clc");
                    }
                });
            }
        });
        creditCardsAdapter.setOnItemSetDefCardListener(new CreditCardsAdapter.OnItemSetDefClickListener() {
            @Override
            public void onItemClick(final CreditCardInf card, final int position) {
                CustomEvents.generalEvent(getActivity(),"credit_card_change_def_card_clc");

                CustomEvents.generalEvent(getActivity(),"cred_card_sc_pop_change_def_card_view");

                // This dialog passes a title but no message body.
                PopUp.showDialog(getActivity(), getActivity().getResources().getString(R.string.titleDefCard), null,
                        getActivity().getResources().getString(R.string.confirm), getActivity().getResources().getString(R.string.cancel), new PopUp.DialogListener() {
                            @Override
                            public void onPositive() {
                                CustomEvents.generalEvent(getActivity(),"cred_card_sc_pop_ch_def_card_conf_clc");
                                // The card's id, not its row position, identifies the card to the
                                // server.
                                creditCardsPresenter.changeDefCard(card.getId());

                            }

                            @Override
                            public void onNegative() {
                                CustomEvents.generalEvent(getActivity(),"cred_card_sc_pop_ch_def_card_cancel_clc");
                            }
                        });
            }
        });
    }


    @Override
    public void creditCards(CreditCard creditCard) {
        // Clearing and notifying first means an empty result leaves no old rows on screen.
        creditCartList.clear();
        updateAdapter();
        // The presenter swallows parse errors, so this list may be empty or partial instead of an
        // exception being thrown.
        List<CreditCardInf> tmpCardList = creditCardsPresenter.generationCreditCardList(creditCard);

        // E.g. with three cards, the empty-state text hides, three rows appear and the view
        // scrolls to the top; with zero cards, only the empty-state text shows.
        if (tmpCardList.size() > 0) {
            emptyCardListTV.setVisibility(View.GONE);

            creditCartList.addAll(tmpCardList);
            updateAdapter();
            scrollUp();
        } else {
            emptyCardListTV.setVisibility(View.VISIBLE);

        }

    }

    public void updateAdapter() {
        creditCardsAdapter.notifyDataSetChanged();
    }

    @Override
    public void badUpdate() {

        // A failed delete reloads the list so the rows match what the server holds.
        creditCardsPresenter.getCreditCard();
    }

    @Override
    public void successChangeDefCard() {

        // The list is reloaded rather than edited locally, so the server decides which card is now
        // the default.
        creditCardsPresenter.getCreditCard();
        super.showToast(Objects.requireNonNull(getActivity()).getResources().getString(R.string.successDefCard));

    }

    @Override
    public void successDelCard() {
        creditCardsPresenter.getCreditCard();
        super.showToast(Objects.requireNonNull(getActivity()).getResources().getString(R.string.successDelCard));

    }

    public void scrollUp() {
        // Posted so the scroll runs after the new rows are laid out, not against the old content
        // height.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.scrollTo(0,0);
                // The fragment may have left its activity before this runs.
                if (getActivity() != null) ((MainActivity) getActivity()).appBarSetExpanded();
                // Repeated after the app-bar call so the view ends at 0,0 whatever that call did
                // to the scroll position.
                nestedScrollView.scrollTo(0,0);
            }
        });
    }

}
