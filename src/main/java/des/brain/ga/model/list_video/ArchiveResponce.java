package des.brain.ga.model.list_video;

//{"status":"success"}

public class ArchiveResponce {
}
