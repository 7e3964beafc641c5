/*
 * One profile question with its type and answer; setAnswer changes the answer on this object only.
 */
package des.brain.ga.model.profile;

public class Questions {
    String question;
    String type;
    String answer;

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
