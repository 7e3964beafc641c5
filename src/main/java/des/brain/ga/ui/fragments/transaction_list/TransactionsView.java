/*
 * Receives presenter results: one page of transactions, or the totals shown in the list header.
 */
package des.brain.ga.ui.fragments.transaction_list;

import des.brain.ga.model.transactions.TransactionInfo;
import des.brain.ga.model.transactions.TransactionsResponce;

public interface TransactionsView {
    void setData(TransactionsResponce transactionsResponce);
    void setTransactionsInfo(TransactionInfo transactionInfo);
}
