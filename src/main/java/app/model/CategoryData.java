package app.model;

/**
 * A category: its name, which the tracks carry as their description, and its image URL.
 */
public class CategoryData {
    /**
     * This must equal its tracks' description exactly, or the category screen lists none of them.
     */
    private final String catname;
    private final String catimg;

    public CategoryData(String catname, String catimg) {
        this.catname = catname;
        this.catimg = catimg;
    }

    public String getCatname() {
        return catname;
    }

    public String getCatimg() {
        return catimg;
    }
}
