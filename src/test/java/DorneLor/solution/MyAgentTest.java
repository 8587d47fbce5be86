/*
 * Checks the holes MyAgent and two searches return: the opening, a forced move, a legal search
 * result, North's swap and a lost position.
 */
package DorneLor.solution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DorneLor.Board;
import DorneLor.Kalah;
import DorneLor.Move;
import DorneLor.Side;
import org.junit.jupiter.api.Test;

class MyAgentTest {

    private static Board afterOpening() {
        final Board board = new Board(7, 7);
        // The position North faces after South's opening move 2.
        Kalah.makeMove(board, new Move(Side.SOUTH, 2));
        return board;
    }

    @Test
    void agentsOpenWithHole2AndPlayLegalMoves() throws Exception {
        final MyAgent random = MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.RANDOM);
        // On the initial board with the third argument true, even the random agent returns hole 2.
        assertEquals(2, random.playTurn(new Board(7, 7), Side.SOUTH, true, false));

        // Hole 7 is the only one with seeds.
        final Board lastHole = new Board(7, 0);
        lastHole.setSeeds(Side.SOUTH, 7, 3);
        assertEquals(7, random.playTurn(lastHole, Side.SOUTH, false, false));

        final Board board = afterOpening();
        final int hole = new HeuristicMiniMax(4).findBestSolution(board, Side.SOUTH);
        // Only legality is checked, not which hole the search picks.
        assertTrue(Kalah.isLegalMove(board, new Move(Side.SOUTH, hole)), "hole " + hole);
    }

    @Test
    void northSwapsWhenTheOpponentsPositionScoresHigher() throws Exception {
        final MyAgent agent = MyAgent.createGameAgentWithWeights(MyAgent.Approach.ABMM, null);
        // -100 is the hole value used for a swap.
        assertEquals(-100, agent.playTurn(afterOpening(), Side.NORTH, false, true));
    }

    @Test
    void alphaBetaStillMovesWhenEveryMoveLoses() {
        final Board board = new Board(7, 0);
        board.setSeeds(Side.NORTH, 7, 1);
        board.setSeeds(Side.SOUTH, 1, 10);
        // Hole 7 is North's only legal move: its seed enters North's store, North's holes empty
        // and South's 10 go to South's store, so North loses 1 to 10.
        assertEquals(7, new AlphaBetaMiniMax(10, null).findBestSolution(board, Side.NORTH));
    }
}
