/*
 * A Realm-persisted model for one card source, holding an id, a brand, the last four digits and a
 * statement descriptor, all as strings. It is the element type of CreditCard's sources list. Its
 * public accessors delegate to realmGet$ and realmSet$ rather than to the fields.
 */
package des.brain.ga.model.payment;

import io.realm.RealmObject;
import io.realm.des_brain_ga_model_payment_SourcesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Sources extends RealmObject implements des_brain_ga_model_payment_SourcesRealmProxyInterface {
    String id;
    String card_brand;
    String card_last4;
    String statement_descriptor;

    public Sources() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Delegating means that a managed proxy's override of realmGet$id is what runs; reading the
     * field directly would bypass that override.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getCard_brand() {
        return realmGet$card_brand();
    }

    public void setCard_brand(String card_brand) {
        realmSet$card_brand(card_brand);
    }

    /**
     * Kept as a String, so last-four values such as "0042" keep their leading zeros.
     */
    public String getCard_last4() {
        return realmGet$card_last4();
    }

    public void setCard_last4(String card_last4) {
        realmSet$card_last4(card_last4);
    }

    public String getStatement_descriptor() {
        return realmGet$statement_descriptor();
    }

    public void setStatement_descriptor(String statement_descriptor) {
        realmSet$statement_descriptor(statement_descriptor);
    }

    /**
     * On an unmanaged instance these overrides are what run, reading and writing the plain fields;
     * a Realm proxy subclass replaces them.
     */
    @Override
    public String realmGet$card_brand() {
        return card_brand;
    }

    @Override
    public String realmGet$card_last4() {
        return card_last4;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$statement_descriptor() {
        return statement_descriptor;
    }

    @Override
    public void realmSet$card_brand(String card_brand) {
        this.card_brand = card_brand;
    }

    @Override
    public void realmSet$card_last4(String card_last4) {
        this.card_last4 = card_last4;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$statement_descriptor(String statement_descriptor) {
        this.statement_descriptor = statement_descriptor;
    }

}
