package des.brain.ga.utils.firebase;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Fetches this install's messaging token; callers read it right after, so an id at hand is answered at once.
 */
public class TokenHelper {

    public static void getToken(TokenStatuses tokenStatuses) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(Runnable::run, task -> {
            if (task.isSuccessful()) {
                tokenStatuses.token(task.getResult().getToken());
            } else {
                tokenStatuses.onError(String.valueOf(task.getException()));
            }
        });
    }

    public interface TokenStatuses {
        void token(String token);

        void onError(String error);
    }
}
