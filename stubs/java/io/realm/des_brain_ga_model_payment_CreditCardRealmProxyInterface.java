// Stands in for Realm's generated accessor interface of model.payment.CreditCard.
package io.realm;

public interface des_brain_ga_model_payment_CreditCardRealmProxyInterface {
    String realmGet$default_source();

    RealmList realmGet$sources();

    void realmSet$default_source(String default_source);

    void realmSet$sources(RealmList sources);
}
