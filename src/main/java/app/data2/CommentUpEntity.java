package app.data2;

/**
 * A comment target that a user marked "up"; one row per user and target.
 */
public class CommentUpEntity {
    public Long id;
    public String userId;
    public String targetId;

    public String getUserId() {
        return userId;
    }

    public String getTargetId() {
        return targetId;
    }
}
