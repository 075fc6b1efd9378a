package app.puzzle.game.model;

/**
 * A finished puzzle's image link.
 */
public class PuzzleImageItem {
    public String image;

    public PuzzleImageItem(String image) {
        this.image = image;
    }
}
