/*
 * Contract for move choosers: return the hole to play for mySide on the given board.
 */
package DorneLor.solution;

import DorneLor.Board;
import DorneLor.Side;

public interface AIApproach {
    int findBestSolution(Board board, Side mySide);
}
