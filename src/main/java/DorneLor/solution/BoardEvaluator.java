/*
 * Scores a board from one side's view with two static heuristics. evaluateBoard weighs the store
 * difference double against the difference of seeds still in pits. advancedHeuristics combines six
 * counts with weights, adding our features and subtracting the opponent's.
 */
package DorneLor.solution;

import DorneLor.Board;
import DorneLor.Side;

import java.util.ArrayList;

public class BoardEvaluator {
    public static int evaluateBoard(Board board, Side side) {
        // Example: stores of 10 against 6 and pits of 20 against 25 give 4*2 + (-5) = 3.
        int kalahsDiff = (board.getSeedsInStore(side) - board.getSeedsInStore(side.opposite()));
        int seedsDiff = (board.getNumbersOfSeedsInPits(side) - board.getNumbersOfSeedsInPits(side.opposite()));

        return (kalahsDiff * 2) + seedsDiff;
    }

    /**
     * Example with the default weights: h4 = 10 and h6 = 8 contribute 10*1 - 8*0.565937 ≈ 5.47 to
     * the total.
     */
    public static double advancedHeuristics(Board board, Side side, ArrayList<Double> ourWeights) {
        int h1 = countersInLeftMostPit(board, side);

        int h2 = countersInAllPits(board, side);

        int h3 = numberOfNonEmptyPits(board, side);

        int h4 = countersInStore(board, side);

        int h5 = countersInAllPits(board, side.opposite());

        int h6 = countersInStore(board, side.opposite());

        double w1 = 0.198649;

        double w2 = 0.190084;

        double w3 = 0.370793;

        double w4 = 1;

        double w5 = 0.190084;

        double w6 = 0.565937;

        ArrayList<Double> weights = new ArrayList<>();

        // A null list selects the six built-in defaults; a supplied list is used as is and needs
        // at least six entries, read by index 0 to 5.
        if (ourWeights == null) {
            weights.add(w1);
            weights.add(w2);
            weights.add(w3);
            weights.add(w4);
            weights.add(w5);
            weights.add(w6);
        } else {
            weights = ourWeights;
        }

        return (h1 * weights.get(0)) + (h2 * weights.get(1)) +
                (h3 * weights.get(2)) + (h4 * weights.get(3)) -
                (h5 * weights.get(4)) - (h6 * weights.get(5));
    }

    private static int countersInStore(Board board, Side side) {
        return board.getSeedsInStore(side);
    }

    private static int numberOfNonEmptyPits(Board board, Side side) {
        int count = 0;

        int holes = board.getNoOfHoles();

        // Holes are numbered from 1 to getNoOfHoles() inclusive.
        for (int hole = 1; hole <= holes; hole++) {
            if (board.getSeeds(side, hole) > 0) {
                count++;
            }
        }

        return count;
    }

    private static int countersInAllPits(Board board, Side side) {
        return board.getNumbersOfSeedsInPits(side);
    }

    private static int countersInLeftMostPit(Board board, Side side) {
        return board.getSeeds(side, 1);
    }
}
