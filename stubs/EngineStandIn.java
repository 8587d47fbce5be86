/*
 * A plain stand-in for the game engine that Kalah agents are written for: the real engine is a
 * host program that these machines lack. It starts two agent programs, referees one game between
 * them on a Board(7, 7) through DorneLor.Kalah, and prints each move and the result. It runs as a
 * single-file program with the compiled classes on the class path:
 *
 *   java -cp target/classes stubs/EngineStandIn.java "java -jar target/kalah-agent.jar" "java -jar target/kalah-agent.jar"
 *
 * The first agent gets START;South and moves first, the second START;North.
 */

import DorneLor.Board;
import DorneLor.Kalah;
import DorneLor.Move;
import DorneLor.Side;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class EngineStandIn {

    /**
     * A started agent program and the side it holds.
     */
    private static class Agent {
        final String name;
        final Process process;
        final BufferedReader in;
        final PrintStream out;
        Side side;

        Agent(String name, String command, Side side) throws IOException {
            this.name = name;
            this.side = side;
            process = new ProcessBuilder(command.trim().split("\\s+"))
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            out = new PrintStream(process.getOutputStream());
        }

        void send(String msg) {
            out.print(msg + "\n");
            out.flush();
        }

        String receive() throws IOException {
            final String line = in.readLine();
            if (line == null) throw new IllegalStateException(this + " ended early");
            return line;
        }

        @Override
        public String toString() {
            return name + " (" + side + ")";
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java -cp target/classes stubs/EngineStandIn.java \"<agent command>\" \"<agent command>\"");
            System.exit(2);
        }
        final Agent first = new Agent("agent 1", args[0], Side.SOUTH);
        final Agent second = new Agent("agent 2", args[1], Side.NORTH);
        first.send("START;South");
        second.send("START;North");

        final Board board = new Board(7, 7);
        Side next = Side.SOUTH;
        try {
            for (int moves = 0; !Kalah.gameOver(board); moves++) {
                final Agent mover = first.side == next ? first : second;
                final String reply = mover.receive();
                final String played;
                if (reply.equals("SWAP") && moves == 1) {
                    // North's answer to the first move: the agents exchange sides, the board stays,
                    // and the agent that moved first, now North, moves next.
                    first.side = Side.NORTH;
                    second.side = Side.SOUTH;
                    played = "SWAP";
                    System.out.println(second.name + " swaps and now plays SOUTH");
                } else {
                    final Move move = reply.matches("MOVE;\\d{1,2}")
                            ? new Move(next, Integer.parseInt(reply.substring(5))) : null;
                    if (move == null || !Kalah.isLegalMove(board, move))
                        throw new IllegalStateException(mover + " sent an illegal or unreadable reply: " + reply);
                    next = Kalah.makeMove(board, move);
                    // An extra turn earned on the first move is not granted: North plays the second move.
                    if (moves == 0) next = Side.NORTH;
                    played = String.valueOf(move.getHole());
                    System.out.println(mover + " plays hole " + played);
                }
                final boolean over = Kalah.gameOver(board);
                for (Agent agent : new Agent[] {first, second}) {
                    final String turn = over ? "END" : agent.side == next ? "YOU" : "OPP";
                    agent.send("CHANGE;" + played + ";" + state(board) + ";" + turn);
                }
            }
        } catch (IllegalStateException e) {
            System.out.println("Game stopped: " + e.getMessage());
            first.process.destroy();
            second.process.destroy();
            System.exit(1);
        }

        final int south = board.getSeedsInStore(Side.SOUTH);
        final int north = board.getSeedsInStore(Side.NORTH);
        System.out.println("Game over. SOUTH store: " + south + ", NORTH store: " + north);
        if (south == north) System.out.println("Draw");
        else {
            final Side winner = south > north ? Side.SOUTH : Side.NORTH;
            System.out.println((first.side == winner ? first : second) + " wins");
        }
    }

    /**
     * North's holes 1..7 and store, then South's, comma-separated.
     */
    private static String state(Board board) {
        final StringBuilder state = new StringBuilder();
        for (Side side : new Side[] {Side.NORTH, Side.SOUTH}) {
            for (int hole = 1; hole <= board.getNoOfHoles(); hole++) {
                state.append(board.getSeeds(side, hole)).append(',');
            }
            state.append(board.getSeedsInStore(side)).append(',');
        }
        return state.substring(0, state.length() - 1);
    }
}
