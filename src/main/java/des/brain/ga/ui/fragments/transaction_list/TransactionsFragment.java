/*
 * Shows the paginated list of transactions and, for roles other than "player", a header of totals.
 * Each onResume clears the adapter and the pagination state, then asks the presenter for page 1.
 * The presenter answers through setData, which records the page count, appends rows and adds a
 * loading footer while pages remain. A scroll listener then raises currentPage and requests the
 * next page, and setData swaps the footer for the new rows until the last page arrives.
 */
package des.brain.ga.ui.fragments.transaction_list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

import des.brain.ga.R;
import des.brain.ga.model.transactions.TransactionInfo;
import des.brain.ga.model.transactions.TransactionsData;
import des.brain.ga.model.transactions.TransactionsResponce;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.PaginationScrollListener;

import java.util.Objects;

public class TransactionsFragment extends BaseFragment implements TransactionsView {
    private String TAG = "TransactionsFragment";

    @BindView(R.id.transactionList)
    RecyclerView transactionListRV;
    @BindView(R.id.emptyList)
    TextView emptyList;
    @BindView(R.id.header)
    RecyclerViewHeader headerRV;
    @BindView(R.id.revenue)
    TextView revenueTV;
    @BindView(R.id.videosSent)
    TextView videosSentTV;
    @BindView(R.id.videoReceived)
    TextView videoReceivedTV;
    @BindView(R.id.clients)
    TextView clientsTV;
    @BindView(R.id.parentTransaction)
    FrameLayout parentTransaction;

    private TransactionsPresenter transactionsPresenter;
    private TransactionsAdapter paymentsAdapter;
    /**
     * isLastPage and isLoading are reported to the scroll listener, currentPage is the page to
     * request next, and TOTAL_PAGES comes from the first response.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private int currentPage = 1;
    private int TOTAL_PAGES = 1;
    /**
     * True until the first page of a load is handled; it selects the first-page branch in setData.
     */
    private boolean isFirstLoading = true;

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_list, container, false);
        ButterKnife.bind(this, view);

        // The fragment serves both as the base view for loading and error display and as the
        // TransactionsView that receives results.
        transactionsPresenter = new TransactionsPresenter(getActivity(),this, this);

        paymentsAdapter = new TransactionsAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        transactionListRV.setLayoutManager(linearLayoutManager);
        transactionListRV.setAdapter(paymentsAdapter);
        // Attaches the stats header to the list so that it scrolls with it.
        headerRV.attachTo(transactionListRV);

        transactionListRV.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marked busy until setData handles the reply; currentPage is raised before the
                // request so that it names the page being asked for.
                TransactionsFragment.this.isLoading = true;
                currentPage = currentPage + 1;
                loadPaymentData();
            }
            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }
            @Override
            public boolean isLastPage() {
                return TransactionsFragment.this.isLastPage;
            }
            @Override
            public boolean isLoading() {
                return TransactionsFragment.this.isLoading;
            }
        });

        adapterListener();
        CustomEvents.generalEvent(getActivity(), "payments_view");
        return view;
    }

    public void adapterListener() {
        paymentsAdapter.setSingleItemClickListener(new TransactionsAdapter.OnItemClickListenerSingleItem() {
            @Override
            public void onItemClick(TransactionsData transaction, int position) {
                // Opens the video screen for the transaction's video id, but only when online.
                if (Utils.isOnline(Objects.requireNonNull(getActivity()))) {
                    CustomEvents.generalEventWithItemId(getActivity(), "payments_separately_item_clc", transaction.getId());
                    ((MainActivity) Objects.requireNonNull(getActivity())).setVideoSingleFragment(String.valueOf(transaction.getVideo()));
                } else {
                    noInternet();
                }
            }
        });

        paymentsAdapter.setPaiClickListener(new TransactionsAdapter.OnItemClickListenerPaidItem() {
            @Override
            public void onItemClick(TransactionsData transaction, int position) {
                // Opens the payment screen for this transaction's id, again only when online.
                if (Utils.isOnline(Objects.requireNonNull(getActivity()))) {
                    ((MainActivity) Objects.requireNonNull(getActivity())).setPaymentFragmentCCList(String.valueOf(transaction.getId()), false);
                } else {
                    noInternet();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset first so that a return to this screen reloads from page 1 instead of appending to
        // the old rows.
        resetAll();
        if (Utils.isOnline(getActivity())){
            if(isFirstLoading){
                showLoading();
            }
            loadPaymentData();
        }else {
            noInternet();
        }

        // Players get no stats header; other roles fetch it, and setTransactionsInfo makes it
        // visible.
        if(HawkUtils.get_string_hawk("role").equals("player")){
            headerRV.setVisibility(View.GONE);
        }else {
            transactionsPresenter.getTransactionsInfo();
        }
    }

    public void resetAll() {
        resetPagination();
        clearTransactionList();
        updateAdapter();
    }

    public void resetPagination() {
        isFirstLoading = true;
        currentPage = 1;
        TOTAL_PAGES = 1;
        isLastPage = false;
        isLoading = false;
    }

    public void clearTransactionList() {
        // Runs at once when already on the UI thread, as when called from onResume, so the list is
        // empty before updateAdapter.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paymentsAdapter.clear();
            }
        });
    }

    public void loadPaymentData() {
        // Always requests currentPage, so callers set it first.
        transactionsPresenter.getListTransactions(currentPage);
    }

    @Override
    public void setData(TransactionsResponce transactionsResponce) {
        hideEmptyTextList();
        Log.e(TAG, String.valueOf(transactionsResponce.getData().size()));

        // An empty page hides the spinner and shows the empty-list text, leaving the adapter as it
        // is.
        if (transactionsResponce.getData().size() <= 0){
            hideLoading();
            showEmptyTextList();
        }else {
            hideLoading();
            hideEmptyTextList();

            // Worked case with 3 pages: page 1 adds rows and a footer since 1 < 3, page 2 replaces
            // the footer with rows and adds a new one, and page 3 equals TOTAL_PAGES, so no footer
            // is added and isLastPage is set.
            if (isFirstLoading) {
                Log.e(TAG, "isFirstLoading");
                TOTAL_PAGES = transactionsResponce.getMeta().getLast_page();
                isFirstLoading = false;
                paymentsAdapter.addAll(transactionsResponce.getData());
                // The total drives the descending row numbers in the adapter.
                paymentsAdapter.setMaxTransactionItem(transactionsResponce.getMeta().getTotal());

                if (currentPage < TOTAL_PAGES){
                    paymentsAdapter.addLoadingFooter();
                }
                else {
                    isLastPage = true;
                    Log.e(TAG, String.valueOf(isLastPage));
                }
            } else {
                Log.e(TAG, "not isFirstLoading");
                isLoading = false;

                // The footer is the last element at this point, so it has to go before the new
                // rows are appended.
                paymentsAdapter.removeLoadingFooter();
                paymentsAdapter.addAll(transactionsResponce.getData());

                if (currentPage != TOTAL_PAGES) paymentsAdapter.addLoadingFooter();
                else isLastPage = true;
            }

            // Full refresh on the UI thread after the per-item notices.
            updateAdapter();

        }
    }

    @Override
    public void setTransactionsInfo(TransactionInfo transactionInfo) {
        // Each field sits in its own try, so one failure, such as no activity or missing data,
        // skips only that field.
        try {
            headerRV.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }
        try {
            // Each label is the string resource followed by a space and the server value.
            revenueTV.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.revenue) + " " + transactionInfo.getData().getRevenue());
        }catch (Exception e){

        }
        try {
            videosSentTV.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.videosSent) + " " + transactionInfo.getData().getVideos_sent());
        }catch (Exception e){

        }
        try {
            videoReceivedTV.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.videoReceived) + " " + transactionInfo.getData().getVideos_received());
        }catch (Exception e){

        }
        try {
            clientsTV.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.clients) + " " + transactionInfo.getData().getClients());
        }catch (Exception e){

        }
    }

    public void updateAdapter() {
        // Throws if the fragment has no activity at this point.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paymentsAdapter.notifyDataSetChanged();
            }
        });
    }

    public void showEmptyTextList() {
        emptyList.setVisibility(View.VISIBLE);
    }

    public void hideEmptyTextList() {
        emptyList.setVisibility(View.GONE);
    }
}
