/*
 * Traces Kalah's rules on hand-set boards with known counts: sowing that wraps past the opponent's
 * store, an extra turn, a capture and its absence, the legality checks and the end-of-game sweep.
 */
package DorneLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KalahTest {

    @Test
    void sowingSkipsTheOpponentsStoreAndComesRound() {
        final Board board = new Board(7, 7);
        board.setSeeds(Side.SOUTH, 7, 10);

        // Hole 7's 10 seeds go to South's store (1), North's holes 1..7 (7), then past North's
        // store to South's holes 1 and 2; hole 2 ends with 8, so there is no capture and North
        // moves next.
        assertEquals(Side.NORTH, Kalah.makeMove(board, new Move(Side.SOUTH, 7)));
        assertEquals(1, board.getSeedsInStore(Side.SOUTH));
        assertEquals(0, board.getSeedsInStore(Side.NORTH));
        for (int hole = 1; hole <= 7; hole++) assertEquals(8, board.getSeeds(Side.NORTH, hole));
        assertEquals(8, board.getSeeds(Side.SOUTH, 1));
        assertEquals(8, board.getSeeds(Side.SOUTH, 2));
        assertEquals(7, board.getSeeds(Side.SOUTH, 3));
        assertEquals(0, board.getSeeds(Side.SOUTH, 7));
    }

    @Test
    void lastSeedInOwnStoreGivesAnotherTurn() {
        final Board board = new Board(7, 7);
        assertEquals(Side.NORTH, Kalah.makeMove(board, new Move(Side.NORTH, 1)));
        assertEquals(1, board.getSeedsInStore(Side.NORTH));
    }

    @Test
    void lastSeedInAnEmptyOwnHoleCapturesTheFacingHole() {
        final Board board = new Board(7, 7);
        board.setSeeds(Side.SOUTH, 1, 1);
        board.setSeeds(Side.SOUTH, 2, 0);

        // The seed lands in the empty hole 2, which faces North's hole 6 (7 + 1 - 2) with 7 seeds,
        // so the store gets 1 + 7 = 8.
        assertEquals(Side.NORTH, Kalah.makeMove(board, new Move(Side.SOUTH, 1)));
        assertEquals(8, board.getSeedsInStore(Side.SOUTH));
        assertEquals(0, board.getSeeds(Side.SOUTH, 2));
        assertEquals(0, board.getSeeds(Side.NORTH, 6));

        // No capture when the facing hole is empty.
        board.setSeeds(Side.SOUTH, 1, 1);
        // North's hole 6 was emptied by the capture above, so the seed stays in hole 2.
        Kalah.makeMove(board, new Move(Side.SOUTH, 1));
        assertEquals(1, board.getSeeds(Side.SOUTH, 2));
        assertEquals(8, board.getSeedsInStore(Side.SOUTH));
    }

    @Test
    void emptyingASideEndsTheGameAndCollectsTheSeeds() {
        final Board board = new Board(7, 0);
        board.setSeeds(Side.SOUTH, 7, 1);
        board.setSeeds(Side.NORTH, 3, 5);
        board.setSeedsInStore(Side.NORTH, 4);
        assertFalse(Kalah.gameOver(board));
        assertTrue(Kalah.isLegalMove(board, new Move(Side.SOUTH, 7)));
        assertFalse(Kalah.isLegalMove(board, new Move(Side.SOUTH, 6)));
        // Hole 8 fails the range check before any seed count is read, and that read would fall
        // past the array.
        assertFalse(Kalah.isLegalMove(board, new Move(Side.SOUTH, 8)));

        Kalah.makeMove(board, new Move(Side.SOUTH, 7));
        assertTrue(Kalah.gameOver(board));
        assertEquals(1, board.getSeedsInStore(Side.SOUTH));
        // South's holes are empty after the move, so North's 5 remaining seeds join its store: 4 +
        // 5 = 9.
        assertEquals(9, board.getSeedsInStore(Side.NORTH));
        assertEquals(0, board.getNumbersOfSeedsInPits(Side.NORTH));
    }
}
