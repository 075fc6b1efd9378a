package app.puzzle.game.model;

/**
 * A category row: its name and image link.
 */
public class Category {
    public String name;
    public String imageUrl;

    public Category(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
