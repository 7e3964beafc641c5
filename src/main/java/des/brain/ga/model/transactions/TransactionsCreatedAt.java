/*
 * Created_at under a transactions type name; it adds no fields.
 */
package des.brain.ga.model.transactions;

import des.brain.ga.model.list_video.Created_at;

public class TransactionsCreatedAt extends Created_at {
}
