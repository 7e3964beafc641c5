/*
 * Wrapper for a list of saved cards under the key data; null if absent.
 */
package des.brain.ga.model.paymentV2.card_list;

import java.util.List;

public class Card {
    List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
