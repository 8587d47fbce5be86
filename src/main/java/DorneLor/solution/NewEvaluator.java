package DorneLor.solution;

import DorneLor.Board;
import DorneLor.Side;

/**
 * Scores a board for mySide as a weighted sum of fixed heuristics, where higher is better. Our own
 * store counts at full weight and the opponent's store at 0.62.
 */
public class NewEvaluator {
    public static double evaluateBoard(Board board, Side mySide) {
        //weights
        double w1 = 0.244;
        double w2 = 0.240;
        double w3 = 0.525;
        double w4 = 1;
        double w5 = 1;
        double w6 = 0.62;

        //heuristics
        double h1 = h1(board, mySide, w1);
        double h2 = h2(board, mySide, w2);
        double h3AndH5 = h3AndH5(board, mySide, w3, w5);
        double h4 = h4(board, mySide, w4);
        double h6 = h6(board, mySide, w6);  // more seeds in opponent store = bad for us

        return h1 + h2 + h3AndH5 + h4 - h6;

    }

    public static double h1(Board board, Side mySide, double w1) {
        // Seeds in the first hole on our side
        return w1 * board.getSeeds(mySide, 1);
    }

    public static double h2(Board board, Side mySide, double w2) {
        // For maximizing we choose to retain more seeds on our side
        return w2 * board.getNumbersOfSeedsInPits(mySide);
    }

    /**
     * Holes are numbered from 1. h5 is 8 minus the first non-empty hole, so seeds first in hole 3
     * give 5 and an empty side gives 0.
     */
    public static double h3AndH5(Board board, Side mySide, double w3, double w5) {
        double h3Score = 0.0;
        double h5Score = 0.0;  // based on the first non-empty hole on our side
            for (int i = 1; i <= board.getNoOfHoles(); i++) {
                if (board.getSeeds(mySide, i) > 0) {
                    h3Score += 1;
                    // With seven holes 8 - i is at least 1, so 0 still means unset.
                    if(h5Score == 0){
                        h5Score= 8-i;
                    }
                }
            }
        return w3 * h3Score + w5 * h5Score; // more non-empty holes on our side = better
    }

    public static double h4(Board board, Side mySide, double w4) {
        return w4 * board.getSeedsInStore(mySide); // more seeds in our own store = better
    }

    /**
     * Same value as the h5 part of h3AndH5, without a weight.
     */
    public static double h5(Board board, Side mySide) {
        // based on the first non-empty hole on our side
        for (int i = 1; i <= board.getNoOfHoles(); i++) {
            if (board.getSeeds(mySide, i) > 0) {
                return 8 - i;
            }
        }
        return 0;
    }

    public static double h6(Board board, Side mySide, double w6) {
        return w6 * board.getSeedsInStore(mySide.opposite()); // more seeds in opponent store = worse
    }

}
