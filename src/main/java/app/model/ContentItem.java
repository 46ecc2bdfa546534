package app.model;

/**
 * One audio track: its file (a URL, an asset path or a downloaded file), title, description (the
 * category name, or a label prefix for favorites and downloads) and type (the image URL, or
 * "ASSET" for a bundled track).
 */
public class ContentItem {
    /**
     * Fields are public and mutable. The database stores them as file, title, description and
     * type, in the constructor's order.
     */
    public String file;
    public String title;
    public String description;
    public String type;

    public ContentItem(String file, String title, String description, String type) {
        this.file = file;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
