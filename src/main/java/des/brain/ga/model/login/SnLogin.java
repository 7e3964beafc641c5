/*
 * Holds login data: a provider and an access token, an optional guest id, and two flags. Each of
 * the four constructors sets the provider and token plus a different subset of guest_id,
 * should_already_exist and guest_first_social_login. Any field a constructor skips keeps its Java
 * default, null or false.
 */
package des.brain.ga.model.login;

public class SnLogin {
    String provider;
    String access_token;
    boolean guest_first_social_login;
    String guest_id;
    /**
     * Written only by the constructor whose third argument is a boolean; the class has no getter
     * or setter for it.
     */
    boolean should_already_exist;

    public SnLogin(String provider, String access_token){
        this.provider = provider;
        this.access_token = access_token;
    }
    public SnLogin(String provider, String access_token, boolean should_already_exist, String guest_id){
        this.provider = provider;
        this.access_token = access_token;
        this.should_already_exist = should_already_exist;
        this.guest_id = guest_id;
    }

    /**
     * Leaves both flags false.
     */
    public SnLogin(String provider, String access_token, String guest_id){
        this.provider = provider;
        this.access_token = access_token;
        this.guest_id = guest_id;
    }

    /**
     * Has the same number of arguments as the constructor that takes a boolean third, and is told
     * apart by argument order. Here the boolean comes last and sets guest_first_social_login, not
     * should_already_exist.
     */
    public SnLogin(String provider, String access_token, String guest_id, boolean guest_first_social_login){
        this.provider = provider;
        this.access_token = access_token;
        this.guest_id = guest_id;
        this.guest_first_social_login = guest_first_social_login;
    }

    public boolean isGuest_first_social_login() {
        return guest_first_social_login;
    }

    public void setGuest_first_social_login(boolean guest_first_social_login) {
        this.guest_first_social_login = guest_first_social_login;
    }

    public String getGuest_id() {
        return guest_id;
    }

    public void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

}
