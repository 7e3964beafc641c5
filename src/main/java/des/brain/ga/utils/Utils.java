/*
 * Collects static helpers shared across the app: network and device checks, token formatting,
 * multipart video upload bodies, keyboard and progress-HUD setup, and a device-identifier chain.
 * isNextStepEvent checks two fixed id lists against the event and against getUUIDdevice.
 * getUUIDdevice falls back from the platform ANDROID_ID to the Firebase instance id and finally to
 * a random UUID saved through HawkUtils, so that last value stays stable across calls. The three
 * multipart builders share getFile and catch every exception, returning null instead of throwing,
 * so callers must check the result. The access token is read from HawkUtils on each call rather
 * than cached.
 */
package des.brain.ga.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

public class Utils {
    /**
     * Returns a configured but not yet shown HUD; the caller must call show() and later dismiss
     * it, and because cancellable is false the user cannot close it.
     */
    public static KProgressHUD getKProgressHUD(Activity mActivity) {
        return KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }


   static public final boolean STATIC_INPUT = false;
    static public final String STATIC_TEACHER = "103";
    static public final String STATIC_TEACHER_NAME = "Jean Martin";

    public static final String dev_stripe_key = "YOUR_STRIPE_PUBLISHABLE_KEY";


   /**
    * Event ids for which isNextStepEvent returns false; matching is exact string equality, so
    * "0103" would not match "103".
    */
   static public final String[] TURN_OFF_EVENTS_FOR_IDS = {
           "101",
           "102",
           "103",
           "105",
           "110",
           "152",
           "999",
           "1093",

           "1131",
           "1214",
           "1237",
           "1242",
           "1279",
           "1325",
           "1366",
           "1367",
           "1368",
           "1369",
           "1370",
           "1371",
           "1372",
           "1373",
           "1374",
           "1375",
           "1376",
           "1377",
           "1378",

           "1386",
           "1390",
           "1391",

           "1396",
           "1397",
           "1398",
           "1399",
           "1401",
           "1403",
           "1404",
           "1405",
           "1406",
           "1407",
           "1408",
           "1409",
           "1410",
           "1411",
           "1412",
           "1413",
           "1414",
           "1415",
           "1416",
           "1417",
           "1418",
           "1419",
           "1420",
           "1421",

           "1423",
           "1427",
           "1428",
           "1429",
           "1430",
           "1431",
           "1432",
           "1433",

           "1441",
           "1442",

           "1444",
           "1445",
           "1446",
           "1447",
           "1448",
           "1449",
           "1450",
           "1451",
           "1452",

           "1453"
   };

    /**
     * Compared with the result of getUUIDdevice, whichever fallback produced it; a match makes
     * isNextStepEvent return false for every event, including the "null" case.
     */
    static public final String[] TURN_OFF_EVENTS_FOR_DEVICE_IDS = {
            "aad89c957102b637",
            "963a48904d151828",
            "51f07b5a1af3a625",
            "b685c04fefdd9f19",
            "7e757d691c960a88",
            "3813564d2a874f67"
    };


    /**
     * Returns true only when neither the event id nor this device's id is listed. Example: event
     * "1093" is in TURN_OFF_EVENTS_FOR_IDS, so the result is false on any device; event "2000" on
     * an unlisted device gives true.
     */
    public static boolean isNextStepEvent(String event_id, Context c ){

        Log.e("isNextStepEvent",event_id);

        List<String> ids = Arrays.asList(TURN_OFF_EVENTS_FOR_IDS);
        List<String> ids_dev = Arrays.asList(TURN_OFF_EVENTS_FOR_DEVICE_IDS);
        String id = getUUIDdevice(c);

        // The literal text "null", not a Java null, skips the event list and leaves only the
        // device check.
        if(event_id.equals("null")){
            return !ids_dev.contains(id);
        }else {
            return (!ids.contains(event_id)) && (!ids_dev.contains(id));
        }
    }


    public final static boolean isDevMode = false;
    public static final String MAIN_URL = "https://api.coachapp.example";
    public static final String OLD_URL = "https://api.coachapp.example";

    /**
     * Builds an Authorization header value; returns null, not "Bearer null", when no token is
     * stored.
     */
    public static String getHeaderToken() {
        String token = HawkUtils.get_string_hawk(HawkUtils.key_access_token);
        String token_with_bearer = null;
        if (token != null) {
            token_with_bearer = "Bearer " + token;
        }
        return token_with_bearer;
    }

    public static String getToken() {
        return HawkUtils.get_string_hawk(HawkUtils.key_access_token);
    }
    /**
     * True for a network that is connected or still connecting, so a true result does not mean
     * traffic will already get through.
     */
    public static boolean isOnline(Context ctxt) {
        ConnectivityManager cm = (ConnectivityManager) ctxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    public static boolean isValidEmail(String targetString) {
        // The whole string must match the platform email pattern, so surrounding spaces make it
        // fail.
        return Patterns.EMAIL_ADDRESS.matcher(targetString).matches();
    }
    public static void hideKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = mActivity.getCurrentFocus();
        // With no focused view a fresh View stands in, so the call below has an object to read a
        // window token from instead of failing on null focus.
        if (view == null) {
            view = new View(mActivity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String FACEBOOK_URL = "https://www.facebook.com/100000000000001";
    public static String FACEBOOK_PAGE_ID = "100000000000001";

    //method to get the right URL to use in the intent
    public static String getFacebookPageURL(Context context) {
        // Chooses a link by the installed app's versionCode: the facewebmodal form at or above the
        // threshold, the page-id form below it, and the plain web URL when the package is not
        // installed.
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }
    /**
     * Resolves a content Uri to a file path through the DATA column; returns null when the
     * resolver gives no cursor or the cursor has no rows, and closes the cursor once the value is
     * read.
     */
    public static String getPath(Uri uri, Context ctt) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = ctt.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
            return path;
        } else
            return null;
    }
    public static String getCountryByCode(String code) {
        String country_code = "";
        try {
            // A locale with only a region makes getDisplayCountry give the country name in the
            // device's default language, e.g. "FR" gives "France" under an English locale; any
            // exception leaves the empty string.
            Locale loc = new Locale("", code);
            country_code = loc.getDisplayCountry();
            Log.e("Utils", loc.getDisplayCountry() + " " + loc.getCountry());
        } catch (Exception e) {

        }

        return country_code;
    }
    // создание Part отправки видео
    public static MultipartBody.Part getMultipartVideoBody(String path) {
        MultipartBody.Part filePart = null;

        try {
            File file = getFile(path);
            // OkHttp reads this file body only when the request is written, so a file that does
            // not exist is not noticed here but during upload.
            RequestBody fileRQ = RequestBody.create(MediaType.parse("video/*"), file);
            // Sent under the form field "video" with the file's own name as the filename.
            filePart = MultipartBody.Part.createFormData("video", file.getName(), fileRQ);

        } catch (Exception e) {
            Log.e("File ", e.getMessage());

        }
        return filePart;
    }


    /**
     * Same as getMultipartVideoBody, but ProgressRequestBody wraps the file so uploadCallbacks are
     * told about progress while the body is written; returns null on any exception.
     */
    public static MultipartBody.Part getMultipartVideoBodyProgress(String path, ProgressRequestBody.UploadCallbacks uploadCallbacks) {


        MultipartBody.Part filePart = null;
        try {
            File file = getFile(path);
            ProgressRequestBody uploadRequestBody = new ProgressRequestBody(file, uploadCallbacks);
            filePart = MultipartBody.Part.createFormData("video", file.getName(), uploadRequestBody);

        } catch (Exception e) {
            Log.e("File ", e.getMessage());

        }
        return filePart;
}
    // чек запущен ли fg сервись
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        // Matches by fully qualified class name against each running service the ActivityManager
        // lists, returning at the first match.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.e("isMyServiceRunning", "true");
                return true;
            }
        }

        Log.e("isMyServiceRunning", "false");
        return false;
    }



    // создание Part отправки видео (из буфера в памяти)
    public static MultipartBody.Part getMultipartVideoBodyStream(String path) {
        MultipartBody.Part filePart = null;
        try {
            File file = getFile(path);
            // Reads the whole file into an in-memory Buffer now rather than at upload time, so
            // memory use grows with the video size and read errors are caught here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("video/*"), file);

            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // The snapshot copies the buffered bytes into an immutable ByteString, so the
            // resulting body can be written again if the request is repeated.
            ByteString videoBytes = buffer.snapshot();
            RequestBody fileRQ = RequestBody.create(MediaType.parse("video/*"), videoBytes);
            filePart = MultipartBody.Part.createFormData("video", file.getName(), fileRQ);
        } catch (Exception e) {
            Log.e("File ", e.getMessage());
        }
        return filePart;
    }

    // получения файла видео
    public static File getFile(String path) {
        File file = null;
        try {
            // new File throws only for a null path, so the result is null in that case and
            // otherwise a File whether or not it exists on disk.
            file = new File(path);
        } catch (Exception e) {
            Log.e("File ", e.getMessage());
        }
        return file;
    }

    // тип мобильной сети
    public static String getNetworkClass(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // Maps the telephony type to a coarse label: 1xRTT and IDEN give "2G", CDMA, EDGE and GPRS
        // get their own labels, LTE gives "4G", the other listed types give "3G", and any unlisted
        // value gives "Unknown".
        int networkType = mTelephonyManager.getNetworkType();
        Log.e("networkType",String.valueOf(networkType));
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT: //7
                return "2G";
            case TelephonyManager.NETWORK_TYPE_CDMA: //4
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EDGE:   // 2
                return "E";
            case TelephonyManager.NETWORK_TYPE_EVDO_0: //5
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: //6
                return "3G";
            case TelephonyManager.NETWORK_TYPE_GPRS: // 1
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_HSDPA:  //8
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPA:  //10
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSUPA: //9
                return "3G";
            case TelephonyManager.NETWORK_TYPE_UMTS: //3
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:  //14
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:  //12
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPAP:  //15
                return "3G";
            case TelephonyManager.NETWORK_TYPE_IDEN: //11
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE: // 13
                return "4G";
            default:
                return "Unknown";
        }
    }


    /**
     * Uses ANDROID_ID, falling back to getAlternativeUUID when it is null, empty or the lookup
     * throws; the empty check also runs on a fallback value, which is never null because getDBUUID
     * always returns one.
     */
    public static String getUUIDdevice(Context c) {
        String myIdeviceNumber = "";

        try {
            myIdeviceNumber = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (myIdeviceNumber == null) {
                myIdeviceNumber = getAlternativeUUID();
            }
            if (myIdeviceNumber.length() == 0) {
                myIdeviceNumber = getAlternativeUUID();
            }

        }catch (java.lang.Exception error) {
            myIdeviceNumber = getAlternativeUUID();
        }

        Log.e("device id",myIdeviceNumber);

        return myIdeviceNumber;
    }


    /**
     * Second step of the chain: the Firebase instance id, or getDBUUID when that id is null, empty
     * or the call throws.
     */
    public static String getAlternativeUUID() {

        String deviceID = null;

        try {
            FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
            deviceID = instanceID.getId();
            if (deviceID == null) {
                deviceID = getDBUUID();
            }
            if (deviceID.length() == 0) {
                deviceID = getDBUUID();
            }

        }catch (java.lang.Exception error) {
            deviceID = getDBUUID();
        }

        return deviceID;
    }


    // UUID, stored under "dev_uuid" and generated on first use
    public static String getDBUUID() {
        String DB_uuid = HawkUtils.get_string_hawk("dev_uuid");
        // Only the first call generates and saves a value; later calls return the saved one until
        // that storage is cleared.
        if (DB_uuid == null) {
            DB_uuid = String.valueOf(UUID.randomUUID());
            HawkUtils.save_string_hawk("dev_uuid",DB_uuid);
        }

        return DB_uuid;
    }
}
