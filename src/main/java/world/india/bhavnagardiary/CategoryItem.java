/*
 * Holds one category row, and its getters expose the fields under other names: getTitle gives the
 * name, getImageUrl the image and getCounter the note.
 */
package world.india.bhavnagardiary;

/**
 * One business category as the web API lists it.
 * 
 */
public class CategoryItem {
    /**
     * No setter checks its argument, so a field stays null until it is set and the getters pass
     * null on.
     */
    private String categoryId;
    private String categoryName;
    private String categoryImage;
    private String categoryNote;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryNote(String categoryNote) {
        this.categoryNote = categoryNote;
    }

    public String getTitle() {
        return categoryName;
    }

    public String getImageUrl() {
        return categoryImage;
    }

    public String getCounter() {
        return categoryNote;
    }

}
