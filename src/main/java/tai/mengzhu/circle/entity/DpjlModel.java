package tai.mengzhu.circle.entity;

/**
 * A usage record: when, and what.
 */
public class DpjlModel {
    /**
     * Only getters here; both fields stay null until something fills them.
     */
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
