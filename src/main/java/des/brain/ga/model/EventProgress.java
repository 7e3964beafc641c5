/*
 * Holds progress and status as longs, both set by the constructor.
 */
package des.brain.ga.model;

public class EventProgress {
    long progress;
    long status;

    public EventProgress(long progress, long status){
        this.progress = progress;
        this.status = status;
    }
    public long getProgress() {
        return progress;
    }

    /**
     * Takes an int that widens to long, so larger progress values have to come through the
     * constructor.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
