/*
 * Binds a list of card records to rows of a RecyclerView, showing the brand, the last four digits
 * and a descriptor for each card. The list is held by reference, so its owner changes it in place
 * and then notifies the adapter. Row buttons forward the tapped card and its position to two
 * listeners set from outside. Rows marked as default hide their set-default button.
 */
package des.brain.ga.ui.fragments.cards_fragments.credit_card_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import des.brain.ga.R;
import des.brain.ga.model.cred_card.CreditCardInf;

import java.util.List;

public class CreditCardsAdapter extends RecyclerView.Adapter<CreditCardsAdapter.ViewHolder> {

    /**
     * Each adapter keeps its own listeners, so they go with it when its screen is gone.
     */
    private OnItemDelClickListener mOnItemDeleteListener;
    private OnItemSetDefClickListener mOnItemSetDefCardListener;
    List<CreditCardInf> cards;

    public void setOnItemDelClickListener(final OnItemDelClickListener mItemClickListener) {
        this.mOnItemDeleteListener = mItemClickListener;
    }

    public void setOnItemSetDefCardListener(final OnItemSetDefClickListener mItemClickListener) {
        this.mOnItemSetDefCardListener = mItemClickListener;
    }

    public CreditCardsAdapter(List<CreditCardInf> cards) {
        this.cards = cards;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView statusDefault, typeOfCard, cardNumber, cardName;
        RelativeLayout deleteCard, setDefCard, defHeader;

        public ViewHolder(View view) {
            super(view);
            statusDefault = view.findViewById(R.id.statusDefault);
            typeOfCard = view.findViewById(R.id.typeOfCard);
            cardNumber = view.findViewById(R.id.cardNumber);
            cardName = view.findViewById(R.id.cardName);
            deleteCard = view.findViewById(R.id.deleteCard);
            setDefCard = view.findViewById(R.id.setDefCard);
            defHeader = view.findViewById(R.id.defHeader);
        }
    }

    @Override
    public CreditCardsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // RecyclerView supplies a position in the range 0 to getItemCount()-1, so there is no
        // bounds check here.
        final CreditCardInf card = cards.get(position);

        // Rows are recycled, so both branches set every visibility and the listener; clearing the
        // listener stops a reused default row from keeping an old set-default handler.
        if (card.isIs_def()) {
            holder.statusDefault.setVisibility(View.VISIBLE);
            holder.defHeader.setVisibility(View.VISIBLE);
            holder.setDefCard.setVisibility(View.INVISIBLE);
            holder.setDefCard.setOnClickListener(null);
        } else {
            holder.statusDefault.setVisibility(View.INVISIBLE);
            holder.defHeader.setVisibility(View.INVISIBLE);
            holder.setDefCard.setVisibility(View.VISIBLE);
            // The lambda captures the card and position as they were at bind time, and those
            // values are what the listener receives.
            holder.setDefCard.setOnClickListener(v -> {
                // Taps that arrive before a listener is set are ignored.
                if (mOnItemSetDefCardListener != null) {
                    if (card != null) {
                        mOnItemSetDefCardListener.onItemClick(card, position);
                    }
                }
            });

        }


        holder.typeOfCard.setText(card.getCard_brand());
        // Only the last four digits are shown behind a fixed mask, e.g. last4 "4242" displays as
        // "**** **** **** 4242".
        holder.cardNumber.setText("**** **** **** " + card.getCard_last4());
        holder.cardName.setText(card.getStatement_descriptor());


        // Reset on every bind, so a recycled row always deletes the card it currently shows.
        holder.deleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteListener != null) {
                    if (card != null) {
                        mOnItemDeleteListener.onItemClick(card, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Delete and set-default taps use separate interfaces with the same signature, so each can be
     * set on its own.
     */
    public interface OnItemDelClickListener {
        void onItemClick(CreditCardInf card, int position);
    }

    public interface OnItemSetDefClickListener {
        void onItemClick(CreditCardInf card, int position);
    }
}
