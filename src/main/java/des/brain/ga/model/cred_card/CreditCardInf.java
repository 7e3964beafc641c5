/*
 * Holds one card's id, brand, last four digits and statement descriptor, the same four strings
 * that Sources holds, plus two flags, is_def and show_change_def. The constructor takes only the
 * strings, and the flags can be changed afterwards through their setters.
 */
package des.brain.ga.model.cred_card;

public class CreditCardInf {
    private String id;
    private String card_brand;
    private String card_last4;
    private String statement_descriptor;
    private boolean is_def;
    private boolean show_change_def;

    public CreditCardInf(String id,
                         String card_brand,
                         String card_last4,
                         String statement_descriptor){
        this.id = id;
        this.card_brand = card_brand;
        this.card_last4 = card_last4;
        this.statement_descriptor = statement_descriptor;
        // Both flags start false whatever card data is passed; only setIs_def and
        // setShow_change_def can turn them true.
        this.is_def = false;
        this.show_change_def = false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCard_brand() {
        return card_brand;
    }

    public void setCard_brand(String card_brand) {
        this.card_brand = card_brand;
    }

    /**
     * Kept as a String, so a value such as "0042" keeps its leading zeros.
     */
    public String getCard_last4() {
        return card_last4;
    }

    public void setCard_last4(String card_last4) {
        this.card_last4 = card_last4;
    }

    public String getStatement_descriptor() {
        return statement_descriptor;
    }

    public void setStatement_descriptor(String statement_descriptor) {
        this.statement_descriptor = statement_descriptor;
    }

    public boolean isIs_def() {
        return is_def;
    }

    public void setIs_def(boolean is_def) {
        this.is_def = is_def;
    }

    public boolean isShow_change_def() {
        return show_change_def;
    }

    public void setShow_change_def(boolean show_change_def) {
        this.show_change_def = show_change_def;
    }
}
