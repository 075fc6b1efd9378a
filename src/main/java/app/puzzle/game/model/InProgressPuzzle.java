package app.puzzle.game.model;

import java.util.ArrayList;

/**
 * A game left unfinished: who played it, its image, the piece count, how far it got (percent), the
 * pieces already placed and the id of its "InProgress" document.
 */
public class InProgressPuzzle {
    public String uid;
    public String uuid;
    public String imageLink;
    public String pieces;
    public String progress;
    public ArrayList list;
    public String docId;

    public InProgressPuzzle(String uid, String uuid, String imageLink, String pieces, String progress, ArrayList list, String docId) {
        this.uid = uid;
        this.uuid = uuid;
        this.imageLink = imageLink;
        this.pieces = pieces;
        this.progress = progress;
        this.list = list;
        this.docId = docId;
    }
}
