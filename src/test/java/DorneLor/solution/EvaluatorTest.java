/*
 * Scores one hand-set 7-hole position from South's view with three evaluators and compares each
 * score to a sum worked out by hand.
 */
package DorneLor.solution;

import static org.junit.jupiter.api.Assertions.assertEquals;

import DorneLor.Board;
import DorneLor.Side;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class EvaluatorTest {

    @Test
    void evaluatorsSumTheirHeuristics() {
        // On an empty board South gets pits 3 + 2 + 5 = 10 and store 12, North pits 4 + 7 = 11 and
        // store 6.
        final Board board = new Board(7, 0);
        board.setSeeds(Side.SOUTH, 1, 3);
        board.setSeeds(Side.SOUTH, 3, 2);
        board.setSeeds(Side.SOUTH, 7, 5);
        board.setSeedsInStore(Side.SOUTH, 12);
        board.setSeeds(Side.NORTH, 2, 4);
        board.setSeeds(Side.NORTH, 5, 7);
        board.setSeedsInStore(Side.NORTH, 6);

        // Stores 12 to 6 count double, pits 10 to 11 once.
        assertEquals(11, BoardEvaluator.evaluateBoard(board, Side.SOUTH));
        // Left-most pit 3, pits 10, non-empty pits 3, store 12; opponent's pits 11 and store 6.
        final ArrayList<Double> weights = new ArrayList<>(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, 6.0));
        // With weights 1..6 this comes to -11, the opponent's two terms being subtracted.
        assertEquals(3 + 20 + 9 + 48 - 55 - 36, BoardEvaluator.advancedHeuristics(board, Side.SOUTH, weights), 1e-9);
        // With null weights fixed factors apply, and South's own store counts once.
        assertEquals(3 * 0.198649 + 10 * 0.190084 + 3 * 0.370793 + 12 - 11 * 0.190084 - 6 * 0.565937,
                BoardEvaluator.advancedHeuristics(board, Side.SOUTH, null), 1e-9);
        // The first non-empty hole is hole 1, which gives h5 = 7.
        assertEquals(0.244 * 3 + 0.240 * 10 + 0.525 * 3 + 7 + 12 - 0.62 * 6,
                NewEvaluator.evaluateBoard(board, Side.SOUTH), 1e-9);
    }
}
