package app.model;

/**
 * An app listed under "appdata": fields named as the database's keys, filled by the list's parser.
 */
public class LinkItem {
    public String title;
    public String url;
    public String img;

    /**
     * The parser can create an empty item and then set the fields by key.
     */
    public LinkItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
