/*
 * Profile reply whose data is a full User plus a list of questions with their answers.
 */
package des.brain.ga.model.profile;

import des.brain.ga.model.login.User;

import java.util.List;

public class ProfResp {
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends User {
        List<Questions> questions;

        public List<Questions> getQuestions() {
            return questions;
        }
    }
}
