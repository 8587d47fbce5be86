/*
 * Chooses a hole by depth-limited minimax with alpha-beta pruning over cloned boards.
 * findBestSolution starts maxMove at depth 0, and maxMove and minMove call each other. A move that
 * hands the turn back to the same side (per Kalah.makeMove) recurses into the same kind of node,
 * so depth counts moves rather than turns. Finished games score as a win, draw or loss through
 * evaluateEndBoard, while cut-off positions use NewEvaluator. At the root only, getMoves orders
 * candidate holes by a one-move lookahead so the strongest tend to be searched first and cut more
 * branches.
 */
package DorneLor.solution;

import DorneLor.Board;
import DorneLor.Kalah;
import DorneLor.Move;
import DorneLor.Side;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class AlphaBetaMiniMax implements AIApproach {
    private final int searchDepth;
    private final ArrayList<Double> weights;
    /**
     * Atomic because the root move ordering runs searches on parallel stream threads that all
     * increment this counter.
     */
    private final AtomicInteger nodesEvaluated = new AtomicInteger(0);
    /**
     * totalVisited sums the per-search node counts across calls, and timesRan counts completed
     * searches.
     */
    private BigInteger totalVisited = BigInteger.ZERO;
    private int timesRan = 0;

    public AlphaBetaMiniMax(int searchDepth, ArrayList<Double> weights) {
        this.searchDepth = searchDepth;
        this.weights = weights;
    }

    @Override
    public int findBestSolution(Board board, Side mySide) {
        nodesEvaluated.set(0);
        int alpha = Integer.MIN_VALUE;
        int beta = Integer.MAX_VALUE;

        // Starting with the widest window means no branch is pruned until a real score has been
        // found.
        final TurnScore bestTurn = maxMove(board, 0, searchDepth, mySide, 0, alpha, beta);

        // Hole 0 means no child beat the infinite starting score: our side has no seeds.
        if (bestTurn.hole == 0) throw new RuntimeException();

        totalVisited = totalVisited.add(BigInteger.valueOf(nodesEvaluated.get()));
        timesRan++;

        return bestTurn.hole;
    }

    private TurnScore minMove(Board currentBoard, int currentDepth, int maxDepth, Side side, int hole, double alpha, double beta) {
        nodesEvaluated.getAndIncrement();

        // A min node belongs to the opponent, so leaves are scored from side.opposite(), the
        // maximizing player's view, keeping both node kinds on one scale.
        if (Kalah.gameOver(currentBoard)) return new TurnScore(hole, evaluateEndBoard(currentBoard, side.opposite()));
        if (currentDepth >= maxDepth) return new TurnScore(hole, evaluateBoard(currentBoard, side.opposite()));

        TurnScore bestTurn = new TurnScore(hole, Double.POSITIVE_INFINITY);

        for (Move move : getMoves(currentDepth == 0, currentBoard, side)) {
            Board newBoard = null;
            try {
                newBoard = currentBoard.clone();
            } catch (CloneNotSupportedException ignored) {}
            final Side nextToPlay = Kalah.makeMove(newBoard, move);
            // A move that earns another turn keeps the same side minimizing one level deeper.
            if (nextToPlay.equals(side)) {
                final TurnScore turnScore = minMove(newBoard, currentDepth+1, maxDepth, nextToPlay, move.getHole(), alpha, beta);
                if (turnScore.score < bestTurn.score) {
                    bestTurn = new TurnScore(move.getHole(), turnScore.score);
                }
            } else {
                final TurnScore turnScore = maxMove(newBoard, currentDepth+1, maxDepth, nextToPlay, move.getHole(), alpha, beta);
                if (turnScore.score < bestTurn.score) {
                    bestTurn = new TurnScore(move.getHole(), turnScore.score);
                }
            }

            // Beta only shrinks here; once it is at or below alpha, the maximizing parent already
            // has a better option, so the remaining moves cannot matter.
            beta = Math.min(beta, bestTurn.score);
            if (beta <= alpha)
                break;
        }
        return bestTurn;
    }

    private TurnScore maxMove(Board currentBoard, int currentDepth, int maxDepth, Side side, int hole, double alpha, double beta) {
        nodesEvaluated.getAndIncrement();

        if (Kalah.gameOver(currentBoard)) return new TurnScore(hole, evaluateEndBoard(currentBoard, side));
        if (currentDepth >= maxDepth) return new TurnScore(hole, evaluateBoard(currentBoard, side));

        TurnScore bestTurn = new TurnScore(hole, Double.NEGATIVE_INFINITY);

        // currentDepth is 0 only at the root call, so move ordering is done once per search.
        for (Move move : getMoves(currentDepth == 0, currentBoard, side)) {
            Board newBoard = null;
            try {
                newBoard = currentBoard.clone();
            } catch (CloneNotSupportedException ignored) {}
            final Side nextToPlay = Kalah.makeMove(newBoard, move);
            if (nextToPlay.equals(side)) {
                final TurnScore turnScore = maxMove(newBoard, currentDepth+1, maxDepth, nextToPlay, move.getHole(), alpha, beta);
                if (turnScore.score > bestTurn.score) {
                    bestTurn = new TurnScore(move.getHole(), turnScore.score);
                }
            } else {
                final TurnScore turnScore = minMove(newBoard, currentDepth+1, maxDepth, nextToPlay, move.getHole(), alpha, beta);
                if (turnScore.score > bestTurn.score) {
                    bestTurn = new TurnScore(move.getHole(), turnScore.score);
                }
            }

            // Mirror of the min case: raising alpha to beta or past it means the minimizing parent
            // would never allow this line.
            alpha = Math.max(alpha, bestTurn.score);
            if (beta <= alpha)
                break;
        }
        return bestTurn;
    }

    private double evaluateBoard(Board board, Side side) {
        return NewEvaluator.evaluateBoard(board, side);
    }

    private double evaluateEndBoard(Board currentBoard, Side mySide) {
        final int seedsInOpponent = currentBoard.getSeedsInStore(mySide.opposite());
        final int seedsInOwn = currentBoard.getSeedsInStore(mySide);

        // Example: stores of 40 against 58 at game end give -Double.MAX_VALUE, which still beats
        // the NEGATIVE_INFINITY starting score, so even a lost line records its hole.
        if (seedsInOwn > seedsInOpponent) return Double.MAX_VALUE;
        return seedsInOwn == seedsInOpponent ? 0 : -Double.MAX_VALUE;
    }

    private LinkedList<Move> getMoves(boolean isFirst, Board board, Side mySide) {
        // Below the root, the moves are all holes on our side that hold seeds, in hole order.
        if (!isFirst)
            return IntStream.rangeClosed(1, board.getNoOfHoles())
                    .filter(hole -> board.getSeeds(mySide, hole) > 0)
                    .mapToObj(hole -> new Move(mySide, hole))
                    .collect(Collectors.toCollection(LinkedList::new));

        final int alpha = Integer.MIN_VALUE;
        final int beta = Integer.MAX_VALUE;

        // With maxDepth 1 and children starting at depth 1, each child is scored statically right
        // after its move, one ply ahead; the list is then sorted by that score, highest first.
        final int maxDepth = 1;

        // At the root, order moves by a shallow search so pruning is more effective
        return IntStream.rangeClosed(1, board.getNoOfHoles())
                .filter(hole -> board.getSeeds(mySide, hole) > 0)
                .parallel()
                .mapToObj(hole -> {
                    Board newBoard = null;
                    try {
                        newBoard = board.clone();
                    } catch (CloneNotSupportedException ignored) {
                    }
                    final Side nextToPlay = Kalah.makeMove(newBoard, new Move(mySide, hole));
                    if (nextToPlay.equals(mySide)) {
                        final TurnScore turnScore = maxMove(newBoard, 1, maxDepth, nextToPlay, hole, alpha, beta);
                        return new TurnScore(hole, turnScore.score);
                    }

                    final TurnScore turnScore = minMove(newBoard, 1, maxDepth, nextToPlay, hole, alpha, beta);
                    return new TurnScore(hole, turnScore.score);
                })
                .sorted((t, o) -> Double.compare(o.score,t.score))
                .map(t -> new Move(mySide, t.hole))
                .collect(Collectors.toCollection(LinkedList::new));
    }

}
