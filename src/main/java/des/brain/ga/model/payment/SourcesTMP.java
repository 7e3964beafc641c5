/*
 * Mutable card entry with id, brand, last four digits, statement descriptor and an is_checked
 * flag, each with a getter and setter.
 */
package des.brain.ga.model.payment;

public class SourcesTMP {
    String id;
    String card_brand;
    String card_last4;
    String statement_descriptor;
    /**
     * Starts false for parsed entries without the key; setIs_checked changes it on this object
     * only.
     */
    boolean is_checked;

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

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
