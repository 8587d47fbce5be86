/*
 * Picks a Kalah move for one side with the strategy chosen at construction, or returns the swap
 * code -100 instead of a move. The factory methods supply six random weights or a caller's list.
 * playTurn searches a clone of the board and, when swapping is allowed, scores the board before
 * and after the chosen move.
 */
package DorneLor.solution;

import DorneLor.Board;
import DorneLor.Kalah;
import DorneLor.Move;
import DorneLor.Side;

import java.util.ArrayList;
import java.util.stream.IntStream;

public class MyAgent {

    private static final int DEFAULT_FIRST_MOVE = 2;
    private final Approach approach;
    private final AIApproach aiApproach;
    public final ArrayList<Double> weights;

    public enum Approach {
        RANDOM,
        HMM,
        ABMM
    }

    /**
     * Only ABMM receives the weights; RANDOM and HMM ignore them, though the weights are still
     * stored.
     */
    private MyAgent(Approach approach, ArrayList<Double> weights) {
        this.approach = approach;
        this.weights = weights;
        switch (approach) {
            case RANDOM:
                aiApproach = new LegalRandomMove();
                break;
            case HMM:
                aiApproach = new HeuristicMiniMax(10);
                break;
            case ABMM:
                aiApproach = new AlphaBetaMiniMax(10, weights);
                break;
            default:
                throw new RuntimeException("WUT");
        }
    }

    public int playTurn(final Board board, Side mySide, boolean isFirstMove, boolean canSwap)
            throws CloneNotSupportedException {
        // The opening move is always hole 2, with no search.
        if (isFirstMove) {
            return DEFAULT_FIRST_MOVE;
        }
        int bestMove = aiApproach.findBestSolution(board.clone(), mySide);
        if (canSwap) {
            // Swap (-100) when the opponent's position beats ours after our best move
            double opponentScore = BoardEvaluator.evaluateBoard(board, mySide.opposite());
            Kalah.makeMove(board, new Move(mySide, bestMove));
            double ourScore = BoardEvaluator.evaluateBoard(board, mySide);
            if (opponentScore > ourScore) {
                return -100;
            }
        }
        return bestMove;
    }

    public static MyAgent createGameAgentWithRandomWeights(final Approach approach) {
        return new MyAgent(
                approach,
                MyAgent.getRandomWeights()
        );
    }

    public static MyAgent createGameAgentWithWeights(final Approach approach, final ArrayList<Double> weights) {
        return new MyAgent(approach, weights);
    }

    private static ArrayList<Double> getRandomWeights() {
        final ArrayList<Double> weights = new ArrayList<>();
        // Six weights, each from Math.random in the range [0, 1).
        IntStream.range(0, 6)
                .forEach(i -> {
                    weights.add(Math.random());
                });
        return weights;
    }
}
