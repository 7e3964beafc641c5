/*
 * Upload reply holding an Original object, read and replaced through getter and setter.
 */
package des.brain.ga.model.video;

public class UploadVideoResponse {
    Original original;

    public Original getOriginal() {
        return original;
    }

    public void setOriginal(Original original) {
        this.original = original;
    }
}
