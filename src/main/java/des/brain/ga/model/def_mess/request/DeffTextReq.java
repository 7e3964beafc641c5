/*
 * Request body pairing an id with English and French comment texts, each sent under its field
 * name.
 */
package des.brain.ga.model.def_mess.request;

public class DeffTextReq {
    String id;
    String english_comment;
    String french_comment;

    public DeffTextReq(String id, String english_comment, String french_comment) {
        this.id = id;
        this.english_comment = english_comment;
        this.french_comment = french_comment;
    }
}
