/*
 * One page of transactions with the same paging metadata type as the video list.
 */
package des.brain.ga.model.transactions;

import des.brain.ga.model.list_video.HomeResponce;

import java.util.List;

public class TransactionsResponce {
    List<TransactionsData> data;
    HomeResponce.Meta meta;

    public List<TransactionsData> getData() {
        return data;
    }

    public HomeResponce.Meta getMeta() {
        return meta;
    }
}
