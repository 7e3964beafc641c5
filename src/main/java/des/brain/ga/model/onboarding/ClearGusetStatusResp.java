/*
 * Holds an email_exists flag and a status string, which stay false and null until their setters
 * run.
 */
package des.brain.ga.model.onboarding;

public class ClearGusetStatusResp {
boolean email_exists;
String status;

    public boolean isEmail_exists() {
        return email_exists;
    }

    public void setEmail_exists(boolean email_exists) {
        this.email_exists = email_exists;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
