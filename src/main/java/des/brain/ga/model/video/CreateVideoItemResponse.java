/*
 * Reply whose data carries the transaction_id string for a newly created video item.
 */
package des.brain.ga.model.video;

public class CreateVideoItemResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        String transaction_id;

        public String getTransaction_id() {
            return transaction_id;
        }
    }
}
