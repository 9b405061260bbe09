/*
 * Mutable card record of five strings with getters and setters; the four-argument constructor
 * delegates to the five-argument one and leaves tag null.
 */
package app.model3;

public class CardInfo {
    public String title;
    public String content;
    public String image;
    public String link;
    public String tag;

    public CardInfo(String title, String content, String image, String link) {
        // Passing null leaves tag unset until setTag is called, so getTag can return null.
        this(title, content, image, link, null);
    }

    public String getTag() {
        return tag;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Assigns all five fields as given, with no null or empty checks, so any of them may hold
     * null.
     */
    public CardInfo(String title, String content, String image, String link, String tag) {
        this.title = title;
        this.content = content;
        this.image = image;
        this.link = link;
        this.tag = tag;
    }
}
