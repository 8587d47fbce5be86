/*
 * Chooses a hole by plain depth-limited minimax with no pruning, scoring leaves with
 * BoardEvaluator.evaluateBoard. findBestSolution expands each legal first move on a parallel
 * stream: it clones the board and applies the move. It continues into maxMove when the move gives
 * the same side another turn, otherwise into minMove, and picks the child with the highest score.
 * Unlike the alpha-beta search, finished games get the same heuristic score as cut-off positions.
 */
package DorneLor.solution;

import DorneLor.Board;
import DorneLor.Kalah;
import DorneLor.Move;
import DorneLor.Side;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

public class HeuristicMiniMax implements AIApproach {
    private final int searchDepth;
    /**
     * Atomic because the root children are searched on parallel stream threads.
     */
    private final AtomicInteger nodesEvaluated = new AtomicInteger(0);
    private BigInteger totalVisited = BigInteger.ZERO;
    private int timesRan = 0;

    public HeuristicMiniMax(int searchDepth) {
        this.searchDepth = searchDepth;
    }

    @Override
    public int findBestSolution(Board board, Side mySide) {
        nodesEvaluated.set(0);

        // Sorting by descending score and taking the first keeps the highest-scoring hole; if no
        // hole on our side has seeds, the stream is empty and get() throws NoSuchElementException.
        final TurnScore bestTurn = IntStream.rangeClosed(1, board.getNoOfHoles())
                .parallel()
                .filter(hole -> board.getSeeds(mySide, hole) > 0)
                .mapToObj(hole -> {
                    // Counts the root child here; each maxMove or minMove call below counts its
                    // own node.
                    nodesEvaluated.getAndIncrement();
                    Board newBoard = null;
                    try {
                        newBoard = board.clone();
                    } catch (CloneNotSupportedException ignored) {
                    }
                    final Side nextToPlay = Kalah.makeMove(newBoard, new Move(mySide, hole));
                    if (nextToPlay.equals(mySide)) {
                        final TurnScore turnScore = maxMove(newBoard, 1, nextToPlay, hole);
                        return new TurnScore(hole, turnScore.score);
                    }

                    final TurnScore turnScore = minMove(newBoard, 1, nextToPlay, hole);
                    return new TurnScore(hole, turnScore.score);
                })
                .sorted((t, o) -> Double.compare(o.score,t.score))
                .findFirst().get();

        if (bestTurn.hole == 0) throw new RuntimeException();

        totalVisited = totalVisited.add(BigInteger.valueOf(nodesEvaluated.get()));
        timesRan++;

        return bestTurn.hole;
    }

    private TurnScore minMove(Board currentBoard, int currentDepth, Side side, int hole) {
        nodesEvaluated.getAndIncrement();

        // Depth counts moves from the root, so a chain of extra turns uses up depth just like
        // alternating moves.
        if (Kalah.gameOver(currentBoard) || currentDepth >= searchDepth)
            return new TurnScore(hole, evaluateBoard(currentBoard, side.opposite()));

        // Starting at Integer.MAX_VALUE, a child replaces the best only when its score is strictly
        // lower, so among equal scores the lowest-numbered hole wins.
        TurnScore bestTurn = new TurnScore(hole, Integer.MAX_VALUE);

        for (int i = 1; i <= currentBoard.getNoOfHoles(); i++) {
            if (currentBoard.getSeeds(side, i) > 0) {
                final Move move = new Move(side, i);
                Board newBoard = null;
                try {
                    newBoard = currentBoard.clone();
                } catch (CloneNotSupportedException ignored) {}
                final Side nextToPlay = Kalah.makeMove(newBoard, move);
                // A move that earns another turn stays a minimizing node for the opponent.
                if (nextToPlay.equals(side)) {
                    final TurnScore turnScore = minMove(newBoard, currentDepth+1, nextToPlay, i);
                    if (turnScore.score < bestTurn.score) {
                        bestTurn = new TurnScore(i, turnScore.score);
                    }
                } else {
                    final TurnScore turnScore = maxMove(newBoard, currentDepth+1, nextToPlay, i);
                    if (turnScore.score < bestTurn.score) {
                        bestTurn = new TurnScore(i, turnScore.score);
                    }
                }
            }
        }
        return bestTurn;
    }

    private TurnScore maxMove(Board currentBoard, int currentDepth, Side side, int hole) {
        nodesEvaluated.getAndIncrement();

        // Scored from side, the mover here, which is the root player; minMove scores from
        // side.opposite() to stay on the same scale.
        if (Kalah.gameOver(currentBoard) || currentDepth >= searchDepth)
            return new TurnScore(hole, evaluateBoard(currentBoard,side));

        TurnScore bestTurn = new TurnScore(hole, Integer.MIN_VALUE);

        for (int i = 1; i <= currentBoard.getNoOfHoles(); i++) {
            if (currentBoard.getSeeds(side, i) > 0) {
                final Move move = new Move(side, i);
                Board newBoard = null;
                try {
                    newBoard = currentBoard.clone();
                } catch (CloneNotSupportedException ignored) {}
                final Side nextToPlay = Kalah.makeMove(newBoard, move);
                // Example: if holes 3 and 5 both return 7, hole 3 is kept because only strictly
                // greater scores replace the best.
                if (nextToPlay.equals(side)) {
                    final TurnScore turnScore = maxMove(newBoard, currentDepth + 1, nextToPlay, i);
                    if (turnScore.score > bestTurn.score) {
                        bestTurn = new TurnScore(i, turnScore.score);
                    }
                } else {
                    final TurnScore turnScore = minMove(newBoard, currentDepth + 1, nextToPlay, i);
                    if (turnScore.score > bestTurn.score) {
                        bestTurn = new TurnScore(i, turnScore.score);
                    }
                }
            }
        }
        return bestTurn;
    }

    private int evaluateBoard(Board board, Side side) {
        return BoardEvaluator.evaluateBoard(board, side);
    }


}
