package app.puzzle.game.model;

/**
 * A collection of puzzles: its name and cover image link.
 */
public class CollectionItem {
    public String name;
    public String imageUrl;

    public CollectionItem(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
