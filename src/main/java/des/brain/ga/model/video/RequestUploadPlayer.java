package des.brain.ga.model.video;

//{
// data:[
//        teacher:"id teacher",
//        comment:"",
//        file_name:"name of file in camer-camera.mp4",
//        file_full_name:"full_name of file in camer-test/camera.mp4",
//        file_name_without_storage:"name of file in camer without storage -camera.mp4",
//        file_type:"video",
//        file_disk:"video",
//        ]
//}

public class RequestUploadPlayer {

    /**
     * Wraps a RequestDataPlayer under the data key, as in the sample. The object is stored as
     * passed, so later changes to it show in the request.
     */
    public RequestUploadPlayer(RequestDataPlayer data) {
        this.data = data;
    }

    //data
    RequestDataPlayer data;

    public RequestDataPlayer getData() {
        return data;
    }

    public void setData(RequestDataPlayer data) {
        this.data = data;
    }
}
