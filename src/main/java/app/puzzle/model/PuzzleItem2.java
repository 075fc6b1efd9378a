package app.puzzle.model;

/**
 * A puzzle picture in a list: its image link and the category it belongs to ("" when none).
 */
public class PuzzleItem2 {
    public String imageLink;
    public String category;

    public PuzzleItem2(String imageLink, String category) {
        this.imageLink = imageLink;
        this.category = category;
    }
}
