// Stands in for Realm's generated accessor interface of model.payment.Sources.
package io.realm;

/**
 * Get and set pairs for four Sources fields.
 */
public interface des_brain_ga_model_payment_SourcesRealmProxyInterface {
    String realmGet$card_brand();

    String realmGet$card_last4();

    String realmGet$id();

    String realmGet$statement_descriptor();

    void realmSet$card_brand(String card_brand);

    void realmSet$card_last4(String card_last4);

    void realmSet$id(String id);

    void realmSet$statement_descriptor(String statement_descriptor);
}
