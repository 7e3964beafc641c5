/*
 * Shared string tags for fragments and integer request codes for activity results.
 */
package des.brain.ga.utils;

public class StaticNames {

    //fragment main names
    public static final String TAG_LOGIN_FRAGMENT ="login_fragment";
    /**
     * Every tag string differs from the others, so a lookup by tag finds a single kind of
     * fragment.
     */
    public static final String TAG_REG_FRAGMENT ="login_reg_fragment";
    public static final String TAG_PROFILE_FRAGMENT ="profile_fragment";
    public static final String TAG_FP1_FRAGMENT ="reg1_fragment";
    public static final String TAG_OFFLINE_FRAGMENT ="offline_fragment";
    /**
     * The values of TAG_NO_INTERNET, TAG_ADD_CREDIT_CARDS, TAG_CREDIT_CARDS, TAG_TERM_OF_USE and
     * TAG_UPLOAD_VIDEO lack the _fragment suffix, so search for the exact strings.
     */
    public static final String TAG_NO_INTERNET ="no_internet";
    public static final String TAG_PAYMENT_FRAGMENT ="payment_fragment";
    public static final String TAG_ADD_CREDIT_CARDS ="add_credit_cards";
    public static final String TAG_CREDIT_CARDS ="credit_cards";
    public static final String TAG_ADD_CRED_CARD_FRAGMENT_FOR_PAYMENT ="add_cred_card_fragment_for_payment";
    public static final String TAG_TRANSACTIONS_FRAGMENT ="transactions_fragment";
    public static final String TAG_CREATE_PROFF ="create_proff_fragment";
    public static final String TAG_SINGLE_VIDEO_FRAGMENT ="single_video_fragment";
    public static final String TAG_VIDEO_LIST_FRAGMENT ="video_list_fragment";
    public static final String TAG_VIDEO_LIST_ARCHIVE_FRAGMENT ="video_list_archive_fragment";
    public static final String TAG_DEFF_MESS ="def_messsage_fragment";
    public static final String TAG_WARNING_MESSAGE ="warning_fragment";
    public static final String TAG_TERM_OF_USE ="term_of_use";
    public static final String TAG_UPLOAD_VIDEO ="upload_video";



    /**
     * The six request codes are all distinct, so a result handler can tell which request returned;
     * a new code must not reuse 111, 222, 333, 444, 555 or 667.
     */
    public static final int REQ_CODE_UPLOAD_VIDEO=111;
    public static final int REQ_CODE_UPLOAD_VIDEO_TUTORIAL=555;
    public static final int REQ_CODE_UPLOAD_VIDEO_ONBOARDING=667;
    public static final int REQ_CODE_SING_VIDEO=222;
    public static final int REQ_CODE_PROFILE=333;
    public static final int REQ_CODE_DEF_MESS=444;



}
