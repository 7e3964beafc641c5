package des.brain.ga.model.single_video;

//{"status":"success"}
//или
//{"status":"fail"}

public class CommentResp {

}
