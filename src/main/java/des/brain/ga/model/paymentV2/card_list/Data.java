/*
 * One saved card: its id, a name, and nested card details with brand and last four digits.
 */
package des.brain.ga.model.paymentV2.card_list;

public class Data {
    String id;
    String name;
    CardInf card;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CardInf getCard() {
        return card;
    }

    /**
     * Null when the body has no card object.
     */
    public static class CardInf {
        String brand;
        String last4;

        public String getBrand() {
            return brand;
        }

        public String getLast4() {
            return last4;
        }
    }
}
