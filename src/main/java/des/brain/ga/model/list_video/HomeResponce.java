/*
 * One page of video list items plus paging metadata.
 */
package des.brain.ga.model.list_video;

import java.util.List;

public class HomeResponce {
    List<DataVideoList> data;
    Meta meta;

    public List<DataVideoList> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * last_page and total read 0 when missing; TransactionsResponce reuses this type for its
     * paging.
     */
    public static class Meta {
        int last_page;
        int total;

        public int getLast_page() {
            return last_page;
        }

        public int getTotal() {
            return total;
        }
    }
}
