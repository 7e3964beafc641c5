/*
 * Reads the signed-in user's id, role and token state through HawkUtils, and formats the current
 * time.
 */
package des.brain.ga.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PersonalProfileUtils {

    public static String getUserId() {
        int userID = HawkUtils.get_int_hawk(HawkUtils.key_user_id);
        // Returns the literal text "null" when no id is stored or the stored id is 0, so the
        // result is never a null reference.
        String userIdStr="null";
        if (userID!=0) {
            userIdStr=String.valueOf(userID);
        }
        return userIdStr;
    }

    public static String getUserRole() {
        String userRole=HawkUtils.get_string_hawk(HawkUtils.key_role);
        if (userRole==null) {
            userRole="null";
        }
        return userRole;
        
    }

    public static boolean isAuth() {
        // Signed in here means only that an access token is stored; its expiry is not checked.
        return HawkUtils.get_string_hawk(HawkUtils.key_access_token)!=null;
    }

    public static String getCurrentDataTime() {
        try {
            Calendar c = Calendar.getInstance();
            // Local default time zone with a 24-hour clock, so 9:05 pm appears as 21:05:00 after
            // the date.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return dateformat.format(c.getTime());
        }
        catch (Exception ex){
            return "";
        }
    }
}
