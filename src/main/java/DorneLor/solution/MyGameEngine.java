/*
 * Plays one full Kalah game between two agents: each turn, the agent that owns the side to move
 * supplies a hole, and the move is applied until the game ends. Player 1 starts on South and gets
 * the fixed opening move. Player 2 may answer the opening with the swap code, which exchanges the
 * sides the two agents own. Returns player 1's store minus player 2's store, so a positive result
 * means player 1 won.
 */
package DorneLor.solution;

import DorneLor.Board;
import DorneLor.Kalah;
import DorneLor.Move;
import DorneLor.Side;

public class MyGameEngine {

    private final static int swapMove = -100;

    private final MyAgent player1;
    private Side player1Side = Side.SOUTH;

    private final MyAgent player2;
    private Side player2Side = Side.NORTH;

    public MyGameEngine(MyAgent player1, MyAgent player2) {
        this.player1 = player1;
        this.player2 = player2;
    }

    public int playGame() throws CloneNotSupportedException {
        Board board = new Board(7, 7);
        Side nextToPlay = Side.SOUTH;
        int totalTurns = 0;
        while (!Kalah.gameOver(board)) {
            // Even if South's opening move earns South another turn, North always takes the second
            // turn.
            if (totalTurns == 1 && nextToPlay.equals(Side.SOUTH)) {
                nextToPlay = Side.NORTH;
            }

            Move move;

            if (nextToPlay.equals(player1Side)) {
                int turn = player1.playTurn(board.clone(), player1Side, totalTurns == 0, false);
                move = new Move(player1Side, turn);
            } else {
                int turn = player2.playTurn(board.clone(), player2Side, false, totalTurns == 1);
                move = new Move(player2Side, turn);
            }

            // A swap is not counted as a turn: totalTurns stays 1 with North to move, so player 1,
            // now on North, moves next.
            if(move.getHole() == swapMove && totalTurns == 1 && nextToPlay.equals(Side.NORTH)){
                player1Side = Side.NORTH;
                player2Side = Side.SOUTH;
                continue;
            }

            if(!Kalah.isLegalMove(board, move)) {
                throw new RuntimeException(move.getSide() + " attempted to do an illegal move!");
            }
            nextToPlay = Kalah.makeMove(board, move);
            totalTurns++;
        }

        int player1Store = board.getSeedsInStore(player1Side);
        int player2Store = board.getSeedsInStore(player2Side);

        return player1Store - player2Store;
    }

    public static void main(String[] args){
        MyAgent agent1 = MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.ABMM);
        MyAgent agent2 = MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.ABMM);
        MyGameEngine myGameEngine = new MyGameEngine(agent1, agent2);
        try {
            myGameEngine.playGame();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }
}
