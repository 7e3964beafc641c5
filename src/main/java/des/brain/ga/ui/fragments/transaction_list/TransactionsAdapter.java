/*
 * Feeds a RecyclerView with transaction rows plus an optional trailing progress row shown while
 * the next page loads. All rows live in one list, and the footer is a blank TransactionsData
 * appended by addLoadingFooter. getItemViewType treats the last position as the footer only while
 * isLoadingAdded is set. Binding picks the status icon from the stored "role" value and numbers
 * rows downward from the total set through setMaxTransactionItem. Taps on a row and on the pay
 * button go to listeners that the owner registers.
 */
package des.brain.ga.ui.fragments.transaction_list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import des.brain.ga.R;
import des.brain.ga.model.transactions.TransactionsData;
import des.brain.ga.utils.HawkUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "VideoListAdapter";
    Context context;
    /**
     * True while the last list element is the progress footer; set by addLoadingFooter, cleared by
     * removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;

    /**
     * Each adapter keeps its own listeners, so they go with it when its screen is gone.
     */
    private OnItemClickListenerSingleItem singleItemClickListener;
    private OnItemClickListenerPaidItem singleItemPaidListener;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Total transaction count used to number rows; it stays 0 until setMaxTransactionItem is
     * called.
     */
    private int maxTransactionItem = 0;

    /**
     * Backing list used by every method here; it also holds the footer placeholder, so its size
     * counts that row.
     */
    List<TransactionsData> paymnentData = new ArrayList<>();

    public TransactionsAdapter(Context context) {
        this.context = context;
    }

    public void setSingleItemClickListener(OnItemClickListenerSingleItem mSingleItemClickListener) {
        singleItemClickListener = mSingleItemClickListener;
    }

    public void setPaiClickListener(OnItemClickListenerPaidItem mPaidItemClickListener) {
        singleItemPaidListener = mPaidItemClickListener;
    }

    public List<TransactionsData> getHomeItems() {
        return paymnentData;
    }

    /**
     * Swaps in the caller's list without notifying the RecyclerView, so the caller has to trigger
     * a refresh.
     */
    public void setHomeItems(List<TransactionsData> paymnentData) {
        this.paymnentData = paymnentData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(loadingView);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View itemView = inflater.inflate(R.layout.item_transaction, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read for the footer position as well, where it is the blank placeholder and goes unused.
        final TransactionsData transaction = paymnentData.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final ViewHolder videoHolder = (ViewHolder) holder;
                // Any exception while filling the row is logged, and fields not yet set keep what
                // the recycled holder showed before.
                try {
                    // Players see the payment state and can tap an unpaid row to pay; other roles
                    // see whether the transaction was commented.
                    if(HawkUtils.get_string_hawk("role").equals("player")){
                        if (transaction.getPaid() == 1){
                            videoHolder.status.setImageResource(R.drawable.trans_ok);
                            // Holders are recycled, so a pay listener left over from an earlier
                            // unpaid row has to be cleared here.
                            videoHolder.paidClick.setOnClickListener(null);
                        }else {
                            videoHolder.status.setImageResource(R.drawable.trans_no);
                            videoHolder.paidClick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (singleItemPaidListener != null && transaction != null) {
                                        singleItemPaidListener.onItemClick(transaction, position);
                                    }
                                }
                            });
                        }
                    }else {
                        if (transaction.getCommented() == 1){
                            videoHolder.status.setImageResource(R.drawable.trans_ok);
                        }else {
                            videoHolder.status.setImageResource(R.drawable.trans_no);
                        }
                    }

                    // Numbers run downward: with a total of 50, position 0 shows "#50" and
                    // position 49 shows "#1".
                    videoHolder.numb.setText("#" + String.valueOf(maxTransactionItem - position));
                    videoHolder.date.setText(getDate(transaction.getCreated_at().getDate()));
                    String price = NumberFormat.getCurrencyInstance(Locale.CANADA).format(transaction.getAmount());
                    videoHolder.price.setText("€ " + price);

                    // Insert the decimal point before the last two digits of the amount
                    if (transaction.getAmount() >= 100){
                        String digits = String.valueOf(transaction.getAmount());
                        // The amount is in cents: 1234 becomes "12" + "." + "34", giving "€
                        // 12.34", and 100 gives "€ 1.00".
                        String result = digits.substring(0, digits.length()-2) + "." + digits.substring(digits.length()-2, digits.length());
                        videoHolder.price.setText("€ " + result);
                    }else {
                        // Two digits of cents, so 5 gives "0.05".
                        videoHolder.price.setText(String.format(Locale.US, "€ 0.%02d", transaction.getAmount()));
                    }

                    String name;
                    // Any failure reading the recipient, such as a null recipient, leaves the name
                    // part empty instead of aborting the row.
                    try {
                        name = transaction.getTo().getName();
                    }catch (Exception e){
                        name = "";
                    }

                    String surname;
                    // Same fallback for the surname, so a recipient without a profile shows only
                    // the first name.
                    try {
                        surname = transaction.getTo().getProfile().getSurname();
                    }catch (Exception e){
                        surname = "";
                    }
                    videoHolder.name.setText(name + " " + surname);

                    // The listener captures this row's transaction and its position at bind time.
                    videoHolder.itemTransaction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (singleItemClickListener != null && transaction != null) {
                                singleItemClickListener.onItemClick(transaction, position);
                            }
                        }
                    });

                }catch (Exception e){
                    Log.e(TAG, e.getMessage());
                }


                break;

            case LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return paymnentData == null ? 0 : paymnentData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is set.
        return (position == paymnentData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView numb, date, price, name;
        ImageView status;
        LinearLayout itemTransaction;
        RelativeLayout paidClick;

        public ViewHolder(View itemView) {
            super(itemView);
            numb = itemView.findViewById(R.id.numb);
            date = itemView.findViewById(R.id.date);
            price = itemView.findViewById(R.id.price);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            itemTransaction = itemView.findViewById(R.id.itemTransaction);
            paidClick = itemView.findViewById(R.id.paidClick);
        }
    }

    /**
     * Converts a server timestamp in "yyyy-MM-dd HH:mm:ss" form to day.month.two-digit-year; any
     * parse failure, null input included, returns an empty string.
     */
    public String getDate(String dateOld) {
        String date = "";
        try {
            SimpleDateFormat original = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat newFormat = new SimpleDateFormat("dd.MM.yy");
            date = newFormat.format(original.parse(dateOld));
        } catch (Exception e) {

        }
        return date;
    }

    public void setMaxTransactionItem(int maxTransactionItem) {
        this.maxTransactionItem = maxTransactionItem;
    }

    /**
     * Appends one element and notifies just its position, so each call animates one insertion.
     */
    public void add(TransactionsData data) {
        paymnentData.add(data);
        notifyItemInserted(paymnentData.size() - 1);
    }

    /**
     * Adds the elements one by one, sending one insertion notice per element.
     */
    public void addAll(List<TransactionsData> data) {
        for (TransactionsData item : data) {
            add(item);
        }
    }

    public void remove(TransactionsData data) {
        // Finds the first element equal to data; nothing happens if there is none.
        int position = paymnentData.indexOf(data);
        if (position > -1) {
            paymnentData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Cleared first so the footer flag does not carry over into the next load.
        isLoadingAdded = false;
        // Removing index 0 over and over empties the list with one removal notice per element.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Appends a blank placeholder, which becomes the LOADING row because isLoadingAdded is now
     * set.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new TransactionsData());
    }

    /**
     * Drops the last element, which is the footer when addLoadingFooter made the last append; the
     * list must not be empty, since getItem(-1) throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = paymnentData.size() - 1;
        TransactionsData item = getItem(position);

        if (item != null) {
            paymnentData.remove(position);
            notifyItemRemoved(position);
        }
    }

    private TransactionsData getItem(int position) {
        return paymnentData.get(position);
    }

    /**
     * Holder for the progress row; it binds no data.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);

        }
    }

    /**
     * Row tap callback, registered through setSingleItemClickListener.
     */
    public interface OnItemClickListenerSingleItem {
        void onItemClick(TransactionsData transaction, int position);
    }

    /**
     * Pay-button tap callback, fired only for unpaid rows when the role is "player".
     */
    public interface OnItemClickListenerPaidItem {
        void onItemClick(TransactionsData transaction, int position);
    }
}
