/*
 * Holds a task's data, error and tag. Each setter returns this, so calls chain as in new
 * TaskResult().setData(x).setTag(t), though the setters return the raw type.
 */
package app.task2;

public class TaskResult<RealRespondType> {
    public RealRespondType data;
    public Exception error;
    public Object tag;

    public Exception getError() {
        return this.error;
    }

    public Object getTag() {
        return this.tag;
    }

    public RealRespondType getData() {
        return this.data;
    }

    public TaskResult setError(Exception e) {
        this.error = e;
        return this;
    }

    public TaskResult setTag(Object obj) {
        this.tag = obj;
        return this;
    }

    public TaskResult setData(RealRespondType realrespondtype) {
        this.data = realrespondtype;
        return this;
    }
}
