/*
 * Starts Main as its own JVM with this test's class path and writes engine messages to its stdin,
 * reading its replies line by line. One game has Main, as North, swap after the opening and then
 * answer as South; in the other, a bad first message makes it fail without a move.
 */
package DorneLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DorneLor.solution.MyAgent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/**
 * Runs Main as a process and talks to it as the engine does.
 */
class MainTest {
    // The board after South's opening move 2, and after North's reply, hole 1, to it.
    private static final String OPENED = "8,7,7,7,7,7,7,0,7,0,8,8,8,8,8,1";
    /**
     * North's hole 1 held 8 seeds, so they fill its holes 2..7 and its store and put one in
     * South's hole 1, making it 8.
     */
    private static final String REPLIED = "0,8,8,8,8,8,8,1,8,0,8,8,8,8,8,1";

    private static Process startMain() throws IOException {
        return new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "DorneLor.Main").start();
    }

    private static void send(OutputStream toMain, String msg) throws IOException {
        // Each message gets the newline Protocol requires, and flushing hands it to Main before
        // the test blocks on a reply.
        toMain.write((msg + "\n").getBytes());
        toMain.flush();
    }

    @Test
    void afterItsOwnSwapMainPlaysSouth() throws Exception {
        final Process main = startMain();
        final OutputStream toMain = main.getOutputStream();
        final BufferedReader fromMain = new BufferedReader(new InputStreamReader(main.getInputStream()));

        send(toMain, "START;North");
        send(toMain, "CHANGE;2;" + OPENED + ";YOU");
        assertEquals("SWAP", fromMain.readLine());

        // The swap is echoed with OPP and North's reply follows with YOU, so only the second
        // message draws a move.
        send(toMain, "CHANGE;SWAP;" + OPENED + ";OPP");
        send(toMain, "CHANGE;1;" + REPLIED + ";YOU");
        final String reply = fromMain.readLine();
        assertTrue(reply.startsWith("MOVE;"), reply);
        final int hole = Integer.parseInt(reply.substring(5));

        final Board board = new Board(7, 7);
        Protocol.interpretStateMsg("CHANGE;1;" + REPLIED + ";YOU\n", board);
        assertTrue(Kalah.isLegalMove(board, new Move(Side.SOUTH, hole)));
        // Here South's search picks another hole than North's would.
        final MyAgent agent = MyAgent.createGameAgentWithWeights(MyAgent.Approach.ABMM, null);
        // A fresh ABMM agent with null weights, asked for South on the same board with both flags
        // false, must return the hole Main sent.
        assertEquals(agent.playTurn(board, Side.SOUTH, false, false), hole);

        send(toMain, "END");
        // END lets Main stop, and it must exit with code 0.
        assertEquals(0, main.waitFor());
    }

    @Test
    void aFirstMessageOtherThanStartEndsMainWithoutAMove() throws Exception {
        final Process main = startMain();
        send(main.getOutputStream(), "CHANGE;2;" + OPENED + ";YOU");
        // Closing stdin gives Main end of input rather than leaving it waiting for more.
        main.getOutputStream().close();

        // Empty stdout means no MOVE or SWAP was written; the failure shows only on stderr.
        assertEquals("", new String(main.getInputStream().readAllBytes()));
        assertTrue(new String(main.getErrorStream().readAllBytes()).contains("RuntimeException"));
    }
}
