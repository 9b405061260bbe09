/*
 * Plain mutable record of a duration, a type, and the title, description and button text that go
 * with them, exposed both as public fields and through getters and setters.
 */
package app.login.verify;

public final class VerifyRecord {
    /**
     * Both ints read 0 until set.
     */
    public int duration;
    public int type;
    public String buttonText;
    public String desc;
    public String title;

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
