/*
 * Runs the agent as a line-based client of a game engine over standard input and output. The first
 * line must be a START message, which decides whether we play SOUTH (first) or NORTH, and SOUTH
 * answers at once with an opening move. After that, an END line exits. Any other line goes with
 * the board to Protocol.interpretStateMsg, whose result says whether the game is over and whether
 * we move again. Any I/O, protocol or runtime error ends the run with a printed stack trace.
 */
package DorneLor;

import DorneLor.solution.MyAgent;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class Main {
    /**
     * One buffered reader over standard input is kept for the whole run so that buffered
     * characters carry over between recvMsg calls.
     */
    private static Reader input = new BufferedReader(new InputStreamReader(System.in));

    /**
     * Sends a message to the game engine
     * 
     * @param msg Message
     */
    public static void sendMsg(String msg) {
        System.out.print(msg);
        // Flushing matters because the engine waits for our reply, and an unflushed print could
        // leave both sides waiting.
        System.out.flush();
    }

    /**
     * Waits until it receives a message from the game engine.
     * 
     * @return String containing message till EOL
     * @throws IOException
     */
    public static String recvMsg() throws IOException {
        // Characters are appended up to and including the newline, so the returned string keeps
        // its trailing line break; end of stream before a newline raises EOFException.
        StringBuilder message = new StringBuilder();
        int newCharacter;

        do {
            newCharacter = input.read();
            if (newCharacter == -1)
                throw new EOFException("Input ended unexpectedly.");

            message.append((char) newCharacter);
        } while (newCharacter != '\n');

        return message.toString();
    }


    public static void main(String[] args) throws CloneNotSupportedException {
        try {
            int app = 0;
            if (0 < args.length) app = Integer.parseInt(args[0]);

            final MyAgent agent = MyAgent.createGameAgentWithWeights(MyAgent.Approach.ABMM, null);

            // Initialise a board,
            final Board board = new Board(7, 7);

            String message = recvMsg();
            MsgType messageType = Protocol.getMessageType(message);

            if (messageType != MsgType.START)
                throw new RuntimeException();

            final boolean isFirst = Protocol.interpretStartMsg(message);
            Side mySide = isFirst ? Side.SOUTH : Side.NORTH;
            boolean canSwap = false;

            // Make a decision and send message
            if (mySide.equals(Side.SOUTH)) {
                int move = agent.playTurn(board, mySide, true, canSwap);
                String moveMsg = Protocol.createMoveMsg(move);
                sendMsg(moveMsg);
            }
            else {
                // Only the second player (NORTH) may swap, and only on its first decision.
                canSwap = true;
            }

            while (true) {
                message = recvMsg();
                messageType = Protocol.getMessageType(message);

                if (messageType == MsgType.START)
                    throw new RuntimeException();
                else if (messageType == MsgType.END)
                    System.exit(0);

                final Protocol.MoveTurn moveTurn = Protocol.interpretStateMsg(message, board);

                if (moveTurn.end) {
                    System.exit(0);
                }
                else if (moveTurn.move == -1) mySide = mySide.opposite();
                
                if (moveTurn.again) {
                    int bestMove = agent.playTurn(board, mySide, false, canSwap);
                    // Cleared after our first decision so the swap option is offered only once.
                    canSwap = false;
                    String moveMsg;

                    // -100 signals a swap
                    if (bestMove == -100) {
                        moveMsg = Protocol.createSwapMsg();
                    }
                    else
                        moveMsg = Protocol.createMoveMsg(bestMove);

                    sendMsg(moveMsg);
                }

            }
        } catch (IOException | InvalidMessageException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
