/*
 * Adapts a caller-owned list of SourcesTMP cards to item_card_choose rows that show brand, masked
 * last four digits and statement descriptor. Each row's radio button mirrors that card's
 * is_checked value. Row taps go to an optional OnItemClickListener with the bound position. The
 * adapter never changes the list or the flags, so the owner must update them and notify the
 * adapter.
 */
package des.brain.ga.ui.upload_video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import des.brain.ga.R;
import des.brain.ga.model.payment.SourcesTMP;

import java.util.List;

/**
 * Saved cards to pay with; the row shows the card's checked flag, the owner changes it on tap.
 */
public class AdapterCards extends RecyclerView.Adapter<AdapterCards.ViewHolder> {

    private List<SourcesTMP> cards;
    private OnItemClickListener onItemClickListener;

    public AdapterCards(List<SourcesTMP> cards) {
        this.cards = cards;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton chooseCard;
        TextView typeOfCard, cardNumber, cardName;

        public ViewHolder(View view) {
            super(view);
            chooseCard = view.findViewById(R.id.chooseCard);
            typeOfCard = view.findViewById(R.id.typeOfCard);
            cardNumber = view.findViewById(R.id.cardNumber);
            cardName = view.findViewById(R.id.cardName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_choose, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SourcesTMP card = cards.get(position);
        // The checked state is set on every bind because a recycled row would otherwise keep the
        // previous card's state.
        holder.chooseCard.setChecked(card.isIs_checked());
        holder.typeOfCard.setText(card.getCard_brand());
        // Example: card_last4 "1234" is shown as "**** **** **** 1234".
        holder.cardNumber.setText("**** **** **** " + card.getCard_last4());
        holder.cardName.setText(card.getStatement_descriptor());
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still receives taps.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
