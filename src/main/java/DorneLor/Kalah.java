package DorneLor;

/**
 * The rules of Kalah, as static methods on a Board.
 */
public class Kalah {

    public static boolean isLegalMove(Board board, Move move) {
        return move.getHole() >= 1 && move.getHole() <= board.getNoOfHoles()
                && board.getSeeds(move.getSide(), move.getHole()) > 0;
    }

    /**
     * Plays a legal move on the board and returns the side that moves next.
     */
    public static Side makeMove(Board board, Move move) {
        final int holes = board.getNoOfHoles();
        final Side mySide = move.getSide();
        final Side opponent = mySide.opposite();

        int seeds = board.getSeeds(mySide, move.getHole());
        board.setSeeds(mySide, move.getHole(), 0);

        // Sowing runs round a cycle without the opponent's store: positions 0..holes-1 are our
        // holes 1..holes, position holes is our store and the rest are the opponent's holes 1..holes.
        int position = move.getHole() - 1;
        for (; seeds > 0; seeds--) {
            position = (position + 1) % (2 * holes + 1);
            if (position < holes)
                board.setSeeds(mySide, position + 1, board.getSeeds(mySide, position + 1) + 1);
            else if (position == holes)
                board.setSeedsInStore(mySide, board.getSeedsInStore(mySide) + 1);
            else
                board.setSeeds(opponent, position - holes, board.getSeeds(opponent, position - holes) + 1);
        }

        // Capture: the last seed fell into an empty hole of ours whose facing hole holds seeds.
        if (position < holes) {
            final int hole = position + 1;
            final int facing = holes + 1 - hole;
            if (board.getSeeds(mySide, hole) == 1 && board.getSeeds(opponent, facing) > 0) {
                board.setSeedsInStore(mySide,
                        board.getSeedsInStore(mySide) + 1 + board.getSeeds(opponent, facing));
                board.setSeeds(mySide, hole, 0);
                board.setSeeds(opponent, facing, 0);
            }
        }

        // At the end of the game each side's remaining seeds go into its own store.
        if (gameOver(board)) {
            for (Side side : Side.values()) {
                board.setSeedsInStore(side, board.getSeedsInStore(side) + board.getNumbersOfSeedsInPits(side));
                for (int hole = 1; hole <= holes; hole++) {
                    board.setSeeds(side, hole, 0);
                }
            }
        }

        // The last seed in our store earns another turn.
        return position == holes ? mySide : opponent;
    }

    /**
     * True when either side's holes are all empty.
     */
    public static boolean gameOver(Board board) {
        return board.getNumbersOfSeedsInPits(Side.NORTH) == 0 || board.getNumbersOfSeedsInPits(Side.SOUTH) == 0;
    }
}
