/*
 * Wraps the Hawk key-value store: the string constants name the stored keys and a few known
 * values, and the typed save and get methods write and read them. The getters return a default
 * when a key is absent: null for strings, 0 for integers and false for booleans. Hawk must be
 * initialised before any of these calls.
 */
package des.brain.ga.utils;

import com.orhanobut.hawk.Hawk;

public class HawkUtils{

    //keys
    public static final String key_access_token="access_token";
    /**
     * Stored as an int; PersonalProfileUtils reads it with get_int_hawk and treats 0 as no user.
     */
    public static final String key_user_id="user_id";
    public static final String key_user_profile_id="profile_id";
    public static final String key_token_type="token_type";
    public static final String key_expires_in="expires_in";
    public static final String key_refresh_token="refresh_token";
    public static final String key_role="role";
    public static final String key_current_page="current_page";
    public static final String key_user_token="user_token_firebase";
    public static final String key_user_photo="user_photo";
    public static final String saved_user_email_for_late ="saved_user_email_for_late";
    public static final String KEY_IS_AUTHORIZE="user_is_authorize";
    public static final String KEY_IS_CREATE_PASSWORD="player_create_password";
    public static final String KEY_CREATE_PASSWORD_TOKEN="create_password_token";
    public static final String KEY_TUTORIAL_VIDEO_ARCHIVED="tutorial_video_archived";
    public static final String KEY_INTRODUCTION_VIDEO_ARCHIVED="introduction_video_archived";
    public static final String KEY_FIREBASE_TOKEN_CREATED="firebaseTokenCreated";
    public static final String KEY_LANGUAGE="language";
    public static final String KEY_DEF_LANGUAGE="def_language";
    /**
     * These two are stored values rather than keys: the language codes for French and English.
     */
    public static final String VALUE_FR="fr";
    public static final String VALUE_EN="en";
    public static final String KEY_SKIP_ONBOARDING="skipOnboarding";
    public static final String KEY_ONBOARDING_MODE="onboardingMode";

    public static final String key_free_video_expires_at="free_video_expires_at";

    /**
     * Role values to compare against, not keys.
     */
    public static final String ROLE_TEACHER="trainer";
    public static final String ROLE_PLAYER="player";

    public static final String KEY_SEND_VIDEO="countOfsendVideo";

    public static final String free_video="free_video";
    public static final String USER_CLASS="user_class";
    /**
     * A default value, not a key.
     */
    public static final String USER_DEFAULT_CLASS ="Non classé";


    public static void save_string_hawk(String key,String value){
        Hawk.put(key,value);
    }

    public static void save_boolean_hawk(String key,Boolean value){
        Hawk.put(key,value);
    }

    public static void save_int_hawk(String key,int value) {
        Hawk.put(key, value);
    }

    /**
     * Each getter checks contains first, so a missing key yields the default; a value stored under
     * another type makes the cast throw ClassCastException.
     */
    public static String get_string_hawk(String key){
        if(Hawk.contains(key)) {
            return (String) Hawk.get(key);
        }
        else{
            return null;
        }
    }

    public static Integer get_int_hawk(String key){
        if(Hawk.contains(key)) {
            return (Integer) Hawk.get(key);
        }
        else{
            // A missing key reads as 0, the same as a stored 0, so callers cannot tell the two
            // apart.
            return 0;
        }
    }

    public static Boolean get_bool_hawk(String key){
        if(Hawk.contains(key)) {
            return (Boolean) Hawk.get(key);
        }
        else{
            return false;
        }
    }

    /**
     * Removes every Hawk entry, whichever of the keys above it was stored under.
     */
    public static void deleteAll(){
        Hawk.deleteAll();
    }

}
