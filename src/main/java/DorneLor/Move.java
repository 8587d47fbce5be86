package DorneLor;

/**
 * A side and the hole it plays. Nothing is checked here: Kalah.isLegalMove does that, and
 * MyGameEngine uses hole -100 for a swap.
 */
public class Move {
    private final Side side;
    private final int hole;

    public Move(Side side, int hole) {
        this.side = side;
        this.hole = hole;
    }

    public Side getSide() {
        return side;
    }

    public int getHole() {
        return hole;
    }
}
