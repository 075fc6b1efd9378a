package app.puzzle.game.model;

/**
 * A store puzzle that can be unlocked: its image link and the id it is unlocked under.
 */
public class PuzzleItem {
    public String image;
    public String uniqueId;

    public PuzzleItem(String image, String uniqueId) {
        this.image = image;
        this.uniqueId = uniqueId;
    }
}
